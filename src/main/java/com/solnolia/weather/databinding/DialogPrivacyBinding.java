/*
 * Holds the privacy dialog's root and its four text views, all built by the caller and passed in;
 * getRoot returns the LinearLayout that serves as the dialog's content.
 */
package com.solnolia.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View holder for the privacy dialog: agree, disagree and the two documents.
 */
public final class DialogPrivacyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView tvAgree;
    @NonNull
    public final TextView tvDisagree;
    @NonNull
    public final TextView tvPrivacyPolicy;
    @NonNull
    public final TextView tvUserAgreement;

    /**
     * Stores the views exactly as given and does not look anything up itself.
     */
    public DialogPrivacyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAgree, @NonNull TextView tvDisagree,
            @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvUserAgreement) {
        this.rootView = rootView;
        this.tvAgree = tvAgree;
        this.tvDisagree = tvDisagree;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvUserAgreement = tvUserAgreement;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
