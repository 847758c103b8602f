/*
 * Tests one city's `WeatherFragment`. It covers current weather and the 7-day list with its
 * `TempChart` bounds, the cached current weather when the server is unreachable, a warning opening
 * `AlarmDialog`, a refresh clearing lifted warnings, the night arc of `SunView`, and Fahrenheit
 * conversion. Expected values are fetched from the stub through `ApiClient` rather than written as
 * fixed numbers, so the tests follow whatever data the stub serves.
 */
package com.solnolia.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.AttributeSet;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnolia.weather.bean.Daily;
import com.solnolia.weather.bean.ForestBean;
import com.solnolia.weather.bean.Now;
import com.solnolia.weather.bean.NowBean;
import com.solnolia.weather.bean.Warning;
import com.solnolia.weather.databinding.ItemForecast15Binding;
import com.solnolia.weather.db.entity.CityEntity;
import com.solnolia.weather.dialog.AlarmDialog;
import com.solnolia.weather.ui.activity.HomeActivity;
import com.solnolia.weather.ui.fragment.WeatherFragment;
import com.solnolia.weather.view.TempChart;
import com.solnolia.weather.view.skyview.SunView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import state.AppSession;
import app.net.ApiClient;
import app.net.UiState;
import cache.CacheStore;
import settings.UnitSettings;
import stub.StubServer;

/** A city's page: now, the forecasts with their chart, warnings, the cache and °F. */
@RunWith(RobolectricTestRunner.class)
public class WeatherPageTest extends StubTest {

    private static Object weather(String path, String cityId, Class<?> type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("location", cityId);
        // Requests the given path with location=cityId. The three trailing nulls and false are
        // passed as they stand, and the result is cast by the caller.
        return ApiClient.INSTANCE.get("https://devapi.qweather.com/v7/" + path, params, type, null, false, null, null);
    }

    private static WeatherFragment openPage(String cityId) {
        // A single saved city, so the page under test is always page 0.
        saveCities(new CityEntity(cityId, "城市", false));
        HomeActivity home = HomeTest.openHome();
        WeatherFragment page = (WeatherFragment) home.fragments.get(0);
        // The page is ready when the short forecast list shows 3 rows and the 15-day list has its
        // adapter.
        await(() -> page.binding.forecastList.getChildCount() == 3 && page.forecast15dBinding.forecastList.getAdapter() != null);
        return page;
    }

    @Test
    public void thePageShowsNowForecastsAndTheChartsBounds() {
        Now now = ((NowBean) weather("weather/now", "101010100", NowBean.class)).getNow();
        ForestBean forecast = (ForestBean) weather("weather/7d", "101010100", ForestBean.class);
        WeatherFragment page = openPage("101010100");
        assertEquals(now.getTemp() + "°C", page.binding.temperatureText.getText().toString());
        assertTrue(page.binding.weatherText.getText().toString().startsWith(now.getText()));
        RecyclerView week = page.forecast15dBinding.forecastList;
        assertEquals(7, week.getAdapter().getItemCount());
        // `globalMax` must be the week's highest maximum, and `tempRange` that minus the lowest
        // minimum. For example, maxima peaking at 30 and minima down to 18 give a range of 12.
        int max = Integer.MIN_VALUE;
        int min = Integer.MAX_VALUE;
        for (Daily day : forecast.getDaily()) {
            max = Math.max(max, Integer.parseInt(day.getTempMax()));
            min = Math.min(min, Integer.parseInt(day.getTempMin()));
        }
        // The first row's chart must hold day 0's own maximum as `tempMax` and day 1's `Daily` as
        // `nextDaily`.
        TempChart chart = ((ItemForecast15Binding) ((com.solnolia.weather.adapter.Forecast15dAdapter.ViewHolder)
                week.findViewHolderForAdapterPosition(0)).binding).tempChart;
        assertEquals(max, chart.globalMax);
        assertEquals(max - min, chart.tempRange);
        assertEquals(Integer.parseInt(forecast.getDaily().get(0).getTempMax()), chart.tempMax);
        assertEquals(forecast.getDaily().get(1), chart.nextDaily);
    }

