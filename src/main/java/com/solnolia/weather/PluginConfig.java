/*
 * Supplies the plugin manager with storage for its plugin path and theme flag, reading and writing
 * preferences through the application-wide context from BaseApp.
 */
package com.solnolia.weather;

import com.solnolia.lib.BaseApp;

import kotlin.jvm.internal.Intrinsics;

import common.ErrorHandler;

import plugin.PluginManager;

import util.Prefs;

public final class PluginConfig implements PluginManager.Config {

    @Override
    public void savePluginPath(String pluginPath) {
        Prefs.put(BaseApp.Companion.getContext(), "plugin_path", pluginPath);
    }

    @Override
    public String getPluginPath() {
        String pluginPath = ErrorHandler.getPluginPath(BaseApp.Companion.getContext());
        // Fails with an exception if the lookup returns null, so callers always receive a non-null
        // path.
        Intrinsics.checkNotNullExpressionValue(pluginPath, "getPluginPath(context)");
        return pluginPath;
    }

    @Override
    public void resetTheme() {
        // Writes 0 under "theme_flag" as the reset value.
        Prefs.put(BaseApp.Companion.getContext(), "theme_flag", 0);
    }
}
