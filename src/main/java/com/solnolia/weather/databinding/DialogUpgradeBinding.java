/*
 * Binds the upgrade dialog's FrameLayout root, its content and progress containers, a
 * MyProgressBar, and the cancel, version, percent, message and confirm texts, all supplied by the
 * caller through the constructor.
 */
package com.solnolia.weather.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solnolia.weather.view.MyProgressBar;

public  final class DialogUpgradeBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;


    @NonNull
    public final LinearLayout contentContainer;


    @NonNull
    public final LinearLayout progressContainer;


    @NonNull
    public final MyProgressBar progressBar;


    @NonNull
    public final TextView cancelText;


    @NonNull
    public final TextView versionText;


    @NonNull
    public final TextView percentText;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvContent;



    @Override
    @NonNull
    public  View getRoot() {
        return this.rootView;
    }

    /**
     * Only the root, the two containers, progressBar, cancelText, versionText and percentText
     * become fields.
     */
    public DialogUpgradeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentContainer, @NonNull LinearLayout progressContainer, @NonNull MyProgressBar progressBar, @NonNull TextView cancelText, @NonNull TextView messageText, @NonNull TextView confirmText, @NonNull TextView versionText, @NonNull TextView progressText, @NonNull TextView percentText) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.progressContainer = progressContainer;
        this.progressBar = progressBar;
        this.cancelText = cancelText;
        this.versionText = versionText;
        this.percentText = percentText;
        // messageText and confirmText are also kept, under the names tvContent and tvConfirm.
        // progressText is the only argument not stored, so the binding exposes percentText but not
        // progressText.
        this.tvConfirm = confirmText;
        this.tvContent = messageText;
    }


}
