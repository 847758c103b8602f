/*
 * Shows the splash logo and checks the saved agree preference. If the user has agreed, it animates
 * the logo and launches SplashStartIntentCoroutine in the activity's lifecycle scope. Otherwise it
 * first shows PrivacyDialog with SplashAgreeCallback as its onAgree handler. The animator taken in
 * initViews is shared by startLogoAnimation and onDestroy, and the back and home keys are consumed
 * while this screen is up.
 */
package com.solnolia.weather.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import com.solnolia.weather.databinding.ActivitySplashBinding;
import com.solnolia.weather.dialog.PrivacyDialog;
import com.solnolia.weather.ui.base.BaseActivity;

import app.observer.SplashAgreeCallback;
import app.observer.SplashStartIntentCoroutine;
import app.observer.SplashTask;

import util.SystemBars;

import util.Prefs;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SplashActivity extends BaseActivity<ActivitySplashBinding> {

    public final static int NO_FLAG = 0;

    public ViewPropertyAnimator animate;

    @NonNull
    @Override
    public ActivitySplashBinding createBinding() {
        // Same lookup pattern as the other screens: id tracks the view being checked, so the
        // exception names whichever of the two images is missing.
        View rootView = getLayoutInflater().inflate(2131492899, null, false);
        int id = 2131296521;
        ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131296521);
        if (logoImage != null) {
            id = 2131296522;
            ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131296522);
            if (secondImage != null) {
                return new ActivitySplashBinding((RelativeLayout) rootView, logoImage, secondImage);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void handleIntent(@NonNull Intent intent) {

    }

    @Override
    public void initViews() {
        hideActionBar();
        SystemBars.applyStatusBar(this);
        animate = binding.logoImage.animate();

        // The stored value is cast to boolean, and false is used when the key was never saved, so
        // a first launch always shows the dialog.
        boolean agree = (boolean) Prefs.get(context, "agree", false);
        if (agree) {
            // 开启启动动画
            startLogoAnimation();
            // lifecycleScope ties the coroutine to this activity, so it is cancelled when the
            // activity is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashStartIntentCoroutine(this, null));
        } else {
            PrivacyDialog privacyDialog = new PrivacyDialog(this);
            privacyDialog.onAgree = new SplashAgreeCallback(this);
            privacyDialog.show();
        }
    }

    @Override
    public void initData() {
    }

    /**
     * 开启logo启动动画
     */
    public final void startLogoAnimation(){
        // 设置动画时长：1500毫秒
        animate.setDuration(1500);
        // 设置动画属性和目标值
        animate.translationYBy(-80f);
        // 设置动画属性和目标值
        animate.scaleXBy(0.2f);
        // 设置动画属性和目标值
        animate.scaleYBy(0.2f);
        // 设置结束动画回调事件
        animate.withEndAction(SplashTask.INSTANCE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the logo animation so its end action does not run after destruction. This relies
        // on initViews having assigned animate.
        animate.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Returning true consumes back and home so they do nothing on this screen; all other keys
        // get the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:
                return true;

        }
        return super.onKeyDown(keyCode, keyEvent);

    }

    @Override
    public void bindListeners() {
    }
}
