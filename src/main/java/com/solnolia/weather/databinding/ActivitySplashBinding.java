/*
 * Binds the splash screen's RelativeLayout root and logo image, both passed to the constructor by
 * the caller.
 */
package com.solnolia.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public  final class ActivitySplashBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;


    @NonNull
    public final ImageView logoImage;



    @Override
    @NonNull
    public  View getRoot() {
        return this.rootView;
    }

    /**
     * title2Image is accepted but not stored.
     */
    public ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logoImage, @NonNull ImageView title2Image) {
        this.rootView = rootView;
        this.logoImage = logoImage;
    }


}
