/*
 * Click handler for the home screen, choosing its action from the type given at construction. Type
 * 0 opens the end-side drawer. Types 1 and 2 start the add-city and user-info screens. Any other
 * type dismisses the activity's stored dialog if one exists.
 */
package app.observer;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.solnolia.weather.databinding.ActivityMainBinding;
import com.solnolia.weather.ui.activity.AddCityActivity;
import com.solnolia.weather.ui.activity.HomeActivity;
import com.solnolia.weather.ui.activity.UserInfoActivity;

public final class HomeClickListener implements View.OnClickListener {

    public final int type;

    public final HomeActivity activity;

    public HomeClickListener(HomeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    public final void onClick(View view) {
        HomeActivity activity = this.activity;
        switch (type) {
            case 0:
                int defaultCode = HomeActivity.START_PAGE;
                // The drawer is opened only when it is closed, so repeated taps do nothing while
                // it is already open.
                if (!((ActivityMainBinding) activity.binding).drawerLayout.isDrawerOpen(GravityCompat.END)) {
                    ((ActivityMainBinding) activity.binding).drawerLayout.openDrawer(GravityCompat.END);
                }
                break;
            case 1:
                defaultCode = HomeActivity.START_PAGE;
                activity.startActivity(new Intent(activity, AddCityActivity.class));
                break;
            case 2:
                defaultCode = HomeActivity.START_PAGE;
                activity.startActivity(new Intent(activity, UserInfoActivity.class));
                break;
            default:
                defaultCode = HomeActivity.START_PAGE;
                // This is null when no dialog has been stored, hence the check.
                Dialog dialog = activity.alertDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
        }

    }
}
