/*
 * Pairs a permission request with its activity's fragment manager. The request and manager are
 * fixed at construction, while the fragment field stays null until something sets it.
 */
package permission;

import androidx.fragment.app.FragmentManager;

import per.wsj.commonlib.permission.PermissionFragment;

/**
 * The headless fragment that asks a screen's permissions, added on first use.
 */
public final class PermissionHolder {
    public PermissionFragment fragment;
    public final PermissionRequest request;
    public final FragmentManager fragmentManager;

    public PermissionHolder(PermissionRequest request, FragmentManager fragmentManager) {
        this.request = request;
        this.fragmentManager = fragmentManager;
    }
}
