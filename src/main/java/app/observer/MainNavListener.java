/*
 * One listener object serving three callback interfaces for two screens, with the activity held as
 * Object and cast inside each method. The drag toggle casts to the city manager screen, and
 * navigation selection casts to the home screen. An instance must therefore be built with the
 * activity matching the callbacks it is registered for, or the cast throws ClassCastException.
 */
package app.observer;

import android.content.Intent;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;

import com.solnolia.lib.view.SwipeDeleteRecyclerView;
import com.solnolia.lib.view.swiperefresh.MySwipeRefreshLayout;
import com.solnolia.weather.R;
import com.solnolia.weather.adapter.MyItemTouchCallback;
import com.solnolia.weather.bean.TempUnit;
import com.solnolia.weather.databinding.ActivityMainBinding;
import com.solnolia.weather.ui.activity.AboutActivity;
import com.solnolia.weather.ui.activity.CityManagerActivity;
import com.solnolia.weather.ui.activity.HomeActivity;
import com.solnolia.weather.ui.activity.ThemeActivity;

import com.google.android.material.navigation.NavigationView;

public final class MainNavListener implements SwipeDeleteRecyclerView.StateCallback, NavigationView.OnNavigationItemSelectedListener, MySwipeRefreshLayout.RefreshStateListener {

    public final Object activity;

    public MainNavListener(Object activity) {
        this.activity = activity;
    }

    /**
     * Toggles drag support by writing the flag on the city manager's item touch callback. A null
     * callback throws NullPointerException.
     */
    public void setItemTouchEnabled(boolean enabled) {
        CityManagerActivity cityManagerActivity = (CityManagerActivity) this.activity;
        int defaultCode = CityManagerActivity.DEFAULT_CODE;
        MyItemTouchCallback callback = cityManagerActivity.itemTouchCallback;
        callback.dragEnabled = enabled;
    }

    public boolean onNavigationItemSelected(MenuItem it) {
        HomeActivity activity = (HomeActivity) this.activity;
        int defaultCode = HomeActivity.START_PAGE;
        // The three screen ids start activities and leave the drawer as it is. The two unit ids
        // change the temperature unit and then close the end drawer. Any other id does nothing.
        switch (it.getItemId()) {
            case R.id.city_manager:
                activity.startActivity(new Intent(activity, CityManagerActivity.class));
                break;
            case R.id.about:
                activity.startActivity(new Intent(activity, AboutActivity.class));
                break;
            case R.id.theme:
                activity.startActivity(new Intent(activity, ThemeActivity.class));
                break;
            case R.id.hua:
                activity.changeTempUnit(TempUnit.HUA.INSTANCE);
                ((ActivityMainBinding) activity.binding).drawerLayout.closeDrawer((int) GravityCompat.END);
                break;
            case R.id.she:
                activity.changeTempUnit(TempUnit.SHE.INSTANCE);
                ((ActivityMainBinding) activity.binding).drawerLayout.closeDrawer((int) GravityCompat.END);
        }
        // Always returns true, which tells NavigationView to show the item as selected, even for
        // ids with no branch.
        return true;
    }
}
