/*
 * Keeps a row of tab buttons in step with a ViewPager. On each page selection, the matching button
 * gets the selected background and is disabled, and all other buttons get the unselected
 * background and are enabled. Instances are built only through Builder, which supplies the
 * buttons, the starting index and both background resource ids.
 */
package com.talletia.homework.listener;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

public class PagerListener implements ViewPager.OnPageChangeListener {
    private static final String TAG = PagerListener.class.getSimpleName();
    private final ArrayList<Button> tabArray;
    private final int unSelectedBg;
    private final int selectedBg;
    private int pageIndex;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int defaultPageIndex) {
        this.pageIndex = defaultPageIndex;
    }

    private PagerListener(Builder builder) {
        this.tabArray = builder.tabArray;
        this.pageIndex = builder.defaultPageIndex;
        this.unSelectedBg = builder.unSelectedBg;
        this.selectedBg = builder.selectedBg;
        // The initial tab is styled here, during construction, so the tabs look right before any
        // paging happens. The background ids must already be assigned above, or both would still
        // be 0.
        onPageSelected(pageIndex);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int pos) {
        pageIndex = pos;
        changeTabBg(pos);
        // tabArray must be non-null and pos must be a valid index here, because this loop and the
        // get below use them without the null check that changeTabBg makes.
        for (int i = 0; i < tabArray.size(); i++) {
            tabArray.get(i).setEnabled(true);
        }
        // A disabled button takes no clicks, so tapping the current tab cannot reselect the page
        // that is already showing.
        tabArray.get(pos).setEnabled(false);
    }

    private void changeTabBg(int pos) {
        if (tabArray != null) {

            for (int page = 0; page < tabArray.size(); page++) {
                if (pos == page) {
                    tabArray.get(page).setBackgroundResource(selectedBg);
                } else {
                    tabArray.get(page).setBackgroundResource(unSelectedBg);
                }
            }
        }
    }

    public static class Builder {
        private final ArrayList<Button> tabArray;
        private final int defaultPageIndex;
        private int unSelectedBg;

        private int selectedBg;

        public Builder(ArrayList<Button> tabArray, int defaultPageIndex) {
            super();
            this.tabArray = tabArray;
            this.defaultPageIndex = defaultPageIndex;
        }

        public Builder(ArrayList<Button> tabArray, List<View> mList_v_underline, int defaultPageIndex) {
            super();
            this.tabArray = tabArray;
            this.defaultPageIndex = defaultPageIndex;
        }

        public Builder unSelectedBg(int resId) {
            this.unSelectedBg = resId;
            return this;
        }

        public Builder selectedBg(int resId) {
            this.selectedBg = resId;
            return this;
        }

        public PagerListener build() {
            return new PagerListener(this);
        }
    }

}
