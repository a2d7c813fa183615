/*
 * Shows the graded questions of one submitted test, one per page in a ViewPager. initValues reads
 * the test id and the starting page from the intent, attaches an adapter that builds an
 * ExerciseResultFragment per page, then loads data. Loading needs both a network connection and a
 * non-empty test id; a successful response fills the adapter and then jumps to the requested page.
 * Page visits, leaving the screen and page drags are reported to the analytics SDK.
 */
package com.talletia.syncpractice.ui;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.syncpractice.R;
import com.talletia.syncpractice.api.SyncApi;
import com.talletia.syncpractice.api.entity.ExerciseEntity;
import com.talletia.syncpractice.api.entity.ExerciseResulListEntity;
import com.talletia.syncpractice.api.entity.SyncApiEntity;
import com.talletia.syncpractice.listener.ApiListener;
import com.talletia.syncpractice.ui.adapter.PagernAdapter;
import com.talletia.syncpractice.ui.fragment.ExerciseResultFragment;

import java.util.List;

/**
 * 查看练习结果
 */
public class SyncExercisesResultActivity extends BaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener {

    protected LoadFrameLayout loadFrameLayout;
    protected ViewPager mViewPager;
    protected PagernAdapter<ExerciseEntity> mAdapter;
    /**
     * Set from INTENT_TEST_ID; an empty or missing value makes querySyncExercises show the empty
     * view without any request.
     */
    protected String testId;
    /**
     * True only while a drag is in progress that began on the last page.
     */
    protected boolean lastPageChange = false;
    protected boolean dialogShowing = false;
    /**
     * Page to open once results arrive; it defaults to 0, the first question.
     */
    protected int curPageIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.practice_sync_exercises_result;
    }

    @Override
    public void initView() {
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        title.setText(R.string.look_exercise_result);

    }

    @Override
    public void bindEvents() {
        btn_back.setOnClickListener(this);
    }

    @Override
    public void initValues() {
        curPageIndex = getIntent().getIntExtra("INTENT_EXERCISES_INDEX", 0);
        testId = getIntent().getStringExtra("INTENT_TEST_ID");
        // The adapter takes the fragment class to create per page; exercises are supplied later
        // through setExercises.
        mAdapter = new PagernAdapter<ExerciseEntity>(getSupportFragmentManager(), this, ExerciseResultFragment.class);
        mViewPager.setAdapter(mAdapter);
        // The listener is attached before loadData so drag events are tracked from the first
        // interaction.
        mViewPager.addOnPageChangeListener(this);
        loadData();
    }

    protected void loadData() {
        if(NetUtils.isNetworkAvailable(this)){
            querySyncExercises();
        }else{
            // Offline, the content view is shown with an empty adapter and no request is made.
            loadFrameLayout.showContentView();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are paired in onResume and onPause under the same page name so the
        // SDK can time the visit.
        MobclickAgent.onPageStart("sync_exec_view"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("sync_exec_view"); //统计页面
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
            // The exit event is logged on the back button only, not on the system back key.
            MobclickAgent.onEvent(this,"ID_EXCE_VIEW");
        }
    }



    @Override
    public void onPageScrollStateChanged(int state) {
        int lastIdx = mAdapter.getCount() - 1;
        int curItem = mViewPager.getCurrentItem();
        // Example: with 5 pages lastIdx is 4; starting a drag while on page 4 sets the flag, and
        // the settling or idle state that follows clears it.
        if (curItem == lastIdx && state == ViewPager.SCROLL_STATE_DRAGGING) {
            lastPageChange = true;
        } else {
            lastPageChange = false;
        }
        // The previous/next event is sent once per drag, on any page.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            MobclickAgent.onEvent(this,"ID_EXCE_VIEW_LAST_NEXT");
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    protected void querySyncExercises() {
        if(TextUtils.isEmpty(testId)){
            loadFrameLayout.showEmptyView();
        }else{
            loadFrameLayout.showLoadingView();
            SyncApi.build().queryExercisesResult(testId, new ApiListener<SyncApiEntity<ExerciseResulListEntity>>(this) {
                @Override
                public void onSuccess(SyncApiEntity<ExerciseResulListEntity> result) {
                    super.onSuccess(result);
                    // Results come in a separate list type from the quiz query, read through
                    // getExerciseList.
                    List<ExerciseEntity> mExercises = result.getData().getExerciseList();
                    if (mExercises != null && mExercises.size() > 0) {
                        loadFrameLayout.showContentView();
                        mAdapter.setExercises(mExercises);
                    } else {
                        loadFrameLayout.showEmptyView();
                    }
                    // Applied after the adapter is filled, so the page index refers to loaded
                    // pages; it is also applied when the list is empty.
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
}
