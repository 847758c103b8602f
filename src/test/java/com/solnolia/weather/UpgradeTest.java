/*
 * Checks the upgrade dialog `HomeActivity` shows under fragment tag "upgrade" when
 * `StubServer.latestVersion` is newer than the app. It covers the shown version, the download with
 * progress ending in an install intent, a failed download, and cancel. `StubTest` resets
 * `latestVersion` to "1.0" after each test, and `theCurrentVersionShowsNothing` relies on that.
 */
package com.solnolia.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.solnolia.weather.databinding.DialogUpgradeBinding;
import com.solnolia.weather.db.entity.CityEntity;
import com.solnolia.weather.dialog.UpgradeDialog;
import com.solnolia.weather.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/** The upgrade offered when Home starts: its notes, the download, putting it off. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest extends StubTest {

    private static UpgradeDialog upgradeOf(HomeActivity home) {
        // Null until the dialog fragment has been added, and null again once it has been
        // dismissed.
        return (UpgradeDialog) home.getSupportFragmentManager().findFragmentByTag("upgrade");
    }

    private static HomeActivity home() {
        // Saves one city so Home builds a page; `openHome` then waits until that page has its
        // weather.
        saveCities(new CityEntity("101010100", "北京-北京", false));
        return HomeTest.openHome();
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() {
        StubServer.latestVersion = "1.1";
        HomeActivity home = home();
        // `binding` is set only once the dialog's view exists, so both checks are needed before it
        // is used.
        await(() -> upgradeOf(home) != null && upgradeOf(home).binding != null);
        DialogUpgradeBinding binding = (DialogUpgradeBinding) upgradeOf(home).binding;
        assertTrue(binding.versionText.getText().toString().contains("1.1"));
        binding.tvConfirm.performClick();
        // The progress container becomes visible as soon as confirm is clicked, before the
        // download finishes.
        assertEquals(View.VISIBLE, binding.progressContainer.getVisibility());
        Intent[] install = new Intent[1];
        // A one-element array holds the intent because the lambda can only capture effectively
        // final locals. The loop pops intents until an `ACTION_VIEW` one appears.
        await(() -> (install[0] = nextStarted()) != null && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("100%", binding.percentText.getText().toString());
        binding.progressBar.measure(0, 0);
        assertEquals(100, binding.progressBar.progress);
    }

    @Test
    public void anErrorStatusIsShownAndNothingInstalled() {
        HomeActivity home = home();
        // Shows the dialog directly with version "1.1" and a download path the stub does not
        // serve, so this test does not depend on the version check.
        UpgradeDialog.newInstance("1.1", "", server.url() + "/download/none").show(home.getSupportFragmentManager(), "upgrade");
        await(() -> upgradeOf(home) != null && upgradeOf(home).binding != null);
        ((DialogUpgradeBinding) upgradeOf(home).binding).tvConfirm.performClick();
        // A 404 must be toasted with its status, the dialog must close, and no install intent may
        // have been started.
        await(() -> "请求异常：404".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> upgradeOf(home) == null);
        assertNull(nextStarted());
    }

    @Test
    public void cancelPutsItOff() {
        StubServer.latestVersion = "1.1";
        HomeActivity home = home();
        await(() -> upgradeOf(home) != null && upgradeOf(home).binding != null);
        ((DialogUpgradeBinding) upgradeOf(home).binding).cancelText.performClick();
        await(() -> upgradeOf(home) == null);
    }

    @Test
    public void theCurrentVersionShowsNothing() {
        HomeActivity home = home();
        // `latestVersion` is at its reset value "1.0", so Home adds no upgrade fragment.
        assertNull(upgradeOf(home));
    }
}
