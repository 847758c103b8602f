/*
 * Shows saved cities as rows that can be deleted and reordered by dragging. The drag-sort helper
 * calls onItemMove for each step, which reorders the list passed to the constructor in place and
 * animates the row. It then calls onSortFinished when the drag ends, so onDataChanged receives the
 * new order. Rows are built from view binding; local cities show the name text and other cities
 * show an icon.
 */
package com.solnolia.weather.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solnolia.weather.databinding.ItemCityManagerBinding;
import com.solnolia.weather.db.entity.CityEntity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import java.util.Collections;
import java.util.List;

import drag.DeleteClickListener;
import drag.DragSortAdapter;
import drag.EmptyClickListeners;

import kotlin.jvm.functions.Function1;

public final class CityManagerAdapter extends RecyclerView.Adapter<CityManagerAdapter.ViewHolder> implements DragSortAdapter {
    /**
     * Stored as given rather than copied, so reordering changes the caller's list.
     */
    public final List<CityEntity> cities;
    public OnItemDeleteListener deleteListener;
    /**
     * Optional; when null, finished sorts are not reported.
     */
    public Function1<? super List<CityEntity>, Unit> onDataChanged;

    public CityManagerAdapter(List<CityEntity> mData, Function1<? super List<CityEntity>, Unit> onDataChanged) {
        Intrinsics.checkNotNullParameter(mData, "mData");
        this.cities = mData;
        this.onDataChanged = onDataChanged;
    }

    @Override
    public void onSortFinished() {
        Function1<? super List<CityEntity>, Unit> callback = this.onDataChanged;
        if(callback != null) {
            callback.invoke(cities);
        }
        return;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Moves one entry by adjacent swaps so the rows between keep their relative order. Moving
        // from 1 to 4 swaps (1,2), (2,3), (3,4): the entry lands at 4 and the former entries 2 to
        // 4 shift up to 1 to 3.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(cities, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(cities, i, i - 1);
            }
        }

        // Equal positions swap nothing but still notify.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Reads the holder's current adapter position rather than the position argument.
        CityEntity city = cities.get(holder.getAdapterPosition());
        holder.binding.tipText.setText(city.getCityName());
        holder.binding.deleteIcon.setOnClickListener(new DeleteClickListener(this, holder, 0));

        // Both views are set on every bind because recycled holders keep the visibility from their
        // last city.
        if (city.isLocal()) {
            holder.binding.cityNameText.setVisibility(View.VISIBLE);
            holder.binding.cityIcon.setVisibility(View.GONE);
        } else {
            holder.binding.cityNameText.setVisibility(View.GONE);
            holder.binding.cityIcon.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(EmptyClickListeners.ITEM_CLICK);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new ViewHolder(ItemCityManagerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemCityManagerBinding binding;

        public ViewHolder(ItemCityManagerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }
}
