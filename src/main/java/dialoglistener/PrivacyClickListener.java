/*
 * Handles the privacy dialog's buttons by type. Agreeing dismisses the dialog before calling
 * onAgree. Any type from 2 up opens WebActivity over the still-open dialog: type 2 gets the
 * privacy page and every other type the service page, both under ApiClient.BASE_URL.
 */
package dialoglistener;

import android.content.Intent;
import android.view.View;

import com.solnolia.weather.dialog.PrivacyDialog;
import com.solnolia.weather.ui.activity.WebActivity;

import app.net.ApiClient;

/**
 * Type 0 agrees (closing the dialog), 1 disagrees (closing the app's screen), 2 opens the privacy
 * policy and 3 the user agreement.
 */
public final class PrivacyClickListener implements View.OnClickListener {
    public final PrivacyDialog dialog;
    public final int type;

    public PrivacyClickListener(PrivacyDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                dialog.dismiss();
                if (dialog.onAgree != null) dialog.onAgree.invoke();
                break;
            case 1:
                dialog.dismiss();
                // Finishes the activity that owns the dialog, not only the dialog itself.
                dialog.ownerActivity.finish();
                break;
            default:
                Intent intent = new Intent(dialog.ownerActivity, WebActivity.class);
                intent.putExtra("url", ApiClient.BASE_URL + (type == 2 ? "/image/file/app/privacy.html" : "/image/file/app/service.html"));
                // The title matches the chosen page: the privacy policy for type 2, the user
                // agreement otherwise.
                intent.putExtra("title", type == 2 ? "隐私政策" : "用户协议");
                dialog.ownerActivity.startActivity(intent);
        }
    }
}
