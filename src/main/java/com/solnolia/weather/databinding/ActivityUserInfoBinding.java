/*
 * Binds the user-info screen: a RelativeLayout root with a name text, an avatar image and a phone
 * text, all passed into the constructor and exposed as final fields.
 */
package com.solnolia.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public  final class ActivityUserInfoBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;


    @NonNull
    public final TextView nameText;


    @NonNull
    public final ImageView avatarImage;


    @NonNull
    public final TextView phoneText;



    @Override
    @NonNull
    public  View getRoot() {
        return this.rootView;
    }

    /**
     * No view is looked up here; callers must find each view in the inflated layout first.
     */
    public ActivityUserInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView nameText, @NonNull ImageView avatarImage, @NonNull TextView phoneText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.phoneText = phoneText;
    }


}
