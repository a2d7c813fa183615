/*
 * Pages through the analysis of each exercise in a class test, one pager page per exercise.
 * initValues reads the test id, student id, start index, optional questlib id and praise levels
 * from the intent and attaches an ExerciseDetailPageAdapter to the ViewPager. loadData then checks
 * the network before calling querySyncExercises. That method merges the response's exercise list
 * by index with the question-library answers and analyses, may cut the list to one exercise, sorts
 * it by testOrder, drops types 6, 7 and 8, adds praise levels and hands the list to the adapter.
 * onPageSelected keeps the "page x of n" header and curPageIndex in step with the pager.
 */
package com.talletia.homework.ui.student.classtest;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.ExerciseEntity;
import com.talletia.homework.api.entity.ExerciseResulListEntity;
import com.talletia.homework.api.entity.HomeworkReportInfo;
import com.talletia.homework.api.entity.HttpHeadEntity;
import com.talletia.homework.api.entity.MarketByQuestionStuListEntity;
import com.talletia.homework.api.entity.student.EduQuestionLib;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.ui.adapter.ExerciseDetailPageAdapter;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.NetUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ClasstestAnalysisActivity extends BaseActivity implements View.OnClickListener,ViewPager.OnPageChangeListener {
    LoadFrameLayout loadFrameLayout;
    ViewPager mViewPager;
    ExerciseDetailPageAdapter mAdapter;
    /**
     * Set by onPageScrollStateChanged; true only while a drag has started on the last page.
     */
    boolean lastPageChange = false;
    private MarketByQuestionStuListEntity marketByQuestionStuListEntity;
    private List<HomeworkReportInfo.SingleEntity> singleEntitys;
    boolean dialogShowing = false;

    private List<HomeworkReportInfo.AnswerTextEntity> answerTextEntitys;
    /**
     * From QUESTLIBID_FROM_MSG; when present the list is cut to the matching exercise.
     */
    private String myQuestlibId;

    /**
     * Starting page from the intent (default 0), applied after the data loads, then updated on
     * each page selection.
     */
    int curPageIndex = 0;
    private List<ExerciseEntity> mExercises;
    String testId;
    String studentId;
    private RelativeLayout mRl_header;
    private TextView mTv_page;
    /**
     * Praise levels from the PUSH extra, handed out by position after filtering.
     */
    private ArrayList<String> praiseLevel;

    @Override
    public int getLayoutId() {
        return R.layout.view_exercise_detail_layout;
    }
    @Override
    public void initView() {
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mRl_header = (RelativeLayout) findViewById(R.id.layout_header);
        mTv_page=(TextView) mRl_header.findViewById(R.id.tv_page_view_report);
        title.setText(R.string.look_check);
    }
    @Override
    public void bindEvents() {
        btn_back.setOnClickListener(this);
    }
    @Override
    public void initValues() {
        super.initValues();
        myQuestlibId = getIntent().getStringExtra("QUESTLIBID_FROM_MSG");
        curPageIndex = getIntent().getIntExtra("INTENT_EXERCISES_INDEX", 0);
        testId = getIntent().getStringExtra("INTENT_TEST_ID");
        studentId = getIntent().getStringExtra("studentId");
        praiseLevel = getIntent().getStringArrayListExtra("PUSH");

        //如果不是push过来的数据，要新建一个容器，不然会传递过去null
        if (praiseLevel == null){
            praiseLevel = new ArrayList<String>();
        }

        // The adapter is attached before the request, so setExercises later fills a pager that
        // already exists.
        mAdapter = new ExerciseDetailPageAdapter(getSupportFragmentManager(), this);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);
        // Keeps up to three pages on each side of the current one alive, so their fragments are
        // not rebuilt on nearby swipes.
        mViewPager.setOffscreenPageLimit(3);
        loadData();
    }
    /**
     * 加载数据
     */
    private void loadData() {
        // Without a network the network view is shown and no request is sent.
        if (NetUtils.isNetworkAvailable(this)) {
            querySyncExercises();
        } else {
            loadFrameLayout.showNetWorkView();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Two page names start here and end together in onPause, so the analytics pairs stay
        // balanced.
        MobclickAgent.onPageStart("exec_detail");
        MobclickAgent.onPageStart("exec_answer_detail");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("exec_detail");
        MobclickAgent.onPageEnd("exec_answer_detail");
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        }
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    /**
     * 记录是否在最后一页开始拖动
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        int lastIdx = mAdapter.getCount() - 1;
        int curItem = mViewPager.getCurrentItem();
        // State 1 is ViewPager.SCROLL_STATE_DRAGGING; any other state, or any other page, clears
        // the flag.
        if (curItem == lastIdx && state == 1) {
            lastPageChange = true;
        } else {
            lastPageChange = false;
        }
    }
    /**
     * 获取同步数据
     */
    private void querySyncExercises() {
        // With either id missing no request is sent and the empty view stays up.
        if (TextUtils.isEmpty(testId) || TextUtils.isEmpty(studentId)) {
            loadFrameLayout.showEmptyView();
        } else {
            loadFrameLayout.showLoadingView();
            HomeWorkApi.build().queryExercisesDetail(testId, studentId, new ApiListener<HttpHeadEntity<ExerciseResulListEntity>>(this) {
                @Override
                public void onSuccess(HttpHeadEntity<ExerciseResulListEntity> result) {
                    mExercises = result.getData().getExerciseList();
                    List<EduQuestionLib> questLibList = result.getData().getQuestLibList();
                    if (mExercises != null && mExercises.size() > 0) {
                        // Answers and analyses are copied only when both lists have the same
                        // length, pairing by index in response order before sorting; e.g. the
                        // third library entry goes to the third exercise.
                        if (questLibList != null&&questLibList.size()==mExercises.size()) {
                            for (int i=0;i<questLibList.size();i++) {
                                mExercises.get(i).setQuestlibAnswer(questLibList.get(i).getQuestlibAnswer());
                                mExercises.get(i).setDetailAnalysis(questLibList.get(i).getDetailAnalysis());
                            }
                        }
                        if (myQuestlibId != null) {
                            List<ExerciseEntity> ecData = new ArrayList<ExerciseEntity>();
                            for (ExerciseEntity ec : mExercises) {
                                String qid = "" + ec.getQuestlibId();
                                // Keeps at most the first match; with no match the list becomes
                                // empty and only the page header shows 0.
                                if (!TextUtils.isEmpty(qid) && qid.equals(myQuestlibId)) {
                                    ecData.add(ec);
                                    break;
                                }
                            }
                            mExercises.clear();
                            mExercises.addAll(ecData);
                        }
                        // The header starts at page 1 of the list size at this point, before the
                        // type filter; onPageSelected later rewrites it with the current size.
                        mTv_page.setText(String.format(ClasstestAnalysisActivity.this.getString(R.string.txt_page_index), 1, mExercises.size()));

                        //先给每一道题目根据testOrder进行排序
                        Collections.sort(mExercises, new ComparatorValues());

                        //意外判断，如果下发的题目是作文题，听力题，口语题（类型是 7、8、6），前端不显示
                        Iterator<ExerciseEntity> it = mExercises.iterator();
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // while walking the list.
                        while (it.hasNext()) {
                            String type = it.next().getType();
                            if (type.equals("7") || type.equals("8") || type.equals("6")) {
                                it.remove();
                            }
                        }
                        if (mExercises.size() > 0) {
                            loadFrameLayout.showContentView();
                            // Levels pair up by position until either list runs out; e.g. two
                            // levels and four exercises set levels on the first two only.
                            for (int i = 0; i < praiseLevel.size() && i < mExercises.size(); i++) {
                                mExercises.get(i).setPraiseLevel(praiseLevel.get(i));
                            }
                            mAdapter.setExercises(mExercises);
                        } else {
                            loadFrameLayout.showEmptyView();
                            Toast.makeText(ClasstestAnalysisActivity.this, R.string.not_support_question, Toast.LENGTH_SHORT).show();
                            // With nothing supported left to show, the page closes after the
                            // toast.
                            finish();
                        }
                    } else {
                        loadFrameLayout.showEmptyView();
                    }
                    // Restores the starting page from the intent on every success path, even when
                    // the list came back empty.
                    mViewPager.setCurrentItem(curPageIndex);
                }

                @Override
                public void onError(VolleyError error) {
                    super.onError(error);
                    loadFrameLayout.showEmptyView();
                }
            });
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mExercises != null) {
            // Position is zero-based, so the second page (position 1) of five shows page 2 of 5.
            mTv_page.setText(String.format(getString(R.string.txt_page_index), position + 1, mExercises.size()));
            curPageIndex = position;
        }
    }

    /**
     * 比较器
     */
    public class ComparatorValues implements Comparator<ExerciseEntity> {
        @Override
        public int compare(ExerciseEntity object1, ExerciseEntity object2) {
            // Sorts by testOrder ascending; e.g. orders 2 and 5 give -3, so order 2 comes first.
            int order1 = object1.getTestOrder();
            int order2 = object2.getTestOrder();
            return order1 - order2;
        }
    }
}
