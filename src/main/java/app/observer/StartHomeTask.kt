/*
 * Chooses which screen opens after login, based on the saved cities. With none, it opens
 * AddCityActivity flagged fromSplash; otherwise it opens HomeActivity. StartHomeTask is a suspend
 * lambda that runs StartHomeCheckTask on Dispatchers.IO, where the city list is read from
 * CacheStore.
 */
package app.observer

import android.content.Intent
import cache.CacheStore
import com.solnolia.weather.db.entity.CityEntity
import com.solnolia.weather.ui.activity.AddCityActivity
import com.solnolia.weather.ui.activity.HomeActivity
import com.solnolia.weather.ui.activity.LoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class StartHomeTask(activity: LoginActivity) : suspend (CoroutineScope) -> Unit {
    private val activity = activity

    constructor(activity: LoginActivity, continuation: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        withContext(Dispatchers.IO) {
            StartHomeCheckTask(activity).run()
        }
    }

    class StartHomeCheckTask(private val activity: LoginActivity) {
        suspend fun run() {
            val cityList: List<CityEntity> = CacheStore.getInstance().getCities()
            val start: Intent
            // Without any saved city the user has to add one first
            if (cityList.size == 0) {
                start = Intent(activity, AddCityActivity::class.java)
                start.putExtra("fromSplash", true)
            } else {
                start = Intent(activity, HomeActivity::class.java)
            }
            activity.startActivity(start)
            // Finishing the login activity takes it off the back stack, so Back from the next
            // screen does not return to it.
            activity.finish()
        }
    }
}
