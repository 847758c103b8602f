/*
 * At process start, restores the saved session, loads the chosen temperature unit from
 * preferences, and creates the shared plugin manager with a PluginConfig.
 */
package com.solnolia.weather;

import com.solnolia.lib.BaseApp;

import state.AppSession;
import plugin.PluginManager;
import settings.UnitSettings;
import util.Prefs;

public class MyApp extends BaseApp {
    @Override
    public void onCreate() {
        super.onCreate();
        AppSession.restore(this);
        // The current tempUnit value serves as the default when no unit has been stored.
        UnitSettings.tempUnit = (String) Prefs.get(this, UnitSettings.KEY, UnitSettings.tempUnit);
        PluginConfig config = new PluginConfig();
        // create the shared plugin manager only once
        if (PluginManager.instance == null) {
            // The second null check inside the lock keeps two threads that both passed the first
            // check from building two managers.
            synchronized (PluginManager.class) {
                if (PluginManager.instance == null) {
                    PluginManager.instance = new PluginManager(this, config);
                }
            }
        }
    }
}
