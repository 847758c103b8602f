/*
 * Requests forecast data with the caller's parameters and posts its daily list to the view model's
 * daily holder, leaving it unchanged when the response is null.
 */
package com.solnolia.weather.ui.fragment.vm

import com.solnolia.weather.bean.ForestBean
import com.google.gson.reflect.TypeToken
import app.net.ApiClient

/**
 * 更新天气预报
 */
class LoadForecastJob(private val params: HashMap<String, Any>, private val viewModel: WeatherViewModel) {
    class ForecastTypeToken : TypeToken<ForestBean>()

    /**
     * 更新天气预报
     */
    suspend fun load() {
        /**
         * Unlike the air, hourly and warning jobs, this request passes true as its fifth argument.
         */
        val forecast = ApiClient.INSTANCE.get<ForestBean>("https://devapi.qweather.com/v7/weather/7d",
            params, ForecastTypeToken().type, null, true, null
        ) as ForestBean?
        if (forecast != null) {
            viewModel.daily.postValue(forecast.daily)
        }
    }

}
