/*
 * One observer class serves two LiveData streams of the theme screen, and the type given at
 * construction says which stream it watches.
 */
package app.observer;

import androidx.lifecycle.Observer;

import com.solnolia.weather.ui.activity.ThemeActivity;

import common.ErrorHandler;
import plugin.PluginManager;

/**
 * Type 0 shows the plugin's download progress, type 1 applies the plugin once it is downloaded.
 */
public final class ThemeObserver implements Observer<Object> {
    public final ThemeActivity activity;
    public final int type;

    public ThemeObserver(ThemeActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onChanged(Object value) {
        if (type == 0) {
            int progress = (Integer) value;
            // Below 100 the action bar subtitle shows the percent; at 100 or above the subtitle is
            // cleared to null.
            activity.getSupportActionBar().setSubtitle(progress < 100 ? "正在下载主题 " + progress + "%" : null);
        } else if (Boolean.TRUE.equals(value)) {
            PluginManager.instance.load(ErrorHandler.getPluginPath(activity), false);
        }
    }
}
