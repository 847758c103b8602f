/*
 * Handles the share and close buttons of the web screen, chosen by the type given at construction.
 */
package app.observer;

import android.content.Intent;
import android.view.View;

import com.solnolia.weather.ui.activity.WebActivity;

/** Type 0 shares the page's address, type 1 closes the page. */
public final class WebClickListener implements View.OnClickListener {
    public final WebActivity activity;
    public final int type;

    public WebClickListener(WebActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type == 0) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            // Shares the WebView's current address, which is null if no page has loaded yet.
            send.putExtra(Intent.EXTRA_TEXT, activity.webView.getUrl());
            // The chooser makes the system ask which app to share with each time rather than use a
            // remembered default.
            activity.startActivity(Intent.createChooser(send, "分享"));
        } else {
            // Any type other than 0 closes the screen.
            activity.finish();
        }
    }
}
