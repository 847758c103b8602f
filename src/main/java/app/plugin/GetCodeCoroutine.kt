/*
 * A Block for the login screen's code request, with the phone number captured.
 */
package app.plugin

import app.launch.Block
import app.net.ApiClient
import com.solnolia.weather.ui.activity.vm.LoginViewModel

/** Asks the backend to text a login code to the phone; on success the countdown starts. */
class GetCodeCoroutine(phone: String, viewModel: LoginViewModel) : Block({
    ApiClient.INSTANCE.post<Any>("/api/sms/send", mapOf("phone" to phone), Any::class.java, null, null)
    /**
     * Posted only after the post call returns; if the call throws, this line is skipped.
     */
    viewModel.phone.postValue(phone)
})
