/*
 * Compares a newly located city with the value cached under LAST_LOCATION and, when they differ,
 * asks the user whether to switch to it. JudgeLocationTask is a suspend lambda meant to be
 * launched as a coroutine body. It reads the cache, logs both values and passes them to
 * ShowChangeCityDialogTask, whose confirm action runs a search for the new city.
 */
package app.observer

import cache.CacheStore
import com.solnolia.weather.dialog.ChangeCityDialog
import com.solnolia.weather.ui.activity.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.AppLogger
import kotlin.coroutines.Continuation

class JudgeLocationTask(private val location: String, private val homeActivity: HomeActivity) : suspend (CoroutineScope) -> Unit {
    constructor(location: String, homeActivity: HomeActivity, continuation: Continuation<*>?) : this(location, homeActivity)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val cacheLocation = CacheStore.getInstance().get("LAST_LOCATION")
        AppLogger.info("location: $location")
        AppLogger.info("cacheLocation: $cacheLocation")
        // The dialog touches views, so it runs on Dispatchers.Main whatever dispatcher run() was
        // started on, and run() suspends until invoke() returns.
        withContext(Dispatchers.Main) { ShowChangeCityDialogTask(location, cacheLocation, homeActivity).invoke() }
    }

    class ShowChangeCityDialogTask(
        private val city: String,
        private val cacheCity: String,
        private val activity: HomeActivity
    ) : () -> Unit {
        override fun invoke() {
            // Offer to switch only when the located city differs from the cached one
            if (city == cacheCity) {
                return
            }
            val dialog = ChangeCityDialog(activity)
            dialog.binding.titleText.setText(("检测到当前城市为" + city + "，是否切换到该城市"))
            dialog.onConfirm = ChangeCityConfirmAction(activity, city)
            dialog.show()
        }

        class ChangeCityConfirmAction(private val activity: HomeActivity, private val city: String) : () -> Unit {
            override fun invoke() {
                // Because of ?., confirming does nothing when searchViewModel is null.
                activity.searchViewModel?.search(city, true)
            }
        }
    }
}
