/*
 * Wraps the ad request in a Block so it can be handed to the view model's launch, with the view
 * model captured by the lambda.
 */
package app.plugin

import state.AppSession
import app.launch.Block
import app.net.ApiClient
import com.google.gson.reflect.TypeToken
import com.solnolia.weather.bean.AdvBean
import com.solnolia.weather.ui.activity.vm.MainViewModel
import exception.ApiException
import util.Prefs
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The daily ad: asked for unless it was shown today ("adv_tip"); an expired login ("4000") is
 * reported instead.
 */
class AdvCoroutine(viewModel: MainViewModel) : Block({
    val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
    /**
     * An unset preference reads as empty and never equals a formatted date, so on a first run the
     * ad is always asked for; the preference is not written here.
     */
    if (Prefs.get(viewModel.getApplication<android.app.Application>(), "adv_tip", "") != today) {
        try {
            // A null ad posts nothing; a non-null ad is posted to the adv LiveData with postValue,
            // which may be called from a background thread.
            val adv = ApiClient.INSTANCE.get<AdvBean>("/api/adv", null, object : TypeToken<AdvBean>() {}.type,
                hashMapOf("token" to AppSession.token), false, null) as AdvBean?
            if (adv != null) viewModel.adv.postValue(adv)
        } catch (e: ApiException) {
            // Any other API error is rethrown to whatever launched the block; only code 4000 is
            // turned into a message on loginExpired.
            if (e.code != "4000") throw e
            viewModel.loginExpired.postValue(e.message)
        }
    }
})
