/*
 * Fills a fixed three-row short forecast from the first three daily entries, so the list must hold
 * at least three items. Each row shows the temperature range in the selected unit, a weather
 * description, a label picked by position from string resources, and an icon.
 */
package com.solnolia.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import state.AppSession;

import com.solnolia.weather.bean.Daily;
import com.solnolia.weather.bean.TempUnit;
import com.solnolia.weather.databinding.ItemForecastBinding;

import kotlin.jvm.internal.Intrinsics;

import time.TimeUtil;

import settings.UnitSettings;

import java.util.List;

public final class Forecast3dAdapter extends RecyclerView.Adapter<Forecast3dAdapter.ViewHolder> {
    public final List<Daily> datas;
    public final Context context;

    public Forecast3dAdapter(Context context, List<Daily> datas) {
        Intrinsics.checkNotNullParameter(datas, "datas");
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        // The count ignores datas.size(), so a longer list shows only its first three days.
        return 3;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Daily data = datas.get(position);
        // With the HUA unit both ends are converted with AppSession.toFahrenheit and shown as
        // "min~max°F"; otherwise the stored values are shown with °C.
        if (Intrinsics.areEqual(UnitSettings.tempUnit, TempUnit.HUA.INSTANCE.getTag())) {
            long fahrenheit = AppSession.toFahrenheit(data.getTempMin());
            long fahrenheit2 = AppSession.toFahrenheit(data.getTempMax());
            holder.binding.temperatureText.setText(fahrenheit + "~" + fahrenheit2 + "°F");
        } else {
            holder.binding.temperatureText.setText(data.getTempMin() + "~" + data.getTempMax() + "°C");
        }

        String textDay = data.getTextDay();
        // When day and night weather differ, the night text is appended after a joining character;
        // identical texts appear once.
        if (!Intrinsics.areEqual(data.getTextDay(), data.getTextNight())) {
            textDay = textDay + "转" + data.getTextNight();
        }

        // The weather description goes into dateText.
        holder.binding.dateText.setText(textDay);
        // Rows 0, 1 and 2 each take a different label string; only row 0 picks its icon by time of
        // day, while the later rows always use the day icon.
        if (0 != position) {
            if (1 != position) {
                holder.binding.weatherText.setText(context.getString(2131755037));
                holder.binding.weatherIcon.setImageResourceName(data.getIconDay());
            } else {
                holder.binding.weatherText.setText(context.getString(2131755185));
                holder.binding.weatherIcon.setImageResourceName(data.getIconDay());
            }
        } else {
            holder.binding.weatherText.setText(context.getString(2131755183));
            // Row 0 shows the night icon when TimeUtil.isDayTime() is false.
            if (TimeUtil.isDayTime()) {
                holder.binding.weatherIcon.setImageResourceName(data.getIconDay());
            } else {
                holder.binding.weatherIcon.setImageResourceName(data.getIconNight());
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new ViewHolder(ItemForecastBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemForecastBinding binding;

        public ViewHolder(ItemForecastBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
