/*
 * Runs the city lookups behind the add-city and home screens inside BaseViewModel's launch and
 * posts each outcome to its LiveData. lookup is the one network call, and search, pick and locate
 * shape its matches differently. locate only posts a name, while a search with isLocate remembers
 * that query in locatedCity, which addCity writes out for a local city; that search must therefore
 * finish before addCity for LAST_LOCATION to hold the name.
 */
package com.solnolia.weather.ui.activity.vm

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.location.LocationManager
import androidx.lifecycle.MutableLiveData
import app.launch.Block
import app.net.ApiClient
import cache.CacheStore
import com.solnolia.weather.R
import com.solnolia.weather.bean.CityBean
import com.solnolia.weather.bean.Location
import com.solnolia.weather.bean.LocationBean
import com.solnolia.weather.db.entity.CityEntity
import com.solnolia.weather.ui.base.BaseViewModel
import state.AppState
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Finding and saving cities, one LiveData per AddCityObserver type: 0 the located city's name,
 * 1 its Location, 2 a picked popular city, 4 added, 5 search results, 6 the popular cities.
 */
class SearchViewModel(app: Application) : BaseViewModel(app) {
    /** Set while a search runs. */
    @JvmField val pending = AtomicBoolean(false)
    @JvmField val locatedName = MutableLiveData<String>()
    @JvmField val located = MutableLiveData<Location>()
    @JvmField val picked = MutableLiveData<Location>()
    @JvmField val added = MutableLiveData<Boolean>()
    @JvmField val results = MutableLiveData<List<Location>>()
    @JvmField val topCities = MutableLiveData<List<String>>()
    /**
     * Stays "" until a locating search finds a match, and addCity stores whatever it holds at that
     * moment.
     */
    private var locatedCity = ""

    /**
     * A null answer and a missing city list both become an empty list, so callers never see null.
     */
    private suspend fun lookup(query: String): List<Location> =
        (ApiClient.INSTANCE.get<LocationBean>("https://geoapi.qweather.com/v2/city/lookup", hashMapOf<String, Any>("location" to query),
            LocationBean::class.java, null, false, null) as LocationBean?)?.location ?: emptyList()

    /** Cities matching the text; with isLocate the first match is the located city. */
    fun search(query: String, isLocate: Boolean) = launch(Block {
        // Raised before the network call and lowered in finally, even when lookup throws.
        pending.set(true)
        try {
            val found = lookup(query)
            if (!isLocate) {
                results.postValue(found)
            } else if (found.isNotEmpty()) {
                locatedCity = query
                located.postValue(found[0])
            }
        } finally {
            pending.set(false)
        }
    })

    /** The first city matching a popular city's name. */
    fun pick(name: String) = launch(Block { lookup(name).firstOrNull()?.let { picked.postValue(it) } })

    /** The device's last known place, turned into a city name ("" when there is none). */
    @SuppressLint("MissingPermission")
    fun locate() = launch(Block {
        val manager = getApplication<Application>().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // GPS is tried first, then the network provider; place is null when neither has a stored
        // fix. The permission is not checked here, so callers check it first.
        val place = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            ?: manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        // Longitude comes first, to two decimals, and Locale.ROOT keeps the decimal point under
        // any locale: 116.397, 39.908 becomes "116.40,39.91".
        locatedName.postValue(if (place == null) "" else lookup("%.2f,%.2f".format(java.util.Locale.ROOT, place.longitude, place.latitude)).firstOrNull()?.name ?: "")
    })

    fun loadTopCities() {
        // Assigns value directly, so this must run on the main thread, as it does from
        // AddCityActivity.initData.
        topCities.value = getApplication<Application>().resources.getStringArray(R.array.top_city).toList()
    }

    /**
     * Saves the city (toTop: as the first page); a local city replaces the last one and its
     * located name is kept under "LAST_LOCATION".
     */
    fun addCity(bean: CityBean, isLocal: Boolean, toTop: Boolean) = launch(Block {
        val store = CacheStore.getInstance()
        // cityId and cityName must both be set, since !! throws on null; toCityBean sets both.
        store.addCity(CityEntity(bean.cityId!!, bean.cityName!!, isLocal), toTop)
        // Stores "" when no locating search has matched yet.
        if (isLocal) store.put("LAST_LOCATION", locatedCity)
        // Makes HomeActivity's onResume reload the saved cities.
        AppState.citiesChanged = true
        added.postValue(true)
    })
}
