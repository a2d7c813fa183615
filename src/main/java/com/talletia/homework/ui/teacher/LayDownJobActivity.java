/*
 * Shows one knowledge point and test split into three student tiers and lets the teacher release
 * tiered homework in one tap. onCreate sets up disabled tabs, reads the intent extras, then
 * queries the server. On success it joins each tier's student ids into a comma string, enables the
 * tabs and builds one fragment per tier in the pager. The one-button action reads question ids
 * back from every fragment, builds one entry per tier that has students, and sends them in one
 * request. The isLayout flag blocks that action until data has loaded and while a release is in
 * flight.
 */
package com.talletia.homework.ui.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.talletia.api.RequestManager;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.EduLayeringExerci;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.ui.adapter.FragmentAdapter;
import com.talletia.homework.ui.base.BaseFragmentActivity;
import com.talletia.homework.ui.fragment.LayDownJobFragment;
import com.talletia.homework.ui.view.ScrollViewPager;
import com.talletia.iteacherwork.api.entity.LayeringExercises;
import com.talletia.iteacherwork.api.entity.ReleaseLayeringExercises;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.Remember;

import java.util.ArrayList;
import java.util.List;

public class LayDownJobActivity extends BaseFragmentActivity implements View.OnClickListener {
    public ImageButton btn_back;
    private LoadFrameLayout loadFrameLayout;
    private LinearLayout llOneButtonLayout;
    public ScrollViewPager viewPager = null;
    private FragmentAdapter mFragmentAdapter;
    Button tab1 = null;
    Button tab2 = null;
    Button tab3 = null;
    private ArrayList<Fragment> fragmentArray;
    private ArrayList<Button> tabArray = null;
    private int homeworkLevel;
    private String questionLibIds;
    private String userIds;
    private int teacherId;
    private int classId;
    /**
     * Comma-joined user ids per tier, each followed by a comma, so ids 12 and 34 give "12,34,"; an
     * empty string means the tier has no students and is left out of the release.
     */
    private String difficultyUserIds = "";
    private String mediumUserIds = "";
    private String simpleUserIds = "";

    /**
     * Index of the last tab clicked, 0 to 2, in the same order as the fragments and tabs.
     */
    private int pageIndex = 0;

    private String knowledgeId = "";
    private String userTestId = "";

