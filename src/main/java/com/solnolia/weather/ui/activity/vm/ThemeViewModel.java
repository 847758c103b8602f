package com.solnolia.weather.ui.activity.vm;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.solnolia.weather.ui.base.BaseViewModel;

/**
 * pluginDownloaded is created with no value, so getValue() returns null rather than false until it is set.
 */
public final class ThemeViewModel extends BaseViewModel {
    /** Set to true once the plugin apk is downloaded and its path stored. */
    public final MutableLiveData<Boolean> pluginDownloaded = new MutableLiveData<>();

    public final Application application;
    /** The context the plugin is downloaded with: the application. */
    public final Application context;
    /** Download progress of the plugin, in percent. */
    public final MutableLiveData<Integer> downloadProgress = new MutableLiveData<>();

    public ThemeViewModel(Application app) {
        super(app);
        application = app;
        context = app;
    }

}
