/*
 * Robolectric tests of the city manager over three saved cities, the first of them local. The
 * local city is shown in its own list and the others in the sortable list. Deleting a row or
 * dragging it through the ItemTouchHelper callback must be saved to CacheStore and set
 * AppState.citiesChanged.
 */
package com.solnolia.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.solnolia.weather.db.entity.CityEntity;
import com.solnolia.weather.ui.activity.CityManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cache.CacheStore;
import state.AppState;

/** The city manager: the local city apart, delete by swipe, reorder by drag. */
@RunWith(RobolectricTestRunner.class)
public class CityManagerTest extends StubTest {

    private static CityManagerActivity open() {
        // The local city comes first. The other two must end up in the sortable list in this
        // order.
        saveCities(new CityEntity("101010100", "北京-北京", true), new CityEntity("101020100", "上海-上海", false),
                new CityEntity("101280101", "广州-广州", false));
        CityManagerActivity activity = Robolectric.buildActivity(CityManagerActivity.class).setup().get();
        // Waits until both the data and the RecyclerView show the two cities that are not local.
        await(() -> activity.getCityList().size() == 2 && activity.binding.cityList.getChildCount() == 2);
        return activity;
    }

    private static List<String> savedIds() {
        List<String> ids = new ArrayList<>();
        for (CityEntity city : CacheStore.getInstance().getCities()) ids.add(city.getCityId());
        return ids;
    }

    @Test
    public void theLocalCityIsListedApart() {
        CityManagerActivity activity = open();
        // The local city appears only in the saved list, and the sortable list starts with the
        // first city that is not local.
        assertEquals(1, activity.getSavedList().size());
        assertEquals("101010100", activity.getSavedList().get(0).getCityId());
        assertEquals("101020100", activity.getCityList().get(0).getCityId());
    }

    @Test
    public void deleteRemovesTheCity() {
        CityManagerActivity activity = open();
        // Deletes the first sortable row, the second saved city. The local city and the third one
        // remain.
        activity.binding.cityList.getChildAt(0).findViewById(R.id.delete_icon).performClick();
        await(() -> savedIds().size() == 2);
        assertEquals(List.of("101010100", "101280101"), savedIds());
        assertTrue(AppState.citiesChanged);
    }

    @Test
    public void aDragSavesTheNewOrder() {
        CityManagerActivity activity = open();
        RecyclerView list = activity.binding.cityList;
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        // Runs the same selection, move and release steps as a real drag, so the order is saved on
        // clearView. The move swaps positions 0 and 1.
        activity.itemTouchCallback.onSelectedChanged(first, ItemTouchHelper.ACTION_STATE_DRAG);
        activity.itemTouchCallback.onMove(list, first, list.findViewHolderForAdapterPosition(1));
        activity.itemTouchCallback.clearView(list, first);
        // The local city stays first, and the two others swap places.
        await(() -> savedIds().equals(List.of("101010100", "101280101", "101020100")));
        assertTrue(AppState.citiesChanged);
    }
}
