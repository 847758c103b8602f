/*
 * Robolectric tests of the add-city screen, driven through its bindings, dialogs and list rows.
 * The saved cities are then checked through CacheStore. The fromSplash extra decides whether the
 * screen is opened as if from the splash. Search, the popular list, location and a denied
 * permission each need their own path to a saved city or to the settings screen.
 */
package com.solnolia.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.solnolia.weather.db.entity.CityEntity;
import com.solnolia.weather.ui.activity.AddCityActivity;
import com.solnolia.weather.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import cache.CacheStore;
import per.wsj.commonlib.permission.PermissionFragment;

/** Adding a city by search, from the popular ones and by location. */
@RunWith(RobolectricTestRunner.class)
public class AddCityTest extends StubTest {

    /**
     * Builds the screen through its full lifecycle, with the extra passed in the starting intent.
     */
    private static AddCityActivity open(boolean fromSplash) {
        Intent intent = new Intent(app(), AddCityActivity.class).putExtra("fromSplash", fromSplash);
        return Robolectric.buildActivity(AddCityActivity.class, intent).setup().get();
    }

    /**
     * Reads the cities as persisted, not as the screen holds them.
     */
    private static List<CityEntity> cities() {
        return CacheStore.getInstance().getCities();
    }

    @Test
    public void aSearchHighlightsTheTextAndAPickIsSaved() {
        AddCityActivity activity = open(false);
        activity.binding.searchInput.setText("朝阳");
        // The search runs asynchronously, so the test waits until exactly two result rows are
        // shown.
        await(() -> activity.binding.searchResultList.getChildCount() == 2);
        TextView row = activity.binding.searchResultList.getChildAt(0).findViewById(R.id.tv_city);
        Spanned text = (Spanned) row.getText();
        // The first colour span must cover exactly the typed text inside the row's label.
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals("朝阳", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());

        activity.binding.searchResultList.getChildAt(0).performClick();
        await(activity::isFinishing);
        assertEquals(1, cities().size());
        // The saved name only has to end with the search text, so a prefix may come before it.
        assertTrue(cities().get(0).getCityName().endsWith("朝阳"));
    }

    @Test
    public void anUnknownNameShowsTheEmptyTip() {
        AddCityActivity activity = open(false);
        activity.binding.searchInput.setText("不存在");
        await(() -> activity.binding.emptyTipText.getVisibility() == View.VISIBLE);
        // A name with no match must show the empty tip with this text.
        assertEquals("未找到该城市", activity.binding.emptyTipText.getText().toString());
    }

    @Test
    public void aPopularCityIsSaved() {
        AddCityActivity activity = open(false);
        // At least two children are needed before the child at index 1 can be clicked.
        await(() -> activity.binding.topCityList.getChildCount() > 1);
        activity.binding.topCityList.getChildAt(1).performClick();
        await(activity::isFinishing);
        // The row at index 1 must save this id.
        assertEquals("101020100", cities().get(0).getCityId());
    }

    @Test
    public void theLocatedCityIsSavedAsLocalAndHomeOpens() {
        locatedInShanghai();
        // Opened as from the splash, so finishing should lead on to Home.
        AddCityActivity activity = open(true);
        activity.locationDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(activity::isFinishing);
        assertTrue(started(nextStarted(), HomeActivity.class));
        // The located city is saved first and marked local.
        assertTrue(cities().get(0).isLocal());
        assertEquals("101020100", cities().get(0).getCityId());
        // The located name is also cached under "LAST_LOCATION".
        assertEquals("上海", CacheStore.getInstance().get("LAST_LOCATION"));
    }

    @Test
    public void aDeniedPermissionOpensTheSettings() {
        AddCityActivity activity = open(false);
        activity.locationDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the fragment transaction commit, so the request fragment can be found by its tag.
        ShadowLooper.idleMainLooper();
        PermissionFragment fragment = (PermissionFragment) activity.getSupportFragmentManager().findFragmentByTag("f");
        // The request code does not matter, because the fragment ignores it. The result is denial
        // of the same permissions the fragment asked for.
        fragment.onRequestPermissionsResult(64, fragment.permissions, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial must open the app's details screen in the system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().getAction());
    }
}
