/*
 * Builds the login screen's view binding by hand and turns the agreement line into three tappable,
 * colored titles, each opening WebActivity with its own page URL. It also wires the code and login
 * buttons to the view model. Clicks go out through LoginClickListener, and results come back
 * through LoginObserver and UiStateObserver watching the view model's phone, userInfo and uiState.
 * countDownTimer and remainingMillis hold the verification-code countdown state, which
 * updateCountdownText renders into getCodeText. onDestroy cancels any running timer.
 */
package com.solnolia.weather.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.R;
import androidx.viewbinding.ViewBindings;

import com.solnolia.weather.databinding.ActivityLoginBinding;
import com.solnolia.weather.ui.activity.vm.LoginViewModel;
import com.solnolia.weather.ui.base.BaseVmActivity;
import com.solnolia.weather.view.ClearEditText;

import app.observer.LoginClickListener;
import app.observer.LoginObserver;
import app.observer.UiStateObserver;

import java.util.Locale;

import util.SystemBars;

/**
 * 登录界面
 */
public class LoginActivity extends BaseVmActivity<ActivityLoginBinding, LoginViewModel> {
    /**
     * Can be null, so onDestroy only cancels it when it has been set.
     */
    public CountDownTimer countDownTimer;      // 验证码倒计时
    public final int totalMillis = 1000 * 60;  // 倒计时总时间，60s
    /**
     * Read by updateCountdownText, which shows it in whole seconds and treats exactly 0 as
     * finished, so set it before each render.
     */
    public long remainingMillis;               // 倒计时剩余时间

    public final static int NO_FLAG = 0;

