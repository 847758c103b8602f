/*
 * Holds the views of one row of the daily list, each found by id under the row's root when the
 * holder is built. inflate builds item_forecast15 and wraps whatever the inflater returns. Only
 * rootView is marked @NonNull; an id the layout lacks leaves its field null.
 */
package com.solnolia.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solnolia.weather.R;
import com.solnolia.weather.view.TempChart;
import com.solnolia.weather.view.plugin.PluginImageView;

/**
 * View holder for one day of the 7-day list: weekday, date, day and night weather, wind and the
 * temperature chart.
 */
public final class ItemForecast15Binding implements ViewBinding {
    @NonNull
    public final View rootView;
    public final TextView weekText;
    public final TextView dateText;
    public final TextView textDay;
    public final PluginImageView iconDay;
    public final PluginImageView iconNight;
    public final TextView textNight;
    public final TextView windDirDay;
    public final TextView windScaleDay;
    public final TempChart tempChart;

    public ItemForecast15Binding(@NonNull View rootView) {
        this.rootView = rootView;
        weekText = rootView.findViewById(R.id.week_text);
        dateText = rootView.findViewById(R.id.date_text);
        textDay = rootView.findViewById(R.id.text_day);
        iconDay = rootView.findViewById(R.id.icon_day);
        iconNight = rootView.findViewById(R.id.icon_night);
        textNight = rootView.findViewById(R.id.text_night);
        windDirDay = rootView.findViewById(R.id.wind_dir_day);
        windScaleDay = rootView.findViewById(R.id.wind_scale_day);
        tempChart = rootView.findViewById(R.id.temp_chart);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * attachToParent decides what inflate returns: true adds the row to parent and returns parent,
     * so the id lookups would run from the parent; false returns the row itself, the usual choice
     * for list items.
     */
    public static ItemForecast15Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemForecast15Binding(inflater.inflate(R.layout.item_forecast15, parent, attachToParent));
    }
}
