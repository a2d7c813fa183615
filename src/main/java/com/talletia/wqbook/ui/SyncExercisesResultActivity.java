/*
 * Shows the results of a finished exercise test. The test id and the starting page come from the
 * intent. queryWrongExercises fetches the exercises, each page is shown with
 * ExerciseResultFragment, and the pager then jumps to the starting page. Without a test id the
 * empty view is shown and no request is made; without a network the network view is shown. The
 * back button just finishes.
 */
package com.talletia.wqbook.ui;

import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.ui.view.StyleDialog;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.wqbook.R;
import com.talletia.wqbook.api.CtbApi;
import com.talletia.wqbook.api.entity.CtbApiEntity;
import com.talletia.wqbook.api.entity.ExerciseEntity;
import com.talletia.wqbook.api.entity.ExerciseResulListEntity;
import com.talletia.wqbook.listener.CtbApiListener;
import com.talletia.wqbook.ui.adapter.PagernAdapter;
import com.talletia.wqbook.ui.fragment.ExerciseResultFragment;

import java.util.List;

/**
 * @className: SyncExercisesResultActivity.java
 * @function: 同步训练结果查看界面
 */
public class SyncExercisesResultActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    LoadFrameLayout loadFrameLayout;
    ViewPager mViewPager;
    PagernAdapter<ExerciseEntity> mAdapter;
    boolean lastPageChange = false;

    String testId;
    boolean dialogShowing = false;
    /**
     * Page to show once data arrives; it defaults to 0 when the intent has no index.
     */
    int curPageIndex = 0;
    @Override
    public int getLayoutId() {
        return R.layout.ctb_sync_exercises_result;
    }

    @Override
    public void initView() {
        loadFrameLayout = (LoadFrameLayout)findViewById(R.id.loadFrameLayout);
        mViewPager = (ViewPager)findViewById(R.id.viewpager);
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
        mAdapter = new PagernAdapter<ExerciseEntity>(getSupportFragmentManager(), this, ExerciseResultFragment.class);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);

        loadData();
    }

    /**
     * Offline shows only the network view, with no request and no retry here.
     */
    private void loadData() {
        if(NetUtils.isNetworkAvailable(this)){
            querySyncExercises();
        }else{
            loadFrameLayout.showNetWorkView();
        }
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
    public void onPageScrollStateChanged(int state) {
        // The flag is true only when a drag begins on the last page; every other scroll state
        // clears it.
        int lastIdx = mAdapter.getCount() -1;
        int curItem = mViewPager.getCurrentItem();
        if(curItem == lastIdx && state == ViewPager.SCROLL_STATE_DRAGGING) {
            lastPageChange = true;
        }else {
            lastPageChange = false;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }
    /**
     * OK closes the screen and cancel only dismisses; every dismissal path sets dialogShowing back
     * to false.
     */
    private void showDialog() {
        dialogShowing = true;
        final StyleDialog dialog = new StyleDialog(this, 1);
        dialog.setTitle(R.string.notify);
        dialog.setMessageId(R.string.notify_sync_exercises_last_page);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogShowing = false;
            }
        });
        dialog.setPositiveClick(R.string.ok, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialogShowing = false;
                finish();
            }
        });
        dialog.setNegativeClick(R.string.cancel, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialogShowing = false;
            }
        });

        dialog.show();

    }



    private void querySyncExercises() {
        if(!TextUtils.isEmpty(testId)) {
            loadFrameLayout.showLoadingView();
        CtbApi.build().queryWrongExercises(testId, new CtbApiListener<CtbApiEntity<ExerciseResulListEntity>>(this) {

            @Override
            public void onSuccess(CtbApiEntity<ExerciseResulListEntity> result) {
                super.onSuccess(result);
                List<ExerciseEntity> mExercises =result.getData().getExerciseList();
                // A null or empty list shows the empty view, and the pager is left without pages.
                if(mExercises == null || mExercises.size()<=0) {
                    loadFrameLayout.showEmptyView();
                } else {
                    loadFrameLayout.showContentView();
                    mAdapter.setExercises(mExercises);
                }
                // Runs after setExercises so the index refers to the loaded pages; ViewPager
                // clamps an index past the end, so index 12 with 5 pages shows page 4.
                mViewPager.setCurrentItem(curPageIndex);
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                // An error shows the empty view and leaves the pager unchanged.
                loadFrameLayout.showEmptyView();
            }
        });
       } else {
           loadFrameLayout.showEmptyView();
       }
    }


}
