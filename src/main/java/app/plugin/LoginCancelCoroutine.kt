/*
 * Cancels the current account as a suspend function value, passing the session token to the post
 * call in a map.
 */
package app.plugin

import state.AppSession
import app.net.ApiClient
import com.solnolia.weather.ui.activity.vm.LoginViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Cancels the logged-in user's account on the backend. */
class LoginCancelCoroutine(private val viewModel: LoginViewModel) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: LoginViewModel, continuation: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        ApiClient.INSTANCE.post<Any>("/api/user/cancel", emptyMap<String, String>(), Any::class.java,
            hashMapOf("token" to AppSession.token), null)
        // The status text is posted only after the post returns; the local session is not cleared
        // here.
        viewModel.loginState.postValue("账号已注销")
    }
}
