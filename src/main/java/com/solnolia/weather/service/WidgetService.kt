/*
 * A foreground service that keeps the home-screen weather widget in step with the cache. onCreate
 * posts a low-importance notification, then starts WidgetUpdateLoop in a coroutine scope that
 * lives until onDestroy cancels it. The companion's updateWidgets does the actual redraw from the
 * first saved city and its cached now; the provider and refreshWidgets both call it.
 */
package com.solnolia.weather.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import app.widget.update.WidgetUpdateLoop
import cache.CacheStore
import com.solnolia.weather.R
import com.solnolia.weather.bean.Now
import com.solnolia.weather.receiver.WeatherWidgetProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Keeps the weather widget fresh: in the foreground, WidgetUpdateLoop refreshes it every 30
 * minutes until the service is destroyed.
 */
class WidgetService : Service() {
    /**
     * SupervisorJob keeps one failing child from cancelling the whole scope, and Default runs the
     * loop off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun onCreate() {
        super.onCreate()
        // From Android O a notification must name a channel, so one is created first; creating a
        // channel whose id already exists does not duplicate it.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(NotificationChannel(CHANNEL, "天气小部件", NotificationManager.IMPORTANCE_LOW))
            Notification.Builder(this, CHANNEL)
        } else {
            @Suppress("DEPRECATION") Notification.Builder(this)
        }
        // The notification is posted before the loop starts, so the service is in the foreground
        // for as long as it refreshes; 1 is the notification's id.
        startForeground(1, builder.setSmallIcon(R.drawable.ic_logo).setContentTitle("天气小部件更新中").build())
        // Inside launch, this is the coroutine's own scope, which run is handed, so cancelling
        // scope also stops the loop.
        scope.launch { WidgetUpdateLoop(this@WidgetService).run(this) }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        // Cancelling before super.onDestroy stops the loop, so no refresh runs after the service
        // ends.
        scope.cancel()
        super.onDestroy()
    }

    fun refreshWidgets() = updateWidgets(this)

    companion object {
        const val CHANNEL = "widget"

        /** Every placed weather widget shows the first saved city and its cached now. */
        @JvmStatic
        fun updateWidgets(context: Context) {
            val manager = AppWidgetManager.getInstance(context)
            val ids = manager.getAppWidgetIds(ComponentName(context, WeatherWidgetProvider::class.java))
            // With no saved city, city is null, now is null too, and the widget shows only the
            // placeholders.
            val city = CacheStore.getInstance().getCities().firstOrNull()
            // The cast is nullable, so a missing entry shows "--" as the temperature; an entry of
            // another type would throw ClassCastException.
            val now = city?.let { CacheStore.getInstance().getCache("now_" + it.cityId) as Now? }
            val views = RemoteViews(context.packageName, R.layout.widget_weather)
            views.setTextViewText(R.id.widget_city, city?.cityName ?: "未添加城市")
            // No unit conversion happens here: a cached temp of "23" always shows as "23°C".
            views.setTextViewText(R.id.widget_temp, now?.let { it.temp + "°C" } ?: "--")
            views.setTextViewText(R.id.widget_text, now?.text ?: "")
            // One RemoteViews is pushed to every id at once; with no widget placed, the id array
            // is empty.
            manager.updateAppWidget(ids, views)
        }
    }
}
