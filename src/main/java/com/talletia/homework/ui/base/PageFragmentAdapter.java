/*
 * Supplies a ViewPager with the fragment that each PageFragmentInterface item returns, one page
 * per list entry. Because getItemPosition answers POSITION_NONE, every notifyDataSetChanged, as in
 * setDataList, makes the pager discard its pages and request them again from the list.
 */
package com.talletia.homework.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.talletia.homework.ui.fragment.ViewPenFragment;

import java.util.List;

public class PageFragmentAdapter extends FragmentStatePagerAdapter {

    private List<PageFragmentInterface> dataList;

    public PageFragmentAdapter(FragmentManager fm, List<PageFragmentInterface> dataList) {
        super(fm);
        this.dataList = dataList;
    }

    @Override
    public Fragment getItem(int position) {
        // The item is asked for its fragment each time the pager creates this page.
        PageFragmentInterface fpdif = dataList.get(position);
        ViewPenFragment viewPenFragment = fpdif.getFragment();
        return viewPenFragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ViewPager v = (ViewPager) container;//这个object其实就是instantiateItem返回值
        View view = (View) object;
        v.removeView(view);

    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return dataList != null ? dataList.size() : 0;
    }

    public List<PageFragmentInterface> getDataList() {
        return dataList;
    }

    /**
     * The list is kept by reference, so later edits to it show only after another
     * notifyDataSetChanged.
     */
    public void setDataList(List<PageFragmentInterface> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }
}
