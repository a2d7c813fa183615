/*
 * Runs a live class test for the teacher. It takes the ids and a countdown length from the saved
 * state or the launching intent, places a test content fragment on the left and a student
 * submission fragment on the right, and starts the shared CountDownTimerUtils countdown 500 ms
 * after initValues. Each tick arrives in onTime, which updates the timer label and keeps the
 * remaining time so a recreated activity resumes from it. The test ends when the countdown reaches
 * zero while the content fragment has data, or when the teacher confirms the end dialog. Either
 * way stopClassTest runs, and on success it opens the photo or regular result screen for the test
 * id, then finishes.
 */
package com.talletia.homework.ui.teacher.classtest;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talletia.api.RequestManager;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.DataEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.base.CustomDialog;
import com.talletia.homework.utils.CountDownTimerUtils;
import com.talletia.iwork.framework.base.BaseActivity;

/**
 * 班级测试
 */
public class ClassTestingActivity extends BaseActivity implements View.OnClickListener, CountDownTimerUtils.TimerUtilsListener {
    private String testId;
    private String homeworkId;
    private Button btn_end_of_test;
    private String userId;
    private String classId;
    private ClassTestingTestContentFragment mClassTestingTestContentFragment;
    private ClassTestingSubmitOfStuFragment mClassTestingSubmitOfStuFragment;
    private TextView tv_timer;
    private TextView question_select_count;
    /**
     * The countdown length passed to startTimer, taken from the saved state or the intent.
     */
    private long maxTimerValue;
    /**
     * The latest remaining time reported by onTime. It starts equal to maxTimerValue, so saving
     * state before the first tick keeps the full length.
     */
    private long tempMaxTimerValue;
    /**
     * Read only in stopClassTest to pick the result screen. It defaults to false, which leads to
     * ClassTestResultActivity.
     */
    private boolean isPhotoTest;
    /**
     * Used only for the delayed timer start, so onDestroy can remove that pending start.
     */
    private final Handler mHandler = new Handler();

    public void setPhotoTest(boolean photoTest) {
        isPhotoTest = photoTest;
    }

    public boolean isPhotoTest() {
        return isPhotoTest;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The keys must match those read in initBundle. The remaining time is saved under the same
        // key the intent uses, so a restore continues the countdown instead of restarting it.
        outState.putString("testId", testId);
        outState.putString("homeworkId", homeworkId);
        outState.putString("userId", userId);
        outState.putString("classId", classId);
        outState.putLong("max_time_value_tea", tempMaxTimerValue);
        super.onSaveInstanceState(outState);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_class_testing_tea;
    }

