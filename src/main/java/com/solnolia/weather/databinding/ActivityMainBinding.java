/*
 * Finds the home screen's views once and keeps them as fields. inflate builds activity_main with
 * no parent, whose root must be a DrawerLayout, and the constructor looks each child up by id
 * anywhere under that drawer, in the main content or the navigation drawer alike. getRoot returns
 * the drawer itself as the screen's root.
 */
package com.solnolia.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.solnolia.weather.R;

/**
 * View holder for the home screen: the city pages, background and effect, city name, page dots,
 * the buttons of the top bar and the END drawer's menu.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final ImageView effectImage;
    @NonNull
    public final TextView addCityText;
    @NonNull
    public final LinearLayout locationLayout;
    @NonNull
    public final TextView cityNameText;
    @NonNull
    public final LinearLayout indicatorLayout;
    @NonNull
    public final TextView userText;
    @NonNull
    public final TextView menuText;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final NavigationView navView;

    /**
     * findViewById searches the whole tree under the drawer and returns null for an id the layout
     * lacks, so every id here must exist in activity_main for the fields to hold views.
     */
    public ActivityMainBinding(@NonNull DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
        backgroundImage = drawerLayout.findViewById(R.id.background_image);
        effectImage = drawerLayout.findViewById(R.id.effect_image);
        addCityText = drawerLayout.findViewById(R.id.add_city_text);
        locationLayout = drawerLayout.findViewById(R.id.location_layout);
        cityNameText = drawerLayout.findViewById(R.id.city_name_text);
        indicatorLayout = drawerLayout.findViewById(R.id.indicator_layout);
        userText = drawerLayout.findViewById(R.id.user_text);
        menuText = drawerLayout.findViewById(R.id.menu_text);
        viewPager = drawerLayout.findViewById(R.id.view_pager);
        navView = drawerLayout.findViewById(R.id.nav_view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return drawerLayout;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, inflate returns the layout's own root,
        // which the cast requires to be a DrawerLayout, or a ClassCastException follows; the
        // root's layout params are not resolved against any parent.
        return new ActivityMainBinding((DrawerLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
