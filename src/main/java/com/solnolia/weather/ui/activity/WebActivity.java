/*
 * Hosts a WebView that loads the url extra and shows the title extra in the header. After each
 * page finishes, it hides or shows the header according to the hide extra. JavaScript and DOM
 * storage are enabled, page JS dialogs are suppressed, and geolocation requests go to a user
 * dialog. Non-http links are handed to other apps, SSL errors stop the load, and back walks the
 * WebView history before leaving the activity.
 */
package com.solnolia.weather.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.solnolia.weather.R;

import app.observer.WebClickListener;
import app.observer.WebDownloadListener;

import util.SystemBars;

@SuppressLint("SetJavaScriptEnabled")
public class WebActivity extends AppCompatActivity {
    public final static int NO_FLAG = 0;

    public WebView webView;

    @SuppressLint({"JavascriptInterface", "SourceLockedOrientationActivity"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        SystemBars.applyStatusBar(this);
        SystemBars.applyNavigationBar(this);

        TextView tvTitle = findViewById(R.id.tvTitle);
        // Three extras are read: title for the header, hide to collapse the header after load, and
        // url to load. A missing hide defaults to false.
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);

        boolean hide = getIntent().getBooleanExtra("hide", false);
        RelativeLayout contentOfHead = findViewById(R.id.contentOfHead);
        webView = findViewById(R.id.webview_news);
        String url = getIntent().getStringExtra("url");
        System.out.println(url);

        // Both header buttons use WebClickListener, told apart only by the integer argument.
        findViewById(R.id.iv_about_sent).setOnClickListener(new WebClickListener(this, 0));


        findViewById(R.id.ivBack).setOnClickListener(new WebClickListener(this, 1));

        WebSettings webSettings = webView.getSettings();
        //设置js可用
        webSettings.setJavaScriptEnabled(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSavePassword(false);
        webSettings.setAllowFileAccess(true);
        //设置支持缩放
        webSettings.setBuiltInZoomControls(true);

        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);

        webSettings.setGeolocationEnabled(true);
        // Blocks http sub-resources on https pages.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webView.loadUrl(url);
        webView.requestFocus();//获取焦点

/*      使用WebViewChromeClient 基本处理js的方法  alert   confirm   prompt    */
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            //监听定位权限：由用户决定是否允许该网页获取位置
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Every outcome answers the callback: allow, deny, or cancel, which counts as
                // deny. The final false means the choice is not remembered for later requests.
                new AlertDialog.Builder(WebActivity.this)
                        .setMessage(origin + " 请求获取您的位置")
                        .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                        .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                        .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                        .show();
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Cancelling and returning true marks the dialog as handled without showing
                // anything, so alerts are silent, confirm() gets false and prompt() gets null.
                result.cancel();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                result.cancel();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                result.cancel();
                return true;
            }
        });

/*      WebViewClient  帮助WebView处理各种通知、请求事件       */
        webView.setWebViewClient(new WebViewClient() {
            @Override
            //Android提供两个版本的兼容
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Delegates to the string overload so both callback versions follow the same rule.
                return shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //非 http(s) 链接交给系统处理
                if (!url.startsWith("http")) {
                    try {
                        // The http prefix also matches https. Anything else, such as tel: or
                        // mailto:, is sent to the system with ACTION_VIEW.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Still returns true when no app can open the link, so the WebView never
                        // tries to load a non-http URL itself.
                        return true;
                    }
                }
                // false lets the WebView load http and https links in place.
                return false;
            }

            @Override
            public void onReceivedSslError(
                    WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                System.out.println("url:" + url);
                // Runs for every finished page, including later navigations, and uses the hide
                // value captured in onCreate.
                webView.setVisibility(View.VISIBLE);

                contentOfHead.setVisibility(hide ? View.GONE : View.VISIBLE);
                findViewById(R.id.header_line).setVisibility(hide ? View.GONE : View.VISIBLE);

            }
        });

        // WebDownloadListener receives the download requests that the WebView cannot display
        // itself.
        webView.setDownloadListener(new WebDownloadListener(this));  //文件下载

    }

    //点击返回按钮时回退而不是直接推出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only a back key-down is intercepted. With history, the WebView goes back one page
            // and the event is consumed; otherwise the activity handles it normally.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
