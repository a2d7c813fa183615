/*
 * Pages through a list of EduQuestionLibs, creating one choice-detail fragment per entry from that
 * entry.
 */
package com.talletia.assignwork.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import com.talletia.assignwork.ui.AssignWorkClozeDetailChoiceFragment;
import com.talletia.iteacherwork.api.entity.EduQuestionLibs;

import java.util.List;

public class AssignWorkClozeReadAdapter extends FragmentStatePagerAdapter {
    List<EduQuestionLibs> datalist;

    public List<EduQuestionLibs> getDatalist() {
        return datalist;
    }

    /**
     * Replaces the list and refreshes the pager at once.
     */
    public void setDatalist(List<EduQuestionLibs> datalist) {
        this.datalist = datalist;
        this.notifyDataSetChanged();
    }

    public AssignWorkClozeReadAdapter(FragmentManager fm, List<EduQuestionLibs> datalist) {
        super(fm);
        this.datalist = datalist;
    }

    /**
     * Returning POSITION_NONE makes the pager drop and rebuild every page on each data change, so
     * pages show the new list even at unchanged positions.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        Log.e("TAG", "AssignWorkClozeReadAdapter getItem: " + "position" + position);
        EduQuestionLibs eduQuestionLibs = datalist.get(position);
        AssignWorkClozeDetailChoiceFragment fragment = AssignWorkClozeDetailChoiceFragment
                .newInstance(eduQuestionLibs);
        return fragment;
    }

    /**
     * A null list gives zero pages, so the pager can be created before data arrives.
     */
    @Override
    public int getCount() {
        return datalist != null ? datalist.size() : 0;
    }
}
