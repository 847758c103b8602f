/*
 * Binds a top-city row: a RelativeLayout root and one city TextView.
 * TopCityAdapter.onCreateViewHolder builds it once its ID lookup has found the text view.
 */
package com.solnolia.weather.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public  final class ItemTopCityBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;


    @NonNull
    public final TextView cityText;



    @Override
    @NonNull
    public  View getRoot() {
        return this.rootView;
    }

    public ItemTopCityBinding(@NonNull RelativeLayout rootView, @NonNull TextView cityText) {
        this.rootView = rootView;
        this.cityText = cityText;
    }


}
