/*
 * Handles the two login-screen buttons, picked by type: type 0 requests a verification code, and
 * any other value attempts a login. Both paths read input from the activity's binding and return
 * early with a toast on the first failed check. They then show a loading dialog and launch
 * GetCodeCoroutine or LoginCoroutine through loginActivity.viewModel.
 */
package app.observer

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.plugin.GetCodeCoroutine
import app.plugin.LoginCoroutine
import com.solnolia.weather.ui.activity.LoginActivity
import loading.LoadingDialogs
import common.ErrorHandler

class LoginClickListener(private val loginActivity: LoginActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                var phone = loginActivity.binding.phoneInput.text.toString()
                // A phone number passes when it has at least 11 characters, so a 10-character
                // entry is rejected while a 12-character one passes. Its content is not checked
                // further.
                if (TextUtils.isEmpty(phone) || phone.length < 11) {
                    ErrorHandler.showToast(loginActivity.context, "请输入正确的手机号")
                    return
                }
                LoadingDialogs.show(loginActivity.fragmentManager, "请稍后...")
                loginActivity.viewModel.launch(GetCodeCoroutine(phone, loginActivity.viewModel))
                // Returning here keeps the code request from falling through to the login checks
                // below.
                return
            }

            else -> {}
        }
        var phone = loginActivity.binding.phoneInput.text.toString()
        val code = loginActivity.binding.codeInput.text.toString()
        if (TextUtils.isEmpty(phone) || phone.length < 11) {
            ErrorHandler.showToast(loginActivity.context, "请输入正确的手机号")
            return
        }
        if (TextUtils.isEmpty(code)) {
            ErrorHandler.showToast(loginActivity.context, "请输入验证码")
            return
        }
        // Login also needs the agreement box ticked, but requesting a code does not.
        if (!loginActivity.binding.agreementCheckBox.isChecked()) {
            ErrorHandler.showToast(loginActivity.context, "请勾选同意后再进行登录")
            return
        }
        // The keyboard is hidden only if some view holds focus, because its window token is needed
        // for the call.
        val view = loginActivity.getCurrentFocus()
        if (view != null) {
            val imm = loginActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
        LoadingDialogs.show(loginActivity.fragmentManager, "登录中,请稍后...")
        loginActivity.viewModel.launch(LoginCoroutine(phone, code, loginActivity.viewModel))
    }
}
