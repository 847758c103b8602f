/*
 * Makes the status and navigation bars transparent so a page's content can reach the screen edges.
 */
package util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * Lets a full-screen page draw under transparent system bars.
 */
public final class SystemBars {

    public static void applyStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // ORs the flags into the current ones, so flags already set stay on. Content is laid out
        // under the status bar, with stable insets.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void applyNavigationBar(Activity activity) {
        // Only the colour changes here, with no layout flags.
        activity.getWindow().setNavigationBarColor(Color.TRANSPARENT);
    }
}
