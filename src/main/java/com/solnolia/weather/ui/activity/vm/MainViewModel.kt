/*
 * Loads home's data inside BaseViewModel's launch and hands it over with postValue, which may be
 * called from any thread and delivers on the main thread. loadData posts the saved cities once,
 * and checkUpgrade asks the backend whether the given version has an upgrade.
 */
package com.solnolia.weather.ui.activity.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.launch.Block
import app.net.ApiClient
import cache.CacheStore
import com.solnolia.weather.bean.AdvBean
import com.solnolia.weather.bean.UpgradeBean
import com.solnolia.weather.db.entity.CityEntity
import com.solnolia.weather.ui.base.BaseViewModel

/**
 * Home's data: one LiveData per HomeObserver type (0 cities, 1 the current page's weather code,
 * 2 the ad, 3 an expired login, default a reload), and the upgrade check's answer.
 */
class MainViewModel(app: Application) : BaseViewModel(app) {
    @JvmField val cities = MutableLiveData<List<CityEntity>>()
    @JvmField val weatherCode = MutableLiveData<String>()
    @JvmField val adv = MutableLiveData<AdvBean>()
    @JvmField val loginExpired = MutableLiveData<String>()
    @JvmField val refresh = MutableLiveData<Boolean>()
    @JvmField val upgrade = MutableLiveData<UpgradeBean>()

    fun loadData() = launch(Block { cities.postValue(CacheStore.getInstance().getCities()) })

    fun checkUpgrade(version: String) = launch(Block {
        // A null answer, or one with upgrade false, posts nothing, so upgrade only ever carries an
        // offer and never a "no upgrade" answer.
        val answer = ApiClient.INSTANCE.get<UpgradeBean>("/api/app/upgrade", hashMapOf<String, Any>("version" to version),
            UpgradeBean::class.java, null, false, null) as UpgradeBean?
        if (answer != null && answer.upgrade) upgrade.postValue(answer)
    })
}
