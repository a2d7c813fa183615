/*
 * Pages through a list of question entries, creating one PreviewPhotoHWFragment per page with the
 * question, its 1-based index and the total page count as arguments. Because getItemPosition
 * always returns POSITION_NONE, notifyDataSetChanged in setDataList makes the pager rebuild every
 * page rather than keep stale fragments.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talletia.homework.ui.fragment.PreviewPhotoHWFragment;
import com.talletia.iteacherwork.api.entity.EduQuestionLibs;

import java.util.ArrayList;
import java.util.List;

/***
 *description : 教师端查看题目时，翻页
 */

public class DetailPhotoSmallPageAdapter extends FragmentStatePagerAdapter {

    private List<EduQuestionLibs> dataList;
    private final Context mContext;

    public DetailPhotoSmallPageAdapter(FragmentManager fm, Context mContext) {
        super(fm);
        dataList = new ArrayList<>();
        this.mContext = mContext;
    }

    public List<EduQuestionLibs> getDataList() {
        return dataList;
    }

    /**
     * Replaces the list reference instead of copying it; a null list is allowed, because getCount
     * then returns 0.
     */
    public void setDataList(List<EduQuestionLibs> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXERCISES", dataList.get(position));
        // The index is 1-based, so page position 0 is passed as 1 alongside the total from
        // getCount, giving the fragment "1 of N".
        bundle.putInt("INTENT_EXERCISES_INDEX", position + 1);
        bundle.putInt("INTENT_EXERCISES_COUNT", getCount());
        return Fragment.instantiate(mContext,
                PreviewPhotoHWFragment.class.getName(), bundle);
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
