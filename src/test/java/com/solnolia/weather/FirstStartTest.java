/*
 * Checks the app's first launch under Robolectric against the stub server. It covers four things:
 * `Application.onCreate` keeps the existing `PluginManager`, the splash shows the privacy dialog,
 * the splash routes by the stored "agree" pref and the login state, and the loading dialog shows
 * its text and then closes. Any prefs a test needs must be written before the splash is built,
 * because the splash decides its route during `setup()`.
 */
package com.solnolia.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.solnolia.lib.dialog.LoadingDialog;
import com.solnolia.weather.db.entity.CityEntity;
import com.solnolia.weather.dialog.PrivacyDialog;
import com.solnolia.weather.ui.activity.AddCityActivity;
import com.solnolia.weather.ui.activity.HomeActivity;
import com.solnolia.weather.ui.activity.LoginActivity;
import com.solnolia.weather.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.content.Intent;

import common.ErrorHandler;
import loading.LoadingDialogs;
import plugin.PluginManager;
import util.Prefs;

/** The first start: the plugin manager, the privacy dialog, the splash's routing, the loading dialog. */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest extends StubTest {

    @Test
    public void appStartsWithOnePluginManagerAndThePrivacyDialog() {
        // The manager is captured before `onCreate` runs a second time, so `assertSame` proves
        // that `onCreate` does not replace an instance that is already set.
        PluginManager manager = PluginManager.instance;
        ((MyApp) app()).onCreate();
        assertSame(manager, PluginManager.instance);
        // `setup()` drives create, start and resume, so the dialog the splash shows during startup
        // is already the latest dialog when the assertions run.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void agreeIsStoredAndLeadsToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The click finds the agree view inside the dialog's own layout. The pref must be written
        // at once, but finishing the splash may be posted, which is why `await` pumps the looper
        // for it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        assertTrue((boolean) Prefs.get(splash, "agree", false));
        await(splash::isFinishing);
        // `nextStarted` pops the first intent started in this test. With no saved login, the
        // splash's route must be `LoginActivity`.
        assertTrue(started(nextStarted(), LoginActivity.class));
    }

    @Test
    public void disagreeClosesTheSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();
        // Disagreeing finishes the splash with no looper pumping, and the pref keeps the default
        // false that the getter returns.
        assertTrue(splash.isFinishing());
        assertFalse((boolean) Prefs.get(splash, "agree", false));
    }

    @Test
    public void aLoggedInUserWithoutCitiesAddsOneThenGoesHome() {
        // Storing agreement in advance skips the privacy dialog, so the splash routes straight
        // away by login state and saved cities.
        Prefs.put(app(), "agree", true);
        ErrorHandler.setLoggedIn(app(), true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(splash::isFinishing);
        Intent next = nextStarted();
        assertTrue(started(next, AddCityActivity.class));
        // The extra must be true; false is only the default the getter falls back to when the
        // splash did not put it.
        assertTrue(next.getBooleanExtra("fromSplash", false));

        // Once a city is saved through `CacheStore`, a second splash for the same logged-in user
        // routes to `HomeActivity` instead of `AddCityActivity`.
        saveCities(new CityEntity("101010100", "北京-北京", false));
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(again::isFinishing);
        assertTrue(started(nextStarted(), HomeActivity.class));
    }

    @Test
    public void loadingDialogShowsItsTextUntilDismissed() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The dialog is shown through the framework fragment manager, so the main looper is idled
        // to let the fragment transaction commit before the dialog is read.
        LoadingDialogs.INSTANCE.show(activity.getFragmentManager(), "请稍后...");
        ShadowLooper.idleMainLooper();
        LoadingDialog dialog = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("请稍后...", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // `ErrorHandler.dismissLoading` with the same activity must close this dialog
        // synchronously, since no looper pumping happens before the check.
        ErrorHandler.dismissLoading(activity);
        assertFalse(dialog.isShowing());
    }
}
