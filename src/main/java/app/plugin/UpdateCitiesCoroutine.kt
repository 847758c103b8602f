/*
 * Stores a reordered city list, as a suspend function value.
 */
package app.plugin

import cache.CacheStore
import com.solnolia.weather.db.entity.CityEntity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Saves the cities in their new order. */
class UpdateCitiesCoroutine(private val cities: List<CityEntity>) : suspend (CoroutineScope) -> Unit {
    constructor(cities: List<CityEntity>, continuation: Continuation<*>?) : this(cities)

    /**
     * The store gets a fresh ArrayList copy, so later changes to the caller's list do not change
     * what is written.
     */
    override suspend fun invoke(scope: CoroutineScope) = CacheStore.getInstance().updateCities(ArrayList(cities))
}
