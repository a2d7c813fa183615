/*
 * Shows statistics for one pre-class homework in two swipeable tabs. initValues reads the homework
 * bean from the intent and builds the statistics fragment from its test id and phone-question
 * flag, and the information fragment from its homework id and class id. Tab titles come from a
 * string array and are matched to the fragments by position through the adapter, and the TabLayout
 * is bound to the ViewPager. The back button finishes the activity.
 */
package com.talletia.homework.ui.teacher.classprepare.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.TeacherPreClassInfoListBean;
import com.talletia.homework.ui.teacher.classprepare.adapter.ClassPreviewStatictisAdapter;
import com.talletia.homework.ui.teacher.classprepare.fragment.PrerequisiteInformationFragment;
import com.talletia.homework.ui.teacher.classprepare.fragment.PreviewEffectiveStatictisFragment;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.base.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 预习有效统计
 */

public class PreviewEffectiveStatisticsActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton btnBack;
    private TabLayout tabLayout;
    private ViewPager mViewPager;
    /**
     * Must be present in the intent; initFragment reads it with no null check.
     */
    private TeacherPreClassInfoListBean.DataBean.PreClassHomeworkListBean preClassHomeworkListBean;


    /**
     * 分页显示多个fragment:
     * 统计信息列表界面和基本信息界面
     */
    private List<String>strings;
    private List<BaseFragment> fragmentList;

    private PreviewEffectiveStatictisFragment statictisFragment;
    private PrerequisiteInformationFragment infoFragment;
    private ClassPreviewStatictisAdapter fragmentAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_effective_statistics;
    }

    @Override
    public void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        btnBack = (ImageButton) findViewById(R.id.btn_back);
    }

    @Override
    public void initValues() {
        preClassHomeworkListBean = (TeacherPreClassInfoListBean.DataBean.PreClassHomeworkListBean) getIntent().getSerializableExtra("VALUE_PRECLASS_HOMEWORK");
        initFragment();
    }

    private void initFragment() {
        fragmentList = new ArrayList<>();
        // String concatenation turns each getter result into the text arguments the fragments
        // take.
        infoFragment = PrerequisiteInformationFragment.newInstance("" + preClassHomeworkListBean.getHomeworkId(),"" + preClassHomeworkListBean.getClassId());
        statictisFragment = PreviewEffectiveStatictisFragment.newInstance("" + preClassHomeworkListBean.getTestId(),"" + preClassHomeworkListBean.getIsQuestionsPhone());

        // The statistics page is added first, so it is the page that shows first and takes the
        // first title.
        fragmentList.add(statictisFragment);
        fragmentList.add(infoFragment);

        // Titles are paired with fragments by index, so their order in the array must follow the
        // list order above.
        strings = Arrays.asList(getResources().getStringArray(R.array.statictis_fragment_name));
        fragmentAdapter = new ClassPreviewStatictisAdapter(getSupportFragmentManager(), strings, fragmentList);
        mViewPager.setAdapter(fragmentAdapter);
        // Creates one tab for each adapter page, labelled with that page's title, and keeps tab
        // and page selection in step.
        tabLayout.setupWithViewPager(mViewPager);

    }

    @Override
    public void bindEvents() {
        btnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }
}
