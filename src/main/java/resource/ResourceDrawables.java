/*
 * Resolves a weather icon by name, giving priority to the skin plugin and then to the app's own
 * resources.
 */
package resource;

import android.content.Context;
import android.graphics.drawable.Drawable;

import plugin.PluginManager;

/**
 * Weather icons by QWeather code: drawable "icon_<code>" from the skin plugin when one is loaded,
 * else the app's own ("icon_999" for a code it has no icon for).
 */
public final class ResourceDrawables {

    public static Drawable loadDrawable(Context context, String code) {
        String name = "icon_" + code;
        PluginManager manager = PluginManager.instance;
        // The plugin counts only when it returns a drawable. A missing manager or name falls
        // through to the app.
        Drawable drawable = manager == null ? null : manager.getDrawable(name);
        if (drawable != null) return drawable;
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        // The fallback is always taken from the app, never from the plugin, so for example code
        // "x" with no icon anywhere yields the app's icon_999.
        if (id == 0) id = context.getResources().getIdentifier("icon_999", "drawable", context.getPackageName());
        return context.getResources().getDrawable(id, null);
    }
}
