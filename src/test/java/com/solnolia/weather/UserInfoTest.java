/*
 * Logs in through the stub server and opens `UserInfoActivity`. It checks that the logged-in phone
 * is shown, then that confirming logout clears the login flag, token and phone and restarts
 * `HomeActivity` with finish=2, the same extra `HomeTest` expects after an expired login.
 */
package com.solnolia.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.solnolia.weather.ui.activity.HomeActivity;
import com.solnolia.weather.ui.activity.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import state.AppSession;
import common.ErrorHandler;

/** The user screen: the logged-in phone, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest extends StubTest {

    @Test
    public void showsThePhoneAndLogsOut() {
        loggedIn("13500000001");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("13500000001", activity.binding.phoneText.getText().toString());
        // Clicking the name view opens the confirmation dialog. Its confirm button logs out
        // synchronously, so the assertions need no `await`.
        activity.binding.nameText.performClick();
        assertTrue(activity.dialog.isShowing());
        activity.dialog.findViewById(R.id.text_dialog_confirm).performClick();
        Intent home = nextStarted();
        assertTrue(started(home, HomeActivity.class));
        assertEquals(2, home.getIntExtra("finish", 0));
        assertFalse(ErrorHandler.isLoggedIn(activity));
        assertEquals("", AppSession.token);
        assertEquals("", ErrorHandler.getPhone(activity));
    }
}
