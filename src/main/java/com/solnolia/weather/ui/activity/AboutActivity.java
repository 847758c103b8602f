/*
 * Drives the about screen. inflateBinding checks eight required views into an
 * ActivityAboutBinding. bindListeners sends taps on the logout, update, privacy and agreement rows
 * to AboutClickListener with indexes 0 to 3. initView sets the toolbar title and the version text,
 * and initData observes the view model's loginState and uiState with observers bound to this
 * activity. The public alertDialog field is not assigned in this class.
 */
package com.solnolia.weather.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnolia.weather.databinding.ActivityAboutBinding;
import com.solnolia.weather.ui.activity.vm.LoginViewModel;
import com.solnolia.weather.ui.base.BaseVmActivity;
import com.solnolia.weather.view.dialog.AlertDialog;

import app.observer.AboutClickListener;
import app.observer.ActivityObserver;
import app.observer.UiStateObserver;

import appinfo.AppInfoProvider;

public final class AboutActivity extends BaseVmActivity<ActivityAboutBinding, LoginViewModel> {
    public AlertDialog alertDialog;
    
    public static final int DEFAULT_CODE = 0;
    
    @Override
    public ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(2131492892, null, false);
        // i follows each lookup, so the failure message names the first missing view by its
        // resource name.
        int i = 2131296505;
        RelativeLayout layout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131296505);
        if (layout != null) {
            i = 2131296524;
            ImageView view1 = (ImageView) ViewBindings.findChildViewById(view, 2131296524);
            if (view1 != null) {
                i = 2131296568;
                TextView view2 = (TextView) ViewBindings.findChildViewById(view, 2131296568);
                if (view2 != null) {
                    i = 2131296667;
                    RelativeLayout layout1 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131296667);
                    if (layout1 != null) {
                        i = 2131296690;
                        RelativeLayout layout2 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131296690);
                        if (layout2 != null) {
                            i = 2131296888;
                            TextView view3 = (TextView) ViewBindings.findChildViewById(view, 2131296888);
                            if (view3 != null) {
                                i = 2131296889;
                                TextView view4 = (TextView) ViewBindings.findChildViewById(view, 2131296889);
                                if (view4 != null) {
                                    i = 2131296898;
                                    RelativeLayout layout3 = (RelativeLayout) ViewBindings.findChildViewById(view,
                                            2131296898);
                                    if (layout3 != null) {
                                        // The root must be a LinearLayout, or this cast throws
                                        // ClassCastException.
                                        return new ActivityAboutBinding((LinearLayout) view, layout, view1, view2,
                                                layout1, layout2, view3, view4, layout3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    /**
     * Each row gets its own AboutClickListener instance: index 0 for logout, 1 for update, 2 for
     * privacy and 3 for agreement.
     */
    @Override
    public void bindListeners() {
        ((ActivityAboutBinding) binding).layoutLogout.setOnClickListener(new AboutClickListener(this, 0));
        ((ActivityAboutBinding) binding).layoutUpdate.setOnClickListener(new AboutClickListener(this, 1));
        ((ActivityAboutBinding) binding).layoutPrivacy.setOnClickListener(new AboutClickListener(this, 2));
        ((ActivityAboutBinding) binding).layoutAgreement.setOnClickListener(new AboutClickListener(this, 3));
    }
    
    @Override
    public void initView() {
        // The title comes from a string resource. The version text comes from AppInfoProvider.get
        // with key 1 and is cast to String, so that key must yield a String or the cast throws.
        setToolbarTitle(getString(2131755035));
        ((ActivityAboutBinding) binding).tvVersion.setText((String) AppInfoProvider.get(this, 1));
    }
    
    @Override
    public void initData() {
        ((LoginViewModel) viewModel).loginState.observe(this, new ActivityObserver(this, 0));
        // Both observers use this activity as lifecycle owner, so LiveData stops delivering to
        // them and removes them once the activity is destroyed.
        viewModel.uiState.observe(this, new UiStateObserver(this));
    }
    
    /**
     * Empty: this screen reads nothing from its launching intent.
     */
    @Override
    public void handleIntent(Intent intent) {
    }
}
