/*
 * Lets the user choose a city three ways and save it through SearchViewModel. Typing builds a
 * fresh search adapter with the text and starts a lookup, tapping a popular name looks it up and
 * posts the first match to picked, and locating runs once the permission is held and posts the
 * located Location. AddCityObserver instances, one per LiveData and numbered by type, react to
 * each result. toCityBean turns a Location into the CityBean that is saved.
 */
package com.solnolia.weather.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.solnolia.weather.adapter.SearchAdapter;
import com.solnolia.weather.adapter.TopCityAdapter;
import com.solnolia.weather.bean.CityBean;
import com.solnolia.weather.bean.Location;
import com.solnolia.weather.databinding.ActivityAddCityBinding;
import com.solnolia.weather.db.entity.CityEntity;
import com.solnolia.weather.ui.activity.vm.SearchViewModel;
import com.solnolia.weather.ui.base.BaseVmActivity;

import java.util.ArrayList;
import java.util.List;

import app.observer.AddCityObserver;
import app.observer.DismissClickListener;
import app.observer.PermissionClickListener;
import cache.CacheStore;
import kotlin.Unit;
import permission.PermissionChecker;

/**
 * Adds a city: by search, from the popular cities, or the located one (offered while no local
 * city is saved). Opened from the splash or the login (fromSplash) it goes on to Home.
 */
public final class AddCityActivity extends BaseVmActivity<ActivityAddCityBinding, SearchViewModel> {
    public static final int DEFAULT_CODE = 0;
    /**
     * The one permission this screen checks; HomeActivity checks the same array before it locates
     * at start.
     */
    public static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION};

    public boolean startHomeOnFinish;
    /**
     * The same list object is handed to every SearchAdapter built while typing, so each new
     * adapter sees the current contents.
     */
    public final List<CityBean> searchResults = new ArrayList<>();
    /**
     * Handed to TopCityAdapter once in initViews, so this list object must stay the same; only its
     * contents may change.
     */
    public final List<String> topCities = new ArrayList<>();
    public RecyclerView.Adapter searchResultAdapter;
    public RecyclerView.Adapter topCityAdapter;
    /**
     * Stays null when a local city is already saved, because initData returns before building the
     * dialog.
     */
    public AlertDialog locationDialog;

    @Override
    public ActivityAddCityBinding createBinding() {
        return ActivityAddCityBinding.inflate(getLayoutInflater());
    }

    @Override
    public void handleIntent(Intent intent) {
        startHomeOnFinish = intent.getBooleanExtra("fromSplash", false);
    }

    @Override
    public void initViews() {
        setToolbarTitle("添加城市");
        // A tapped popular name goes to pick, which posts its first match to picked; Unit is
        // returned because the callback is a Kotlin function type.
        topCityAdapter = new TopCityAdapter(topCities, name -> {
            viewModel.pick(name);
            return Unit.INSTANCE;
        });
        binding.topCityList.setAdapter(topCityAdapter);
    }

    @Override
    public void bindListeners() {
        binding.cancelText.setOnClickListener(v -> finish());
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed so spaces alone start no search; clearing the field leaves the previous
                // results on screen.
                String text = s.toString().trim();
                if (text.isEmpty()) return;
                // Each change builds a new adapter carrying the current text; a tapped result is
                // saved as neither local nor first page.
                searchResultAdapter = new SearchAdapter(AddCityActivity.this, searchResults, text, bean -> {
                    viewModel.addCity(bean, false, false);
                    return Unit.INSTANCE;
                });
                binding.searchResultList.setAdapter(searchResultAdapter);
                // With isLocate false every match goes to results and nothing reaches located.
                viewModel.search(text, false);
            }
        });
        // Each observer's number selects its reaction and matches the LiveData it watches,
        // following the types listed on SearchViewModel.
        viewModel.locatedName.observe(this, new AddCityObserver(this, 0));
        viewModel.located.observe(this, new AddCityObserver(this, 1));
        viewModel.picked.observe(this, new AddCityObserver(this, 2));
        viewModel.uiState.observe(this, new AddCityObserver(this, 3));
        viewModel.added.observe(this, new AddCityObserver(this, 4));
        viewModel.results.observe(this, new AddCityObserver(this, 5));
        // A second observer on results: it rewrites the tip to the not-found text every time and
        // shows it only when the list is empty, which also hides a "locating" tip once any result
        // arrives.
        viewModel.results.observe(this, results -> {
            binding.emptyTipText.setText("未找到该城市");
            binding.emptyTipText.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
        });
        viewModel.topCities.observe(this, new AddCityObserver(this, 6));
    }

    @Override
    public void initData() {
        // Runs synchronously, since the popular names come from a string resource.
        viewModel.loadTopCities();
        // Returning here also skips building locationDialog.
        for (CityEntity city : CacheStore.getInstance().getCities()) {
            if (city.isLocal()) return;
        }
        // Type 0 when the permission is already held, 1 when it must be asked; the choice is fixed
        // when the dialog is built, not when it is clicked.
        locationDialog = new AlertDialog.Builder(this)
                .setMessage("是否定位当前所在城市？")
                .setPositiveButton("定位", new PermissionClickListener(this, PermissionChecker.hasPermissions(this, LOCATION) ? 0 : 1))
                .setNegativeButton("取消", DismissClickListener.INSTANCE)
                .show();
    }

    public List<CityBean> getSearchResults() {
        return searchResults;
    }

    public List<String> getTopCities() {
        return topCities;
    }

    /** Locates now when the permission is held, else asks for it first. */
    public void startLocation() {
        if (PermissionChecker.hasPermissions(this, LOCATION)) {
            locateCity();
        } else {
            // Reuses the ask path by calling the listener directly with locationDialog and button
            // 0, as if the dialog's button had been pressed.
            new PermissionClickListener(this, 1).onClick(locationDialog, 0);
        }
    }

    public void locateCity() {
        // The empty tip doubles as a progress message until a results update rewrites it.
        binding.emptyTipText.setText("正在定位...");
        binding.emptyTipText.setVisibility(View.VISIBLE);
        // locate posts the located name to locatedName, or "" when there is no last known place or
        // no match.
        viewModel.locate();
    }

    /** The city as the lists show and save it: "parent-name", the parent falling back to the province, then the country. */
    public static CityBean toCityBean(Location location) {
        // TextUtils.isEmpty treats null and "" alike. For example, with adm2 empty, adm1
        // "Guangdong" and name "Shenzhen", the name becomes "Guangdong-Shenzhen"; with adm2, adm1
        // and country all empty it becomes "-Shenzhen".
        String parent = TextUtils.isEmpty(location.getAdm2()) ? location.getAdm1() : location.getAdm2();
        if (TextUtils.isEmpty(parent)) parent = location.getCountry();
        CityBean bean = new CityBean();
        bean.setCityName(parent + "-" + location.getName());
        // isLocal is left false here; callers pass locality to addCity separately.
        bean.setCityId(location.getId());
        bean.setCnty(location.getCountry());
        bean.setAdminArea(location.getAdm1());
        bean.setLat(location.getLat());
        bean.setLon(location.getLon());
        return bean;
    }
}
