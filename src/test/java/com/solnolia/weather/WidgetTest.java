/*
 * Robolectric tests of the widget path: a boot broadcast must queue a start of WidgetService, that
 * service must post a foreground notification when created, and refreshWidgets must fill a
 * registered widget from the first saved city and that city's cached Now.
 */
package com.solnolia.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solnolia.weather.bean.Now;
import com.solnolia.weather.db.entity.CityEntity;
import com.solnolia.weather.receiver.BootCompleteReceiver;
import com.solnolia.weather.receiver.WeatherWidgetProvider;
import com.solnolia.weather.service.WidgetService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cache.CacheStore;

/** After boot the widget service runs in the foreground and keeps the widget's weather. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest extends StubTest {

    @Test
    public void bootStartsTheServiceOtherActionsDoNot() {
        // A non-boot action (time changed) must leave the queue of started services empty.
        new BootCompleteReceiver().onReceive(app(), new Intent(Intent.ACTION_TIME_CHANGED));
        assertNull(shadowOf(app()).getNextStartedService());
        new BootCompleteReceiver().onReceive(app(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(WidgetService.class.getName(), started.getComponent().getClassName());
        // Only create() runs here, so the foreground notification has to be posted in onCreate,
        // not in onStartCommand.
        WidgetService service = Robolectric.buildService(WidgetService.class, started).create().get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void theWidgetShowsTheFirstCitysCachedWeather() {
        saveCities(new CityEntity("101010100", "北京-北京", false), new CityEntity("101020100", "上海-上海", false));
        // Only the first city's now_ key is cached; the second city has none.
        CacheStore.getInstance().putCache("now_101010100", new Now("", "21", "20", "100", "晴", "南风", "2", "35"), 0);
        AppWidgetManager manager = AppWidgetManager.getInstance(app());
        int widget = shadowOf(manager).createWidget(WeatherWidgetProvider.class, R.layout.widget_weather);
        // get() without create() skips onCreate, so refreshWidgets must work on a service whose
        // onCreate never ran.
        Robolectric.buildService(WidgetService.class).get().refreshWidgets();
        View view = shadowOf(manager).getViewFor(widget);
        assertEquals("北京-北京", ((TextView) view.findViewById(R.id.widget_city)).getText().toString());
        // The cached "21" must appear with a °C suffix.
        assertEquals("21°C", ((TextView) view.findViewById(R.id.widget_temp)).getText().toString());
        assertEquals("晴", ((TextView) view.findViewById(R.id.widget_text)).getText().toString());
    }
}
