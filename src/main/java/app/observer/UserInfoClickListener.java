/*
 * One class handles the logout button and both buttons of its confirm dialog. Type 0 builds and
 * shows the dialog and gives its buttons new instances with types 1 and 2. The dialog is kept in
 * the activity's dialog field so those later instances, which hold only the activity, can dismiss
 * it.
 */
package app.observer;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.solnolia.weather.R;
import com.solnolia.weather.ui.activity.HomeActivity;
import com.solnolia.weather.ui.activity.UserInfoActivity;
import com.solnolia.weather.view.dialog.AlertDialog;

import state.AppSession;
import common.ErrorHandler;
import util.DensityUtil;

/**
 * Type 0 asks whether to log out; in that dialog type 1 cancels and type 2 logs out, clears the
 * session and sends Home on to the login screen.
 */
public final class UserInfoClickListener implements View.OnClickListener {
    public final UserInfoActivity activity;
    public final int type;

    public UserInfoClickListener(UserInfoActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.init();
                builder.setLayout(R.layout.dialog_tip);
                builder.params.texts.put(R.id.text_dialog_tip_content, "确定要退出登录吗？");
                builder.params.texts.put(R.id.text_dialog_confirm, "退出");
                // The dialog is 280dp wide, converted to pixels, and as tall as its content.
                builder.setWidthAndHeight(DensityUtil.dp2px(280f), ViewGroup.LayoutParams.WRAP_CONTENT);
                builder.setButton(R.id.text_dialog_cancel, new UserInfoClickListener(activity, 1));
                builder.setButton(R.id.text_dialog_confirm, new UserInfoClickListener(activity, 2));
                // Stored on the activity before it is shown, so that the type 1 and type 2
                // listeners can reach it.
                activity.dialog = builder.create();
                activity.dialog.show();
                break;
            case 1:
                activity.dialog.dismiss();
                break;
            // Every type other than 0 and 1 logs out.
            default:
                activity.dialog.dismiss();
                // The stored user data, the logged-in flag and the in-memory session fields are
                // all cleared, so later requests carry an empty token.
                ErrorHandler.clearUserData(activity);
                ErrorHandler.setLoggedIn(activity, false);
                AppSession.token = "";
                AppSession.userId = "";
                AppSession.userName = "";
                Intent intent = new Intent(activity, HomeActivity.class);
                // Home is started rather than the login screen, carrying the extra finish with the
                // value 2, and the user info screen then finishes itself.
                intent.putExtra("finish", 2);
                activity.startActivity(intent);
                activity.finish();
        }
    }
}
