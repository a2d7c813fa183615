/*
 * Supplies a ViewPager with one ClozeReadExerciseDetailQuestionFragment per
 * DetailClozeReadPageEntity, created by newInstance each time getItem is called. As a
 * FragmentStatePagerAdapter, pages out of view may be destroyed with their state saved, then
 * rebuilt through getItem when shown again.
 */
package com.talletia.homework.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talletia.homework.entity.DetailClozeReadPageEntity;
import com.talletia.homework.ui.fragment.ClozeReadExerciseDetailQuestionFragment;

import java.util.List;

public class ExerciseDetailClozeReadPageAdapter extends FragmentStatePagerAdapter {
  /**
   * 数据源
   */
  private List<DetailClozeReadPageEntity> dataList;

  public List<DetailClozeReadPageEntity> getDataList() {
    return dataList;
  }

  public void setDataList(List<DetailClozeReadPageEntity> dataList) {
    this.dataList = dataList;
    // Replaces the list used to build pages and tells the pager that the count may have changed.
    notifyDataSetChanged();
  }

  public ExerciseDetailClozeReadPageAdapter(FragmentManager fm,  List<DetailClozeReadPageEntity> dataList) {
    super(fm);
    this.dataList = dataList;
  }

  @Override
  public Fragment getItem(int position) {
    DetailClozeReadPageEntity detailClozeReadPageEntity = dataList.get(position);
    ClozeReadExerciseDetailQuestionFragment fragment = ClozeReadExerciseDetailQuestionFragment.newInstance(detailClozeReadPageEntity);
    return fragment;
  }

  @Override
  public int getCount() {
    // Zero for a null list, so getItem is not called while no data is present.
    return dataList!=null?dataList.size():0;
  }
}
