/*
 * Dialog button handler on the add-city screen for the fine location permission. Type 0 and any
 * type other than 1 start location directly. Type 1 builds a PermissionRequest with
 * PermissionCallback type 0 for a grant and type 1 for a denial. If the permission is already
 * held, it reports the result at once. Otherwise it obtains a headless PermissionFragment through
 * the request's holder and asks the system through that fragment.
 */
package app.observer;

import android.Manifest;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import com.solnolia.weather.ui.activity.AddCityActivity;

import java.util.Objects;

import per.wsj.commonlib.permission.PermissionFragment;

import permission.PermissionChecker;
import permission.PermissionHolder;
import permission.PermissionRequest;
import permission.PermissionResultCallback;

public final class PermissionClickListener implements DialogInterface.OnClickListener {

    public final int type;

    public final AddCityActivity activity;

    public PermissionClickListener(AddCityActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        AddCityActivity activity = this.activity;
        switch (this.type) {
            case 0:
                int defaultCode = AddCityActivity.DEFAULT_CODE;
                activity.startLocation();
                break;
            case 1:
                defaultCode = AddCityActivity.DEFAULT_CODE;
                PermissionRequest request = new PermissionRequest(activity);
                String[] permissions = request.permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
                request.grantedCallback = new PermissionCallback(activity, 0);
                request.deniedCallback = new PermissionCallback(activity, 1);
                // Fast path: when the permission is already granted, no fragment is needed and
                // onRequestResult routes straight to the callbacks.
                if (PermissionChecker.hasPermissions(activity, permissions)) {
                    request.onRequestResult();
                } else {
                    PermissionHolder holder = (PermissionHolder) request.holder;
                    PermissionFragment fragment;
                    // The lock stops two requests that share a holder from each adding their own
                    // fragment.
                    synchronized (holder) {
                        // reuse the headless permission fragment, adding it once under the tag "f"
                        if (holder.fragment == null) {
                            PermissionRequest holderRequest = holder.request;
                            FragmentManager fragmentManager = holder.fragmentManager;
                            Objects.requireNonNull(holderRequest);
                            PermissionFragment existing = (PermissionFragment) fragmentManager.findFragmentByTag("f");
                            if (existing == null) {
                                existing = new PermissionFragment();
                                // commitNow adds the fragment synchronously, so it is attached
                                // before requestPermissions is called on it below.
                                fragmentManager.beginTransaction().add(existing, "f").commitNow();
                            }
                            holder.fragment = existing;
                        }
                        fragment = holder.fragment;
                    }
                    String[] requested = request.permissions;
                    // The permissions and the callback are set on the fragment before asking, so
                    // they are in place when the fragment handles the result.
                    fragment.permissions = requested;
                    fragment.callback = request;
                    // The check is repeated against the fragment's activity. If the permission is
                    // held by now, the request is answered without the system prompt.
                    if (PermissionChecker.hasPermissions(fragment.getActivity(), requested)) {
                        PermissionResultCallback callback = fragment.callback;
                        if (callback != null) {
                            ((PermissionRequest) callback).onRequestResult();
                        }
                    } else {
                        // 64 is the request code that the system hands back with the result to
                        // this fragment.
                        fragment.requestPermissions(requested, 64);
                    }
                }
                break;
            default:
                defaultCode = AddCityActivity.DEFAULT_CODE;
                activity.startLocation();
        }

    }
}
