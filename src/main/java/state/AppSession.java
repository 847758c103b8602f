/*
 * Holds the session in static fields shared by the whole process. Prefs keeps them across
 * restarts, and the class also converts weather codes and temperatures.
 */
package state;

import android.content.Context;

import util.Prefs;

/**
 * The logged-in user's session, kept in Prefs and read back at start.
 */
public final class AppSession {
    public static String token = "";
    public static String userId = "";
    public static String userName = "";

    /**
     * Reads back what save stored under the same keys. A fresh install gets empty strings.
     */
    public static void restore(Context context) {
        token = (String) Prefs.get(context, "token", "");
        userId = (String) Prefs.get(context, "user_id", "");
        userName = (String) Prefs.get(context, "user_name", "");
    }

    /**
     * Updates memory first and then Prefs, whose write is applied asynchronously.
     */
    public static void save(Context context, String token, String userId, String userName) {
        AppSession.token = token;
        AppSession.userId = userId;
        AppSession.userName = userName;
        Prefs.put(context, "token", token);
        Prefs.put(context, "user_id", userId);
        Prefs.put(context, "user_name", userName);
    }

    /**
     * The weather kind of a QWeather icon code: 1 clear, 2 cloudy, 3 fog or haze, 4 rain (40 light,
     * 42 heavy), 5 thunder, 6 snow (61 sleet), 0 anything else.
     */
    public static int toIconCode(int code) {
        // Order matters. 150 is caught here before the 101–153 range, and 305, 309 and 314 hit the
        // 40 check before the 42 range. So 310 gives 42, while 313, 306 and 300 fall through to 4,
        // and 999 gives 0.
        if (code == 100 || code == 150) return 1;
        if (code >= 101 && code <= 153) return 2;
        if (code >= 302 && code <= 304) return 5;
        if (code == 305 || code == 309 || code == 314 || code == 399) return 40;
        if (code >= 307 && code <= 318 && code != 313) return 42;
        if (code >= 300 && code < 400) return 4;
        if (code >= 404 && code <= 406) return 61;
        if (code >= 400 && code < 500) return 6;
        if (code >= 500 && code < 600) return 3;
        return 0;
    }

    public static long toFahrenheit(String celsius) {
        // Parses the text as a double and rounds half up. "25" gives 77 and "-3.5" gives 25.7,
        // rounded to 26. Text that is not a number throws NumberFormatException.
        return Math.round(Double.parseDouble(celsius) * 9 / 5 + 32);
    }
}
