/*
 * Requests current air data with the caller's parameters and posts its now field to the view
 * model's air holder.
 */
package com.solnolia.weather.ui.fragment.vm

import com.solnolia.weather.bean.AirNow
import com.google.gson.reflect.TypeToken
import app.net.ApiClient

/**
 * 更新空气质量
 */
class LoadAirJob(private val params: HashMap<String, Any>, private val viewModel: WeatherViewModel) {
    /**
     * Subclassing TypeToken keeps AirNow as the runtime type passed to the request through .type.
     */
    class AirNowTypeToken : TypeToken<AirNow>()

    /**
     * 更新空气质量
     */
    suspend fun load() {
        val airNow = ApiClient.INSTANCE.get<AirNow>("https://devapi.qweather.com/v7/air/now",
            params, AirNowTypeToken().type, null, false, null
        ) as AirNow?
        if (airNow != null) {
            viewModel.air.postValue(airNow.now)
        }
    }

}
