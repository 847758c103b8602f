/*
 * Picks the first real screen after the splash, as a suspend function value that is launched on
 * the splash's lifecycle scope once the user has agreed.
 */
package app.observer

import android.content.Intent
import cache.CacheStore
import com.solnolia.weather.ui.activity.AddCityActivity
import com.solnolia.weather.ui.activity.HomeActivity
import com.solnolia.weather.ui.activity.LoginActivity
import com.solnolia.weather.ui.activity.SplashActivity
import common.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * After the logo animation: to login when nobody is logged in, else to add a city when none is
 * saved, else home; the splash finishes.
 */
class SplashStartIntentCoroutine(private val activity: SplashActivity) : suspend (CoroutineScope) -> Unit {
    /**
     * The continuation argument is ignored; the constructor exists so Java callers can create the
     * object with two arguments.
     */
    constructor(activity: SplashActivity, continuation: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) {
        // Waits 1.5 seconds so the logo animation can play before the splash leaves.
        delay(1500)
        val intent = if (!ErrorHandler.isLoggedIn(activity)) {
            Intent(activity, LoginActivity::class.java)
        } else if (withContext(Dispatchers.IO) { CacheStore.getInstance().getCities() }.isEmpty()) {
            Intent(activity, AddCityActivity::class.java).putExtra("fromSplash", true)
        } else {
            Intent(activity, HomeActivity::class.java)
        }
        // Finishing after the start means that going back from the next screen does not return to
        // the splash.
        activity.startActivity(intent)
        activity.finish()
    }
}
