/*
 * A permission request. It builds its own holder from the activity's support fragment manager, so
 * the request and the holder point at each other. As the result callback it is told when an answer
 * arrives.
 */
package permission;

import androidx.fragment.app.FragmentActivity;

/**
 * A request for permissions: the granted callback runs when all are held, else the denied one.
 */
public final class PermissionRequest implements PermissionResultCallback {
    public final FragmentActivity activity;
    public String[] permissions;
    public PermissionListener grantedCallback;
    public PermissionListener deniedCallback;
    public final PermissionHolder holder;

    public PermissionRequest(FragmentActivity activity) {
        this.activity = activity;
        this.holder = new PermissionHolder(this, activity.getSupportFragmentManager());
    }

    @Override
    public void onRequestResult() {
        // Decides from the app's current grant state, not from the answer's grant results.
        // permissions must be set before this runs, and a missing listener for the outcome means
        // nothing is called.
        if (PermissionChecker.hasPermissions(activity, permissions)) {
            if (grantedCallback != null) grantedCallback.onPermissionResult(permissions);
        } else if (deniedCallback != null) {
            deniedCallback.onPermissionResult(permissions);
        }
    }
}
