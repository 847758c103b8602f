/*
 * Supplies ViewPager pages from a list of Fragment instances: getCount is the list size and
 * getItem returns the instance at that position.
 */
package com.solnolia.weather.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public final class ViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * getItem hands out these same objects, so each position always maps to one Fragment instance.
     */
    public List<? extends Fragment> fragments;

    public ViewPagerAdapter(FragmentManager fm, List<? extends Fragment> list) {
        // Only the visible page is resumed.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = list;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return this.fragments.get(i);
    }
}
