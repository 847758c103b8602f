/*
 * Each load is a suspend call that finishes before the next one starts. The cached values
 * therefore reach the page before any request, and the requests run one at a time, all sharing one
 * params map.
 */
package com.solnolia.weather.ui.fragment.vm

import kotlinx.coroutines.CoroutineScope

/**
 * A city page's load: the cached now at once, then now, the forecast, hourly, air and warnings.
 */
class LoadWeatherJob(private val cityId: String, private val viewModel: WeatherViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LoadCacheJob(cityId, viewModel).load()
        val params = hashMapOf<String, Any>("location" to cityId)
        LoadNowJob(params, viewModel).load()
        LoadForecastJob(params, viewModel).load()
        LoadHourlyJob(params, viewModel).load()
        LoadAirJob(params, viewModel).load()
        LoadWarningJob(params, viewModel).load()
    }
}
