/*
 * Shows a teacher a four-column grid of students for a class test, plus a count of how many have
 * submitted, loaded from the server by homework id and class id. onCreateView builds the views,
 * then attaches the click and broadcast listeners, then reads the arguments and starts the first
 * query. queryStuTestStatus is the only reload path; the first load, a tap on the empty view, a
 * tap on the view-submission row and a matching broadcast all reach it. Each reload spins the icon
 * until a response or error arrives, switches the LoadFrameLayout state and may replace
 * mStudentArray, which the item click handler reads by position. onDestroyView unregisters the
 * receiver that bindEvents registered.
 */
package com.talletia.homework.ui.teacher.classtest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talletia.api.RequestManager;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.ClassTestStuStatusEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.ui.adapter.ClassTestingSubmitOfStuAdapter;
import com.talletia.homework.ui.student.classtest.ClassTestPhotoAnalysisActivity;
import com.talletia.homework.ui.view.SubmitOfStuSpaceItemDecoration;
import com.talletia.iwork.framework.base.BaseFragment;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.IntentUtils;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.ToastUtils;

import java.util.List;

public class ClassTestingSubmitOfStuFragment extends BaseFragment implements View.OnClickListener, ClassTestingSubmitOfStuAdapter.ItemClickListener {

    private View rootview;
    private LoadFrameLayout mLoadFrameLayout;
    private RecyclerView mStudentListRecyclerView;
    private ClassTestingSubmitOfStuAdapter mSubmitOfStuAdapter;

    private LinearLayout mViewSubmissionLayout;
    private ImageView mIvViewSubmission;
    private TextView mTvStuSubmitNum;
    private TextView mTvStuTotalNum;

