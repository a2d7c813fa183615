/*
 * Supplies a pager in which every exercise, whatever its type, opens as a student photo-object
 * detail page. Each page receives the exercise, its 1-based index, the list size and its praise
 * level. setExercises swaps in the caller's list and refreshes the pager.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talletia.homework.api.entity.ExerciseEntity;
import com.talletia.homework.ui.student.fragment.StudentPhotoObjectExerciseDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class ExerciseStudentPhotoDetailPageAdapter extends FragmentStatePagerAdapter {
    private final Context mContext;
    private List<ExerciseEntity> mExercises = new ArrayList<ExerciseEntity>();

    public ExerciseStudentPhotoDetailPageAdapter(FragmentManager fm, Context context) {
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
        // Unlike the other pagers, this one does no type check, so any type code gets this page.
        Fragment fragment = Fragment.instantiate(mContext, StudentPhotoObjectExerciseDetailFragment.class.getName(), bundle);
        return fragment;

    }


    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mExercises == null ? 0 : mExercises.size();
    }

    public List<ExerciseEntity> getExercises() {
        return mExercises;
    }

    /**
     * Stores the reference rather than a copy, so the adapter sees later changes to the caller's
     * list.
     */
    public void setExercises(List<ExerciseEntity> mExercises) {
        this.mExercises = mExercises;
        notifyDataSetChanged();
    }


}
