/*
 * Base class for the Robolectric tests. It starts one `StubServer` per test class and points the
 * app's client at it through the api.server system property, and resets static state after each
 * test. It also offers helpers: pump the main looper until a condition holds, pop started intents,
 * log in, fake a GPS location and save cities. Tests that swap api.server for an unreachable
 * address must restore `server.url()` in a finally block, because the property is read again by
 * later tests in the class.
 */
package com.solnolia.weather;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;

import com.solnolia.weather.bean.UserInfoBean;
import com.solnolia.weather.db.entity.CityEntity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import state.AppSession;
import app.net.ApiClient;
import cache.CacheStore;
import common.ErrorHandler;
import plugin.PluginManager;
import state.AppState;
import stub.StubServer;

/** Tests of the app against the stand-in server, which api.server points the app's client at. */
public abstract class StubTest {
    /**
     * Shared by every test in a subclass; it is started before the first test and stopped after
     * the last.
     */
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start();
        System.setProperty("api.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("api.server");
    }

    /** The app's statics, and the view models' factory, outlive a test's application. */
    @After
    public void resetStatics() throws ReflectiveOperationException {
        // Clears `AndroidViewModelFactory`'s cached static instance by reflection, so the next
        // test builds view models with its own Application.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        // Nulls the manager so the next app start creates a fresh one. `latestVersion` returns to
        // "1.0" so only tests that raise it see an upgrade offer.
        PluginManager.instance = null;
        AppState.citiesChanged = false;
        StubServer.latestVersion = "1.0";
    }

    public static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Runs the main looper, its clock going on, until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) {
        // The deadline is 10 s of wall clock, but each round advances the looper by 50 ms. Delayed
        // UI work therefore runs faster than real time, and the 5 ms sleep gives background
        // network threads time to deliver.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
    }

    public static Intent nextStarted() {
        // Each call pops one intent from Robolectric's record of started activities and returns
        // null once none are left.
        return shadowOf(app()).getNextStartedActivity();
    }

    public static boolean started(Intent intent, Class<?> activity) {
        // A null intent gives false; otherwise the intent's component class name must equal the
        // activity's name.
        return intent != null && intent.getComponent().getClassName().equals(activity.getName());
    }

    /** Logs in on the stand-in through the app's client, as the login screen keeps it. */
    public static UserInfoBean loggedIn(String phone) {
        Context context = app();
        // The code is sent first so the stub records one for this phone; login then posts that
        // code back.
        ApiClient.INSTANCE.post("/api/sms/send", Map.of("phone", phone), Object.class, null, null, null);
        UserInfoBean user = (UserInfoBean) ApiClient.INSTANCE.post("/api/user/login", Map.of("phone", phone, "code", server.lastCode(phone)),
                UserInfoBean.class, null, null, null);
        // The session, user and logged-in flag are stored the same way the login screen stores
        // them, so any screen opened next sees a logged-in user.
        AppSession.save(context, user.getToken(), user.getUserId(), user.getNickname());
        ErrorHandler.saveUser(context, user.getPhone(), user.getAvatar());
        ErrorHandler.setLoggedIn(context, true);
        return user;
    }

    /** Location granted, and the device last seen in Shanghai. */
    public static void locatedInShanghai() {
        // Grants fine location and sets a last known GPS fix at latitude 31.23, longitude 121.47.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location place = new Location(LocationManager.GPS_PROVIDER);
        place.setLongitude(121.47);
        place.setLatitude(31.23);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, place);
    }

    public static void saveCities(CityEntity... cities) {
        // Stores the cities through `CacheStore.updateCities` in the given order; Home's first
        // page shows the first city.
        CacheStore.getInstance().updateCities(Arrays.asList(cities));
    }
}
