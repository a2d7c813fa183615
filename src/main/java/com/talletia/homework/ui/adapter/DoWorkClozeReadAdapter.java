/*
 * Feeds a ViewPager with one DoWorkClozeReadQuestionFragment per page entity, each built by
 * newInstance from its entity whenever getItem is called. As a FragmentStatePagerAdapter, it may
 * destroy pages out of view after saving their state, and getItem is called again when such a page
 * is needed.
 */
package com.talletia.homework.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talletia.homework.entity.DoWorkClozeReadPageEntity;
import com.talletia.homework.ui.student.fragment.DoWorkClozeReadQuestionFragment;

import java.util.List;

public class DoWorkClozeReadAdapter extends FragmentStatePagerAdapter {
  /**
   * 数据源
   */
  private List<DoWorkClozeReadPageEntity> dataList;

  public List<DoWorkClozeReadPageEntity> getDataList() {
    return dataList;
  }

  public void setDataList(List<DoWorkClozeReadPageEntity> dataList) {
    this.dataList = dataList;
    // Replaces the list the pages are built from and tells the pager the count may have changed.
    notifyDataSetChanged();
  }

  public DoWorkClozeReadAdapter(FragmentManager fm,  List<DoWorkClozeReadPageEntity> dataList) {
    super(fm);
    this.dataList = dataList;
  }

  @Override
  public Fragment getItem(int position) {
    DoWorkClozeReadPageEntity doWorkClozeReadPageEntity = dataList.get(position);
    DoWorkClozeReadQuestionFragment fragment = DoWorkClozeReadQuestionFragment.newInstance(doWorkClozeReadPageEntity);
    return fragment;
  }

  @Override
  public int getCount() {
    // Zero for a null list, so getItem is never asked for a page in that case.
    return dataList!=null?dataList.size():0;
  }
}
