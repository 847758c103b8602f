/*
 * Rebuilds the home screen's pager with one WeatherFragment per saved city and, on the first pass,
 * starts the ad request. run() first shows a loading dialog between short delays. It then replaces
 * activity.fragments, installs a new ViewPagerAdapter over them and restores activity.currentPage.
 * Each fragment receives its city id through its arguments bundle.
 */
package app.observer

import android.os.Bundle
import com.solnolia.weather.adapter.ViewPagerAdapter
import com.solnolia.weather.ui.activity.HomeActivity
import com.solnolia.weather.ui.fragment.WeatherFragment
import app.plugin.AdvCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import loading.LoadingDialogs
import kotlin.coroutines.Continuation

class ShowCityListTask(private val activity: HomeActivity) : suspend (CoroutineScope) -> Unit {
    constructor(activity: HomeActivity, continuation: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // withContext suspends until the loading sequence ends, so the pager is rebuilt no sooner
        // than 300 ms later (100 ms plus 200 ms of delay).
        withContext(Dispatchers.IO) { ShowLoadingTask(activity).run() }
        // Clearing first keeps the list in step with cityList. Without it, fragments from earlier
        // runs would pile up in the adapter.
        activity.fragments.clear()
        for (entity in activity.cityList) {
            val cityId = entity.cityId
            val fragment = WeatherFragment().apply {
                arguments = Bundle().apply {
                    // The argument key is the fragment's own property
                    putString(ARG_CITY_ID, cityId)
                }
            }
            activity.fragments.add(fragment)
        }
        activity.binding.viewPager.adapter = ViewPagerAdapter(activity.supportFragmentManager, activity.fragments)
        // The page index is applied after the adapter is set, so it refers to the newly built
        // fragment list.
        activity.binding.viewPager.setCurrentItem(activity.currentPage)
        // adRequested 0 means the first pass, so AdvCoroutine is launched only once until
        // adRequested is reset.
        if (activity.adRequested == 0) {
            activity.viewModel.launch(AdvCoroutine(activity.viewModel))
            activity.adRequested = 1
        }
    }

    class ShowLoadingTask(private val activity: HomeActivity) {
        suspend fun run() {
            delay(100)
            LoadingDialogs.show(activity.fragmentManager, "加载中...")
            delay(200)
        }
    }
}