    private LayeringExercises.SimpleBean simple;
    private LayeringExercises.MediumBean medium;
    private LayeringExercises.DifficultyBean difficulty;
    /**
     * Entries sent by the one-button release; rebuilt from the fragments on every attempt.
     */
    List<EduLayeringExerci> mEduLayeringExercis = new ArrayList<EduLayeringExerci>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lay_down_job);
        setStatusBar();
        initView();
        bindEvents();
        initValues();
    }

    public void initView() {
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
        viewPager = (ScrollViewPager) findViewById(R.id.fragment_container);
        viewPager.setCanScroll(true);
        llOneButtonLayout = (LinearLayout) findViewById(R.id.ll_one_button_layout);

        tab1 = (Button) findViewById(R.id.btn_simple);
        tab2 = (Button) findViewById(R.id.btn_secondary);
        tab3 = (Button) findViewById(R.id.btn_difficulty);

        // Tabs stay disabled and flat-coloured until the query succeeds, when they get the
        // selector drawable and are enabled.
        tab1.setEnabled(false);
        tab2.setEnabled(false);
        tab3.setEnabled(false);
        tab1.setBackgroundColor(getResources().getColor(R.color.colorPrimaryNew));
        tab2.setBackgroundColor(getResources().getColor(R.color.colorPrimaryNew));
        tab3.setBackgroundColor(getResources().getColor(R.color.colorPrimaryNew));
    }

    public void bindEvents() {
        btn_back.setOnClickListener(this);
        TabListener tl = new TabListener(viewPager);
        tab1.setOnClickListener(tl);
        tab2.setOnClickListener(tl);
        tab3.setOnClickListener(tl);
        // Clicks are ignored while isLayout is true, which covers both the time before a
        // successful load and a release still in progress.
        llOneButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLayout) {
                    oneButtonLayout();
                }

            }
        });
        // Swiping between pages updates the tabs the same way a tab click does, so the disabled
        // tab always marks the page shown.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                initTabButton(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void initValues() {
        Intent intent = getIntent();
        // getStringExtra gives null for an absent extra, so a missing extra leaves the id null
        // rather than empty; classId falls back to 0.
        if (intent != null) {
            knowledgeId = intent.getStringExtra("knowledgeId");
            userTestId = intent.getStringExtra("testId");
            classId = intent.getIntExtra("classId", 0);
        }
        LoadLayeringExercises();
    }

    /**
     * 加载activity界面数据 优异生 中等生 学困生学生统计
     * <p/>
     * 学生根据分级的集合
     */
    private void LoadLayeringExercises() {
        // With no network the screen shows the network view and sends no request, so the tabs and
        // release button stay inactive.
        if (!NetUtils.isNetworkAvailable(this)) {
            loadFrameLayout.showNetWorkView();
            return;
        }
        loadFrameLayout.showLoadingView();
        HomeWorkApi.build().queryLayeringExercises(knowledgeId, userTestId, new ApiListener<LayeringExercises>(this) {
            @Override
            public void onSuccess(LayeringExercises layeringExercisesGsonResult) {
                // Only the string "true" counts as success; any other reply or a null result shows
                // the empty view.
                if (layeringExercisesGsonResult != null
                        && layeringExercisesGsonResult.getIsSuccess().equals("true")) {
                    // Unlocks the one-button release now that the tier data exists.
                    isLayout=false;
                    /***************************优生学生id的收集**********************************/
                    if (layeringExercisesGsonResult.getSimple() != null){
                        simple = layeringExercisesGsonResult.getSimple();
                        if (simple.getStudent() != null){
                            for (LayeringExercises.StudentBean mStudentBean:simple.getStudent() ){
                                // Students with id 0 are skipped, so they never appear in a tier's
                                // id string.
                                if (mStudentBean.getUserId() != 0){
                                    simpleUserIds = simpleUserIds+mStudentBean.getUserId()+",";
                                }
                            }
                        }
                    }

                    /***************************中生学生id的收集**********************************/
                    if (layeringExercisesGsonResult.getMedium() != null){
                        medium = layeringExercisesGsonResult.getMedium();
                        if (medium.getStudent() != null){
                            for (LayeringExercises.StudentBean mStudentBean:medium.getStudent() ){
                                if (mStudentBean.getUserId() != 0){
                                    mediumUserIds = mediumUserIds+mStudentBean.getUserId()+",";
                                }
                            }
                        }

                    }

                    /***************************后进生学生id的收集**********************************/
                    if (layeringExercisesGsonResult.getDifficulty() != null){
                        difficulty = layeringExercisesGsonResult.getDifficulty();
                        if (difficulty.getStudent() != null){
                            for (LayeringExercises.StudentBean mStudentBean:difficulty.getStudent() ){
                                if (mStudentBean.getUserId() != 0){
                                    difficultyUserIds = difficultyUserIds+mStudentBean.getUserId()+",";
                                }
                            }
                        }

                    }

                    tab1.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_lay_down_job_selector));
                    tab2.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_lay_down_job_selector));
                    tab3.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_lay_down_job_selector));

                    tab1.setEnabled(true);
                    tab2.setEnabled(true);
                    tab3.setEnabled(true);

                    // initViewPager must run first because it creates tabArray, which
                    // initTabButton reads.
                    initViewPager(0);
                    initTabButton(0);

                    loadFrameLayout.showContentView();

                } else {
                    loadFrameLayout.showEmptyView();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A failed load shows the empty view and leaves isLayout true, so release stays
                // blocked.
                super.onError(error);
                loadFrameLayout.showEmptyView();
            }
        });
    }

    /**
     * 收集各Fragment中的题目id，组装分层作业数据
     */
    private void getFragmetData() {
        // Cleared first so a retry after a failed release does not send entries twice.
        mEduLayeringExercis.clear();
        for (int i = 0; i < fragmentArray.size(); i++) {
            LayDownJobFragment fragment = (LayDownJobFragment) fragmentArray.get(i);
            EduLayeringExerci mEduLayeringExerci = new EduLayeringExerci();
            String difficultyquestionLibIds = fragment.getQuestionLibIds();


            // The test id and the teacher id stored under "userId" are parsed as integers, so both
            // must be numeric or parseInt throws.
            int userTestIdTrue = Integer.parseInt(userTestId);//测试id
            mEduLayeringExerci.setUserTestId(userTestIdTrue);
            mEduLayeringExerci.setKnowledgeId(knowledgeId);//知识层id
            String teacherId = Remember.getString("userId", "");//教师Id
            mEduLayeringExerci.setTeacherId(Integer.parseInt(teacherId));
            mEduLayeringExerci.setClassId(classId);//班级id

            // Fragment index fixes the tier: 0 is simple at level 1, 1 is medium at level 2, 2 is
            // difficulty at level 3. If only the medium tier has students, the list ends up with
            // one entry at level 2.
            if (i == 0) {
                mEduLayeringExerci.setQuestionLibIds(difficultyquestionLibIds);
                mEduLayeringExerci.setHomeworkLevel(1);
                mEduLayeringExerci.setUserIds(simpleUserIds);


                if (!TextUtils.isEmpty(simpleUserIds)) {
                    mEduLayeringExercis.add(mEduLayeringExerci);
                }
            }
            if (i == 1) {
                mEduLayeringExerci.setQuestionLibIds(difficultyquestionLibIds);
                mEduLayeringExerci.setHomeworkLevel(2);
                mEduLayeringExerci.setUserIds(mediumUserIds);

                if (!TextUtils.isEmpty(mediumUserIds)) {
                    mEduLayeringExercis.add(mEduLayeringExerci);
                }
            }
            if (i == 2) {
                mEduLayeringExerci.setQuestionLibIds(difficultyquestionLibIds);
                mEduLayeringExerci.setHomeworkLevel(3);
                mEduLayeringExerci.setUserIds(difficultyUserIds);
                if (!TextUtils.isEmpty(difficultyUserIds)) {
                    mEduLayeringExercis.add(mEduLayeringExerci);
                }
            }

        }
    }

    /**
     * Starts true so the release button does nothing before the tier data arrives; set back to
     * false on load success and after each release reply.
     */
    private Boolean isLayout = true;		//是否正在调用接口

    /*一键布置*/
    private void oneButtonLayout() {
        // Set before the request so a second tap cannot start a parallel release.
        isLayout = true;
        getFragmetData();
        showDialogLoading();
        HomeWorkApi.build().releaseLayeringExercises(mEduLayeringExercis, new ApiListener<ReleaseLayeringExercises>(this) {
            @Override
            public void onSuccess(ReleaseLayeringExercises releaseLayeringExercises) {
                // Reset on both reply paths, so a failed release can be retried.
                isLayout = false;
                hideProgressDialog();
                if (releaseLayeringExercises != null && releaseLayeringExercises.getIsSuccess().equals("true")) {
                    Toast.makeText(LayDownJobActivity.this, getString(R.string.layout_success), Toast.LENGTH_LONG).show();
                    // The caller receives RESULT_OK; the report screen is still started after
                    // finish, since finish only schedules this activity's removal.
                    LayDownJobActivity.this.setResult(RESULT_OK);
                    LayDownJobActivity.this.finish();


                    Intent intent = new Intent(LayDownJobActivity.this, HierarchicalContactReportActivity.class);
                    intent.putExtra("knowledgeId", knowledgeId);
                    intent.putExtra("testId", userTestId);
                    startActivity(intent);
                } else {
                    Toast.makeText(LayDownJobActivity.this, getString(R.string.layout_faild), Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                isLayout = false;
                hideProgressDialog();
                Toast.makeText(LayDownJobActivity.this, getString(R.string.layout_faild), Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * The parameter shadows the pageIndex field. Each fragment gets its tier's students and
     * questions, or nulls when the server sent no data for that tier.
     */
    private void initViewPager(int pageIndex) {
        fragmentArray = new ArrayList<>();
        fragmentArray.add(new LayDownJobFragment(knowledgeId, "simple", simple != null ? simple.getStudent() : null, simple != null ? simple.getEduQuestion() : null));
        fragmentArray.add(new LayDownJobFragment(knowledgeId, "secondary", medium != null ? medium.getStudent() : null, medium != null ? medium.getEduQuestion() : null));
        fragmentArray.add(new LayDownJobFragment(knowledgeId, "difficulty", difficulty != null ? difficulty.getStudent() : null, difficulty != null ? difficulty.getEduQuestion() : null));

        // A limit of 3 keeps every tier fragment alive, which getFragmetData depends on when it
        // reads question ids from all three.
        viewPager.setOffscreenPageLimit(3);
        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentArray);
        viewPager.setAdapter(mFragmentAdapter);
        viewPager.setCurrentItem(pageIndex);

        // Tab order matches fragment order, so a page index also indexes its tab.
        tabArray = new ArrayList<>();
        tabArray.add(tab1);
        tabArray.add(tab2);
        tabArray.add(tab3);
    }

    /**
     * Enables every tab, then disables only the one at position, which marks the selected tab.
     */
    public void initTabButton(int position) {
        for (int i = 0; i < tabArray.size(); i++) {
            tabArray.get(i).setEnabled(true);
        }
        tabArray.get(position).setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        }
    }

    /**
     * Back only finishes without setting a result, so the caller gets RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Maps each tab button id to its page, updating tab state, the pager and pageIndex together.
     */
    public class TabListener implements View.OnClickListener {
        private ViewPager viewPager = null;

        public TabListener(ViewPager v) {
            viewPager = v;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_simple) {
                initTabButton(0);
                viewPager.setCurrentItem(0);
                pageIndex = 0;
            } else if (id == R.id.btn_secondary) {
                initTabButton(1);
                viewPager.setCurrentItem(1);
                pageIndex = 1;
            } else if (id == R.id.btn_difficulty) {
                initTabButton(2);
                viewPager.setCurrentItem(2);
                pageIndex = 2;
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests filed under the tags named after the two API calls this screen
        // makes.
        RequestManager.cancelAll("queryLayeringExercises");
        RequestManager.cancelAll("releaseLayeringExercises");
    }
}
