/*
 * Requests hourly weather with the caller's parameters and posts its hourly list to the view
 * model's hourly holder.
 */
package com.solnolia.weather.ui.fragment.vm

import com.solnolia.weather.bean.WeatherHourly
import com.google.gson.reflect.TypeToken
import app.net.ApiClient

class LoadHourlyJob(private val params: HashMap<String, Any>, private val viewModel: WeatherViewModel) {
    /**
     * The subclass lets Gson's TypeToken hand the request WeatherHourly as the type to parse into.
     */
    class HourlyTypeToken : TypeToken<WeatherHourly>()

    /**
     * 更新24小时预报
     */
    suspend fun load() {
        val weatherHourly = ApiClient.INSTANCE.get<WeatherHourly>("https://devapi.qweather.com/v7/weather/24h",
            params, HourlyTypeToken().type, null, false, null
        ) as WeatherHourly?
        if (weatherHourly != null) {
            viewModel.hourly.postValue(weatherHourly.hourly)
        }
    }

}
