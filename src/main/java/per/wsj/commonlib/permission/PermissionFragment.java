/*
 * Forwards a permission answer to a callback. The callback decides the outcome itself.
 */
package per.wsj.commonlib.permission;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import permission.PermissionResultCallback;

/**
 * A fragment without a view that asks for permissions and reports back when the user answered.
 */
public final class PermissionFragment extends Fragment {
    /**
     * Read back by whoever handles the answer, for example to repeat the same permissions.
     */
    public String[] permissions;
    public PermissionResultCallback callback;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Fires for every answer whatever the requestCode or grantResults, and does nothing while
        // no callback is set.
        if (callback != null) {
            callback.onRequestResult();
        }
    }
}
