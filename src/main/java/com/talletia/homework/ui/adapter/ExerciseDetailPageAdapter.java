/*
 * Supplies a pager with one detail fragment per exercise. setExercises installs the list and
 * refreshes the pager. getItem builds each page's arguments from the list entry at that position
 * and picks a fragment class from the exercise's type code. The state-saving pager base class
 * creates pages on demand, so the list must hold an entry for every position the pager asks for.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talletia.homework.api.entity.ExerciseEntity;
import com.talletia.homework.ui.fragment.ClozeReadExerciseDetailFragment;
import com.talletia.homework.ui.fragment.ObjectExerciseDetailFragment;
import com.talletia.homework.ui.fragment.SubjectExerciseDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class ExerciseDetailPageAdapter extends FragmentStatePagerAdapter {
    private final Context mContext;
    /**
     * Starts empty, so getCount returns 0 until setExercises is first called.
     */
    private List<ExerciseEntity> mExercises = new ArrayList<ExerciseEntity>();

    public ExerciseDetailPageAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXERCISES", mExercises.get(position));
        // The index is 1-based and the count is the whole list, so the third of five exercises
        // gets 3 and 5.
        bundle.putInt("INTENT_EXERCISES_INDEX", position + 1);
        bundle.putInt("INTENT_EXERCISES_COUNT", getCount());
        bundle.putString("PUSH",mExercises.get(position).getPraiseLevel());

        ExerciseEntity mExercise = mExercises.get(position);
        // Types "4" and "5" get the subject fragment, "7" and "8" the cloze-read fragment, and
        // every other type code the object fragment.
        if (mExercise.getType().equals("4") || mExercise.getType().equals("5")) {
            return Fragment.instantiate(mContext, SubjectExerciseDetailFragment.class.getName(), bundle);
        } else if (mExercise.getType().equals("7") || mExercise.getType().equals("8")) {
            return Fragment.instantiate(mContext, ClozeReadExerciseDetailFragment.class.getName(), bundle);
        } else {
            return Fragment.instantiate(mContext, ObjectExerciseDetailFragment.class.getName(), bundle);
        }
    }


    @Override
    public int getCount() {
        return mExercises.size();
    }

    public List<ExerciseEntity> getExercises() {
        return mExercises;
    }

    public void setExercises(List<ExerciseEntity> exercises) {
        // Keeps the caller's list itself rather than a copy, so later changes to it show through
        // getExercises and getCount.
        mExercises = exercises;
        notifyDataSetChanged();
    }


}
