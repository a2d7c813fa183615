/*
 * Marks the Button of the selected ViewPager page with one background resource and every other
 * Button with another. The Builder takes the buttons and a start position in its constructor and
 * the two resource ids through setters. build() applies the start position straight away.
 */
package com.talletia.assignwork.listener;

import android.support.v4.view.ViewPager;
import android.widget.Button;

import java.util.ArrayList;

public class PagerListener implements ViewPager.OnPageChangeListener {

    private final ArrayList<Button> tabArray;
    private int initPos;
    private final int unSelectedBg;
    private final int selectedBg;

    /** 获取初始化位置 */
    public int getInitPos() {
        // Holds the last position given to onPageSelected, not just the start one, since each
        // selection overwrites it.
        return initPos;
    }

    private static final String TAG = PagerListener.class.getSimpleName();

    private PagerListener(Builder builder) {
        tabArray = builder.tabArray;
        initPos = builder.initPos;
        unSelectedBg = builder.unSelectedBg;
        selectedBg = builder.selectedBg;
        onPageSelected(initPos);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        initPos = position;
        // Button i stands for page i. A position outside the list puts the unselected background
        // on all of them.
        for (int i = 0; i < tabArray.size(); i++) {
            if (position == i) {
                tabArray.get(i).setBackgroundResource(selectedBg);
            } else {
                tabArray.get(i).setBackgroundResource(unSelectedBg);
            }

        }
    }

    public static class Builder {

        private final ArrayList<Button> tabArray;
        private final int initPos;
        /**
         * An id left unset stays 0, and setBackgroundResource(0) removes the background.
         */
        private int unSelectedBg;
        private int selectedBg;

        public Builder(ArrayList<Button> tabArray, int initPos) {
            this.tabArray = tabArray;
            this.initPos = initPos;
        }

        public Builder unSelectedBg(int unSelectedBg) {
            this.unSelectedBg = unSelectedBg;
            return this;
        }

        public Builder selectedBg(int selectedBg) {
            this.selectedBg = selectedBg;
            return this;
        }

        public PagerListener build() {

            return new PagerListener(this);
        }
    }

}
