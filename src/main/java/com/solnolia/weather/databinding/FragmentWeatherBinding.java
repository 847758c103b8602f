/*
 * Binds the weather fragment's views: a MySwipeRefreshLayout root, a second refresh layout, a
 * ViewFlipper, the forecast list, and the temperature, city, weather, titanic and update-time
 * texts. inflate creates the layout, finds each view by ID and passes them to the constructor in
 * parameter order.
 */
package com.solnolia.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnolia.weather.R;

import com.solnolia.lib.view.swiperefresh.MySwipeRefreshLayout;
import com.solnolia.weather.view.titanic.TitanicTextView;

public  final class FragmentWeatherBinding implements ViewBinding {

    @NonNull
    public final MySwipeRefreshLayout rootView;


    @NonNull
    public final ViewFlipper contentFlipper;


    @NonNull
    public final RecyclerView forecastList;


    @NonNull
    public final MySwipeRefreshLayout secondRefreshLayout;


    @NonNull
    public final TextView temperatureText;


    @NonNull
    public final TextView cityText;


    @NonNull
    public final TextView weatherText;


    @NonNull
    public final TitanicTextView titanicText;


    @NonNull
    public final TextView updateTimeText;



    @Override
    @NonNull
    public  View getRoot() {
        return this.rootView;
    }

    public FragmentWeatherBinding(@NonNull MySwipeRefreshLayout rootView, @NonNull ViewFlipper contentFlipper, @NonNull RecyclerView forecastList, @NonNull MySwipeRefreshLayout secondRefreshLayout, @NonNull TextView temperatureText, @NonNull TextView cityText, @NonNull TextView weatherText, @NonNull TitanicTextView titanicText, @NonNull TextView updateTimeText) {
        this.rootView = rootView;
        this.contentFlipper = contentFlipper;
        this.forecastList = forecastList;
        this.secondRefreshLayout = secondRefreshLayout;
        this.temperatureText = temperatureText;
        this.cityText = cityText;
        this.weatherText = weatherText;
        this.titanicText = titanicText;
        this.updateTimeText = updateTimeText;
    }

    public static FragmentWeatherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, LayoutInflater.inflate returns parent instead of the new
        // layout, so the cast and every lookup run on parent. With false, the fragment layout's
        // own root is returned and must be a MySwipeRefreshLayout.
        View root = inflater.inflate(R.layout.fragment_weather, parent, attachToParent);
        // findViewById searches root and its descendants and returns the first view with each ID.
        // The arguments must follow the constructor's parameter order, since several are TextViews
        // and a swap would still compile.
        return new FragmentWeatherBinding((MySwipeRefreshLayout) root, root.findViewById(R.id.content_flipper), root.findViewById(R.id.forecast_list),
                root.findViewById(R.id.second_refresh_layout), root.findViewById(R.id.temperature_text), root.findViewById(R.id.city_text),
                root.findViewById(R.id.weather_text), root.findViewById(R.id.titanic_text), root.findViewById(R.id.update_time_text));
    }


}
