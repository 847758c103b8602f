package com.solnolia.weather.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solnolia.weather.view.ClearEditText;

/**
 * View holder for the login screen: title, agreement checkbox and text, phone and code inputs, and
 * the login button.
 */
public  final class ActivityLoginBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;


    @NonNull
    public final TextView titleText;


    @NonNull
    public final CheckBox agreementCheckBox;


    @NonNull
    public final TextView agreementText;


    @NonNull
    public final ClearEditText phoneInput;


    @NonNull
    public final ClearEditText codeInput;


    @NonNull
    public final TextView loginButton;



    @Override
    @NonNull
    public  View getRoot() {
        return this.rootView;
    }

    /**
     * Only the views assigned below become fields; rootView is the RelativeLayout returned by
     * getRoot.
     */
    public ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText, @NonNull CheckBox agreementCheckBox, @NonNull View agreementLayout, @NonNull TextView agreementText, @NonNull ClearEditText phoneInput, @NonNull ClearEditText codeInput, @NonNull LinearLayout codeLayout, @NonNull ImageView closeImage, @NonNull TextView loginButton, @NonNull TextView otherText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.agreementCheckBox = agreementCheckBox;
        this.agreementText = agreementText;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.loginButton = loginButton;
    }


}
