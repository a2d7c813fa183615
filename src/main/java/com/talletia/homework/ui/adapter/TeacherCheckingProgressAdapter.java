/*
 * Lists a teacher's assigned homework, one recycled grid_progress row per class test. Each row
 * shows the homework and class names, submitted-of-total with a progress bar, the deadline, a
 * timeout icon and the uncorrected count. It also shows a local submitting or failed state,
 * queried per row from the TeaCheckInfoDao opened in the constructor. When not everyone has
 * submitted, an urge button calls the reminder API through doUrge and reports the outcome with a
 * toast. All binding runs inside one try block, so an exception logs a message and leaves the
 * remaining views unchanged.
 */
package com.talletia.homework.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.CommitResult;
import com.talletia.homework.api.entity.TeacherTaskEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.TeaCheckInfoDao;
import com.talletia.homework.db.entity.TeaCheckInfo;
import com.talletia.iwork.framework.ui.view.CircleProgressBar;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.TimeUtils;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class TeacherCheckingProgressAdapter extends BaseListAdapter<TeacherTaskEntity.Items> {
    /**
     * This context is used for the toasts shown in the reminder API callbacks.
     */
    private Context context;
    private String userId;
    /**
     * Created once per adapter and queried twice per bind at most.
     */
    TeaCheckInfoDao dao;

    public TeacherCheckingProgressAdapter(Context context, List<TeacherTaskEntity.Items> list) {
        super(context, list);
        this.context = context;
        dao = WorkDBManager.newSession().getTeaCheckInfoDao();
        // The user is read once here, so a different logged-in user needs a new adapter.
        userId = Remember.getString("userId", "");

    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.grid_progress, null);
        }
        CircleProgressBar item_cpb_status = get(convertView, R.id.right_rate);

        // This list never shows the accuracy ring; the unmarked-count block is shown instead.
        item_cpb_status.setVisibility(View.GONE);
        LinearLayout ll_unMarkedCount = get(convertView, R.id.ll_unMarkedCount);
        ll_unMarkedCount.setVisibility(View.VISIBLE);
        TextView tv_toBeMarkedCount = get(convertView, R.id.tv_toBeMarkedCount);

        TextView tv_homeworkName = get(convertView, R.id.tv_item_homeworkName);
        TextView tv_className = get(convertView, R.id.tv_className);
        ProgressBar pb = get(convertView, R.id.cmt_progress);
        TextView tv_taskAllNum_1half = get(convertView, R.id.tv_taskAllNum_1half);
        TextView tv_taskAllNum_2half = get(convertView, R.id.tv_taskAllNum_2half);
        TextView tv_endTime_day = get(convertView, R.id.tv_endTime_day);
        TextView tv_item_endTime_weekday = get(convertView, R.id.tv_item_endTime_weekday);
        TextView tv_item_endTime_hour = get(convertView, R.id.tv_item_endTime_hour);
        ImageView iv_timeout = get(convertView, R.id.iv_time_out);
        TextView tv_urge = get(convertView, R.id.tv_urge);

        TextView tv_submitStatus = get(convertView, R.id.tv_item_homeworkSubmitStatus);

        TeacherTaskEntity.Items itemsEntity = list.get(position);
        try {
            if (itemsEntity != null) {
                if (itemsEntity.testClass != null) {
                    // The id is captured as final for the click listener. Because the listener is
                    // replaced on each bind, a recycled row urges its current test.
                    final String testId = String.valueOf(itemsEntity.testClass.testId);
                    // The urge button is hidden only when every pupil has submitted, for example
                    // 30 of 30; 28 of 30 shows it.
                    if (itemsEntity.testClass.submitNumber == itemsEntity.testClass.classTotal) {
                        tv_urge.setVisibility(View.INVISIBLE);
                    } else {
                        tv_urge.setVisibility(View.VISIBLE);
                        tv_urge.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                doUrge(testId);
                            }
                        });
                    }


                }
                tv_homeworkName.setText(itemsEntity.homework.homeworkName);

                tv_className.setText(itemsEntity.xyGroup.deptName);
                tv_taskAllNum_1half.setText("" + itemsEntity.testClass.submitNumber);
                tv_taskAllNum_2half.setText("/" + itemsEntity.testClass.classTotal);
                // Integer percentage: 7 of 30 gives 700 / 30 = 23. A classTotal of 0 gives 0.
                pb.setProgress(itemsEntity.testClass.classTotal == 0 ? 0
                        : (int) ((itemsEntity.testClass.submitNumber * 100) / itemsEntity.testClass.classTotal));

                tv_item_endTime_weekday.setText(convertStyle(TimeUtils.getTimeAboutWeekDay(itemsEntity.testClass.endTime)));
                tv_endTime_day.setText(String.format(mContext.getResources().getString(R.string.work_deadline), TimeUtils.getTimeAboutMMdd(itemsEntity.testClass.endTime)));
                tv_item_endTime_hour.setText(TimeUtils.getTimeAboutHHmm(itemsEntity.testClass.endTime));

                // Status 3 marks the deadline as passed.
                if (itemsEntity.testClass.status == 3) {// 显示超时图标
                    iv_timeout.setVisibility(View.VISIBLE);
                } else {// 隐藏超时图标
                    iv_timeout.setVisibility(View.GONE);
                }
                tv_toBeMarkedCount.setText(itemsEntity.xyGroup.statistics.uncorrectCount);

                // A record still submitting takes precedence over a failed one. In that case the
                // label shows the submitting text. The failed text appears only
                // when nothing is submitting, and the label is hidden when neither exists.
                List<TeaCheckInfo> submitList = dao.queryTeaCheckInfoListInSubmiting(userId, null, "" + itemsEntity.testClass.testId, null);
                if (submitList != null && submitList.size() > 0) {
                    // 正在提交
                    tv_submitStatus.setVisibility(View.VISIBLE);
                    tv_submitStatus.setText(R.string.loading_submit);
                } else {
                    List<TeaCheckInfo> submitFailureList = dao.queryTeaCheckInfoListSubmFailure(userId, null, "" + itemsEntity.testClass.testId, null);
                    if (submitFailureList != null && submitFailureList.size() > 0) {
                        // 提交失败
                        tv_submitStatus.setVisibility(View.VISIBLE);
                        tv_submitStatus.setText(R.string.commiting_work_failed);
                    } else {
                        // 提交成功
                        tv_submitStatus.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("homework", "exception==>" + e.getMessage());
        }

        return convertView;
    }

    /**
     * 催一催
     */
    private void doUrge(String testId) {
        HomeWorkApi.build().reminderHomeWork(testId, new ApiListener<CommitResult>(context) {
            @Override
            public void onSuccess(CommitResult result) {
                if (result.isSuccess()) {
                    Toast.makeText(TeacherCheckingProgressAdapter.this.context, R.string.urge_homework_success, Toast.LENGTH_SHORT).show();
                    MobclickAgent.onEvent(mContext, "ID_COR_CALL");
                } else {
                    Toast.makeText(TeacherCheckingProgressAdapter.this.context, R.string.urge_homework_failed, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                Toast.makeText(TeacherCheckingProgressAdapter.this.context, R.string.urge_homework_failed, Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Compares against seven localised weekday names and returns the paired alternate string;
     * anything else, including null, returns "".
     */
    private String convertStyle(String weekday) {
        String convert_result = "";
        if (mContext.getResources().getString(R.string.Monday).equals(weekday)) {
            convert_result = mContext.getResources().getString(R.string.Monday2);
        } else if (mContext.getResources().getString(R.string.Tuesday).equals(weekday)) {
            convert_result = mContext.getResources().getString(R.string.Tuesday2);
        } else if (mContext.getResources().getString(R.string.Wednesday).equals(weekday)) {
            convert_result = mContext.getResources().getString(R.string.Wednesday2);
        } else if (mContext.getResources().getString(R.string.Thursday).equals(weekday)) {
            convert_result = mContext.getResources().getString(R.string.Thursday2);
        } else if (mContext.getResources().getString(R.string.Friday).equals(weekday)) {
            convert_result = mContext.getResources().getString(R.string.Friday2);
        } else if (mContext.getResources().getString(R.string.Saturday).equals(weekday)) {
            convert_result = mContext.getResources().getString(R.string.Saturday2);
        } else if (mContext.getResources().getString(R.string.Sunday).equals(weekday)) {
            convert_result = mContext.getResources().getString(R.string.Sunday2);
        }
        return convert_result;
    }

}
