/*
 * Fetches the current weather for the "location" in params through ApiClient; the TypeToken
 * subclass keeps NowBean's type at runtime for parsing. A null result changes neither the cache
 * nor the LiveData, and postValue delivers the value to the main thread's observers.
 */
package com.solnolia.weather.ui.fragment.vm

import app.net.ApiClient
import cache.CacheStore
import com.google.gson.reflect.TypeToken
import com.solnolia.weather.bean.NowBean

/**
 * 更新实时天气，并缓存到 "now_<城市id>"
 */
class LoadNowJob(private val params: HashMap<String, Any>, private val viewModel: WeatherViewModel) {
    class NowTypeToken : TypeToken<NowBean>()

    suspend fun load() {
        val now = ApiClient.INSTANCE.get<NowBean>("https://devapi.qweather.com/v7/weather/now",
            params, NowTypeToken().type, null, false, null
        ) as NowBean?
        if (now != null) {
            CacheStore.getInstance().putCache("now_" + params["location"], now.now, 0)
            viewModel.now.postValue(now.now)
        }
    }
}
