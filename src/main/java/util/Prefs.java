/*
 * Stores and reads settings in one private SharedPreferences file. The Java type of the value, or
 * of the default, picks the typed accessor.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings; the type of a value (or of the default asked with it) picks how
 * it is stored.
 */
public final class Prefs {
    public static final String NAME = "weather";

    public static SharedPreferences of(Context context) {
        // Every call opens the same file by NAME, so all keys share one namespace.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = of(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            // Any other type is stored as its toString text, so a Float 1.5 comes back only as the
            // string "1.5".
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * The default's type must match what put stored. For example, a Long must be read with a Long
     * default such as 0L, or SharedPreferences throws ClassCastException.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = of(context);
        if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        }
        // Any other default is cast to String, so it must be a String or null. A null default
        // yields null for a missing key.
        return prefs.getString(key, (String) defaultValue);
    }
}
