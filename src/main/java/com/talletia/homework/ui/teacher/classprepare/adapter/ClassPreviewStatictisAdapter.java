/*
 * Pages statistics fragments in a pager. The fragment and title at the same index make one page,
 * and its title is the tab text.
 */
package com.talletia.homework.ui.teacher.classprepare.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talletia.iwork.framework.base.BaseFragment;

import java.util.List;

/**
 * 预习效果统计的分页：每页一个fragment，标题给TabLayout
 */
public class ClassPreviewStatictisAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private List<BaseFragment> fragments;

    public ClassPreviewStatictisAdapter(FragmentManager fm, List<String> titles, List<BaseFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows fragments alone, so titles needs an entry for every fragment
        // index.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
