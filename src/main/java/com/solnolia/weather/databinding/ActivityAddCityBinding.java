/*
 * Holds the add-city screen's views: a LinearLayout root with the search input, the search-result
 * and top-city lists, an empty-state tip and a cancel text. inflate builds the layout without a
 * parent, looks each view up by ID and passes the views to the constructor. getRoot returns the
 * LinearLayout.
 */
package com.solnolia.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnolia.weather.R;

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
     * searchLayout is accepted but not kept; only the other views become fields.
     */
    public ActivityAddCityBinding(@NonNull LinearLayout rootView, @NonNull AutoCompleteTextView searchInput, @NonNull LinearLayout searchLayout, @NonNull RecyclerView searchResultList, @NonNull RecyclerView topCityList, @NonNull TextView emptyTipText, @NonNull TextView cancelText) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.searchResultList = searchResultList;
        this.topCityList = topCityList;
        this.emptyTipText = emptyTipText;
        this.cancelText = cancelText;
    }

    public static ActivityAddCityBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, inflate returns the layout's own root, and
        // the cast requires it to be a LinearLayout. The root's XML layout params are not resolved
        // against any parent.
        View root = inflater.inflate(R.layout.activity_add_city, null, false);
        return new ActivityAddCityBinding((LinearLayout) root, root.findViewById(R.id.search_input), root.findViewById(R.id.search_layout),
                root.findViewById(R.id.search_result_list), root.findViewById(R.id.top_city_list), root.findViewById(R.id.empty_tip_text),
                root.findViewById(R.id.cancel_text));
    }


}
