/*
 * Robolectric tests that drive the about screen through its bindings and check which activities it
 * starts. Each started WebActivity is then built from the captured intent to check the page it
 * loads. Dialogs are answered by clicking their buttons, and the main looper is idled so posted
 * callbacks run. Cancelling the account is followed through the Home and Login screens and a
 * server call with the old token.
 */
package com.solnolia.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import androidx.appcompat.app.AlertDialog;

import com.solnolia.weather.ui.activity.AboutActivity;
import com.solnolia.weather.ui.activity.HomeActivity;
import com.solnolia.weather.ui.activity.LoginActivity;
import com.solnolia.weather.ui.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import state.AppSession;
import app.net.ApiClient;
import common.ErrorHandler;
import exception.ApiException;

/** The about screen's pages, version and account cancellation, and the page viewer. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest extends StubTest {

    /**
     * Builds the activity through its full lifecycle, up to resumed, so its views and bindings are
     * ready.
     */
    private static AboutActivity open() {
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    @Test
    public void eachPageRowOpensItsPage() {
        AboutActivity about = open();
        // Checks the version label shown on the screen.
        assertEquals("1.0", about.binding.tvVersion.getText().toString());
        View[] rows = {about.binding.layoutLogout, about.binding.layoutUpdate, about.binding.layoutPrivacy};
        // Pairs by index. Each row in rows must open the page at the same index in pages, so the
        // row order and the page order here must change together.
        String[] pages = {"service.html", "privacy.html", "empower.html"};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            Intent intent = nextStarted();
            assertTrue(started(intent, WebActivity.class));
            // The captured intent feeds a real WebActivity, so the extras the about screen sets
            // are what the viewer reads.
            WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            assertEquals("http://203.0.113.10:8095/image/file/app/" + pages[i], shadowOf(web.webView).getLastLoadedUrl());
            // The back arrow must finish the viewer.
            web.findViewById(R.id.ivBack).performClick();
            assertTrue(web.isFinishing());
        }
    }

    @Test
    public void aPageGetsTheLocationOnlyWhenTheUserAllowsIt() {
        Intent intent = new Intent(app(), WebActivity.class).putExtra("url", "http://203.0.113.10:8095/image/file/app/privacy.html");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The viewer must refuse to mix insecure content into the page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.webView.getSettings().getMixedContentMode());
        // Array cell so the lambdas can write the answer. It stays null until the user answers.
        Boolean[] allowed = new Boolean[1];
        WebChromeClient chrome = shadowOf(web.webView).getWebChromeClient();
        chrome.onGeolocationPermissionsShowPrompt("http://203.0.113.10:8095", (origin, allow, retain) -> allowed[0] = allow);
        // The prompt alone must not decide. The callback is only called from the dialog.
        assertNull(allowed[0]);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the main looper's pending work, so the button's handler reaches the callback before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(allowed[0]);
        // Asks again to show that the positive button grants the location.
        chrome.onGeolocationPermissionsShowPrompt("http://203.0.113.10:8095", (origin, allow, retain) -> allowed[0] = allow);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(allowed[0]);
    }

    @Test
    public void confirmCancelsTheAccountAndLogsOut() {
        loggedIn("13600000001");
        // Kept before cancellation, which should make the session invalid.
        String token = AppSession.token;
        AboutActivity about = open();
        // This row opens the cancellation dialog.
        about.binding.layoutAgreement.performClick();
        assertTrue(about.alertDialog.isShowing());
        about.alertDialog.findViewById(R.id.text_dialog_confirm).performClick();
        Intent[] home = new Intent[1];
        // The next started intent is captured once the asynchronous cancel call has finished.
        await(() -> (home[0] = nextStarted()) != null);
        assertTrue(started(home[0], HomeActivity.class));
        // Read with 0 as the default, so a missing extra fails the check.
        assertEquals(2, home[0].getIntExtra("finish", 0));
        assertFalse(ErrorHandler.isLoggedIn(about));
        Robolectric.buildActivity(HomeActivity.class, home[0]).setup();
        // Home built from that intent must forward to the login screen.
        assertTrue(started(nextStarted(), LoginActivity.class));
        try {
            // The kept token is sent again, and the server must now reject it with code 4000.
            ApiClient.INSTANCE.post("/api/user/cancel", Map.of(), Object.class, new java.util.HashMap<>(Map.of("token", token)), null, null);
            fail();
        } catch (ApiException e) {
            assertEquals("4000", e.code);
        }
    }

    @Test
    public void cancelDismissesTheDialog() {
        AboutActivity about = open();
        about.binding.layoutAgreement.performClick();
        about.alertDialog.findViewById(R.id.text_dialog_cancel).performClick();
        // Cancelling only dismisses the dialog.
        assertFalse(about.alertDialog.isShowing());
    }
}
