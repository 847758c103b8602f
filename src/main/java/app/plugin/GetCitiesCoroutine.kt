/*
 * Loads the saved cities for the city manager, as a suspend function value that a coroutine
 * builder can run.
 */
package app.plugin

import cache.CacheStore
import com.solnolia.weather.ui.activity.vm.CityManagerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Reads the saved cities into the city manager's list. */
class GetCitiesCoroutine(private val viewModel: CityManagerViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * The continuation argument is ignored; the constructor only matches a two-argument call.
     */
    constructor(viewModel: CityManagerViewModel, continuation: Continuation<*>?) : this(viewModel)

    /**
     * postValue lets the list be delivered from whichever thread runs this.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.cityList.postValue(CacheStore.getInstance().getCities())
}
