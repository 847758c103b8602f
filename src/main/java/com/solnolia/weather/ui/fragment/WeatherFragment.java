/*
 * Shows one city's weather and keeps it in step with WeatherViewModel. initView reads the city id
 * and finds the included views, and initData ties each LiveData of the view model to a show
 * method. loadData launches a LoadWeatherJob that posts its results back into those LiveData, so
 * every load, the first one and each pull to refresh, ends in the same observers. The uiState
 * observer toasts messages and, on Idle, stops the refresh spinner and closes the loading dialog.
 */
package com.solnolia.weather.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.solnolia.weather.R;
import com.solnolia.weather.adapter.Forecast15dAdapter;
import com.solnolia.weather.adapter.Forecast3dAdapter;
import com.solnolia.weather.bean.Air;
import com.solnolia.weather.bean.Daily;
import com.solnolia.weather.bean.Hourly;
import com.solnolia.weather.bean.Now;
import com.solnolia.weather.bean.TempUnit;
import com.solnolia.weather.bean.Warning;
import com.solnolia.weather.databinding.FragmentWeatherBinding;
import com.solnolia.weather.databinding.LayoutForecast15dBinding;
import com.solnolia.weather.dialog.AlarmDialog;
import com.solnolia.weather.ui.activity.HomeActivity;
import com.solnolia.weather.ui.base.BaseVmFragment;
import com.solnolia.weather.ui.fragment.vm.LoadWeatherJob;
import com.solnolia.weather.ui.fragment.vm.WeatherViewModel;
import com.solnolia.weather.view.skyview.SunView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import state.AppSession;
import app.net.UiState;
import common.ErrorHandler;
import settings.UnitSettings;

/**
 * One city's weather page: now, the 3-day rows and the 7-day chart, hourly, air, warnings and the
 * sun's arc; pulled down it loads again. The city's id comes under ARG_CITY_ID.
 */
public final class WeatherFragment extends BaseVmFragment<FragmentWeatherBinding, WeatherViewModel> {
    public final String ARG_CITY_ID = "city_id";

    public String cityId;
    /** The weather code of this page's now, which Home's background follows. */
    public String weatherCode;
    public LayoutForecast15dBinding forecast15dBinding;
    public SunView sunView;

