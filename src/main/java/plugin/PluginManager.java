/*
 * Loads an apk's resources at runtime and resolves drawables from it by name. The constructor
 * silently reloads the path that Config saved. load swaps the skin, records the path and can
 * refresh the live icons. getDrawable returns null until a load has succeeded, which lets callers
 * fall back to the app's own resources.
 */
package plugin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * The skin plugin: a resource-only apk whose drawables, looked up by name, stand in for the app's.
 */
public final class PluginManager {
    /**
     * Shared handle checked for null by callers. This class never assigns it itself.
     */
    public static PluginManager instance;

    public final Context context;
    public final Config config;
    public Resources pluginResources;
    public String pluginPackage;

    public interface Config {
        void savePluginPath(String pluginPath);

        String getPluginPath();

        void resetTheme();
    }

    public PluginManager(Context context, Config config) {
        this.context = context;
        this.config = config;
        String path = config.getPluginPath();
        // Only loads at start when a path was saved and the file is still there. Otherwise the
        // manager starts with no plugin.
        if (path.length() != 0 && new File(path).exists()) {
            load(path, true);
        }
    }

    /**
     * Loads the apk at apkPath as the skin, or removes the skin for an empty path, keeping the path
     * for the next start; unless silent, every live icon is refreshed. A plugin that can't be read
     * resets the theme.
     */
    public void load(String apkPath, boolean silent) {
        // Cleared first, so a failed or empty load leaves no previous skin behind.
        pluginResources = null;
        pluginPackage = null;
        // Saved before trying. The catch below overwrites it with "" so a broken apk is not
        // retried on the next start.
        config.savePluginPath(apkPath);
        if (apkPath.length() != 0) {
            try {
                PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
                // AssetManager's constructor and addAssetPath are not public SDK API, so they are
                // reached by reflection.
                AssetManager assets = AssetManager.class.getDeclaredConstructor().newInstance();
                AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apkPath);
                Resources appResources = context.getResources();
                // Uses the app's display metrics and configuration, so density and other
                // qualifiers resolve as they do for the app.
                pluginResources = new Resources(assets, appResources.getDisplayMetrics(), appResources.getConfiguration());
                pluginPackage = info.packageName;
            } catch (Exception e) {
                pluginResources = null;
                config.savePluginPath("");
                config.resetTheme();
            }
        }
        if (!silent) {
            IconRefreshable.refreshAll();
        }
    }

    /** The plugin's drawable of that name, or null without a plugin or such a drawable. */
    public Drawable getDrawable(String name) {
        if (pluginResources == null) return null;
        // getIdentifier returns 0 when the plugin has no drawable by that name.
        int id = pluginResources.getIdentifier(name, "drawable", pluginPackage);
        return id == 0 ? null : pluginResources.getDrawable(id, null);
    }
}
