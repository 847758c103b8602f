/*
 * LiveData observer for the add-city screen, with the branch picked by the type given at
 * construction. Type 0 takes a located city name and searches for it. Types 1 and 2 turn a
 * Location into a CityBean and add it through the search view model. Type 3 reacts to UI state,
 * and type 4 closes the screen when it receives true. Type 5 fills the search results, and any
 * other type fills the top-city list. The branches read the activity's binding, view model and
 * lists, so these must already exist when a value arrives.
 */
package app.observer;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.solnolia.weather.bean.CityBean;
import com.solnolia.weather.bean.Location;
import com.solnolia.weather.databinding.ActivityAddCityBinding;
import com.solnolia.weather.ui.activity.AddCityActivity;
import com.solnolia.weather.ui.activity.HomeActivity;
import com.solnolia.weather.ui.activity.vm.SearchViewModel;

import common.ErrorHandler;
import app.net.UiState;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class AddCityObserver implements Observer {

    public final int type;

    public final AddCityActivity activity;

    public AddCityObserver(AddCityActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    public final void onChanged(Object it) {
        AddCityActivity activity = this.activity;
        switch (type) {
            case 0:
                int defaultCode = AddCityActivity.DEFAULT_CODE;
                // A null or empty name counts as a failed location and only shows a toast.
                // Otherwise the name is shown in the tip text and searched with the second
                // argument true.
                if (it != null && ((String) it).length() != 0) {
                    ((ActivityAddCityBinding) activity.binding).emptyTipText.setVisibility(View.VISIBLE);
                    ((ActivityAddCityBinding) activity.binding).emptyTipText.setText(((CharSequence) it));
                    SearchViewModel searchViewModel = (SearchViewModel) activity.viewModel;
                    searchViewModel.search((String) it, true);
                } else {
                    ErrorHandler.showToast(((Context) activity), "获取定位失败");
                }
                break;
            case 1:
                defaultCode = AddCityActivity.DEFAULT_CODE;
                Location location = (Location) it;
                CityBean cityBean = AddCityActivity.toCityBean(location);
                ((ActivityAddCityBinding) activity.binding).emptyTipText.setText(cityBean.getCityName());
                ((SearchViewModel) activity.viewModel).addCity(cityBean, true, activity.startHomeOnFinish);
                break;
            case 2:
                defaultCode = AddCityActivity.DEFAULT_CODE;
                Location item = (Location) it;
                CityBean bean = AddCityActivity.toCityBean(item);
                SearchViewModel viewModel = (SearchViewModel) activity.viewModel;
                viewModel.addCity(bean, false, false);
                break;
            case 3:
                defaultCode = AddCityActivity.DEFAULT_CODE;
                UiState uiState = (UiState) it;
                // Loading states are ignored. Message shows its text as a toast, Idle reads the
                // view model's pending value, and any other state does nothing.
                if (!(uiState instanceof UiState.Loading)) {
                    if (uiState instanceof UiState.Message) {
                        ErrorHandler.showToast(((Context) activity), ((UiState.Message) uiState).text);
                    } else if (uiState instanceof UiState.Idle) {
                        ((SearchViewModel) activity.viewModel).pending.get();
                    }
                }
                break;
            case 4:
                defaultCode = AddCityActivity.DEFAULT_CODE;
                // Unboxing throws NullPointerException on a null value. A false value leaves the
                // screen open.
                if ((Boolean) it) {
                    // When startHomeOnFinish is set, the home activity is started before this
                    // activity finishes.
                    if (activity.startHomeOnFinish) {
                        activity.startActivity(new Intent(activity, HomeActivity.class));
                    }

                    activity.finish();
                }
                break;
            case 5:
                defaultCode = AddCityActivity.DEFAULT_CODE;
                ((ActivityAddCityBinding) activity.binding).searchResultList.setVisibility(View.VISIBLE);
                // Results are cleared before refilling, so each emission replaces the list. An
                // empty list leaves it empty but still visible.
                activity.getSearchResults().clear();
                Iterable locations = (List) it;
                Collection results = (Collection) activity.getSearchResults();

                Iterator iterator = locations.iterator();

                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    Location searchLocation = (Location) next;
                    // Each Location is converted one to one, so the results keep the order of the
                    // incoming list.
                    CityBean searchBean = AddCityActivity.toCityBean(searchLocation);
                    results.add(searchBean);
                }

                RecyclerView.Adapter searchAdapter = activity.searchResultAdapter;
                if (searchAdapter != null) {
                    searchAdapter.notifyDataSetChanged();
                }
                break;
            default:
                defaultCode = AddCityActivity.DEFAULT_CODE;
                activity.getTopCities().clear();
                Collection topCities = (Collection) activity.getTopCities();

                // Unlike search results, top cities are added as they arrive, without conversion.
                topCities.addAll((List) it);
                RecyclerView.Adapter topAdapter = activity.topCityAdapter;
                if (topAdapter != null) {
                    topAdapter.notifyDataSetChanged();
                }
        }

    }
}
