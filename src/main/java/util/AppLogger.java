/*
 * Sends messages to logcat under one tag.
 */
package util;

import android.util.Log;

/**
 * The app's log lines, all under one tag.
 */
public final class AppLogger {
    public static final String TAG = "weather";

    /**
     * log and debug both write at debug level, while info and logError use the info and error
     * levels.
     */
    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }
}
