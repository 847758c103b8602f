/*
 * showToast and dismissLoading must touch the UI on the main thread. Called on any other thread,
 * they post themselves to a main-looper Handler and run again there, where the looper check
 * passes. The remaining methods read and write single keys through Prefs, falling back to "" or
 * false when a key is missing.
 */
package common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import loading.LoadingDialogs;
import util.Prefs;

/**
 * Toasts, the stored user data and the loading dialog, for screens and for work off the main
 * thread alike.
 */
public final class ErrorHandler {

    public static void showToast(Context context, String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> showToast(context, message));
        }
    }

    public static void dismissLoading(Activity activity) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Uses the activity's platform fragment manager, the same one LoadingDialogs adds its
            // fragment to.
            LoadingDialogs.INSTANCE.dismiss(activity.getFragmentManager());
        } else {
            new Handler(Looper.getMainLooper()).post(() -> dismissLoading(activity));
        }
    }

    public static void setLoggedIn(Context context, boolean loggedIn) {
        Prefs.put(context, "logged_in", loggedIn);
    }

    public static boolean isLoggedIn(Context context) {
        // The stored value must be a Boolean for this cast to succeed.
        return (boolean) Prefs.get(context, "logged_in", false);
    }

    public static void saveUser(Context context, String phone, String avatarUrl) {
        Prefs.put(context, "phone", phone);
        Prefs.put(context, "avatar", avatarUrl);
    }

    public static void clearUserData(Context context) {
        // Puts null under every user key, the token and ids included; the logged_in flag is left
        // as it is.
        for (String key : new String[]{"token", "user_id", "user_name", "phone", "avatar"}) {
            Prefs.put(context, key, null);
        }
    }

    public static String getPhone(Context context) {
        return (String) Prefs.get(context, "phone", "");
    }

    public static String getAvatarUrl(Context context) {
        return (String) Prefs.get(context, "avatar", "");
    }

    public static String getPluginPath(Context context) {
        return (String) Prefs.get(context, "plugin_path", "");
    }
}
