/*
 * Passes downloads out of the WebView instead of handling them in it; only the URL is used, and
 * the agent, disposition, type and length are ignored.
 */
package app.observer;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.solnolia.weather.ui.activity.WebActivity;

/** A download in the page is handed to whatever app views its address. */
public final class WebDownloadListener implements DownloadListener {
    public final WebActivity activity;

    public WebDownloadListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // ACTION_VIEW on the address lets the system choose a browser or downloader app to handle
        // it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
