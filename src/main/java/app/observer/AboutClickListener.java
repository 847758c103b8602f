/*
 * Handles clicks on the about screen, picking its action from the integer type given at
 * construction. Types 0 to 2 open the in-app web activity with a fixed page address under the
 * "url" extra. Type 3 builds a tip dialog and stores it on the activity. Its cancel and confirm
 * buttons get new listeners of this same class, with types 4 and 5. Type 4 dismisses that stored
 * dialog. Every other type, including 5, shows a loading dialog and launches the cancel coroutine
 * through the activity's login view model.
 */
package app.observer;

import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;

import com.solnolia.weather.R;
import com.solnolia.weather.ui.activity.AboutActivity;
import com.solnolia.weather.ui.activity.WebActivity;
import com.solnolia.weather.ui.activity.vm.LoginViewModel;
import com.solnolia.weather.view.dialog.AlertDialog;
import com.solnolia.weather.view.dialog.DialogParams;

import util.DensityUtil;
import loading.LoadingDialogs;
import app.plugin.LoginCancelCoroutine;

import java.util.Objects;

public final class AboutClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Values 0 to 4 have their own branches, and any other value
     * falls to the default branch.
     */
    public final int type;

    public final AboutActivity activity;

    public AboutClickListener(AboutActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AboutActivity activity = this.activity;
        switch (type) {
            case 0:
                int defaultCode = AboutActivity.DEFAULT_CODE;
                Intent intent = new Intent(activity, WebActivity.class);
                // WebActivity reads the target page from the "url" extra. The three web cases
                // differ only in this value.
                intent.putExtra("url",
                        "http://203.0.113.10:8095/image/file/app/service.html");
                activity.startActivity(intent);
                break;
            case 1:
                defaultCode = AboutActivity.DEFAULT_CODE;
                intent = new Intent(activity, WebActivity.class);
                intent.putExtra("url",
                        "http://203.0.113.10:8095/image/file/app/privacy.html");
                activity.startActivity(intent);
                break;
            case 2:
                defaultCode = AboutActivity.DEFAULT_CODE;
                intent = new Intent(activity, WebActivity.class);
                intent.putExtra("url",
                        "http://203.0.113.10:8095/image/file/app/empower.html");
                activity.startActivity(intent);
                break;
            case 3:
                defaultCode = AboutActivity.DEFAULT_CODE;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.init();
                builder.setLayout(R.layout.dialog_tip);
                DialogParams.Params params = builder.params;
                params.cancelable = true;
                params.texts.put(R.id.text_dialog_confirm, "注销");
                params = builder.params;
                params.texts.put(R.id.text_dialog_tip_content,
                        "1、注销账号后，当前注册的手机号码将重新无法登录和注册APP;\n2、平台将移除你的所有个人数据，且无法找回，请谨慎操作。");
                // The width is 280 dp converted to pixels for the screen density, and the height
                // wraps the content.
                builder.setWidthAndHeight(DensityUtil.dp2px(280f), ViewGroup.LayoutParams.WRAP_CONTENT);
                // Both buttons route back into this class: cancel becomes type 4, which closes the
                // dialog, and confirm becomes type 5, which reaches the default branch.
                builder.setButton(R.id.text_dialog_cancel, new
                        AboutClickListener(activity, 4));
                builder.setButton(R.id.text_dialog_confirm, new
                        AboutClickListener(activity, 5));
                // The dialog is stored on the activity so that the type 4 listener, a separate
                // instance, can find and dismiss the same dialog.
                activity.alertDialog = builder.create();
                activity.alertDialog.show();
                break;
            case 4:
                defaultCode = AboutActivity.DEFAULT_CODE;
                Dialog dialog = activity.alertDialog;
                // Throws NullPointerException if no dialog was stored, that is, if type 4 fires
                // before any type 3 click has run.
                Objects.requireNonNull(dialog);
                dialog.dismiss();
                break;
            default:
                defaultCode = AboutActivity.DEFAULT_CODE;
                // This branch only shows the loading dialog with a wait message. Nothing here
                // dismisses it.
                LoadingDialogs loadingDialogs = LoadingDialogs.INSTANCE;
                FragmentManager fragmentManager = activity.getFragmentManager();
                String message = "请稍后...";
                loadingDialogs.show(fragmentManager, message);
                ViewModel viewModel = activity.viewModel;
                // The cast throws ClassCastException if the activity's view model is some other
                // type. A null view model passes the cast and is then stopped by requireNonNull.
                LoginViewModel loginViewModel = (LoginViewModel) viewModel;
                Objects
                        .requireNonNull(loginViewModel);
                loginViewModel.launch(new LoginCancelCoroutine(loginViewModel, null));
        }

    }
}
