/*
 * Pages through a list of any element type, where the list only fixes the page count. Every page
 * is a fresh instance of the fragment class given to the constructor. Each page carries its
 * 1-based position as a string, e.g. "3" for position 2, and an empty exercise id.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExercisePageAdapter<T> extends FragmentStatePagerAdapter {
    private final Context mContext;
    /**
     * Must name a Fragment subclass that Fragment.instantiate can create by reflection.
     */
    private final Class<?> mclass;
    private List<T> mExercises = new ArrayList<T>();

    public ExercisePageAdapter(FragmentManager fm, Context context, Class<?> clss) {
        super(fm);
        mContext = context;
        mclass = clss;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("EXERCISE_ID", "");
        bundle.putString("INTENT_EXERCISES_INDEX", String.valueOf(position + 1));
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
        mExercises = exercises;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list currently held, in place, so a list passed earlier to setExercises grows
     * too. A null argument adds nothing but still refreshes the pager.
     */
    public void addExercises(List<T> mExercises) {
        if (mExercises != null) {
            this.mExercises.addAll(mExercises);
        }
        notifyDataSetChanged();
    }
}
