/*
 * LiveData observer shared by two screens, branching on the type given at construction. Type 0
 * serves the about screen. It dismisses loading, marks the user logged out, blanks the session
 * token, user id and name, and starts the home activity with a "finish" extra of 2. The received
 * string is not used. Every other type serves the city manager: it splits the received city list
 * into local and other entries and refreshes both list adapters.
 */
package app.observer;

import android.content.Intent;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import state.AppSession;
import com.solnolia.weather.db.entity.CityEntity;
import com.solnolia.weather.ui.activity.AboutActivity;
import com.solnolia.weather.ui.activity.CityManagerActivity;
import com.solnolia.weather.ui.activity.HomeActivity;
import com.solnolia.weather.ui.base.BaseVmActivity;

import common.ErrorHandler;

import java.util.Iterator;
import java.util.List;

public final class ActivityObserver implements Observer {

    public final int type;

    /**
     * Held as Object because each branch casts it to a different activity type. A type paired with
     * the wrong activity fails with ClassCastException.
     */
    public final Object activity;

    public ActivityObserver(BaseVmActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    public final void onChanged(Object it) {
        switch (type) {
            case 0:
                AboutActivity aboutActivity = (AboutActivity) activity;
                String message = (String) it;
                int defaultCode = AboutActivity.DEFAULT_CODE;
                ErrorHandler.dismissLoading(aboutActivity);
                ErrorHandler.setLoggedIn(aboutActivity.context, false);
                AppSession.token = "";
                AppSession.userId = "";
                AppSession.userName = "";
                Intent intent = new Intent(aboutActivity, HomeActivity.class);
                intent.putExtra("finish", 2);
                aboutActivity.startActivity(intent);
                break;
            default:
                CityManagerActivity cityManagerActivity = (CityManagerActivity) this.activity;
                List cities = (List) it;
                defaultCode = CityManagerActivity.DEFAULT_CODE;
                // Both lists are cleared first, so each emission replaces their contents instead
                // of appending to them.
                cityManagerActivity.getSavedList().clear();
                cityManagerActivity.getCityList().clear();
                Iterator iterator = cities.iterator();

                while (iterator.hasNext()) {
                    CityEntity entity = (CityEntity) iterator.next();
                    // Example: if entities A (local), B and C arrive, savedList becomes [A] and
                    // cityList becomes [B, C], each keeping arrival order.
                    if (entity.isLocal()) {
                        cityManagerActivity.getSavedList().add(entity);
                    } else {
                        cityManagerActivity.getCityList().add(entity);
                    }
                }

                RecyclerView.Adapter
                        savedAdapter = cityManagerActivity.savedListAdapter;
                // An adapter may still be null when data arrives, so a null adapter is skipped
                // instead of notified.
                if (savedAdapter != null) {
                    savedAdapter.notifyDataSetChanged();
                }

                RecyclerView.Adapter cityAdapter = cityManagerActivity.cityListAdapter;
                if (cityAdapter != null) {
                    cityAdapter.notifyDataSetChanged();
                }
        }

    }

}
