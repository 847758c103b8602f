package com.solnolia.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnolia.lib.view.SwipeDeleteRecyclerView;

/**
 * View holder for the city manager screen: a swipe-to-delete city list plus a separate list for
 * the local city.
 */
public  final class ActivityCityManagerBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;


    @NonNull
    public final SwipeDeleteRecyclerView cityList;


    @NonNull
    public final RecyclerView localCityList;




    @Override
    @NonNull
    public  View getRoot() {
        return this.rootView;
    }

    /**
     * localCityList is a plain RecyclerView: only cityList swipes and drags.
     */
    public ActivityCityManagerBinding(@NonNull LinearLayout rootView, @NonNull SwipeDeleteRecyclerView cityList, @NonNull RecyclerView localCityList) {
        this.rootView = rootView;
        this.cityList = cityList;
        this.localCityList = localCityList;
    }


}
