/*
 * Pages through a list of items, making each page a new instance of the fragment class given at
 * construction. Each instance gets the item, its 1-based index and the total count in its
 * arguments.
 */
package com.talletia.syncpractice.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PagernAdapter<T> extends FragmentStatePagerAdapter {

    private final Class<?> mclass;
    private List<T> mExercises = new ArrayList<>();
    private final Context mContext;

    public PagernAdapter(FragmentManager fm, Context context, Class<?> clss) {
        super(fm);
        this.mContext = context;
        this.mclass = clss;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // The cast needs every item to implement Serializable, otherwise it throws
        // ClassCastException.
        bundle.putSerializable("EXERCISES", (Serializable) mExercises.get(position));
        bundle.putInt("INTENT_EXERCISES_INDEX", position + 1);
        bundle.putInt("INTENT_EXERCISES_COUNT", getCount());
        return Fragment.instantiate(mContext,mclass.getName(), bundle);
    }


    @Override
    public int getCount() {
        return mExercises.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop and rebuild every page on
        // notifyDataSetChanged, so setExercises refreshes pages already shown.
        return POSITION_NONE;
    }

    public List<T> getExercises() {
        return mExercises;
    }

    public void setExercises(List<T> exercises) {
        mExercises = exercises;
        this.notifyDataSetChanged();
    }
}
