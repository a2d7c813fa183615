/*
 * Highlights the tab label of the selected ViewPager page by giving it one bottom compound
 * drawable and every other label another. The Builder takes the labels, a start position and the
 * two drawable resource ids. build() runs the constructor, which applies the start highlight at
 * once, so both ids must be set before build(). getTabPos then reports the last selected position.
 */
package com.talletia.assignwork.listener;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import java.util.ArrayList;

public class AssignPagerListener implements ViewPager.OnPageChangeListener {

	private final ArrayList<TextView> mTabTxtArray;
	private int initPos;
	private final int unSelectedBg;
	private final int selectedBg;

	private AssignPagerListener(Builder builder) {
		mTabTxtArray = builder.mTabTxtArray;
		initPos = builder.initPos;
		unSelectedBg = builder.unSelectedBg;
		selectedBg = builder.selectedBg;
		onPageSelected(initPos);
	}

	public int getTabPos() {
		return initPos;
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
		// Label i stands for page i. A position outside the list leaves every label unselected,
		// and an empty list changes nothing.
		for (int i = 0; i < mTabTxtArray.size(); i++) {
			if (position == i) {
				mTabTxtArray.get(i)
					.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
						selectedBg);
			} else {
				mTabTxtArray.get(i)
					.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
						unSelectedBg);
			}

		}
	}

	public static class Builder {

		private final ArrayList<TextView> mTabTxtArray;
		private int initPos;
		private int unSelectedBg;
		private int selectedBg;

		public Builder(ArrayList<TextView> txtArray, int tabPos) {
			mTabTxtArray = txtArray;
			initPos = tabPos;
		}

		public Builder unSelectedBg(int unSelected) {
			unSelectedBg = unSelected;
			return this;
		}

		public Builder selectedBg(int selected) {
			selectedBg = selected;
			return this;
		}

		public AssignPagerListener build() {
			return new AssignPagerListener(this);
		}
	}

}
