/*
 * Builds a row of equal-width tabs from the pager's adapter, which must implement TitleProvider,
 * and keeps the highlighted tab in step with the pager. setViewPager registers this view as a page
 * listener and builds the tabs; notifyDataSetChanged rebuilds every tab and reselects the pager's
 * current page. Tab clicks and page swipes both end in setCurrentItem, which stores the index,
 * moves the pager and recolours every tab. Page events are passed on to the single listener given
 * through setOnPageChangeListener.
 */
package com.talletia.knowledgemap.ui.view.viewpagertabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab per page, in a row of equal widths. The pager's adapter is a TitleProvider: each tab shows
 * its title, its icon on the left (when not 0) and its background (when not -1); the current tab is
 * selected and drawn in the select text colour.
 */
public class TabPageIndicator extends LinearLayout implements PageIndicator {

    /**
     * Static, so setSelectTextColor changes the highlight for every indicator; each one picks it
     * up at its next setCurrentItem.
     */
    private static int selectTextColor = 0xFF1CA1F2;

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    /** The tab layout (a TextView) given to setViewPager, or 0 for a plain TextView. */
    private int mTabLayoutId;
    private int mSelectedIndex;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public static void setSelectTextColor(int color) {
        selectTextColor = color;
    }

    /**
     * @param tabLayoutId a layout whose root is the TextView of one tab; 0 for a plain one
     */
    @Override
    public void setViewPager(ViewPager view, int tabLayoutId) {
        mTabLayoutId = tabLayoutId;
        mViewPager = view;
        // This adds a listener rather than replacing one, so calling setViewPager twice on the
        // same pager registers this indicator twice.
        view.addOnPageChangeListener(this);
        // The pager's adapter must already be set, because a null adapter throws when its count is
        // read.
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager view, int tabLayoutId, int offScreenItems) {
        view.setOffscreenPageLimit(offScreenItems);
        setViewPager(view, tabLayoutId);
    }

    @Override
    public void notifyDataSetChanged() {
        removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        // Throws ClassCastException when the adapter is not a TitleProvider.
        TitleProvider provider = (TitleProvider) adapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int index = i;
            TextView tab;
            if (mTabLayoutId != 0) {
                tab = (TextView) LayoutInflater.from(getContext()).inflate(mTabLayoutId, this, false);
            } else {
                tab = new TextView(getContext());
                tab.setGravity(Gravity.CENTER);
            }
            tab.setText(provider.getTitle(i));
            // 0 means no icon; any other resource id puts that drawable to the left of the title.
            if (provider.getTabIconResid(i) != 0) {
                tab.setCompoundDrawablesWithIntrinsicBounds(provider.getTabIconResid(i), 0, 0, 0);
            }
            // -1 keeps the layout's background; 0 is passed on, which clears the background.
            if (provider.getTabBgResid(i) != -1) {
                tab.setBackgroundResource(provider.getTabBgResid(i));
            }
            // Saves the tab's own colours before any highlight, so setCurrentItem can restore them
            // when the tab loses selection.
            tab.setTag(tab.getTextColors());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(index);
                }
            });
            // Zero width with weight 1 gives each tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Highlights the page the pager already shows; for example, if page 2 is showing, tab 2
        // stays selected after a rebuild.
        setCurrentItem(mViewPager.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        mSelectedIndex = item;
        // Moves the pager as well, so a tab click and a direct call behave the same way.
        mViewPager.setCurrentItem(item);
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == item);
            if (i == item) {
                tab.setTextColor(selectTextColor);
            } else {
                // Restores the saved ColorStateList, so pressed and other states keep their own
                // colours.
                tab.setTextColor((ColorStateList) tab.getTag());
            }
        }
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Skips recolouring when setCurrentItem caused this event, because the index already
        // matches: a click on tab 3 stores 3, and the pager's onPageSelected(3) then makes no
        // second pass.
        if (position != mSelectedIndex) {
            setCurrentItem(position);
        }
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
