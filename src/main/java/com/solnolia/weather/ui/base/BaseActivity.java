/*
 * Base activity for binding-based screens: onCreate locks portrait, installs a shared frame layout
 * with a toolbar and a content container, then init puts the subclass's binding root inside that
 * container and runs the host's setup hooks in a fixed order. setContentView is overridden, so any
 * later call also swaps content inside the container instead of replacing the frame. It also
 * offers toolbar helpers and one lazily created loading dialog that is reused for every show and
 * hide.
 */
package com.solnolia.weather.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import app.launch.BindingHost;

import com.solnolia.lib.dialog.LoadingDialog;
import com.solnolia.weather.R;

import java.util.Objects;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity implements BindingHost<T> {

    /** 本界面绑定的布局视图 */
    public T binding;
    /** 加载中界面 */
    public LoadingDialog loadingDialog;
    /** 内容区域布局容器 */
    public FrameLayout contentContainer;

    public Context context;

    /**
     * Runs after the base layout is set. contentContainer must be looked up before setContentView,
     * because the override below adds the binding root to it; the action bar comes from the
     * toolbar set just above, and handleIntent runs before initView, bindListeners, initData and
     * loadData, in that order.
     */
    public void init() {

        Toolbar toolbar = findViewById(R.id.app_toolbar);
        setSupportActionBar(toolbar);

        contentContainer = findViewById(R.id.content_container);
        binding = createViewBinding();
        setContentView(binding.getRoot());

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        handleIntent(getIntent());

        initView();
        bindListeners();
        initData();
        loadData();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // super is called so the frame layout replaces the window content itself; the overridden
        // setContentView would only fill the container, which doesn't exist yet.
        super.setContentView(R.layout.fy_activity_base);
        context = this;
        init();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to this running instance goes through the same handleIntent as the
        // first one; getIntent() is not updated here, so it still returns the original intent.
        handleIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            // The toolbar's up arrow closes the screen; the item still passes to super, whose
            // result is returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    // 重写setContentView方法，改为将视图填充到布局容器
    @Override
    public void setContentView(View view) {
        // Clears the container first, so each call leaves exactly one content view.
        contentContainer.removeAllViews();
        contentContainer.addView(view);
    }

    // 隐藏actionBar
    public void hideActionBar() {
        Objects.requireNonNull(getSupportActionBar()).hide();
    }

    // 设置标题栏
    public void setToolbarTitle(String title) {
        Objects.requireNonNull(getSupportActionBar()).setTitle(title);
    }

    // 显示等待UI
    public void showLoading(boolean show, String text) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (show) {
            // Null or empty text falls back to a default wait message; hiding before any show
            // still creates the dialog and then dismisses it.
            if (text == null || text.isEmpty()) {
                loadingDialog.setMessage("请稍后...");
            } else {
                loadingDialog.setMessage(text);
            }
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

}
