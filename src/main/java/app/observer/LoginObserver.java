/*
 * Handles two LiveData streams of the login activity, with the constructor's type picking the
 * branch. Type 0 reacts to a sent code by starting a countdown from the activity's total time and
 * disabling the get-code button; any other type receives the user info and, when it is non-null,
 * shows a toast and starts a coroutine that opens the home screen.
 */
package app.observer;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import com.solnolia.weather.bean.UserInfoBean;
import com.solnolia.weather.ui.activity.LoginActivity;

import kotlin.jvm.internal.Intrinsics;
import common.ErrorHandler;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LoginObserver implements Observer {
    /**
     * 0 starts the code countdown; any other value handles the login result.
     */
    public final int type;
    public final LoginActivity activity;

    public LoginObserver(LoginActivity loginActivity, int i) {
        this.type = i;
        this.activity = loginActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                LoginActivity loginActivity = this.activity;
                int flag = LoginActivity.NO_FLAG;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                // Resetting to the full total makes every new code restart the whole countdown;
                // obj is not read here.
                loginActivity.remainingMillis = loginActivity.totalMillis;
                CodeCountDownTimer codeCountDownTimer = new CodeCountDownTimer(loginActivity, loginActivity.remainingMillis);
                // The new timer is stored on the activity before it starts.
                loginActivity.countDownTimer = codeCountDownTimer;
                codeCountDownTimer.start();
                // The button is disabled here once the countdown begins.
                loginActivity.binding.getCodeText.setEnabled(false);
                return;
            }
            default: {
                LoginActivity loginActivity = this.activity;
                UserInfoBean userInfoBean = (UserInfoBean) obj;
                int flag = LoginActivity.NO_FLAG;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                // Null user info does nothing, and no message is shown.
                if (userInfoBean != null) {
                    ErrorHandler.showToast(loginActivity, "登录成功");
                    // StartHomeTask runs in the activity's lifecycle scope, so it is cancelled
                    // when that lifecycle ends.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(loginActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartHomeTask(loginActivity, null));
                    return;
                }
                return;
            }
        }
    }
}
