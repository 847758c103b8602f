/*
 * Drives the login activity's code countdown in one-second ticks, copying each remaining time into
 * the activity's remainingMillis and then asking the activity to refresh its countdown text.
 */
package app.observer;

import android.os.CountDownTimer;

import com.solnolia.weather.ui.activity.LoginActivity;

public final class CodeCountDownTimer extends CountDownTimer {
    public final LoginActivity activity;

    public CodeCountDownTimer(LoginActivity loginActivity, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.activity = loginActivity;
    }

    @Override
    public void onFinish() {
        LoginActivity loginActivity = this.activity;
        // onFinish receives no time value, so zero is written here before the last refresh.
        loginActivity.remainingMillis = 0L;
        LoginActivity.updateCountdownText(loginActivity);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        LoginActivity loginActivity = this.activity;
        loginActivity.remainingMillis = millisUntilFinished;
        LoginActivity.updateCountdownText(loginActivity);
    }
}
