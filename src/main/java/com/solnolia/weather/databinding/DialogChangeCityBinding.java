/*
 * Binds the change-city dialog: a FrameLayout root, a button row, and cancel, confirm and title
 * texts, all given to the constructor.
 */
package com.solnolia.weather.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public  final class DialogChangeCityBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;


    @NonNull
    public final TextView cancelText;


    @NonNull
    public final TextView confirmText;


    @NonNull
    public final TextView titleText;

    /** The button row: a tap on it outside cancel confirms. */
    @NonNull
    public final LinearLayout layoutConfirm;



    @Override
    @NonNull
    public  View getRoot() {
        return this.rootView;
    }

    /**
     * The button row arrives as btnContainer and is stored as layoutConfirm. Callers must pass it
     * second, before the three texts, an order that differs from the field order.
     */
    public DialogChangeCityBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnContainer, @NonNull TextView cancelText, @NonNull TextView confirmText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.titleText = titleText;
        this.layoutConfirm = btnContainer;
    }


}
