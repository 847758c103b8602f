/*
 * Handles the system's widget update broadcast by redrawing every placed weather widget through
 * WidgetService.updateWidgets, which looks up all widget ids itself.
 */
package com.solnolia.weather.receiver;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.solnolia.weather.service.WidgetService;

/**
 * The weather widget: the first saved city's cached weather, refreshed by WidgetService.
 */
public final class WeatherWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        WidgetService.updateWidgets(context);
    }
}
