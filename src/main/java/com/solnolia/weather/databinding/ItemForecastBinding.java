/*
 * Binds one forecast row: a ConstraintLayout root with a PluginImageView weather icon and date,
 * temperature and weather texts. The row is built either by inflate or by a caller passing
 * already-found views to the constructor.
 */
package com.solnolia.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnolia.weather.R;

import com.solnolia.weather.view.plugin.PluginImageView;

public  final class ItemForecastBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;


    @NonNull
    public final PluginImageView weatherIcon;


    @NonNull
    public final TextView dateText;


    @NonNull
    public final TextView temperatureText;


    @NonNull
    public final TextView weatherText;



    @Override
    @NonNull
    public  View getRoot() {
        return this.rootView;
    }

    public ItemForecastBinding(@NonNull ConstraintLayout rootView, @NonNull PluginImageView weatherIcon, @NonNull TextView dateText, @NonNull TextView temperatureText, @NonNull TextView weatherText) {
        this.rootView = rootView;
        this.weatherIcon = weatherIcon;
        this.dateText = dateText;
        this.temperatureText = temperatureText;
        this.weatherText = weatherText;
    }

    public static ItemForecastBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the root. The returned view must be a
        // ConstraintLayout, which holds when attachToParent is false and the layout's root is one.
        View root = inflater.inflate(R.layout.item_forecast, parent, attachToParent);
        // dateText, temperatureText and weatherText are all TextViews, so their order here is kept
        // right only by matching the constructor's parameters.
        return new ItemForecastBinding((ConstraintLayout) root, root.findViewById(R.id.weather_icon), root.findViewById(R.id.date_text),
                root.findViewById(R.id.temperature_text), root.findViewById(R.id.weather_text));
    }


}
