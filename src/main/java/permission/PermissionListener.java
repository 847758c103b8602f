/*
 * Callback that receives the permission array of a finished request.
 */
package permission;

/**
 * Told the outcome of a permission request, with the permissions it concerns.
 */
public interface PermissionListener {
    void onPermissionResult(String[] permissions);
}