    @Override
    public void initView() {
        btn_end_of_test = (Button) findViewById(R.id.btn_end_of_test);
        tv_timer = (TextView) findViewById(R.id.tv_timer);
        question_select_count = (TextView) findViewById(R.id.question_select_count);
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        // Saved state takes priority over the intent. A missing long extra in the intent gives 0.
        if (savedInstanceState != null) {
            userId = savedInstanceState.getString("userId");
            classId = savedInstanceState.getString("classId");
            testId = savedInstanceState.getString("testId");
            homeworkId = savedInstanceState.getString("homeworkId");
            maxTimerValue = savedInstanceState.getLong("max_time_value_tea");
        } else {
            userId = getIntent().getStringExtra("userId");
            classId = getIntent().getStringExtra("classId");
            testId = getIntent().getStringExtra("testId");
            homeworkId = getIntent().getStringExtra("homeworkId");
            maxTimerValue = getIntent().getLongExtra("max_time_value_tea", 0);
        }
        // For example, an intent value of 60000 makes tempMaxTimerValue 60000 until the first tick
        // overwrites it.
        tempMaxTimerValue = maxTimerValue;
        // Both fragments are created fresh on every initBundle call, and replace swaps out
        // whatever the containers already hold, including fragments restored by the system.
        mClassTestingTestContentFragment = new ClassTestingTestContentFragment();
        mClassTestingSubmitOfStuFragment = new ClassTestingSubmitOfStuFragment();
        // One bundle is shared by both fragments, so they receive identical ids.
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("classId", classId);
        bundle.putString("testId", testId);
        bundle.putString("homeworkId", homeworkId);
        mClassTestingTestContentFragment.setArguments(bundle);
        mClassTestingSubmitOfStuFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container_left, mClassTestingTestContentFragment)
                .replace(R.id.fragment_container_right, mClassTestingSubmitOfStuFragment)
                .commit();
    }

    @Override
    public void bindEvents() {
        btn_back.setOnClickListener(this);
        btn_end_of_test.setOnClickListener(this);
        // The timer is a singleton, and registering this activity routes its ticks to onTime.
        CountDownTimerUtils.getInstance().setListener(this);
    }

    @Override
    public void initValues() {
        // The countdown starts 500 ms after initValues with the length read in initBundle.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startTimer(maxTimerValue);
            }
        }, 500);

    }

    /**
     * Delegates to the shared timer, so any later call restarts the countdown from the given
     * value.
     */
    public void startTimer(long time) {
        CountDownTimerUtils.getInstance().startTimer(time);
    }

    public void setQuestionSelectCount(int selectCount) {
        question_select_count.setText(getString(R.string.total_title, selectCount + ""));
    }

    /**
     * 停止测试
     */
    private void stopClassTest() {
        // The loading dialog is dismissed in both callbacks.
        showLoadingDialog(getString(R.string.loading_submit));
        HomeWorkApi.build().stopClassTest(testId, new ApiListener<DataEntity>(this) {

            @Override
            public void onSuccess(DataEntity dataEntity) {
                dismissLoadingDailog();
                // When the flag is not "true", the dialog closes and the teacher stays on this
                // screen with the timer still set.
                if (dataEntity.getIsSuccess().equalsIgnoreCase("true")) {
                    Intent testResultIntent = new Intent();
                    //判断是否拍照显示
                    if (isPhotoTest) {
                        testResultIntent.setClass(ClassTestingActivity.this, ClassTestPhotoResultActivity.class);
                    } else {
                        testResultIntent.setClass(ClassTestingActivity.this, ClassTestResultActivity.class);
                    }
                    // The result screens read the test id under this key.
                    testResultIntent.putExtra("PREFERENCE_KEY_TEST_ID", testId);
                    startActivity(testResultIntent);
                    // Finishing prevents back navigation from the results from returning to the
                    // running test.
                    finish();
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                dismissLoadingDailog();
            }
        });
    }

    @Override
    public void onTime(final long millisUntilFinished) {
        // The work is posted to the UI thread because it updates views and can start a request.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //记录剩余时间 用于保存状态
                tempMaxTimerValue = millisUntilFinished;
                tv_timer.setText(CountDownTimerUtils.getInstance().getShowTime(millisUntilFinished));
                //倒计时结束 自动收卷
                if (mClassTestingTestContentFragment != null
                        && !mClassTestingTestContentFragment.isDataEmpty() && millisUntilFinished == 0) {
                    stopClassTest();
                }
            }
        });
    }

    /**
     * 点击事件监听
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            // Back goes through onBackPressed, which only calls the default behaviour and does not
            // call stopClassTest.
            onBackPressed();
        } else if (id == R.id.btn_end_of_test) {
            stopTestingAndQuit();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 结束考试 退出
     */
    private void stopTestingAndQuit() {
        // Only the right button of the dialog stops the test; the left button just closes the
        // dialog.
        final CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(getString(R.string.notify));
        builder.setMessage(getString(R.string.sure_class_testing_stop));
        builder.setLeftBtn(R.string.cancel_stop_testing, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setRightBtn(R.string.confirm_stop_testing, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                stopClassTest();
            }
        });
        builder.create().show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending delayed runs are removed so a start queued within the 500 ms window cannot fire
        // after destruction. Cancelling the singleton timer stops ticks from reaching this
        // activity.
        RequestManager.cancelAll("API_STOP_CLASS_TEST");
        mHandler.removeCallbacksAndMessages(null);
        CountDownTimerUtils.getInstance().cancelTimer();
    }


}
