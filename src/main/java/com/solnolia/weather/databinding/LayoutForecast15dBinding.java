/*
 * Binds an existing forecast section view and the forecast RecyclerView found inside it.
 */
package com.solnolia.weather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnolia.weather.R;

public  final class LayoutForecast15dBinding implements ViewBinding {

    @NonNull
    public final View rootView;


    @NonNull
    public final RecyclerView forecastList;



    @Override
    @NonNull
    public  View getRoot() {
        return this.rootView;
    }

    public LayoutForecast15dBinding(@NonNull View rootView, @NonNull RecyclerView forecastList) {
        this.rootView = rootView;
        this.forecastList = forecastList;
    }

    /**
     * bind does not inflate; it wraps a view already in the hierarchy. Because the root is typed
     * as View, the section's layout root may be any view type.
     */
    public static LayoutForecast15dBinding bind(View rootView) {
        return new LayoutForecast15dBinding(rootView, rootView.findViewById(R.id.forecast_list));
    }


}
