package com.solnolia.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View holder for the alarm dialog: close button, title and message under a vertical LinearLayout root.
 */
public  final class DialogAlarmBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;


    @NonNull
    public final ImageView closeImage;


    @NonNull
    public final TextView titleText;


    @NonNull
    public final TextView messageText;



    @Override
    @NonNull
    public  View getRoot() {
        return this.rootView;
    }

    /**
     * The ScrollView argument is not exposed as a field; only the views below are stored.
     */
    public DialogAlarmBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeImage, @NonNull ScrollView scrollView, @NonNull TextView titleText, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.closeImage = closeImage;
        this.titleText = titleText;
        this.messageText = messageText;
    }


}
