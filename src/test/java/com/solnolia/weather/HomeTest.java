/*
 * Exercises `HomeActivity` with cities pre-saved in `CacheStore`. It checks one page and indicator
 * dot per city, the background and effect drawables picked from a weather code, the °C/°F switch
 * in the drawer, the once-a-day ad dialog, the offer to switch to a newly located city, and the
 * restart to login when the server refuses the token. `openHome` is shared with `UpgradeTest` and
 * `WeatherPageTest`; it returns only after page 0 has its weather code, so later assertions see
 * loaded data.
 */
package com.solnolia.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.solnolia.weather.db.entity.CityEntity;
import com.solnolia.weather.dialog.ChangeCityDialog;
import com.solnolia.weather.ui.activity.HomeActivity;
import com.solnolia.weather.ui.activity.LoginActivity;
import com.solnolia.weather.ui.activity.WebActivity;
import com.solnolia.weather.ui.fragment.WeatherFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import state.AppSession;
import cache.CacheStore;
import common.ErrorHandler;
import effects.ParticleDrawable;
import effects.MoonDrawable;
import effects.SunDrawable;
import settings.UnitSettings;
import time.TimeUtil;
import util.Prefs;

/** The home screen: pages, background and effect, °C/°F, the daily ad, the located city, an expired login. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends StubTest {
    /**
     * `BEIJING` passes true as the third constructor argument and `SHANGHAI` false.
     * `twoCitiesGiveTwoPagesAndDots` expects the location layout visible only while the first of
     * these is shown.
     */
    static final CityEntity BEIJING = new CityEntity("101010100", "北京-北京", true);
    static final CityEntity SHANGHAI = new CityEntity("101020100", "上海-上海", false);

    static HomeActivity openHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Home counts as ready once the fragment list is filled and page 0 holds a non-null
        // `weatherCode`; `await` fails after 10 s otherwise.
        await(() -> !home.fragments.isEmpty() && ((WeatherFragment) home.fragments.get(0)).weatherCode != null);
        return home;
    }

    @Test
    public void twoCitiesGiveTwoPagesAndDots() {
        saveCities(BEIJING, SHANGHAI);
        HomeActivity home = openHome();
        assertEquals(2, home.binding.viewPager.getAdapter().getCount());
        assertEquals(2, home.binding.indicatorLayout.getChildCount());
        assertEquals("北京-北京", home.binding.cityNameText.getText().toString());
        assertEquals(View.VISIBLE, home.binding.locationLayout.getVisibility());
        // Moving the pager to item 1 must update the title text and set the location layout to
        // `INVISIBLE`, which is the exact visibility the activity is expected to use.
        home.binding.viewPager.setCurrentItem(1);
        assertEquals("上海-上海", home.binding.cityNameText.getText().toString());
        assertEquals(View.INVISIBLE, home.binding.locationLayout.getVisibility());
    }

    @Test
    public void theWeatherCodeSetsBackgroundAndEffect() {
        saveCities(BEIJING);
        HomeActivity home = openHome();
        // Setting the `LiveData` value directly on the main thread runs the activity's observer at
        // once, with no network involved.
        home.viewModel.weatherCode.setValue("305");
        TransitionDrawable background = (TransitionDrawable) home.binding.backgroundImage.getDrawable();
        // The expected background depends on `TimeUtil.isDayTime` at run time, so the test
        // computes it the same way rather than fixing one resource.
        int expected = TimeUtil.isDayTime() ? R.drawable.bg_4_d : R.drawable.bg_4_n;
        // Layer 1 of the `TransitionDrawable` is the background being switched to, and
        // Robolectric's shadow records the resource id it was created from.
        assertEquals(expected, shadowOf(background.getDrawable(1)).getCreatedFromResId());
        assertTrue(home.binding.effectImage.getDrawable() instanceof ParticleDrawable);
        home.viewModel.weatherCode.setValue("100");
        // Hours 7 through 17 expect `SunDrawable`, all others `MoonDrawable`. For example, at
        // 18:05 the hour is 18, so the moon is expected.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        Class<?> effect = hour >= 7 && hour < 18 ? SunDrawable.class : MoonDrawable.class;
        assertTrue(effect.isInstance(home.binding.effectImage.getDrawable()));
    }

    @Test
    public void fahrenheitIsShownAndKept() {
        // Three cities are saved so that the third page exists while its `viewModel` is still
        // null. The unit switch must therefore work without every page having loaded.
        saveCities(BEIJING, new CityEntity("101010300", "朝阳-北京", false), SHANGHAI);
        HomeActivity home = openHome();
        WeatherFragment page = (WeatherFragment) home.fragments.get(0);
        await(() -> page.binding.titanicText.getText().toString().endsWith("°C"));
        assertNull(((WeatherFragment) home.fragments.get(2)).viewModel);
        home.binding.drawerLayout.openDrawer(GravityCompat.END);
        // The drawer item is triggered directly. It must close the drawer, convert the loaded
        // page's texts, and store "hua" under `UnitSettings.KEY`.
        home.binding.navView.getMenu().performIdentifierAction(R.id.hua, 0);
        assertTrue(!home.binding.drawerLayout.isDrawerOpen(GravityCompat.END));
        assertTrue(page.binding.temperatureText.getText().toString().endsWith("°F"));
        assertTrue(page.binding.titanicText.getText().toString().endsWith("°F"));
        assertEquals("hua", Prefs.get(home, UnitSettings.KEY, ""));
        // The "she" item switches the same page back to °C.
        home.binding.navView.getMenu().performIdentifierAction(R.id.she, 0);
        assertTrue(page.binding.temperatureText.getText().toString().endsWith("°C"));
    }

    @Test
    public void theAdShowsOnceADayAndOpensItsLink() {
        // The ad flow needs a session the stub server accepts, so `loggedIn` runs the SMS login
        // through `ApiClient` first.
        loggedIn("13700000001");
        saveCities(BEIJING);
        HomeActivity home = openHome();
        await(() -> home.alertDialog != null && home.alertDialog.isShowing());
        // The "adv_tip" pref holds today's date in yyyy-MM-dd. A second `openHome` on the same day
        // reads it and shows no dialog.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), Prefs.get(home, "adv_tip", ""));
        home.alertDialog.findViewById(R.id.iv_main).performClick();
        Intent web = nextStarted();
        assertTrue(started(web, WebActivity.class));
        // Only the path suffix is compared, so the check does not depend on the server address.
        assertTrue(web.getStringExtra("url").endsWith("/image/file/app/empower.html"));
        assertTrue(!home.alertDialog.isShowing());

        // The second Home is opened on the same day, so its `alertDialog` is never created.
        HomeActivity again = openHome();
        assertNull(again.alertDialog);
    }

    @Test
    public void anotherLocatedCityIsOfferedAndSavedAsLocal() {
        // The GPS fix is set to Shanghai while the last stored location is another city. That
        // difference is what makes Home offer a `ChangeCityDialog`.
        locatedInShanghai();
        saveCities(BEIJING);
        CacheStore.getInstance().put("LAST_LOCATION", "北京");
        openHome();
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ChangeCityDialog));
        // `getShownDialogs` also holds other dialogs Home has shown, so the list is filtered for
        // the first `ChangeCityDialog`.
        ChangeCityDialog dialog = (ChangeCityDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ChangeCityDialog).findFirst().get();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_title)).getText().toString().contains("上海"));
        // Confirming runs asynchronously. Afterwards the located city must be stored as the last
        // location and become city 0, marked local.
        dialog.binding.layoutConfirm.performClick();
        await(() -> "上海".equals(CacheStore.getInstance().get("LAST_LOCATION")));
        assertEquals("101020100", CacheStore.getInstance().getCities().get(0).getCityId());
        assertTrue(CacheStore.getInstance().getCities().get(0).isLocal());
    }

    @Test
    public void anExpiredLoginGoesBackToTheLoginScreen() {
        // A token the stub server refuses, so loading Home triggers the expired-login path.
        AppSession.save(app(), "expired-token", "1", "someone");
        ErrorHandler.setLoggedIn(app(), true);
        saveCities(BEIJING);
        openHome();
        Intent restart = nextStarted();
        while (restart != null && !started(restart, HomeActivity.class)) restart = nextStarted();
        assertEquals(2, restart.getIntExtra("finish", 0));
        assertEquals("", AppSession.token);
        // Starting Home with that intent must lead to `LoginActivity`. Idling afterwards drains
        // posted work so it does not run into the next test.
        Robolectric.buildActivity(HomeActivity.class, restart).setup();
        assertTrue(started(nextStarted(), LoginActivity.class));
        ShadowLooper.idleMainLooper();
    }
}