    @Test
    public void withoutTheServerTheCachedNowShows() {
        // A cached `Now` with temp "17" is stored under "now_" plus the city id. With the server
        // unreachable, the page must show "17°C" from the cache and still toast the failure.
        CacheStore.getInstance().putCache("now_101010100", new Now("", "17", "16", "101", "多云", "北风", "3", "40"), 0);
        System.setProperty("api.server", "http://127.0.0.1:9");
        try {
            saveCities(new CityEntity("101010100", "北京", false));
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            await(() -> !home.fragments.isEmpty() && ((WeatherFragment) home.fragments.get(0)).weatherCode != null);
            WeatherFragment page = (WeatherFragment) home.fragments.get(0);
            assertEquals("17°C", page.binding.temperatureText.getText().toString());
            await(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            System.setProperty("api.server", server.url());
        }
    }

    @Test
    public void aWarningOpensTheAlarmDialog() {
        // Uses the first city `StubServer` reports as having a warning, and otherwise falls back
        // to the other id.
        String cityId = StubServer.hasWarning("101020100") ? "101020100" : "101040100";
        WeatherFragment page = openPage(cityId);
        // `contentFlipper` holds one `TextView` per active warning.
        await(() -> page.binding.contentFlipper.getChildCount() == 1);
        TextView line = (TextView) page.binding.contentFlipper.getChildAt(0);
        line.performClick();
        AlarmDialog dialog = (AlarmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's title must repeat the clicked warning's text, and the close image must
        // dismiss the dialog.
        assertEquals(line.getText().toString(), dialog.binding.titleText.getText().toString());
        dialog.binding.closeImage.performClick();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void aRefreshClearsWarningsThatWereLifted() {
        WeatherFragment page = openPage("101010100");
        // Waiting for `Idle` keeps a load still in progress from overwriting the injected list.
        await(() -> page.viewModel.uiState.getValue() instanceof UiState.Idle);
        // Injects a warning the stub does not report for this city, so the reload triggered by the
        // refresh listener must empty the flipper.
        page.viewModel.warnings.setValue(List.of(new Warning("1", "大风蓝色预警", "大风", "蓝色", "")));
        assertEquals(1, page.binding.contentFlipper.getChildCount());
        page.binding.rootView.onRefreshListener.onRefresh();
        await(() -> page.binding.contentFlipper.getChildCount() == 0);
    }

    @Test
    public void atNightTheMoonAfterMidnightIsPastTheTop() {
        // An `sv_sunMode` of "false" builds the view in its night mode, arcing from sunset to
        // sunrise.
        AttributeSet night = Robolectric.buildAttributeSet().addAttribute(R.attr.sv_sunMode, "false").build();
        SunView moon = new SunView(app(), night);
        moon.updateTimes("18:30", "06:10", "02:00");
        // Idling 3 s of looper time lets the rotation animation reach its end before the angle is
        // read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // 450 of the night's 700 minutes have passed: 0.64 of the arc.
        assertEquals(0.64f * 180, moon.rotationAngle, 0.01f);
    }

    @Test
    public void fahrenheitConvertsEveryTemperature() {
        // `tempUnit` is static and not reset by `StubTest`, so the finally block puts it back to
        // "she" for the other tests.
        UnitSettings.tempUnit = "hua";
        try {
            Now now = ((NowBean) weather("weather/now", "101010100", NowBean.class)).getNow();
            Daily today = ((ForestBean) weather("weather/7d", "101010100", ForestBean.class)).getDaily().get(0);
            WeatherFragment page = openPage("101010100");
            assertEquals(AppSession.toFahrenheit(now.getTemp()) + "°F", page.binding.temperatureText.getText().toString());
            TextView row = page.binding.forecastList.getChildAt(0).findViewById(R.id.temperature_text);
            // A forecast row reads min~max followed by °F, each bound converted with
            // `AppSession.toFahrenheit`.
            assertEquals(AppSession.toFahrenheit(today.getTempMin()) + "~" + AppSession.toFahrenheit(today.getTempMax()) + "°F", row.getText().toString());
        } finally {
            UnitSettings.tempUnit = "she";
        }
    }
}
