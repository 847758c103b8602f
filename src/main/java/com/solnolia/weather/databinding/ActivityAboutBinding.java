/*
 * Holds the about screen's views so callers reach them by field instead of looking them up. The
 * caller builds the views and passes them in, and getRoot returns the LinearLayout that serves as
 * the screen's root.
 */
package com.solnolia.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View holder for the about screen: its four rows and the version text.
 */
public final class ActivityAboutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RelativeLayout layoutLogout;
    @NonNull
    public final RelativeLayout layoutUpdate;
    @NonNull
    public final RelativeLayout layoutPrivacy;
    @NonNull
    public final RelativeLayout layoutAgreement;
    @NonNull
    public final TextView tvVersion;

    /**
     * Takes every view of the layout in order but keeps only the root, the four rows and
     * tvVersion, so the logo, name and version-tip views cannot be reached through this holder.
     */
    public ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout layoutLogout, @NonNull ImageView ivAboutLogo,
            @NonNull TextView tvAboutName, @NonNull RelativeLayout layoutUpdate, @NonNull RelativeLayout layoutPrivacy,
            @NonNull TextView tvVersion, @NonNull TextView tvVersionTip, @NonNull RelativeLayout layoutAgreement) {
        this.rootView = rootView;
        this.layoutLogout = layoutLogout;
        this.layoutUpdate = layoutUpdate;
        this.layoutPrivacy = layoutPrivacy;
        this.layoutAgreement = layoutAgreement;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
