/*
 * A Block that logs in and then writes the returned user into the session, the stored user data
 * and the logged-in flag.
 */
package app.plugin

import state.AppSession
import app.launch.Block
import app.net.ApiClient
import com.solnolia.weather.bean.UserInfoBean
import com.solnolia.weather.ui.activity.vm.LoginViewModel
import common.ErrorHandler

/** Logs in with the phone and its code and keeps the session. */
class LoginCoroutine(phone: String, code: String, viewModel: LoginViewModel) : Block({
    val user = ApiClient.INSTANCE.post<UserInfoBean>("/api/user/login", mapOf("phone" to phone, "code" to code),
        UserInfoBean::class.java, null, null) as UserInfoBean
    /**
     * Session, phone, avatar and logged-in flag are all written before userInfo is posted, so an
     * observer of userInfo finds the login already stored.
     */
    AppSession.save(viewModel.application, user.token, user.userId, user.nickname)
    ErrorHandler.saveUser(viewModel.application, user.phone, user.avatar)
    ErrorHandler.setLoggedIn(viewModel.application, true)
    viewModel.userInfo.postValue(user)
})
