/*
 * Binds a search-result row: a RelativeLayout root and its city TextView.
 * SearchAdapter.onCreateViewHolder builds it after checking that the text view exists.
 */
package com.solnolia.weather.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public  final class ItemSearchingBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;


    @NonNull
    public final TextView cityText;



    @Override
    @NonNull
    public  View getRoot() {
        return this.rootView;
    }

    public ItemSearchingBinding(@NonNull RelativeLayout rootView, @NonNull TextView cityText) {
        this.rootView = rootView;
        this.cityText = cityText;
    }


}
