/*
 * Keeps references to the login screen's views under a RelativeLayout root. The constructor
 * receives views the caller has already found; this class defines no inflate or bind method.
 */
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
 * View holder for the login screen: the get-code button, agreement checkbox and text, phone and
 * code inputs, and the login button.
 */
public  final class ActivityLoginBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;


    @NonNull
    public final TextView getCodeText;


    @NonNull
    public final CheckBox agreementCheckBox;


    @NonNull
    public final TextView loginText;


    @NonNull
    public final ClearEditText codeInput;


    @NonNull
    public final ClearEditText phoneInput;


    @NonNull
    public final TextView agreementText;



    @Override
    @NonNull
    public  View getRoot() {
        return this.rootView;
    }

    /**
     * Eleven views are passed in, but agreementLayout, codeLayout, closeImage and otherText are
     * dropped. Only the root and six views stay reachable through this binding, with both inputs
     * typed as ClearEditText.
     */
    public ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView getCodeText, @NonNull CheckBox agreementCheckBox, @NonNull View agreementLayout, @NonNull TextView loginText, @NonNull ClearEditText codeInput, @NonNull ClearEditText phoneInput, @NonNull LinearLayout codeLayout, @NonNull ImageView closeImage, @NonNull TextView agreementText, @NonNull TextView otherText) {
        this.rootView = rootView;
        this.getCodeText = getCodeText;
        this.agreementCheckBox = agreementCheckBox;
        this.loginText = loginText;
        this.codeInput = codeInput;
        this.phoneInput = phoneInput;
        this.agreementText = agreementText;
    }


}
