/*
 * Manages the city lists. initData launches GetCitiesCoroutine through the view model, and
 * bindListeners observes the view model's cityList through ActivityObserver index 1. Both adapters
 * wrap list instances held in lazies, so the activity, the adapters and the handlers share and
 * change the same ArrayList objects. A swipe delete launches RemoveCityCoroutine and removes the
 * row locally, and a reorder reported by cityListAdapter launches UpdateCitiesCoroutine. initView
 * must build cityListAdapter before bindListeners can attach the delete handler.
 */
package com.solnolia.weather.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnolia.lib.view.SwipeDeleteRecyclerView;
import com.solnolia.weather.adapter.CityManagerAdapter;
import com.solnolia.weather.adapter.MyItemTouchCallback;
import com.solnolia.weather.databinding.ActivityCityManagerBinding;
import com.solnolia.weather.db.entity.CityEntity;
import com.solnolia.weather.ui.activity.vm.CityManagerViewModel;
import com.solnolia.weather.ui.base.BaseViewModel;
import com.solnolia.weather.ui.base.BaseVmActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.observer.ActivityObserver;
import app.observer.MainNavListener;

import app.plugin.GetCitiesCoroutine;
import app.plugin.RemoveCityCoroutine;
import app.plugin.UpdateCitiesCoroutine;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import state.AppState;

/**
 * Shows two lists: the saved list in localCityList, and the city list in the swipe view, which
 * supports delete and drag reorder. Deletes and reorders set AppState.citiesChanged.
 */
public final class CityManagerActivity extends BaseVmActivity<ActivityCityManagerBinding, CityManagerViewModel> {
    /**
     * Each lazy computes its list once and then returns the same instance, which is how the
     * adapters and the delete handler see each other's changes.
     */
    public final Lazy cityListLazy = LazyKt.lazy(SecondaryListFactory.INSTANCE);
    public final Lazy savedListLazy = LazyKt.lazy(PrimaryListFactory.INSTANCE);
    public CityManagerAdapter savedListAdapter;
    public CityManagerAdapter cityListAdapter;
    public MyItemTouchCallback itemTouchCallback;
    
    public static final int DEFAULT_CODE = 0;
    
    @Override
    public ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(2131492895, null, false);
        int i = 2131296676;
        SwipeDeleteRecyclerView view1 = (SwipeDeleteRecyclerView) ViewBindings.findChildViewById(view, 2131296676);
        if (view1 != null) {
            i = 2131296686;
            RecyclerView view2 = (RecyclerView) ViewBindings.findChildViewById(view, 2131296686);
            if (view2 != null) {
                return new ActivityCityManagerBinding((LinearLayout) view, view1, view2);
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public void bindListeners() {
        CityManagerAdapter adapter = this.cityListAdapter;
        // The delete handler is attached only if cityListAdapter is already set, so initView must
        // have run first.
        if (adapter != null) {
            adapter.deleteListener = new CityManagerAdapter.OnItemDeleteListener() {
                @Override
                public void onItemDelete(int position) {
                    CityManagerActivity activity = CityManagerActivity.this;
                    int defaultCode = CityManagerActivity.DEFAULT_CODE;
                    BaseViewModel viewModel = (CityManagerViewModel) activity.viewModel;
                    // The id is read before the row is removed. After remove(position) that index
                    // points at the next city, so with five cities, deleting position 2 would
                    // otherwise remove the city that was at position 3 from storage.
                    String cityId = ((CityEntity) activity.getCityList().get(position)).getCityId();
                    Objects.requireNonNull(viewModel);
                    Intrinsics.checkNotNullParameter(cityId, "cityId");
                    // The removal is launched through the view model, while the list and the
                    // adapter update at once, so the row disappears without waiting for storage.
                    viewModel.launch(new RemoveCityCoroutine(cityId, null));
                    CityManagerActivity.this.getCityList().remove(position);
                    RecyclerView.Adapter listAdapter = CityManagerActivity.this.cityListAdapter;
                    if (listAdapter != null) {
                        // Calling notifyItemRemoved after the list removal keeps the
                        // RecyclerView's positions in step with the list and animates only that
                        // row.
                        listAdapter.notifyItemRemoved(position);
                    }
                    // Mark the city list as changed
                    AppState.citiesChanged = true;
                }
            };
        }
        ((CityManagerViewModel) viewModel).cityList.observe(this, new ActivityObserver(this, 1));
    }
    
    @Override
    public void initView() {
        setToolbarTitle(getString(2131755057));
        this.itemTouchCallback = new MyItemTouchCallback(this);
        // savedListAdapter gets EmptyListConsumer.INSTANCE as its change callback, while
        // cityListAdapter gets the saving callback below.
        ArrayList<CityEntity> savedList = getSavedList();
        EmptyListConsumer emptyListConsumer = EmptyListConsumer.INSTANCE;
        savedListAdapter = new CityManagerAdapter(savedList, emptyListConsumer);
        ArrayList<CityEntity> cityList = getCityList();
        // Saves the reordered city list
        final class ListChangedCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                // The adapter passes back the whole list, and it goes to UpdateCitiesCoroutine
                // unchanged, in the order the adapter reports.
                List list = (List) o;
                Intrinsics.checkNotNullParameter(list, "it");
                BaseVmActivity activity = CityManagerActivity.this;
                int defaultCode = CityManagerActivity.DEFAULT_CODE;
                BaseViewModel viewModel = (CityManagerViewModel) activity.viewModel;
                Objects.requireNonNull(viewModel);
                viewModel.launch(new UpdateCitiesCoroutine(list, null));
                AppState.citiesChanged = true;
                return Unit.INSTANCE;
            }
            
            public ListChangedCallback() {
                super(1);
            }
        }
        ListChangedCallback listChangedCallback = new ListChangedCallback();
        cityListAdapter = new CityManagerAdapter(cityList, listChangedCallback);
        binding.localCityList.setAdapter(savedListAdapter);
        binding.cityList.setAdapter(cityListAdapter);
        binding.cityList.setStateCallback(new MainNavListener(this));
        MyItemTouchCallback itemTouchCallback = this.itemTouchCallback;
        if (itemTouchCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemTouchCallback");
            throw null;
        }
        // ItemTouchHelper with MyItemTouchCallback gives cityList its drag gestures. The callback
        // was created at the start of initView, so it exists here.
        new ItemTouchHelper(itemTouchCallback).attachToRecyclerView(binding.cityList);
    }
    
    @Override
    public void initData() {
        CityManagerViewModel viewModel = (CityManagerViewModel) this.viewModel;
        Objects.requireNonNull(viewModel);
        viewModel.launch(new GetCitiesCoroutine(viewModel, null));
    }
    
    public final ArrayList<CityEntity> getSavedList() {
        // The cast is unchecked, so the lazy's factory must produce an ArrayList or the first call
        // throws ClassCastException.
        return (ArrayList) savedListLazy.getValue();
    }
    
    public final ArrayList<CityEntity> getCityList() {
        return (ArrayList) cityListLazy.getValue();
    }
    
    /**
     * Empty: the screen reads nothing from its launching intent.
     */
    @Override
    public void handleIntent(Intent intent) {
    }
}
