/*
 * Verifies the theme screen. Choosing the second theme downloads a plugin APK from the stub
 * server, loads its resources into `PluginManager`, and makes `PluginImageView` resolve drawables
 * from the plugin; the first theme restores the app's own resources. Two failure tests point the
 * download at a refused port or a missing file, then check the toast and that no plugin path is
 * kept.
 */
package com.solnolia.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.solnolia.weather.ui.activity.ThemeActivity;
import com.solnolia.weather.view.plugin.PluginImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import common.ErrorHandler;
import plugin.PluginManager;
import util.Prefs;

/** The colourful skin: downloaded from the stand-in and applied; the default theme removes it. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest extends StubTest {

    @Test
    public void theColourfulThemeDownloadsAndAppliesTheDefaultRemovesIt() {
        ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        // A view built in code resolves "100" by drawable name. Before any theme is applied, it
        // must resolve to the app's own `icon_100`.
        PluginImageView icon = new PluginImageView(theme, null);
        icon.setImageResourceName("100");
        int appIcon = shadowOf(icon.getDrawable()).getCreatedFromResId();
        assertEquals(R.drawable.icon_100, appIcon);

        theme.binding.secondThemeContainer.performClick();
        // The download runs off the main thread; a non-null `pluginResources` marks that the
        // plugin has been loaded.
        await(() -> PluginManager.instance.pluginResources != null);
        String path = ErrorHandler.getPluginPath(theme);
        assertTrue(new File(path).length() > 0);
        assertEquals(1, Prefs.get(theme, "theme_flag", 0));
        PluginManager plugin = PluginManager.instance;
        // The same name is looked up in the plugin package. The existing view already shows that
        // drawable without being set again, so applying a theme must update views that are already
        // shown.
        int pluginIcon = plugin.pluginResources.getIdentifier("icon_100", "drawable", plugin.pluginPackage);
        assertEquals(pluginIcon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertNotEquals(appIcon, pluginIcon);

        // The default theme undoes everything synchronously: resources null, flag 0, path empty,
        // and the view back on the app's icon.
        theme.binding.firstThemeContainer.performClick();
        assertNull(PluginManager.instance.pluginResources);
        assertEquals(0, Prefs.get(theme, "theme_flag", 1));
        assertEquals("", ErrorHandler.getPluginPath(theme));
        assertEquals(R.drawable.icon_100, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aFailedDownloadShowsItsMessage() {
        // A local port on which the test expects connections to be refused, giving the
        // network-failure toast. The finally block restores the stub's address for the other
        // tests.
        System.setProperty("api.server", "http://127.0.0.1:9");
        try {
            ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
            theme.binding.secondThemeContainer.performClick();
            await(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("api.server", server.url());
        }
    }

    @Test
    public void anErrorStatusIsShownAndNotKeptAsTheSkin() {
        // `stub.pluginApk` names a file that does not exist, so the stub answers 404. The app must
        // toast the status and store no plugin path.
        System.setProperty("stub.pluginApk", "target/no-such-plugin.apk");
        try {
            ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
            theme.binding.secondThemeContainer.performClick();
            await(() -> "请求异常：404".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("", ErrorHandler.getPluginPath(theme));
        } finally {
            System.clearProperty("stub.pluginApk");
        }
    }
}
