/*
 * Pages through a list of task answers, building a fresh MarkedQuestionPicWorkSubPageFragment for
 * each position. Each fragment receives the answer entity, its 1-based index and the total page
 * count. setDataList replaces the list and notifies the pager. getItemPosition then reports every
 * page as changed, so the pager rebuilds each page from the new data.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talletia.homework.api.entity.TaskAnswerListEntity;
import com.talletia.homework.ui.teacher.fragment.MarkedQuestionPicWorkSubPageFragment;

import java.util.ArrayList;
import java.util.List;

public class MarkedQuestionPhotoSubPageAdapter extends FragmentStatePagerAdapter {

    private final Context mContext;

    /**
     * Starts as an empty list so that getCount and the pager work before setDataList is called.
     */
    private List<TaskAnswerListEntity> dataList = new ArrayList<>();

    /**
     *  @param fm The fragment manager to use interact with the activity.
     *
     */
    public MarkedQuestionPhotoSubPageAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    public List<TaskAnswerListEntity> getDataList() {
        return dataList;
    }

    public void setDataList(List<TaskAnswerListEntity> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXERCISES", dataList.get(position));
        // The index is 1-based: the page at position 0 is given 1, the one at position 4 is given
        // 5.
        bundle.putInt("INTENT_EXERCISES_INDEX", position+1);
        bundle.putInt("INTENT_EXERCISES_COUNT", getCount());

        Fragment fragment = Fragment.instantiate(mContext,
                MarkedQuestionPicWorkSubPageFragment.class.getName(), bundle);
        return fragment;
    }


    @Override
    public int getCount() {
        // A null list passed to setDataList counts as zero pages.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and recreate its existing fragments after
        // notifyDataSetChanged. Without it, pages already built would keep showing the old
        // entities.
        return POSITION_NONE;
    }

}
