/*
 * Shows three paged lists of knowledge entries (weak, ordinary, proficient) under a tab indicator.
 * The pages are built from lists and paging values held by the owning BaseKnowledgeListActivity,
 * so the fragment must be created through the constructor that takes that activity before
 * onCreateView runs. On each page change the selected index is written to the activity's
 * currentFragmentIndex, and it is read back when the fragment is shown again. The activity then
 * drives the pages through refreshPageFragment, setParamData and setSelectPageByIndex, which all
 * go through fragmentArray and so work only after the view has been created.
 */
package com.talletia.knowledgemap.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.iwork.framework.base.BaseFragment;
import com.talletia.knowledgemap.Constants;
import com.talletia.knowledgemap.R;
import com.talletia.knowledgemap.base.BaseKnowledgeListActivity;
import com.talletia.knowledgemap.ui.adapter.MyFragmentPagerAdapter;
import com.talletia.knowledgemap.ui.view.viewpagertabs.PageIndicator;
import com.talletia.knowledgemap.ui.view.viewpagertabs.TabPageIndicator;

import java.util.ArrayList;

public class KnowledgeListFragment extends BaseFragment {
    private PageIndicator mIndicator;
    private ViewPager viewPager;
    private MyFragmentPagerAdapter adapter;
    private ArrayList<Fragment> fragmentArray;
    private BaseKnowledgeListActivity baseKnowledgeListActivity;
    private View view;


    public KnowledgeListFragment() {
        super();
    }

    public KnowledgeListFragment(BaseKnowledgeListActivity baseKnowledgeListActivity) {
        super();
        // This reference is the only source of page data for initView.
        this.baseKnowledgeListActivity = baseKnowledgeListActivity;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.knowledgelist_fragment, null);
        initView(view);

        return view;
    }


    private void initView(View rootView) {
        viewPager = (ViewPager) rootView.findViewById(R.id.statisticList_viewpager);

        // This order sets the index used by refreshPageFragment, setSelectPageByIndex and
        // currentFragmentIndex: 0 weak, 1 normal, 2 proficiency.
        fragmentArray = new ArrayList<>();
        fragmentArray.add(new KnowledgeListPageFragment(Constants.KnowledgeType.WEAKNESS, baseKnowledgeListActivity.weakDatalist, baseKnowledgeListActivity.weakPageIndex, baseKnowledgeListActivity.PageSize));
        fragmentArray.add(new KnowledgeListPageFragment(Constants.KnowledgeType.NORMAL, baseKnowledgeListActivity.normalDatalist, baseKnowledgeListActivity.weakPageIndex, baseKnowledgeListActivity.PageSize));
        fragmentArray.add(new KnowledgeListPageFragment(Constants.KnowledgeType.PROFIENCY, baseKnowledgeListActivity.profiencyDatalist, baseKnowledgeListActivity.weakPageIndex, baseKnowledgeListActivity.PageSize));

        // Titles are added in the same order as the pages so each tab matches its page.
        ArrayList<String> tabTitleList = new ArrayList<String>();
        tabTitleList.add(getString(R.string.knowledge_type_weakness));
        tabTitleList.add(getString(R.string.knowledge_type_ordinary));
        tabTitleList.add(getString(R.string.knowledge_type_proficiency));
        // The icon list is null, so getTabIconResid returns 0 for every tab.
        adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentArray, tabTitleList, null);

        ArrayList<Integer> tabIconIdList = new ArrayList<Integer>();
        tabIconIdList.add(R.drawable.knowledgelist_viewpage_weak_tab__selector);
        tabIconIdList.add(R.drawable.knowledgelist_viewpage_original_tab__selector);
        tabIconIdList.add(R.drawable.knowledgelist_viewpage_proficiency_tab__selector);
        tabIconIdList.add(R.drawable.img_dot_gray);

        // These selectors are stored as the tab background list, so getTabBgResid returns them by
        // page position.
        adapter.setTabBgIdList(tabIconIdList);
        // A limit of 4 is more than any of the three pages has neighbours, so once created, all
        // pages stay alive and keep their state while swiping.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(adapter);

        viewPager.setCurrentItem(0);
        mIndicator = (TabPageIndicator) rootView.findViewById(R.id.indicator);
        mIndicator.setViewPager(viewPager, R.layout.viewpagertabs_knowledgelist_tab);

        TextView classAverageTv = (TextView) rootView.findViewById(R.id.knwoledgelist_page_title_class_average_tv);
        TextView gradeAverageTv = (TextView) rootView.findViewById(R.id.knwoledgelist_page_title_grade_average_tv);
        // Column headings change wording by role, in step with the teacher and student row layouts
        // drawn by the list adapter.
        if (!Constants.getUserTypeIsTeacher()) {
            classAverageTv.setText(R.string.knwoledgelist_page_title_class_average_stu);
            gradeAverageTv.setText(R.string.knwoledgelist_page_title_grade_average_stu);
        } else {
            classAverageTv.setText(R.string.knwoledgelist_page_title_class_average);
            gradeAverageTv.setText(R.string.knwoledgelist_page_title_grade_average);
        }


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }


            // Stores the selection on the activity so that onHiddenChanged can restore it after
            // the fragment has been hidden.
            @Override
            public void onPageSelected(int position) {
                ((BaseKnowledgeListActivity) getActivity()).currentFragmentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    ///=====操作的外层的activity
    public void refreshPageFragment(int position) {
        ((KnowledgeListPageFragment) fragmentArray.get(position)).refreshUIList();
    }

    /**
     * Passes the same query parameters to all three pages; it needs fragmentArray, which is built
     * only in onCreateView.
     */
    public void setParamData(String subjectName, String className, String subjectId, String stageId, String classId, String gradeId) {
        for (int i = 0; i < fragmentArray.size(); i++) {
            ((KnowledgeListPageFragment) fragmentArray.get(i)).setParamData(subjectName, className, subjectId, stageId, classId, gradeId);
        }
    }

    ///=====设置当前页的位置
    public void setSelectPageByIndex(int index) {
        // Out-of-range indices, such as -1 or 3 with three pages, are ignored instead of being
        // passed to the pager.
        if (index > -1 && index < fragmentArray.size()) {
            viewPager.setCurrentItem(index);
        }


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, it restores the page last recorded in the
        // activity's currentFragmentIndex.
        if (!hidden) {
            int position = ((BaseKnowledgeListActivity) getActivity()).currentFragmentIndex;
            setSelectPageByIndex(position);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts two page-tracking sessions under different names; onPause ends the same two, so
        // the names in both methods must stay paired.
        MobclickAgent.onPageStart("knowledge_map_history");
        MobclickAgent.onPageStart("k_map_histroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("knowledge_map_history");
        MobclickAgent.onPageEnd("k_map_histroy");
    }
}
