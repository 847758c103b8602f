/*
 * Runs the home screen: it loads the saved cities, checks for an upgrade and, when the location
 * permission is held, locates the device, then reacts through HomeObserver and HomeClickListener
 * instances numbered by type. Page changes go through showPage, which updates the header and posts
 * the page's weather code to weatherCode. AppState.citiesChanged, cleared on start and set by
 * saves elsewhere, makes onResume request a reload through refresh. changeTempUnit stores the
 * chosen unit and redraws every page.
 */
package com.solnolia.weather.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.solnolia.weather.bean.TempUnit;
import com.solnolia.weather.databinding.ActivityMainBinding;
import com.solnolia.weather.db.entity.CityEntity;
import com.solnolia.weather.dialog.UpgradeDialog;
import com.solnolia.weather.ui.activity.vm.MainViewModel;
import com.solnolia.weather.ui.activity.vm.SearchViewModel;
import com.solnolia.weather.ui.base.BaseVmActivity;
import com.solnolia.weather.ui.fragment.WeatherFragment;
import com.solnolia.weather.view.dialog.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import app.observer.HomeClickListener;
import app.observer.HomeObserver;
import app.observer.MainNavListener;
import appinfo.AppInfoProvider;
import permission.PermissionChecker;
import settings.UnitSettings;
import state.AppState;
import util.Prefs;

/**
 * The weather of the saved cities, one page each, over a background and effect that follow the
 * current page's weather; the END drawer opens the other screens and switches °C/°F.
 */
public final class HomeActivity extends BaseVmActivity<ActivityMainBinding, MainViewModel> {
    public static final int START_PAGE = 0;

    /**
     * Index-aligned with fragments: showPage reads both at the same position, so the two lists
     * must be filled together and in the same order.
     */
    public final List<CityEntity> cityList = new ArrayList<>();
    public final List<Fragment> fragments = new ArrayList<>();
    public int currentPage = START_PAGE;
    /** 0 until the pages were first shown (the daily ad is asked for then). */
    public int adRequested;
    /** The weather code the background was last made for. */
    public String lastWeatherCode;
    public AlertDialog alertDialog;
    /**
     * An activity-scoped SearchViewModel, so locating and adding the located city can run from
     * this screen too.
     */
    public SearchViewModel searchViewModel;

    @Override
    public ActivityMainBinding createBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    /** finish=2 (a logout or an expired login) sends the user to the login screen. */
    @Override
    public void handleIntent(Intent intent) {
        // Any other value, or no extra at all, keeps the home screen.
        if (intent.getIntExtra("finish", 0) == 2) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    public void initViews() {
        hideActionBar();
        // bindListeners observes this view model's LiveData, so it must exist before that runs.
        searchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        // Selecting a page is the only path here that calls showPage.
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    @Override
    public void bindListeners() {
        binding.menuText.setOnClickListener(new HomeClickListener(this, 0));
        binding.addCityText.setOnClickListener(new HomeClickListener(this, 1));
        binding.userText.setOnClickListener(new HomeClickListener(this, 2));
        binding.navView.setNavigationItemSelectedListener(new MainNavListener(this));
        // Type 6 is shared: a city added through search and a refresh request lead to the same
        // reaction.
        viewModel.cities.observe(this, new HomeObserver(this, 0));
        viewModel.weatherCode.observe(this, new HomeObserver(this, 1));
        viewModel.adv.observe(this, new HomeObserver(this, 2));
        viewModel.loginExpired.observe(this, new HomeObserver(this, 3));
        searchViewModel.locatedName.observe(this, new HomeObserver(this, 4));
        searchViewModel.located.observe(this, new HomeObserver(this, 5));
        searchViewModel.added.observe(this, new HomeObserver(this, 6));
        viewModel.refresh.observe(this, new HomeObserver(this, 6));
        // checkUpgrade posts only answers with upgrade set, so every value here opens the dialog.
        viewModel.upgrade.observe(this, upgrade -> UpgradeDialog.newInstance(upgrade.getVersion(), upgrade.getContent(), upgrade.getUrl())
                .show(getSupportFragmentManager(), "upgrade"));
    }

    @Override
    public void initData() {
        // When the activity is already finishing, as after the redirect to login, nothing is
        // loaded.
        if (isFinishing()) return;
        // Cleared before loading, so the first onResume does not reload what loadData is already
        // fetching.
        AppState.citiesChanged = false;
        viewModel.loadData();
        // The value AppInfoProvider returns for type 1 is cast to String and sent as the version
        // to check.
        viewModel.checkUpgrade((String) AppInfoProvider.get(this, 1));
        if (PermissionChecker.hasPermissions(this, AddCityActivity.LOCATION)) {
            // Without the permission nothing is asked for here; the add-city screen offers
            // locating instead.
            searchViewModel.locate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a screen that changed the saved cities: reload them.
        if (AppState.citiesChanged) {
            // Setting the value runs on the main thread and reaches the type 6 observer at once,
            // since the activity is resumed.
            viewModel.refresh.setValue(true);
        }
    }

    /** The name, location mark, dots and weather of the page now shown. */
    public void showPage(int position) {
        currentPage = position;
        // position must lie within cityList, or get throws.
        CityEntity city = cityList.get(position);
        binding.cityNameText.setText(city.getCityName());
        binding.locationLayout.setVisibility(city.isLocal() ? View.VISIBLE : View.INVISIBLE);
        for (int i = 0; i < binding.indicatorLayout.getChildCount(); i++) {
            // Only the dot at position is enabled: on page 1 of 3 the second child is enabled and
            // the other two are disabled.
            binding.indicatorLayout.getChildAt(i).setEnabled(i == position);
        }
        // The code stays null until that page has loaded its weather; in that case the background
        // is left as it was.
        String code = ((WeatherFragment) fragments.get(position)).weatherCode;
        if (code != null) {
            viewModel.weatherCode.setValue(code);
        }
    }

    /** Shows every page's temperatures in the unit from now on. */
    public void changeTempUnit(TempUnit unit) {
        // The in-memory value is set first so the pages read the new unit when they render; the
        // prefs copy keeps the choice across launches.
        UnitSettings.tempUnit = unit.getTag();
        Prefs.put(this, UnitSettings.KEY, unit.getTag());
        // Every page is cast to WeatherFragment, so fragments must hold only that type.
        for (Fragment fragment : fragments) {
            ((WeatherFragment) fragment).render();
        }
    }
}
