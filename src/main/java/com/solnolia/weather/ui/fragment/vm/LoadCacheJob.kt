/*
 * Posts this location's cached Now to the view model's now holder, if one exists.
 */
package com.solnolia.weather.ui.fragment.vm

import com.solnolia.weather.bean.Now
import cache.CacheStore

class LoadCacheJob(private val locationId: String, private val viewModel: WeatherViewModel) {
    /**
     * 读取本地缓存中的天气数据
     */
    suspend fun load() {
        // Any entry under this key that is not a Now makes the cast throw.
        val cacheNow = CacheStore.getInstance().getCache("now_$locationId") as Now?
        if (cacheNow != null) {
            viewModel.now.postValue(cacheNow)
        }
    }


}
