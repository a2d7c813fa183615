/*
 * Supplies a ViewPager with a fixed list of fragments and gives the tab indicator a title, icon id
 * and background id for each page. Each tab getter checks for a missing or too-short list and
 * falls back to a default, so the tab lists may be shorter than the fragment list.
 */
package com.talletia.knowledgemap.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talletia.knowledgemap.ui.view.viewpagertabs.TitleProvider;

import java.util.ArrayList;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter implements TitleProvider {

    private ArrayList<Fragment> fragmentArray;
    private ArrayList<String> tabTitleList;
    private ArrayList<Integer> tabIconIdList;
    private ArrayList<Integer> tabBgIdList;


    public MyFragmentPagerAdapter(FragmentManager fm,
                                  ArrayList<Fragment> fragmentArray,
                                  ArrayList<String> tabTitleList,
                                  ArrayList<Integer> tabIconIdList) {
        // Background ids are not taken here; they stay null until setTabBgIdList is called.
        this(fm);
        this.fragmentArray = fragmentArray;
        this.tabTitleList = tabTitleList;
        this.tabIconIdList = tabIconIdList;
    }

    public MyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Needs fragmentArray, which only the four-argument constructor sets.
        return fragmentArray.get(position);
    }

    @Override
    public int getCount() {
        return fragmentArray.size();
    }

    @Override
    public String getTitle(int position) {
        return (tabTitleList != null && tabTitleList.size() > position) ? tabTitleList
                .get(position) : "";
    }

    @Override
    public int getTabIconResid(int position) {
        return (tabIconIdList != null && tabIconIdList.size() > position) ? tabIconIdList
                .get(position) : 0;
    }

    /**
     * 标签背景图资源列表
     */
    public ArrayList<Integer> getTabBgIdList() {
        return tabBgIdList;
    }

    /**
     * 设置标签背景图资源列表
     */
    public void setTabBgIdList(ArrayList<Integer> tabBgIdList) {
        this.tabBgIdList = tabBgIdList;
    }

    @Override
    public int getTabBgResid(int position) {
        // Falls back to -1, where icons fall back to 0 and titles to an empty string.
        return (tabBgIdList != null && tabBgIdList.size() > position) ? tabBgIdList
                .get(position) : -1;
    }
}
