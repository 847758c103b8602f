package com.solnolia.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View holder for the alarm dialog: icon, title and message under a vertical LinearLayout root.
 */
public  final class DialogAlarmBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;


    @NonNull
    public final ImageView iconImage;


    @NonNull
    public final TextView titleText;


    @NonNull
    public final TextView messageText;

    /** The close button, the dialog's one image. */
    @NonNull
    public final ImageView ivClose;



    @Override
    @NonNull
    public  View getRoot() {
        return this.rootView;
    }

    /**
     * The ScrollView argument is not exposed as a field; only the four views below are stored.
     */
    public DialogAlarmBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage, @NonNull ScrollView scrollView, @NonNull TextView titleText, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.messageText = messageText;
        this.ivClose = iconImage;
    }


}