    /**
     * homeworkId and classId are sent with the status query; testId is only forwarded to the photo
     * analysis screen.
     */
    private String homeworkId;
    private String testId;
    private String classId;
    /**
     * Null until the first non-empty response; an empty response leaves the previous list, adapter
     * and counters untouched.
     */
    private List<ClassTestStuStatusEntity.StuInfoEntity> mStudentArray;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run first because bindEvents and the query started by initValue both use
        // the views it looks up.
        rootview = initView(inflater);
        bindEvents();
        initValue();
        return rootview;
    }

    private View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.class_testing_tea_submit_of_stu_layout, null);
        mLoadFrameLayout = (LoadFrameLayout) view.findViewById(R.id.loadFrameLayout);
        mStudentListRecyclerView = (RecyclerView) view.findViewById(R.id.rclv_student_list);

        mViewSubmissionLayout = (LinearLayout) view.findViewById(R.id.ll_view_submission);
        mIvViewSubmission = (ImageView) view.findViewById(R.id.iv_view_submission);
        mTvStuSubmitNum = (TextView) view.findViewById(R.id.tv_stu_submit_num);
        mTvStuTotalNum = (TextView) view.findViewById(R.id.tv_stu_total_num);

        initSubmitOfStuView();
        return view;
    }

    private void initSubmitOfStuView() {
        mSubmitOfStuAdapter = new ClassTestingSubmitOfStuAdapter();
        mStudentListRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mStudentListRecyclerView.addItemDecoration(new SubmitOfStuSpaceItemDecoration(20, 20, 10, 10));
        mStudentListRecyclerView.setAdapter(mSubmitOfStuAdapter);
        mSubmitOfStuAdapter.setItemClickListener(this);
        // Runs before any data arrives, while mStudentArray is still null, so both counters start
        // at 0.
        showStuSubmitCount(mStudentArray);
    }

    private void bindEvents() {
        mViewSubmissionLayout.setOnClickListener(this);
        mLoadFrameLayout.setEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryStuTestStatus(true);
            }
        });
        IntentFilter filter = new IntentFilter();
        // The action is the app's package name plus ".class_test", and every broadcast with that
        // action triggers a reload that shows the loading view.
        filter.addAction(getActivity().getPackageName() + ".class_test");
        getActivity().registerReceiver(myReceiver,filter);
    }

    /**
     * Created as a field initializer, so it already exists when bindEvents registers it.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            queryStuTestStatus(true);
        }
    };

    private void initValue() {
        // getArguments() must hold these keys as Strings; a missing Bundle throws
        // NullPointerException and a value of another type throws ClassCastException.
        homeworkId = (String) getArguments().get("homeworkId");
        testId = (String) getArguments().get("testId");
        classId = (String) getArguments().get("classId");
        queryStuTestStatus(true);
    }

    /**
     * 查询学生考试/试题状态
     */
    private void queryStuTestStatus(boolean isNeedLoading) {
        // When offline the method returns before the animation starts, so the icon does not spin.
        if (!NetUtils.isNetworkAvailable(getActivity())) {
            mLoadFrameLayout.showNetWorkView();
            return;
        }
        if (isNeedLoading) {
            mLoadFrameLayout.showLoadingView();
        }

        startViewRotateAnim();

        HomeWorkApi.build().queryStuTestStatus(homeworkId, classId, new ApiListener<ClassTestStuStatusEntity>(getActivity()) {
            @Override
            public void onSuccess(ClassTestStuStatusEntity classTestStuStatusEntity) {
                stopViewRotateAnim();
                // The flag is compared as the text "true", ignoring case; any other value shows
                // the error view, and a null flag would throw.
                if (classTestStuStatusEntity.getIsSuccess().equalsIgnoreCase("true")) {
                    List<ClassTestStuStatusEntity.StuInfoEntity> stuInfoList = classTestStuStatusEntity.getStuInfoList();

                    if (stuInfoList != null && stuInfoList.size() > 0) {
                        mStudentArray = stuInfoList;
                        mSubmitOfStuAdapter.setDataList(getActivity(), mStudentArray);
                        showStuSubmitCount(mStudentArray);
                        mLoadFrameLayout.showContentView();
                    } else {
                        mLoadFrameLayout.showEmptyView();
                    }
                } else {
                    mLoadFrameLayout.showErrorView();
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                stopViewRotateAnim();
                mLoadFrameLayout.showErrorView();
            }
        });
    }

    /**
     * 显示已交人数（显示学生提交状况）
     */
    private void showStuSubmitCount(List<ClassTestStuStatusEntity.StuInfoEntity> mStuList) {
        // Only status 1 counts as submitted: with 30 students of whom 12 have status 1, the screen
        // shows "12" and a total string formatted with 30.
        int count = 0;
        int total = 0;
        if (mStuList != null && mStuList.size() > 0) {
            total = mStuList.size();
            for(ClassTestStuStatusEntity.StuInfoEntity student : mStuList) {
                if (1 == student.getStatus()) {
                    count++;
                }
            }
        }
        mTvStuSubmitNum.setText(String.valueOf(count));
        mTvStuTotalNum.setText(getString(R.string.stu_complete_submit_total, total));
    }

    /**
     * 开始查看提交按钮-旋转动画
     */
    private void startViewRotateAnim() {
        // The animation is loaded again on every query; if loading returns null, the icon simply
        // stays still.
        Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.view_submission_rotate_anim);
        if (operatingAnim != null) {
            // A linear interpolator keeps the animation at a constant speed instead of easing in
            // and out.
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            mIvViewSubmission.startAnimation(operatingAnim);
        }
    }

    /**
     * 结束查看提交按钮-旋转动画
     */
    public void stopViewRotateAnim() {
        mIvViewSubmission.clearAnimation();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ll_view_submission) {
            queryStuTestStatus(true);
        }
    }

    @Override
    public void onClickItem(int position) {
        // Ignores clicks that arrive before any student data; position itself is not
        // range-checked.
        if (mStudentArray == null || mStudentArray.size() < 1) {
            return;
        }
        int status = mStudentArray.get(position).getStatus();
        int studentId = mStudentArray.get(position).getUserId();
        String studentName = mStudentArray.get(position).getUserName();
        // Assumes the host activity is ClassTestingActivity, otherwise the cast throws
        // ClassCastException.
        ClassTestingActivity act = (ClassTestingActivity) getActivity();
        boolean isPhotoTest = act.isPhotoTest();
        // A submitted student in a photo test opens the analysis screen; a submitted student in
        // any other test does nothing; anyone else gets a toast.
        if (1 == status) {
            if (isPhotoTest) {
                startActivity(IntentUtils.buildIntent(act, ClassTestPhotoAnalysisActivity.class)
                        .putExtra("INTENT_TEST_ID", testId)
                        .putExtra("userId", "" + studentId)
                        .putExtra("userName", studentName)
                );
            }
        } else {
            ToastUtils.show(act, getString(R.string.txt_class_test_unsubmit_for_stu));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancellation works by tag string, so this must match the tag the status query is sent
        // under.
        RequestManager.cancelAll("API_QUERY_STU_TEST_STATUS");
        // This balances the registerReceiver call in bindEvents, made once per onCreateView;
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(myReceiver);
    }
}
