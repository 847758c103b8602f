package com.solnolia.weather.ui.fragment.vm

import com.solnolia.weather.bean.WarningBean
import com.google.gson.reflect.TypeToken
import app.net.ApiClient

/**
 * 更新预警信息
 */
class LoadWarningJob(private val params: HashMap<String, Any>, private val viewModel: WeatherViewModel) {
    /**
     * This subclass fixes WarningBean as the type argument passed to the request.
     */
    class WarningTypeToken : TypeToken<WarningBean>()

    /**
     * 更新预警信息
     */
    suspend fun load() {
        val warn = ApiClient.INSTANCE.get<WarningBean>("https://devapi.qweather.com/v7/warning/now",
            params, WarningTypeToken().type, null, false, null
        ) as WarningBean?
        if (warn != null) {
            // An empty list is posted too, so warnings that have been lifted are cleared.
            viewModel.warnings.postValue(warn.warning)
        }
    }

}
