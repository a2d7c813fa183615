/*
 * Supplies a pager with one photo-exercise page per exercise. Each page receives the exercise, its
 * 1-based index, the total count and its praise level. Only some type codes get a real detail
 * page; the others are blank.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talletia.homework.api.entity.ExerciseEntity;
import com.talletia.homework.ui.fragment.PhotoExerciseDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class ExercisePhotoDetailPageAdapter extends FragmentStatePagerAdapter {
    private final Context mContext;
    private List<ExerciseEntity> mExercises = new ArrayList<ExerciseEntity>();

    public ExercisePhotoDetailPageAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXERCISES", mExercises.get(position));
        bundle.putInt("INTENT_EXERCISES_INDEX", position + 1);
        bundle.putInt("INTENT_EXERCISES_COUNT", getCount());
        bundle.putString("PUSH", mExercises.get(position).getPraiseLevel());
        Fragment fragment;
        ExerciseEntity mExercise = mExercises.get(position);
        // Types "1", "2", "3" and "5" get PhotoExerciseDetailFragment. Any other type gets a plain
        // Fragment with no arguments, so every position still has a page and positions stay
        // matched to list entries.
        switch (mExercise.getType()) {
            case "5":
            case "1":
            case "2":
            case "3":
                fragment = Fragment.instantiate(mContext, PhotoExerciseDetailFragment.class.getName(), bundle);
                break;
            default:
                fragment = new Fragment();
        }
        return fragment;
    }


    @Override
    public int getCount() {
        // A null list set through setExercises counts as zero pages instead of throwing.
        return mExercises == null ? 0 : mExercises.size();
    }

    public List<ExerciseEntity> getExercises() {
        return mExercises;
    }

    public void setExercises(List<ExerciseEntity> mExercises) {
        // Stores the caller's list reference, not a copy.
        this.mExercises = mExercises;
        notifyDataSetChanged();
    }


}
