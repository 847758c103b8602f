/*
 * Lets the user pick between two themes, shown as two containers whose backgrounds mark the
 * selected one. The choice is kept in currentTheme and the theme_flag preference. Theme 1 loads a
 * plugin file through PluginManager, first downloading it through the view model with
 * PluginDownloader when no local file exists. Any other value reloads PluginManager with an empty
 * path. Download progress and completion come back through ThemeObserver on downloadProgress and
 * pluginDownloaded.
 */
package com.solnolia.weather.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.solnolia.weather.R;
import com.solnolia.weather.databinding.ActivityThemeBinding;
import com.solnolia.weather.ui.activity.vm.ThemeViewModel;
import com.solnolia.weather.ui.base.BaseVmActivity;

import app.observer.ThemeClickListener;
import app.observer.ThemeObserver;
import app.observer.UiStateObserver;

import app.plugin.PluginDownloader;

import common.ErrorHandler;

import plugin.PluginManager;

import java.io.File;

import util.Prefs;

// 主题设置界面
public final class ThemeActivity extends BaseVmActivity<ActivityThemeBinding, ThemeViewModel> {
    // 当前主题，默认为0
    public int currentTheme;
    public final static int NO_FLAG = 0;

    @NonNull
    @Override
    public ActivityThemeBinding createBinding() {
        // id records the container being looked up, so the thrown message names the missing one.
        View rootView = getLayoutInflater().inflate(2131492900, null, false);
        int id = 2131296550;
        LinearLayout firstThemeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296550);
        if (firstThemeContainer != null) {
            id = 2131296551;
            LinearLayout secondThemeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296551);
            if (secondThemeContainer != null) {
                return new ActivityThemeBinding((ConstraintLayout) rootView, firstThemeContainer, secondThemeContainer);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void handleIntent(@Nullable Intent intent) {
    }

    @Override
    public void initViews() {
        getSupportActionBar().setTitle("主题设置");
        // Defaults to 0 when nothing was saved, and the backgrounds are drawn from this value
        // before any listener is bound.
        currentTheme = (int) Prefs.get(this, "theme_flag", 0);
        updateThemeBackground(currentTheme);
    }

    /**
     * 应用主题
     */
    public final void applyTheme(int theme) {
        // 检查是否与当前主题相同
        if (currentTheme == theme) {
            // Skipping a repeat selection avoids saving the same flag again and reloading or
            // re-downloading the plugin.
            return;
        }
        currentTheme = theme;
        updateThemeBackground(theme);
        // The flag is stored before the plugin is loaded or downloaded, so theme_flag already
        // reads 1 while a download is still running.
        Prefs.put(this, "theme_flag", theme);
        if (theme == 1) {
            String pluginPath = ErrorHandler.getPluginPath(this);
            // Loads from disk only when getPluginPath gives a non-empty path to an existing file;
            // any other case takes the download branch.
            if (pluginPath.length() != 0 && new File(pluginPath).exists()) {
                // 如果插件文件存在，则加载并应用插件
                PluginManager.instance.load(pluginPath, false);
            } else {
                // 插件路径为空或插件文件不存在时，下载到外部缓存的 plugin 目录
                ThemeViewModel themeViewModel = viewModel;
                String separator = File.separator;
                String[] urlParts = "https://downloads.example/plugin/plugin-colorful.apk"
                        .split(separator);
                // The file name is the last piece after splitting the URL on File.separator, which
                // is / on Android. A URL ending in /plugin/a.apk gives a.apk.
                String fileName = urlParts[urlParts.length - 1];
                File externalCacheDir = themeViewModel.context.getExternalCacheDir();
                String pluginDirPath = externalCacheDir.getAbsolutePath() + separator + "plugin";
                File pluginDir = new File(pluginDirPath);
                // mkdirs creates the plugin directory and any missing parents before the download
                // target is built inside it.
                if (!pluginDir.exists()) {
                    pluginDir.mkdirs();
                }
                File pluginFile = new File(pluginDir, fileName);
                themeViewModel.launch(new PluginDownloader("https://downloads.example/plugin/plugin-colorful.apk",
                        pluginFile, themeViewModel, null));
            }
        } else {
            // 移除插件资源
            PluginManager.instance.load("", false);
        }
    }

    /**
     * 更新主题背景
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void updateThemeBackground(int theme) {
        // Theme 1 highlights secondThemeContainer, and every other value highlights
        // firstThemeContainer, so unknown values look like theme 0.
        if (theme == 1) {
            binding.secondThemeContainer.setBackground(getResources().getDrawable(R.drawable.ic_theme_bg_select));
            binding.firstThemeContainer.setBackground(getResources().getDrawable(R.drawable.ic_theme_bg_bg));
        } else {
            binding.secondThemeContainer.setBackground(getResources().getDrawable(R.drawable.ic_theme_bg_bg));
            binding.firstThemeContainer.setBackground(getResources().getDrawable(R.drawable.ic_theme_bg_select));
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindListeners() {
        // Both containers use ThemeClickListener with different integer arguments; which argument
        // maps to which theme is decided by that class, not here.
        binding.secondThemeContainer.setOnClickListener(new ThemeClickListener(this, 0));
        binding.firstThemeContainer.setOnClickListener(new ThemeClickListener(this, 1));
        viewModel.downloadProgress.observe(this, new ThemeObserver(this, 0));
        viewModel.pluginDownloaded.observe(this, new ThemeObserver(this, 1));
        viewModel.uiState.observe(this, new UiStateObserver(this));
    }
}