    @NonNull
    @Override
    public ActivityLoginBinding createBinding() {
        // Inflates the layout by numeric ID without a parent, then checks every required child in
        // turn. id always holds the ID being checked, so a failed lookup can be reported by name.
        View rootView = getLayoutInflater().inflate(2131492897, null, false);
        int id = 2131296359;
        TextView getCodeText = (TextView) ViewBindings.findChildViewById(rootView, 2131296359);
        if (getCodeText != null) {
            // This lookup uses the appcompat library's checkbox ID rather than an app ID, because
            // R is imported from androidx.appcompat.
            id = R.id.checkbox;
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.checkbox);
            if (checkBox != null) {
                id = 2131296543;
                View clickView = ViewBindings.findChildViewById(rootView, 2131296543);
                if (clickView != null) {
                    id = 2131296565;
                    TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, 2131296565);
                    if (secondText != null) {
                        id = 2131296566;
                        ClearEditText firstEdit = (ClearEditText) ViewBindings.findChildViewById(rootView, 2131296566);
                        if (firstEdit != null) {
                            id = 2131296567;
                            ClearEditText secondEdit = (ClearEditText) ViewBindings.findChildViewById(rootView, 2131296567);
                            if (secondEdit != null) {
                                id = 2131296793;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296793);
                                if (linearLayout != null) {
                                    id = 2131296812;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131296812);
                                    if (imageView != null) {
                                        id = 2131296899;
                                        TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, 2131296899);
                                        if (thirdText != null) {
                                            id = 2131296910;
                                            TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, 2131296910);
                                            if (fourthText != null) {
                                                // Reached only when all ten children were found. The
                                                // root is cast to RelativeLayout, so the layout's
                                                // root must be one.
                                                return new ActivityLoginBinding((RelativeLayout) rootView, getCodeText, checkBox,
                                                        clickView, secondText, firstEdit, secondEdit, linearLayout, imageView,
                                                        thirdText, fourthText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup falls through to here with id still naming the missing view. For
        // example, if checkBox is absent, the message carries the resource name of R.id.checkbox.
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
        SystemBars.applyNavigationBar(this);
        // The text is 24 characters: 《服务协议》 at 0–5, 和 at 6, 《隐私政策》 at 7–12, a space at 13 and
        // 《个性化推荐授权书》 at 14–23. The span ranges below are end-exclusive offsets into it, so
        // changing this text means recomputing all six ranges.
        SpannableString spannableString = new SpannableString("《服务协议》和《隐私政策》 《个性化推荐授权书》");

        // 设置“《服务协议》”点击事件
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginActivity.this, WebActivity.class);
                // Each span builds its own Intent with a url extra, which WebActivity reads to
                // choose the page it loads.
                intent.putExtra("url", "http://203.0.113.10:8095/image/file/app/service.html");
                startActivity(intent);
            }
        };
        spannableString.setSpan(clickableSpan1, 0, 6, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置“《隐私政策》”点击事件
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginActivity.this, WebActivity.class);
                intent.putExtra("url", "http://203.0.113.10:8095/image/file/app/privacy.html");
                startActivity(intent);
            }
        };
        spannableString.setSpan(clickableSpan2, 7, 13, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置“《个性化推荐授权书》”点击事件
        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginActivity.this, WebActivity.class);
                intent.putExtra("url", "http://203.0.113.10:8095/image/file/app/empower.html");
                startActivity(intent);
            }
        };
        // The range 13–24 starts at the space, so that space is clickable and colored together
        // with the third title.
        spannableString.setSpan(clickableSpan3, 13, 24, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置“《服务协议》”文本颜色
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(0xFF4095F7);
        spannableString.setSpan(colorSpan1, 0, 6, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置“《隐私政策》”文本颜色
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(0xFF4095F7);
        spannableString.setSpan(colorSpan2, 7, 13, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置“《个性化推荐授权书》”文本颜色
        ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(0xFF4095F7);
        spannableString.setSpan(colorSpan3, 13, 24, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The spans only react to taps because the TextView is also given LinkMovementMethod;
        // without it, tapping the titles does nothing.
        binding.agreementText.setText(spannableString);
        // 开启链接点击
        binding.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initData() {

    }

    /**
     * The listener and observer classes are each reused for two roles, told apart only by the
     * integer argument. Here 0 goes with getCodeText and phone, and 1 goes with loginText and
     * userInfo.
     */
    @Override
    public void bindListeners() {
        // 获取验证码按钮点击事件
        binding.getCodeText.setOnClickListener(new LoginClickListener(this, 0));
        viewModel.phone.observe(this, new LoginObserver(this, 0));
        binding.loginText.setOnClickListener(new LoginClickListener(this, 1));
        viewModel.userInfo.observe(this, new LoginObserver(this, 1));
        // All three observers use this activity as lifecycle owner, so they only receive updates
        // while the screen is active.
        viewModel.uiState.observe(this, new UiStateObserver(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks that would otherwise keep updating getCodeText after the
        // screen is gone.
        if (countDownTimer != null) {
            // 取消倒计时
            countDownTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 更新倒计时显示
     */
    public static final void updateCountdownText(LoginActivity loginActivity) {
        // 将毫秒转换为秒
        int seconds = (int) (loginActivity.remainingMillis / 1000);
        // 格式化时间显示
        String timeText = String.format(Locale.getDefault(), "%01d", seconds);
        // Compares remainingMillis, not the truncated seconds. With 45300 ms the label reads
        // 已发送45s, and with 500 ms it reads 已发送0s. Only exactly 0 re-enables getCodeText and
        // restores its label and the same color as the agreement links.
        if (loginActivity.remainingMillis == 0) {
            loginActivity.binding.getCodeText.setEnabled(true);
            loginActivity.binding.getCodeText.setText("获取验证码");
            loginActivity.binding.getCodeText.setTextColor(0xFF4095F7);
        } else {
            loginActivity.binding.getCodeText.setText("已发送" + timeText + "s");
            // Switches to a different text color while counting; this branch leaves the enabled
            // state unchanged.
            loginActivity.binding.getCodeText.setTextColor(0xFF919191);
        }
    }
}
