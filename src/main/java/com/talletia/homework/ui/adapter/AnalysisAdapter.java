/*
 * Pages a list of fragments in a ViewPager. FragmentStatePagerAdapter saves each page's state and
 * drops the fragment when the page moves far enough away.
 */
package com.talletia.homework.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 小题解析的分页；列表重建后各页一并重建
 */
public class AnalysisAdapter extends FragmentStatePagerAdapter {

    /**
     * Kept by reference, so changes made to the caller's list show up on the next
     * notifyDataSetChanged.
     */
    private List<Fragment> fragments;

    public AnalysisAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes notifyDataSetChanged drop and recreate all
        // pages, for example after the fragment list changes.
        return POSITION_NONE;
    }
}
