/*
 * Base pager adapter that builds one Fragment per item of a model list and leaves construction to
 * getItemFragment. updateData swaps the list and sets mReplacingData only while
 * notifyDataSetChanged runs. During that window, destroyItem removes fragments outright instead of
 * detaching them. Because getItemPosition always answers POSITION_NONE, every page the pager
 * currently holds is destroyed on each notification and then rebuilt from the new models.
 */
package com.talletia.iwork.framework.ui.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BFragmentPagerAdapter<T> extends FragmentPagerAdapter {
	protected List<T> mListModel = new ArrayList<T>();
	protected LayoutInflater mInflater;
	
	protected Activity mActivity;
	protected FragmentManager mFragmentManager;
	/**
	 * True only inside updateData; the finally block clears it even if notification throws, so
	 * ordinary page destruction later falls back to detaching.
	 */
	private boolean mReplacingData;
	
	public BFragmentPagerAdapter(List<T> listMode, Activity activity,FragmentManager fm) {
		super(fm);
		setData(listMode);
		mActivity = activity;
		mFragmentManager = fm;
		mInflater = mActivity.getLayoutInflater();
	}
	
	public void updateData(List<T> list) {
		setData(list);
		// Set after setData, so pages recreated during the notification already read the new list.
		mReplacingData = true;
		try {
			notifyDataSetChanged();
		} finally {
			mReplacingData = false;
		}
	}
	
	public List<T> getData() {
		return mListModel;
	}
	/**
	 * A null list becomes a fresh empty list, so getCount and getItemModel never see null; a
	 * non-null list is kept by reference and later changes to it show through.
	 */
	public void setData(List<T> list) {
		if (list != null)
			mListModel = list;
		else
			mListModel = new ArrayList<T>();
	}
	
	/**
	 * Out-of-range positions give null, e.g. position 3 on a three-item list, so getItemFragment
	 * must accept a null model.
	 */
	public T getItemModel(int position) {
		return mListModel != null && position >=0 && mListModel.size() > position ? mListModel.get(position) : null;
	}
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
	@Override
	public Fragment getItem(int position) {
		return getItemFragment(position,getItemModel(position));
	}
	public abstract Fragment getItemFragment(int position,T model);
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (mReplacingData) {
			// Removed rather than detached, so the page is rebuilt from the new model.
			mFragmentManager.beginTransaction().remove((Fragment) object).commitAllowingStateLoss();
			// Runs the removal at once so the old fragment is gone before the pager instantiates
			// the position again; otherwise FragmentPagerAdapter could find it by its tag and
			// reattach it with stale data.
			mFragmentManager.executePendingTransactions();
		} else {
			super.destroyItem(container, position, object);
		}
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}
	@Override
	public int getCount() {
		return mListModel != null ? mListModel.size() : 0;
	}
}
