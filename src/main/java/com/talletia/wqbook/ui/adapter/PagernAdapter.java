/*
 * Pages through exercises by creating one fragment of the given class for each list element. Each
 * fragment gets a Bundle holding its exercise under "EXERCISES", its 1-based index and the total
 * count. The cast in getItem requires every element to be Serializable at runtime.
 */
package com.talletia.wqbook.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 对练习的第一层抽象
 */
public class PagernAdapter<T> extends FragmentStatePagerAdapter {

    private List<T> mExercises = new ArrayList<>();

    private final Context mContext;
    private final Class<?> mclass;


    public PagernAdapter(FragmentManager fm, Context context, Class<?> clss) {
        super(fm);
        mContext = context;
        mclass = clss;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXERCISES", (Serializable) mExercises.get(position));
        // Position 0 becomes index 1, so a fragment can show "1 of N".
        bundle.putInt("INTENT_EXERCISES_INDEX", position + 1);
        // The count is read when the fragment is created, so fragments made before addExercises
        // keep the count they were given.
        bundle.putInt("INTENT_EXERCISES_COUNT", getCount());
        return Fragment.instantiate(mContext, mclass.getName(), bundle);
    }

    @Override
    public int getCount() {
        return mExercises.size();
    }

    public List<T> getExercises() {
        return mExercises;
    }

    public void setExercises(List<T> exercises) {
        // Stores the caller's list itself. addExercises later appends to this same list, so the
        // caller's list grows with it.
        mExercises = exercises;
        notifyDataSetChanged();
    }

    public void addExercises(List<T> exercises) {
        // A null list adds nothing, but the adapter is still notified.
        if (exercises != null) {
            mExercises.addAll(exercises);
        }
        notifyDataSetChanged();
    }
}
