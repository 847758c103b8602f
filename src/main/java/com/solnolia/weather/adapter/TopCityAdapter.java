/*
 * Lists plain city-name strings in a RecyclerView and reports the tapped name through a callback.
 * onCreateViewHolder inflates the row, checks for its text view by a fixed ID and wraps it in an
 * ItemTopCityBinding inside the static ViewHolder. onBindViewHolder writes the name and sets the
 * click listener.
 */
package com.solnolia.weather.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.solnolia.weather.R;
import com.solnolia.weather.databinding.ItemTopCityBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Declared with the raw adapter type, so onBindViewHolder receives a plain RecyclerView.ViewHolder
 * and must cast it back. The cast holds because onCreateViewHolder only returns
 * TopCityAdapter.ViewHolder.
 */
public final class TopCityAdapter extends RecyclerView.Adapter {
    public final List<String> cities;
    public final Function1<String, Unit> onItemClickListener;

    public TopCityAdapter(List<String> mData, Function1<? super String, Unit> onItemClickListener) {
        super();
        this.cities = mData;
        this.onItemClickListener = (Function1<String, Unit>)onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return this.cities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ViewHolder mHolder = (TopCityAdapter.ViewHolder) holder;
        String cityName = this.cities.get(i);
        mHolder.binding.cityText.setText(cityName);
        // The name string is captured at bind time, so a tap reports the text the row shows, even
        // if cities changes before the row is rebound.
        mHolder.itemView.setOnClickListener(v -> onItemClickListener.invoke(cityName));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Uses the parent's context for inflating, since this adapter keeps no Context field.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_city, parent, false);
        // The text view must exist under this fixed ID; otherwise a NullPointerException names the
        // missing resource.
        int n = 2131296826;
        TextView cityText =  ViewBindings.findChildViewById(itemView, n);
        if (cityText == null) {
            NullPointerException missingView = new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(n)));
            throw missingView;
        }

        ItemTopCityBinding binding = new ItemTopCityBinding((RelativeLayout)itemView, cityText);
        return new ViewHolder( binding);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemTopCityBinding binding;

        public ViewHolder(ItemTopCityBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
