package com.solnolia.weather.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View holder for the add-city screen: search input, result list, popular-city list, empty tip and
 * cancel text.
 */
public  final class ActivityAddCityBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;


    @NonNull
    public final AutoCompleteTextView searchInput;


    @NonNull
    public final RecyclerView searchResultList;


    @NonNull
    public final RecyclerView topCityList;


    @NonNull
    public final TextView emptyTipText;


    @NonNull
    public final TextView cancelText;



    @Override
    @NonNull
    public  View getRoot() {
        return this.rootView;
    }

    /**
     * Keeps only the views listed as fields; rootView is the LinearLayout returned by getRoot.
     */
    public ActivityAddCityBinding(@NonNull LinearLayout rootView, @NonNull AutoCompleteTextView searchInput, @NonNull LinearLayout searchLayout, @NonNull RecyclerView searchResultList, @NonNull RecyclerView topCityList, @NonNull TextView emptyTipText, @NonNull TextView cancelText) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.searchResultList = searchResultList;
        this.topCityList = topCityList;
        this.emptyTipText = emptyTipText;
        this.cancelText = cancelText;
    }


}
