/*
 * Binds a ConstraintLayout root and its two LinearLayout containers, firstThemeContainer and
 * secondThemeContainer. The constructor takes all three views already found, and getRoot returns
 * the ConstraintLayout.
 */
package com.solnolia.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public  final class ActivityThemeBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;


    @NonNull
    public final LinearLayout firstThemeContainer;


    @NonNull
    public final LinearLayout secondThemeContainer;



    @Override
    @NonNull
    public  View getRoot() {
        return this.rootView;
    }

    /**
     * All three arguments are stored unchanged; nothing is looked up or inflated here.
     */
    public ActivityThemeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout firstThemeContainer, @NonNull LinearLayout secondThemeContainer) {
        this.rootView = rootView;
        this.firstThemeContainer = firstThemeContainer;
        this.secondThemeContainer = secondThemeContainer;
    }


}
