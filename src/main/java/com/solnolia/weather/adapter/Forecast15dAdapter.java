/*
 * Binds one row per daily forecast: a weekday label, a month-day date, day and night weather text
 * and icons, daytime wind, and a temperature chart. Each row's chart gets that day's minimum and
 * maximum, its neighbouring days and the shared globalMax and globalMin, so every row is drawn on
 * one vertical scale. Temperatures are shown in Fahrenheit when UnitSettings.tempUnit matches the
 * HUA tag and in Celsius otherwise.
 */
package com.solnolia.weather.adapter;

import kotlin.text.StringsKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnolia.weather.bean.Daily;
import com.solnolia.weather.bean.TempUnit;
import com.solnolia.weather.databinding.ItemForecast15Binding;
import com.solnolia.weather.view.TempChart;

import state.AppSession;

import kotlin.jvm.internal.Intrinsics;

import settings.UnitSettings;

import kotlin.ranges.IntRange;

import java.util.Calendar;
import java.util.List;

public final class Forecast15dAdapter extends RecyclerView.Adapter<Forecast15dAdapter.ViewHolder> {
    public final Context context;
    public final List<Daily> datas;
    /**
     * Weekday labels indexed from Sunday at 0, matching Calendar.DAY_OF_WEEK minus one.
     */
    public final String[] weekNames = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * Bounds of the temperature scale shared by all rows; they default to 0 and are only read, not
     * computed, during binding.
     */
    public int globalMax;
    public int globalMin;

    public Forecast15dAdapter(Context context, List<Daily> datas) {
        Intrinsics.checkNotNullParameter(datas, "datas");
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Daily data = datas.get(position);
        ItemForecast15Binding binding = holder.binding;
        TextView weekText = binding.weekText;
        String weekName;
        // The first row is labelled as today rather than by weekday.
        if (position == 0) {
            weekName = "今天";
        } else {
            // parse "yyyy-MM-dd" to find the day of the week
            Calendar calendar = Calendar.getInstance();
            List dateParts = StringsKt.split(datas.get(position).getFxDate(), new String[]{"-"}, false, 0);
            // Calendar months start at 0, so the parsed month is reduced by one; the date string
            // must have at least three numeric parts separated by "-".
            calendar.set(Integer.parseInt((String) dateParts.get(0)), Integer.parseInt((String) dateParts.get(1)) - 1,
                    Integer.parseInt((String) dateParts.get(2)));
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives an
            // index into weekNames; the guard lifts a negative result to 0.
            int dayIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            weekName = weekNames[dayIndex < 0 ? 0 : dayIndex];
        }
        weekText.setText(weekName);
        // drop the first five characters (the year part) of the date
        TextView dateText = binding.dateText;
        String fxDate = data.getFxDate();
        // The range 0..4 becomes start 0 and exclusive end 5, so "yyyy-MM-dd" loses "yyyy-" and
        // shows "MM-dd"; because the bounds are constant, the builder branch is the one that
        // always runs.
        IntRange removed = new IntRange(0, 4);
        int start = removed.getStart();
        int end = removed.getEndInclusive().intValue() + 1;
        if (end < start) {
            throw new IndexOutOfBoundsException("End index (" + end + ") is less than start index (" + start + ").");
        }
        CharSequence remaining;
        if (end == start) {
            remaining = fxDate.subSequence(0, fxDate.length());
        } else {
            StringBuilder builder = new StringBuilder(fxDate.length() - (end - start));
            builder.append(fxDate, 0, start);
            builder.append(fxDate, end, fxDate.length());
            remaining = builder;
        }
        dateText.setText(remaining.toString());
        binding.textDay.setText(data.getTextDay());
        binding.iconDay.setImageResourceName(data.getIconDay());
        binding.iconNight.setImageResourceName(data.getIconNight());
        binding.textNight.setText(data.getTextNight());
        binding.windDirDay.setText(data.getWindDirDay());
        // The wind scale is followed by a level suffix.
        binding.windScaleDay.setText(data.getWindScaleDay() + "级");
        TempChart tempChart = binding.tempChart;
        int globalMin = this.globalMin;
        int globalMax = this.globalMax;
        // Neighbouring days, null before the first row and after the last.
        Daily previous = position == 0 ? null : datas.get(position - 1);
        Daily next = position != datas.size() - 1 ? datas.get(position + 1) : null;
        tempChart.globalMax = globalMax;
        tempChart.tempMin = Integer.parseInt(data.getTempMin());
        tempChart.tempMax = Integer.parseInt(data.getTempMax());
        tempChart.previousDaily = previous;
        tempChart.nextDaily = next;
        if (Intrinsics.areEqual(UnitSettings.tempUnit, TempUnit.HUA.INSTANCE.getTag())) {
            // Conversion takes the text form of the parsed value, so the chart's whole-degree
            // values are what get converted.
            long minFahrenheit = AppSession.toFahrenheit(String.valueOf(tempChart.tempMin));
            long maxFahrenheit = AppSession.toFahrenheit(String.valueOf(tempChart.tempMax));
            tempChart.tempMinText = minFahrenheit + "°F";
            tempChart.tempMaxText = maxFahrenheit + "°F";
        } else {
            tempChart.tempMinText = tempChart.tempMin + "°C";
            tempChart.tempMaxText = tempChart.tempMax + "°C";
        }
        tempChart.tempMinTextWidth = (int) tempChart.textPaint.measureText(tempChart.tempMinText);
        tempChart.textPaint.measureText(tempChart.tempMaxText);
        // unitHeight is pixels per degree: a chart 200 px tall with globalMax 30 and globalMin 10
        // gets a range of 20 and 10 px per degree. It is left unchanged when chartHeight is 0.
        int tempRange = tempChart.tempRange = globalMax - globalMin;
        int chartHeight = tempChart.chartHeight;
        if (chartHeight != 0) {
            tempChart.unitHeight = (float) chartHeight / tempRange;
        }
        // Redraws because the chart's fields were changed directly rather than through setters.
        tempChart.invalidate();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new ViewHolder(ItemForecast15Binding.inflate(LayoutInflater.from(context), parent, false));
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemForecast15Binding binding;

        public ViewHolder(ItemForecast15Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