    @Override
    public FragmentWeatherBinding createBinding() {
        return FragmentWeatherBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public void initView(View root) {
        // Read here, so initView must run before loadData, which hands cityId to the job; a
        // missing argument leaves it null.
        cityId = requireArguments().getString(ARG_CITY_ID);
        forecast15dBinding = LayoutForecast15dBinding.bind(root.findViewById(R.id.forecast15d_layout));
        sunView = root.findViewById(R.id.sun_view);
        // Disabled, so the only pull that reloads is rootView's, whose listener calls loadData.
        binding.secondRefreshLayout.setEnabled(false);
        binding.rootView.setOnRefreshListener(this::loadData);
    }

    @Override
    public void initData() {
        // The posted value is not used: render reads viewModel.now itself, so it can also be
        // called later to redraw the data it already has.
        viewModel.now.observe(getViewLifecycleOwner(), now -> render());
        viewModel.daily.observe(getViewLifecycleOwner(), this::showDaily);
        viewModel.hourly.observe(getViewLifecycleOwner(), this::showHourly);
        viewModel.air.observe(getViewLifecycleOwner(), this::showAir);
        viewModel.warnings.observe(getViewLifecycleOwner(), this::showWarnings);
        viewModel.uiState.observe(getViewLifecycleOwner(), state -> {
            if (state instanceof UiState.Message) {
                ErrorHandler.showToast(requireContext(), ((UiState.Message) state).text);
            } else if (state instanceof UiState.Idle) {
                binding.rootView.setRefreshing(false);
                ErrorHandler.dismissLoading(requireActivity());
            }
        });
    }

    @Override
    public void loadData() {
        viewModel.launch(new LoadWeatherJob(cityId, viewModel));
    }

    public String temperature(String celsius) {
        // Adds the unit to a Celsius string: when the set unit's tag is TempUnit.HUA's tag, the
        // value goes through AppSession.toFahrenheit and gets "°F"; otherwise "20" becomes "20°C".
        return TempUnit.HUA.INSTANCE.getTag().equals(UnitSettings.tempUnit) ? AppSession.toFahrenheit(celsius) + "°F" : celsius + "°C";
    }

    /** Shows the now and the forecasts in the unit that is set. */
    public void render() {
        // Returns early when the view or the view model is not there, since render is public and
        // may be called outside the observers.
        if (viewModel == null || binding == null) return;
        Now now = viewModel.now.getValue();
        if (now != null) {
            binding.temperatureText.setText(temperature(now.getTemp()));
            binding.weatherText.setText(now.getText() + "  " + now.getWindDir() + now.getWindScale() + "级  湿度" + now.getHumidity() + "%");
            // Keeps characters 11 to 15, the HH:mm of a time written as "yyyy-MM-ddTHH:mm…"; a
            // shorter string is shown whole.
            binding.updateTimeText.setText("更新于 " + (now.getObsTime().length() >= 16 ? now.getObsTime().substring(11, 16) : now.getObsTime()));
            weatherCode = now.getIcon();
            if (getActivity() instanceof HomeActivity) {
                HomeActivity home = (HomeActivity) getActivity();
                // Only the page at HomeActivity's currentPage sets the shared code, so a page
                // loading out of sight does not change what Home shows.
                if (home.fragments.indexOf(this) == home.currentPage) home.viewModel.weatherCode.setValue(weatherCode);
            }
        }
        // Shown again so the 24-hour range is written in the current unit.
        if (viewModel.hourly.getValue() != null) showHourly(viewModel.hourly.getValue());
        // Both adapters are set together in showDaily, so one null check covers both; before the
        // first forecast arrives there is nothing to refresh.
        if (binding.forecastList.getAdapter() != null) {
            binding.forecastList.getAdapter().notifyDataSetChanged();
            forecast15dBinding.forecastList.getAdapter().notifyDataSetChanged();
        }
    }

    public void showDaily(List<Daily> days) {
        binding.forecastList.setAdapter(new Forecast3dAdapter(requireContext(), days));
        Forecast15dAdapter adapter = new Forecast15dAdapter(requireContext(), days);
        // Seeded with the opposite extremes so the first day always replaces them: maxima 30 and
        // 28 with minima 18 and 20 give globalMax 30 and globalMin 18. Each temperature must parse
        // as an integer.
        adapter.globalMax = Integer.MIN_VALUE;
        adapter.globalMin = Integer.MAX_VALUE;
        for (Daily day : days) {
            adapter.globalMax = Math.max(adapter.globalMax, Integer.parseInt(day.getTempMax()));
            adapter.globalMin = Math.min(adapter.globalMin, Integer.parseInt(day.getTempMin()));
        }
        forecast15dBinding.forecastList.setAdapter(adapter);
        // The list's first day gives today's sunrise and sunset; the current time is formatted
        // HH:mm with Locale.ROOT so it has ASCII digits whatever the device language.
        Daily today = days.get(0);
        sunView.updateTimes(today.getSunrise(), today.getSunset(), new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date()));
    }

    public void showHourly(List<Hourly> hours) {
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (Hourly hour : hours) {
            min = Math.min(min, Integer.parseInt(hour.getTemp()));
            max = Math.max(max, Integer.parseInt(hour.getTemp()));
        }
        // With no hours the seed extremes are never shown and the text keeps its old value; hours
        // at 18, 22 and 20 give "未来24小时 18°C ~ 22°C".
        if (!hours.isEmpty()) {
            binding.titanicText.setText("未来24小时 " + temperature(String.valueOf(min)) + " ~ " + temperature(String.valueOf(max)));
        }
    }

    public void showAir(Air air) {
        binding.cityText.setText("空气质量 " + air.getCategory() + " " + air.getAqi());
    }

    /** One line per warning, taking turns; a tap opens the warning's text. */
    public void showWarnings(List<Warning> warnings) {
        // Cleared first, so each post replaces the lines instead of adding to them; an empty list
        // leaves the flipper empty.
        binding.contentFlipper.removeAllViews();
        for (Warning warning : warnings) {
            TextView line = new TextView(requireContext());
            line.setText(warning.getTitle());
            line.setTextColor(0xFFFFC107);
            line.setOnClickListener(v -> {
                AlarmDialog dialog = new AlarmDialog(requireContext());
                dialog.binding.titleText.setText(warning.getTitle());
                dialog.binding.messageText.setText(warning.getText());
                dialog.show();
            });
            binding.contentFlipper.addView(line);
        }
    }
}
