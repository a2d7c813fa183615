/*
 * Pages through a list of items with one fragment per item, creating each fragment by name from
 * the class given at construction. Each fragment's argument bundle carries its item, its one-based
 * index, the total count and the offline test ID.
 */
package com.talletia.offlineWork.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PagernAdapter<T> extends FragmentStatePagerAdapter {
	private List<T> mExercises;
	private final Context mContext;
	private final Class<?> mclass;
	private long offTestId;

	public PagernAdapter(FragmentManager fm, Context context, Class<?> clss) {
		super(fm);
		mExercises = new ArrayList<T>();
		mContext = context;
		mclass = clss;
	}

	public long getOffTestId() {
		return offTestId;
	}

	public void setOffTestId(long offTestId) {
		this.offTestId = offTestId;
	}

	@Override
	public Fragment getItem(int position) {

		// Items must be Serializable or the cast throws. The index is one-based, so position 0 is
		// sent as 1 of getCount().
		Bundle bundle = new Bundle();
		bundle.putSerializable("EXERCISES",
				(Serializable) mExercises.get(position));
		bundle.putInt("INTENT_EXERCISES_INDEX",
				position + 1);
		bundle.putInt("INTENT_EXERCISES_COUNT",
				getCount());
		bundle.putLong("offTestId", getOffTestId());
		return Fragment.instantiate(mContext, mclass.getName(), bundle);
	}

	@Override
	public int getCount() {
		return mExercises.size();
	}

	public List<T> getExercises() {
		return mExercises;
	}

	/**
	 * Keeps the caller's list reference rather than copying it. The offline test ID is read only
	 * when a fragment is built, so set it before pages are created.
	 */
	public void setExercises(List<T> mExercises) {
		this.mExercises = mExercises;
		notifyDataSetChanged();
	}

}
