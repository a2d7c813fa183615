/*
 * Shows the answers carried in by an intent extra as a swipeable pager of exercises, with a
 * horizontal strip of student items above it that is kept in step by position. initView finds the
 * views, builds the strip adapter over userList and then checks the network. queryData reads the
 * serialized entity, refills userList and passes the test details to initGoodWorkContent, which
 * turns them into ExerciseEntity pages sorted by test order. A tap on the strip moves the pager to
 * the same index, and a swipe of the pager marks the strip item at the new index.
 */
package com.talletia.homework.ui;

import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.ExerciseEntity;
import com.talletia.homework.api.entity.MarketByQuestionStuListEntity;
import com.talletia.homework.api.entity.TestDetail;
import com.talletia.homework.api.entity.student.EduQuestionLib;
import com.talletia.homework.ui.adapter.ExerciseDetailPageAdapter;
import com.talletia.homework.ui.adapter.TeacherPushGoodWorkAdatper;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.NetUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TeacherPushGoodWorkActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    LoadFrameLayout loadFrameLayout;
    ViewPager mViewPager;
    ExerciseDetailPageAdapter mAdapter;
    private RecyclerView rv;
    private TeacherPushGoodWorkAdatper adatper;
    /**
     * Handed to the strip adapter when it is built, and afterwards refilled in place with clear
     * and addAll rather than replaced, followed by notifyDataSetChanged.
     */
    private List<MarketByQuestionStuListEntity.UserList> userList = new ArrayList<>();
    /**
     * Built only when the entity has a test detail list; it stays null otherwise.
     */
    private List<ExerciseEntity> mExercises;

    @Override
    public int getLayoutId() {
        return R.layout.teacher_push_good_work;
    }

    @Override
    public void initView() {
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        // The strip adapter has to exist before initData runs, because queryData fills userList
        // and notifies that adapter.
        inivRecyclerView();
        initData();
    }

    private void inivRecyclerView() {
        rv = (RecyclerView) findViewById(R.id.head_icon_list);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));//这里用线性显示 类似于listView
        adatper = new TeacherPushGoodWorkAdatper(this, userList);
        rv.setAdapter(adatper);
    }

    private void initData() {
        if (NetUtils.isNetworkAvailable(this)) {
            queryData();
        } else {
            // Without a network no pager adapter is created and the intent extra is not read.
            loadFrameLayout.showNetWorkView();
        }
    }

    private void queryData() {
        loadFrameLayout.showLoadingView();

        // The pager adapter is set up only once the network check has passed; an offscreen limit
        // of 3 keeps up to three pages on each side of the current one alive.
        mAdapter = new ExerciseDetailPageAdapter(getSupportFragmentManager(), this);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setOffscreenPageLimit(3);
        //从Intent中取出 MarketByQuestionStuListEntity
        MarketByQuestionStuListEntity entity = (MarketByQuestionStuListEntity) getIntent().getExtras().getSerializable("MARKETBYQUESTIONSTULISTENTITY");

        // A missing extra shows the empty view and leaves both the strip and the pager without
        // data.
        if (entity != null) {
            loadFrameLayout.showContentView();
            userList.clear();
            userList.addAll(entity.getUserList());
            adatper.notifyDataSetChanged();

            initGoodWorkContent(entity);


        } else {
            loadFrameLayout.showEmptyView();
        }
    }

    /**
     * Turns each TestDetail into an ExerciseEntity and gives the sorted list to the pager adapter;
     * a null detail list leaves the pager without exercises.
     */
    private void initGoodWorkContent(MarketByQuestionStuListEntity entity) {

        List<TestDetail> testDetailList = entity.getTestDetailList();
        List<EduQuestionLib> questLibList = entity.getQuestLibList();
        if (testDetailList != null) {
            mExercises = new ArrayList<>();

            for (int i = 0; i < testDetailList.size(); i++) {
                TestDetail td = testDetailList.get(i);
                ExerciseEntity ee = new ExerciseEntity();
                // Answer, analysis and knowledge text are paired with details by index, and only
                // when both lists have the same length; with 5 details and 4 library entries none
                // of the pages get them.
                if (questLibList != null && questLibList.size() == testDetailList.size()) {
                    ee.setQuestlibAnswer(questLibList.get(i).getQuestlibAnswer());
                    ee.setDetailAnalysis(questLibList.get(i).getDetailAnalysis());
                    ee.setKnowledge(questLibList.get(i).getKnowledge_full_name());
                }
                ee.setCreateTime(td.getCreateTime());
                ee.setTestOrder(Integer.valueOf(td.getTestOrder()));
                ee.setTestId(Long.valueOf(td.getTestId()));
                ee.setStatus(td.getStatus());
                ee.setUpdateTime(td.getUpdateTime());
                ee.setUserId(Long.valueOf(td.getUserId()));
                ee.setAnswer(td.getAnswer());
                ee.setDifficulty((int) td.getDifficulty());
                ee.setPartId(Long.valueOf(td.getPartId()));
                ee.setType(td.getType());
                ee.setQuestlibId(Long.valueOf(td.getQuestlibId()));
                ee.setContent(td.getContent());
                ee.setTestDetailId(Long.valueOf(td.getTestDetailId()));
                ee.setCreateUser(Long.valueOf(td.getCreateUser()));
                ee.setUserId(Long.valueOf(td.getUserId()));
                ee.setStudentAnswer(td.getStudentAnswer());
                ee.setDeleteFlag(td.getDeleteFlag());
                ee.setUpdateUser(Long.valueOf(td.getUpdateUser()));
                ee.setStudentAnswerImgs(td.getStudentAnswerImgs());
                ee.setTeacherCheckImgs(td.getTeacherCheckImgs());
                ee.setPostil(td.getPostil());
                // Student score, praise level and test score are kept as text through
                // String.valueOf.
                ee.setStudentScore(String.valueOf(td.getStudentScore()));
                ee.setPraiseLevel(String.valueOf(td.getPraiseLevel()));
                ee.setTestScore(String.valueOf(td.getTestScore()));


                mExercises.add(ee);
            }

            // Pages are ordered by ascending test order, so details arriving with orders 3, 1, 2
            // become pages in the order 1, 2, 3.
            Collections.sort(mExercises, new ComparatorValues());
            mAdapter.setExercises(mExercises);
        }


    }

    @Override
    public void bindEvents() {
        // btn_back comes from BaseActivity and is not looked up in this class.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adatper.setOnItemClickListener(new TeacherPushGoodWorkAdatper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // setCurrentItem to a different page also fires onPageSelected, which marks the
                // same strip item again.
                adatper.setItemSelected(position);
                mViewPager.setCurrentItem(position);
            }
        });
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {//在划出fragment前执行
        // Keeps the strip highlight on the item whose index matches the page just swiped to.
        adatper.setItemSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        int mSpace;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = mSpace;
            outRect.right = mSpace;
            outRect.bottom = mSpace;
            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildAdapterPosition(view) == 0)
                outRect.top = mSpace;

        }

        public SpaceItemDecoration(int space) {
            this.mSpace = space;
        }
    }

    //学生练习根据顺序排序
    public class ComparatorValues implements Comparator<ExerciseEntity> {

        @Override
        public int compare(ExerciseEntity object1, ExerciseEntity object2) {
            int m1 = object1.getTestOrder();
            int m2 = object2.getTestOrder();

            // The sign of the difference sets the order; test orders 2 and 5 give -3, so order 2
            // sorts first.
            return m1 - m2;
        }
    }

}
