/*
 * A single hook with no arguments, called once a permission answer has arrived.
 */
package permission;

public interface PermissionResultCallback {
    void onRequestResult();
}
