/*
 * Deletes one saved city by id, as a suspend function value that runs on whatever dispatcher
 * launches it.
 */
package app.plugin

import cache.CacheStore
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Deletes a saved city. */
class RemoveCityCoroutine(private val cityId: String) : suspend (CoroutineScope) -> Unit {
    /**
     * The continuation argument is ignored.
     */
    constructor(cityId: String, continuation: Continuation<*>?) : this(cityId)

    override suspend fun invoke(scope: CoroutineScope) = CacheStore.getInstance().removeCity(cityId)
}
