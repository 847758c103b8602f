/*
 * Click handler for an advertisement on the home screen. A non-empty URL schema is opened with an
 * ACTION_VIEW intent, so any app that handles it can respond. Otherwise the ad link and title go
 * to the in-app web activity. The dialog stored on the home activity is dismissed afterwards in
 * both cases.
 */
package app.observer;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.solnolia.weather.ui.activity.HomeActivity;
import com.solnolia.weather.ui.activity.WebActivity;

public final class AdClickListener implements View.OnClickListener {

    public final String urlSchema;

    public final HomeActivity activity;

    public final String advLink;

    public final String title;

    public AdClickListener(String urlSchema, HomeActivity activity, String advLink, String title) {
        this.urlSchema = urlSchema;
        this.activity = activity;
        this.advLink = advLink;
        this.title = title;
    }

    public final void onClick(View it) {
        String urlSchema = this.urlSchema;
        HomeActivity activity = this.activity;
        String advLink = this.advLink;
        String title = this.title;
        int defaultCode = HomeActivity.START_PAGE;

        try {
            // TextUtils.isEmpty treats null and an empty string alike, so either one falls back to
            // the web page.
            if (!TextUtils.isEmpty(urlSchema)) {
                Intent viewIntent = new
                        Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(urlSchema);
                viewIntent.setData(uri);
                // startActivity throws ActivityNotFoundException when nothing on the device
                // handles the parsed URI. The broad catch absorbs that and any other launch error.
                activity.startActivity(viewIntent);
            } else {
                Intent
                        webIntent = new Intent(activity, WebActivity.class);
                webIntent.putExtra("url", advLink);
                webIntent.putExtra("title", title);
                activity.startActivity(webIntent);
            }
        } catch (Throwable ignored) {
            // a failed launch still closes the dialog below
        }

        // This is null when no dialog has been stored on the activity, so the dismiss is guarded.
        Dialog dialog = activity.alertDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

    }
}
