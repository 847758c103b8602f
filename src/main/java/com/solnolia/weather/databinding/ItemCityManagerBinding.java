/*
 * Binds one city-manager row: a LinearLayout root with a city icon, city name, delete icon and tip
 * text. inflate builds the row under a given parent and looks up each child by ID.
 */
package com.solnolia.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solnolia.weather.R;

public  final class ItemCityManagerBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;


    @NonNull
    public final ImageView cityIcon;


    @NonNull
    public final TextView cityNameText;


    @NonNull
    public final ImageView deleteIcon;


    @NonNull
    public final TextView tipText;



    @Override
    @NonNull
    public  View getRoot() {
        return this.rootView;
    }

    public ItemCityManagerBinding(@NonNull LinearLayout rootView, @NonNull ImageView cityIcon, @NonNull TextView cityNameText, @NonNull ImageView deleteIcon, @NonNull TextView tipText) {
        this.rootView = rootView;
        this.cityIcon = cityIcon;
        this.cityNameText = cityNameText;
        this.deleteIcon = deleteIcon;
        this.tipText = tipText;
    }

    public static ItemCityManagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Row adapters normally pass attachToParent false so RecyclerView can add the view itself.
        // With true, inflate returns parent, and the LinearLayout cast applies to the parent
        // instead.
        View root = inflater.inflate(R.layout.item_city_manager, parent, attachToParent);
        return new ItemCityManagerBinding((LinearLayout) root, root.findViewById(R.id.city_icon), root.findViewById(R.id.city_name_text),
                root.findViewById(R.id.delete_icon), root.findViewById(R.id.tip_text));
    }


}
