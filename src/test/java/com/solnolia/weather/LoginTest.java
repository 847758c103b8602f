/*
 * Drives `LoginActivity`'s phone and SMS-code form against the stub server. It checks the
 * validation toasts in field order, the countdown after a code is sent, and a refused code
 * followed by the accepted one. `server.lastCode` reads the code the stub issued for a phone,
 * which lets a test type a code known to be wrong and then the right one.
 */
package com.solnolia.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solnolia.weather.databinding.ActivityLoginBinding;
import com.solnolia.weather.ui.activity.AddCityActivity;
import com.solnolia.weather.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import state.AppSession;
import common.ErrorHandler;

/** Logging in by phone and SMS code against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends StubTest {
    /**
     * This 11-digit phone passes the phone check, while the 7-digit "1391234" used first fails it.
     */
    private static final String PHONE = "13912345678";

    private LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void eachMissingFieldIsToldInTurn() {
        LoginActivity activity = login();
        ActivityLoginBinding binding = activity.binding;
        // Each click toasts only the first failing check: the phone, then the code, then the
        // agreement box, which is left unchecked here.
        binding.phoneInput.setText("1391234");
        binding.loginText.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        binding.phoneInput.setText(PHONE);
        binding.loginText.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        binding.codeInput.setText("123456");
        binding.loginText.performClick();
        assertEquals("请勾选同意后再进行登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSentCodeStartsTheCountdown() {
        LoginActivity activity = login();
        activity.binding.phoneInput.setText(PHONE);
        activity.binding.getCodeText.performClick();
        // The test waits until the stub has recorded a code and the button is disabled. The
        // button's text is then a fixed prefix, digits and "s".
        await(() -> server.lastCode(PHONE) != null && !activity.binding.getCodeText.isEnabled());
        assertTrue(activity.binding.getCodeText.getText().toString().matches("已发送\\d+s"));
    }

    @Test
    public void aWrongCodeIsRefusedAndTheRightOneLogsIn() {
        LoginActivity activity = login();
        ActivityLoginBinding binding = activity.binding;
        binding.phoneInput.setText(PHONE);
        binding.getCodeText.performClick();
        await(() -> server.lastCode(PHONE) != null);
        binding.agreementCheckBox.setChecked(true);
        // Whichever of two six-digit codes differs from the issued one is typed, so the first
        // attempt is always refused and the activity stays open.
        binding.codeInput.setText("000000".equals(server.lastCode(PHONE)) ? "111111" : "000000");
        binding.loginText.performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        binding.codeInput.setText(server.lastCode(PHONE));
        binding.loginText.performClick();
        // Success finishes the activity, starts `AddCityActivity`, and stores the logged-in flag,
        // the phone and a non-empty session token.
        await(activity::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(started(nextStarted(), AddCityActivity.class));
        assertTrue(ErrorHandler.isLoggedIn(activity));
        assertEquals(PHONE, ErrorHandler.getPhone(activity));
        assertFalse(AppSession.token.isEmpty());
    }
}
