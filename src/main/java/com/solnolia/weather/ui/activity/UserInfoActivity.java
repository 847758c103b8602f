/*
 * Shows the stored phone number and loads the avatar from the URL that ErrorHandler returns into
 * avatarImage through Coil. Taps on nameText are forwarded to UserInfoClickListener.
 */
package com.solnolia.weather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import coil.Coil;
import coil.ImageLoader;

import com.solnolia.weather.databinding.ActivityUserInfoBinding;
import com.solnolia.weather.ui.base.BaseActivity;
import com.solnolia.weather.view.dialog.AlertDialog;

import coil.request.ImageRequest;

import common.ErrorHandler;

import app.observer.UserInfoClickListener;

/**
 * 用户信息界面
 */
public final class UserInfoActivity extends BaseActivity<ActivityUserInfoBinding> {
    public final static int NO_FLAG = 0;

    public AlertDialog dialog; // 对话框

    @NonNull
    @Override
    public ActivityUserInfoBinding createBinding() {
        // id tracks the view being looked up, so a missing child is reported by resource name; all
        // three views must exist.
        View rootView = getLayoutInflater().inflate(2131492901, null, false);
        int id = 2131296358;
        TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, 2131296358);
        if (nameText != null) {
            id = 2131296514;
            ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131296514);
            if (avatarImage != null) {
                id = 2131296849;
                TextView phoneText = (TextView) ViewBindings.findChildViewById(rootView, 2131296849);
                if (phoneText != null) {
                    return new ActivityUserInfoBinding((RelativeLayout) rootView, nameText, avatarImage, phoneText);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void handleIntent(@NonNull Intent intent) {

    }

    @Override
    public void initViews() {
        getSupportActionBar().setTitle("用户信息");
        // The phone and the avatar URL both come from ErrorHandler, read with this activity as
        // context.
        binding.phoneText.setText(ErrorHandler.getPhone(this));
        // 此处使用 Coil 加载头像
        ImageView avatarImage = binding.avatarImage;
        String avatarUrl = ErrorHandler.getAvatarUrl(this);
        Context loaderContext = avatarImage.getContext();
        // Coil.imageLoader supplies the loader for this context. enqueue runs the request
        // asynchronously and sets the result on avatarImage when it arrives, so initViews returns
        // before the image appears.
        ImageLoader imageLoader = Coil.imageLoader(loaderContext);
        Context requestContext = avatarImage.getContext();
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(requestContext);
        requestBuilder.data(avatarUrl);
        requestBuilder.target(avatarImage);
        imageLoader.enqueue(requestBuilder.build());
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListeners() {
        // Only nameText gets a listener, and its argument 0 selects the behaviour inside
        // UserInfoClickListener.
        binding.nameText.setOnClickListener(new UserInfoClickListener(this, 0));
    }
}
