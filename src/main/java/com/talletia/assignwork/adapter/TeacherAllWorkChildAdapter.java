/*
 * Shows one row per class for a single homework item and runs the teacher's per-class actions from
 * that row. bindView fills the submit progress, the time range and one operate button, and stores
 * a Constants tag on the button that picks what a tap does: assign, cancel or view. Assign and
 * cancel call HomeWorkApi. On success they change the row's ClassListBean statistics in place,
 * refresh the list and call the listener set through setAllWorkChildListener. View starts either
 * the marking screen or the report screen. The tv_operate field is shared between binding and the
 * tap handlers.
 */
package com.talletia.assignwork.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.talletia.assignwork.entity.HomeWorkData;
import com.talletia.assignwork.ui.AssignPublishClassDialog;
import com.talletia.assignwork.util.ChangeTextColor;
import com.talletia.assignwork.util.TimeUtils;
import com.talletia.assignwork.util.ToastImageUtils;
import com.talletia.homework.Constants;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.ui.teacher.HomeWorkReportActivity;
import com.talletia.homework.ui.teacher.MarkHomeWorkByTestActivity;
import com.talletia.iteacherwork.api.entity.AddHomeworkClassSendEntity;
import com.talletia.iteacherwork.api.entity.AddTestClassEntity;
import com.talletia.iteacherwork.api.entity.AddTestClassSendEntity;
import com.talletia.iteacherwork.api.entity.DeletetTestClassEntity;
import com.talletia.iteacherwork.api.entity.TaskQueryEntity;
import com.talletia.iwork.framework.utils.IntentUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 教师所有作业列表子节点
 */
public class TeacherAllWorkChildAdapter extends BaseListAdapter<TaskQueryEntity.DATABean.ItemsBean.ExtendMapBean.ClassListBean> {
    /**
     * Passed in by the caller; showHomeworkInfo compares it with "2" to choose the extras it
     * sends. bindView reads itemsEntity.getHomeworkType() instead, so the two checks use different
     * sources.
     */
    private String homeworkType = "";
    private String homeworkName = "";
    private AllWorkChildListener mListener;
    private ArrayList<HomeWorkData> mHomeWorkData;
    private String textName;
    /**
     * Status values compared with getTestClass().getStatus(); assignClassHomeWork writes the
     * literals 1 and 2, which match HOMEWORK_UNSTART and HOMEWORK_START.
     */
    private static int HOMEWORK_UNSTART = 1;
    private static int HOMEWORK_START = 2;
    private static int HOMEWORK_END = 3;
    /**
     * The parent homework item. Its homework type and type decide which button a row gets, and it
     * supplies the homework id and subject name used by assign and view.
     */
    private TaskQueryEntity.DATABean.ItemsBean itemsEntity;
    private Fragment mFragment;
    private Context mContext;
    /**
     * This is reassigned on every bindView call and on every tap. The enable and disable calls in
     * cancelHomework and assignClassHomeWork act on the button that was tapped.
     */
    private TextView tv_operate;

    /**
     * Only stores its arguments. The listener is not a constructor argument, so
     * setAllWorkChildListener must be called before any assign or cancel request can succeed,
     * because both success paths call mListener without a null check.
     */
    public TeacherAllWorkChildAdapter(Context context, List<TaskQueryEntity.DATABean.ItemsBean.ExtendMapBean.ClassListBean> list, String homeworkType, String textName, String homeworkName, ArrayList<HomeWorkData> mHomeWorkData, Fragment mFragment, TaskQueryEntity.DATABean.ItemsBean itemsEntity) {
        super(context, list);
        this.homeworkType = homeworkType;
        this.homeworkName = homeworkName;
        this.textName = textName;
        this.mHomeWorkData = mHomeWorkData;
        this.mFragment = mFragment;
        this.itemsEntity = itemsEntity;
        mContext = context;
    }

    @SuppressLint({"NewApi", "ResourceAsColor"})
    @Override
    public View bindView(int position, View view, ViewGroup parent) {
        // Declared final so that the click listener created below can capture this row's entity.
        final TaskQueryEntity.DATABean.ItemsBean.ExtendMapBean.ClassListBean mClassListEntity = list.get(position);
        TextView iv_className;
        ProgressBar pb_progress;
        TextView tv_num;
        TextView tv_time;

        // A row whose statistics are null always gets a freshly inflated layout. Such a row is
        // returned without any of the binding below, so its views show only the layout defaults.
        if (view == null || mClassListEntity.getStatistics() == null) {
            view = mInflater.inflate(R.layout.teacher_all_container_item, null);
            View parentView = view.findViewById(R.id.ll_middle);
        }
        // The row position is stored on the middle block on every bind, so a recycled view never
        // keeps the position of an earlier row.
        view.findViewById(R.id.ll_middle).setTag(position);
        if (mClassListEntity.getStatistics() != null) {
            iv_className = (TextView) view.findViewById(R.id.iv_className);
            pb_progress = (ProgressBar) view.findViewById(R.id.pb_progress);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_operate = (TextView) view.findViewById(R.id.tv_operate);
            tv_operate.setVisibility(View.VISIBLE);
            LinearLayout llLayout = (LinearLayout) view.findViewById(R.id.ll_middle);
            // 如果还没布置作业，则显示布置作业按钮
            if (mClassListEntity.getStatistics().getTestClass() == null) {
                // INVISIBLE rather than GONE, so the row keeps its height while the progress block
                // is hidden.
                llLayout.setVisibility(View.INVISIBLE);
                tv_operate.setBackgroundResource(R.drawable.slt_btn_small_green_bg);
                tv_operate.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_operate.setText(mContext.getResources().getString(R.string.assign_work));
                tv_operate.setTag(Constants.TASK_CLASS_ASSIGN);
            } else {
                llLayout.setVisibility(View.VISIBLE);
                // For homework type "2", the progress block is hidden unless the item's type is
                // "1"; a null type counts as not "1".
                if (itemsEntity.getHomeworkType().equals("2")) {
                    if (itemsEntity.getType() == null || !itemsEntity.getType().equalsIgnoreCase("1")) {
                        view.findViewById(R.id.ll_progress).setVisibility(View.GONE);
                    }
                }
                // The progress bar is scaled to the class size. For example, 12 of 40 submitted
                // gives max 40, progress 12 and the text "12/40" with "12" in #41CFBB. If either
                // number is negative, this block is skipped.
                int mSubmitNum = mClassListEntity.getStatistics().getTestClass().getSubmitNumber();
                int mTotalNum = mClassListEntity.getClassTotal();
                if (mSubmitNum >= 0 && mTotalNum >= 0) {
                    pb_progress.setMax(mTotalNum);
                    pb_progress.setProgress(mSubmitNum);
                    ArrayList<String> mStrings = new ArrayList<>();
                    mStrings.add(mSubmitNum + "");
                    tv_num.setText(ChangeTextColor.getColorText("#41CFBB", mSubmitNum + "/" + mTotalNum, mStrings));
                    // When everyone has submitted, for example 40/40, the colored text is replaced
                    // by plain text.
                    if (mSubmitNum == mTotalNum) {
                        tv_num.setText(mSubmitNum + "/" + mTotalNum);
                    }
                }

                // 如果作业未开始，则显示取消作业按钮
                if (mClassListEntity.getStatistics().getTestClass().getStatus() == HOMEWORK_UNSTART) {
                    tv_operate.setBackgroundResource(R.drawable.slt_btn_small_red_bg);
                    tv_operate.setTextColor(mContext.getResources().getColor(R.color.white));
                    tv_operate.setTag(Constants.TASK_CLASS_CANCEL);
                    tv_operate.setText(mContext.getResources().getString(R.string.cancel_work));
                } else if (itemsEntity.getHomeworkType().equals("2")) {
                    if (itemsEntity.getType() == null || !itemsEntity.getType().equalsIgnoreCase("1")) {
                        tv_operate.setVisibility(View.INVISIBLE);
                    } else {
                        // Uncorrected submissions turn the button into a filled "go to correct"
                        // button; otherwise it is an outlined "view" button. Both use the VIEW
                        // tag, and showHomeworkInfo decides the target screen when tapped.
                        int unCorrentCount = mClassListEntity.getStatistics().getUncorrectCount();
                        if (unCorrentCount > 0) {
                            tv_operate.setBackgroundResource(R.drawable.slt_btn_small_green_bg);
                            tv_operate.setTextColor(Color.WHITE);
                            tv_operate.setText(mContext.getResources().getString(R.string.goto_correct));
                        } else {
                            tv_operate.setBackgroundResource(R.drawable.slt_btn_small_green_stroke);
                            tv_operate.setTextColor(mContext.getResources().getColor(R.color.iwork_color));
                            tv_operate.setText(mContext.getResources().getString(R.string.view_work));
                        }
                        tv_operate.setTag(Constants.TASK_CLASS_VIEW);
                    }
                } else {
                    // Same choice as the type "1" branch above, for every homework type other than
                    // "2".
                    int unCorrentCount = mClassListEntity.getStatistics().getUncorrectCount();
                    if (unCorrentCount > 0) {
                        tv_operate.setBackgroundResource(R.drawable.slt_btn_small_green_bg);
                        tv_operate.setTextColor(Color.WHITE);
                        tv_operate.setText(mContext.getResources().getString(R.string.goto_correct));
                    } else {
                        tv_operate.setBackgroundResource(R.drawable.slt_btn_small_green_stroke);
                        tv_operate.setTextColor(mContext.getResources().getColor(R.color.iwork_color));
                        tv_operate.setText(mContext.getResources().getString(R.string.view_work));
                    }
                    tv_operate.setTag(Constants.TASK_CLASS_VIEW);
                }
                // If either time is empty, the time line is blanked.
                if (mClassListEntity.getStatistics().getTestClass().getStartTime().isEmpty() || mClassListEntity.getStatistics().getTestClass().getEndTime().isEmpty()) {
                    tv_time.setText("");
                } else {
                    String sTimeStr = mClassListEntity.getStatistics().getTestClass().getStartTime();
                    String eTimeStr = mClassListEntity.getStatistics().getTestClass().getEndTime();
                    // Everything from the last colon on is cut off, so a value in the form
                    // "yyyy-MM-dd HH:mm:ss" is shown down to the minute. Both strings must contain
                    // a colon, because lastIndexOf returns -1 otherwise and substring(0, -1)
                    // throws.
                    sTimeStr = sTimeStr.substring(0, sTimeStr.lastIndexOf(":"));
                    eTimeStr = eTimeStr.substring(0, eTimeStr.lastIndexOf(":"));
                    // The to_txt string takes the start and end times as its two format arguments,
                    // and both times are then drawn in gray inside the formatted text.
                    String timeStr = String.format(mContext.getString(R.string.to_txt), sTimeStr, eTimeStr);
                    tv_time.setText(ChangeTextColor.getColorText("#9D9D9D", sTimeStr, "#9D9D9D", eTimeStr, timeStr));
                }

            }
            String mClassName = mClassListEntity.getDeptName();
            iv_className.setText(mClassName);
            // num stays 0 when no homework has been assigned to the class, so the check below
            // treats it as having no submissions.
            int num = 0;
            if (mClassListEntity.getStatistics() != null && mClassListEntity.getStatistics().getTestClass() != null) {
                num = mClassListEntity.getStatistics().getTestClass().getSubmitNumber();
            }
            // 无学生提交时，查看按钮不可用
            if (num <= 0 && tv_operate.getTag() != null && ((Integer) tv_operate.getTag()) == Constants.TASK_CLASS_VIEW) {
                tv_operate.setBackgroundResource(R.drawable.slt_btn_small_green_stroke);
                tv_operate.setTextColor(Color.WHITE);
                tv_operate.setEnabled(false);
            } else {
                tv_operate.setEnabled(true);
            }

            // A new listener is attached on every bind. The tag is read when the button is tapped,
            // not when the row is bound, so the action always matches the button's current state.
            tv_operate.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // tv_operate is pointed at the tapped button so that cancelHomework and
                    // assignClassHomeWork disable and re-enable that button, not the one bound
                    // most recently.
                    tv_operate = (TextView) v;
                    switch ((int) v.getTag()) {
                        case Constants.TASK_CLASS_CANCEL: {
                            cancelHomework(mClassListEntity);
                        }
                        break;
                        case Constants.TASK_CLASS_ASSIGN: {
                            assignClassHomeWork(mClassListEntity);

                        }
                        break;
                        case Constants.TASK_CLASS_VIEW: {
                            showHomeworkInfo(mClassListEntity);
                        }
                        break;
                    }

                }
            });


        }

        return view;
    }

    /**
     * Deletes this class's assignment by its test-class id. On success the row's testClass is
     * cleared, so the next bindView takes the "not assigned" path and shows the green assign
     * button.
     */
    private void cancelHomework(final TaskQueryEntity.DATABean.ItemsBean.ExtendMapBean.ClassListBean mclassEntity) {

        // The button is disabled while the delete request runs and is re-enabled if it fails.
        final TextView operateView = tv_operate;
        operateView.setEnabled(false);
        HomeWorkApi.build().deletetTestClass(String.valueOf(mclassEntity.getStatistics().getTestClass().getTestClassId()), new ApiListener<DeletetTestClassEntity>(mContext) {

            @Override
            public void onSuccess(DeletetTestClassEntity result) {
                // Only the string "true", in any letter case, counts as success; any other value
                // re-enables the button and shows the failure toast.
                if (result.getIsSuccess().equalsIgnoreCase("true")) {
                    mclassEntity.getStatistics().setTestClass(null);
                    notifyDataSetChanged();
                    // The adapter is invalidated as well as notified, so the list rebuilds its
                    // rows for the changed data.
                    notifyDataSetInvalidated();
                    // Tells the owner that the set of assigned classes changed, so it can refresh
                    // its summary.
                    mListener.updateAssignClassInfo();
                    String msgTip = mContext.getString(R.string.class_cancel_work_succeed);
                    ToastImageUtils.show(mContext, msgTip);
                } else {
                    operateView.setEnabled(true);
                    ToastImageUtils.show(mContext, mContext.getString(R.string.class_cancel_work_failed));
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                operateView.setEnabled(true);
                // Only a DataError shows a toast from this code; a DataError with code "008899"
                // gets the login-invalid message instead of the cancel-failure message. Other
                // errors only re-enable the button and go through super.onError.
                if (error != null && error instanceof DataError) {
                    if (((DataError) error).getErrorCode().equals("008899")) {
                        ToastImageUtils.show(mContext, mContext.getString(R.string.user_login_invalid));
                    } else {
                        String msgTip = mContext.getString(R.string.class_cancel_work_failed);
                        ToastImageUtils.show(mContext, msgTip);
                    }

                }
            }
        });
    }

    /**
     * Chooses the target from two counts. With no submissions it only shows a toast. With
     * uncorrected submissions it opens the marking screen. Otherwise it opens the report screen.
     * The row is normally disabled at zero submissions, so the toast is a second guard.
     */
    private void showHomeworkInfo(final TaskQueryEntity.DATABean.ItemsBean.ExtendMapBean.ClassListBean mclassEntity) {
        int num = mclassEntity.getStatistics().getTestClass().getSubmitNumber();
        int unCorrentCount = mclassEntity.getStatistics().getUncorrectCount();
        if (num <= 0) { // 无学生提交作业提示
            Toast.makeText(mContext, R.string.no_homework_txt3, Toast.LENGTH_SHORT).show();
        } else if (unCorrentCount > 0) {
            // Both marking branches send the same extras, including the homeworkType field
            // unchanged.
            if (homeworkType.equals("2")) { // 批电子作业
                mContext.startActivity(IntentUtils
                        .buildIntent(mContext, MarkHomeWorkByTestActivity.class)
                        .putExtra("testId", String.valueOf(mclassEntity.getStatistics().getTestClass().getTestId()))
                        .putExtra("homeworkId", String.valueOf(mclassEntity.getStatistics().getTestClass().getHomeworkId()))
                        .putExtra("className", mclassEntity.getDeptName())
                        .putExtra("homeworkName", homeworkName)
                        .putExtra("homeworkType", homeworkType));
            } else { // 普通作业
                mContext.startActivity(IntentUtils
                        .buildIntent(mContext, MarkHomeWorkByTestActivity.class)
                        .putExtra("testId", String.valueOf(mclassEntity.getStatistics().getTestClass().getTestId()))
                        .putExtra("homeworkId", String.valueOf(mclassEntity.getStatistics().getTestClass().getHomeworkId()))
                        .putExtra("className", mclassEntity.getDeptName())
                        .putExtra("homeworkName",
                                homeworkName)
                        .putExtra("homeworkType", homeworkType));
            }
        } else {
            // The report screen gets homeworkType as the literal "2" or "1" chosen from the field.
            // Only the non-"2" branch also passes the item's photo flag.
            if (homeworkType.equals("2")) { //电子作业
                mContext.startActivity(IntentUtils
                        .buildIntent(mContext, HomeWorkReportActivity.class)
                        .putExtra("testId", String.valueOf(mclassEntity.getStatistics().getTestClass().getTestId()))
                        .putExtra("homeworkId", String.valueOf(mclassEntity.getStatistics().getTestClass().getHomeworkId()))
                        .putExtra("subjectName", itemsEntity.getObjectName())
                        .putExtra("homeworkType", "2")
                        .putExtra("className", mclassEntity.getDeptName()));
            } else {
                mContext.startActivity(IntentUtils
                        .buildIntent(mContext, HomeWorkReportActivity.class)
                        .putExtra("testId", String.valueOf(mclassEntity.getStatistics().getTestClass().getTestId()))
                        .putExtra("homeworkId", String.valueOf(mclassEntity.getStatistics().getTestClass().getHomeworkId()))
                        .putExtra("subjectName", itemsEntity.getObjectName())
                        .putExtra("homeworkType", "1")
                        .putExtra("PREFERENCE_KEY_WORK_IS_PHOTO", itemsEntity.getIsQuestionsPhone())
                        .putExtra("className", mclassEntity.getDeptName()));
            }
        }
    }

    /*
      布置作业
     */
    public void assignClassHomeWork(final TaskQueryEntity.DATABean.ItemsBean.ExtendMapBean.ClassListBean classListItem) {
        final TextView operateView = tv_operate;
        operateView.setEnabled(false);
        // The dialog is opened for this class's id, and its callback supplies the chosen class id
        // and the start and end times.
        AssignPublishClassDialog assignPublishClassDialog = new AssignPublishClassDialog(mContext, String.valueOf(classListItem.getId()), new AssignPublishClassDialog.CallBackLitener() {
            @Override
            public void publishClassWork(final AddHomeworkClassSendEntity classEntity) {
                // The request combines the parent item's homework id with the class id and times
                // picked in the dialog.
                AddTestClassSendEntity classSendEntity = new AddTestClassSendEntity();
                classSendEntity.setHomeworkId(String.valueOf(itemsEntity.getHomeworkId()));
                classSendEntity.setClassId(classEntity.getClassId());
                classSendEntity.setStartTimeStr(classEntity.getStartTimeStr());
                classSendEntity.setEndTimeStr(classEntity.getEndTimeStr());

                HomeWorkApi.build().addTestClass(classSendEntity, new ApiListener<AddTestClassEntity>(mContext) {

                    @Override
                    public void onSuccess(AddTestClassEntity result) {
                        // The button is re-enabled first, so it is usable again even if parsing
                        // below returns early.
                        operateView.setEnabled(true);
                        Date currentDt = new Date(System.currentTimeMillis());
                        // If the start time does not parse with "yyyy-MM-dd HH:mm", startDt is
                        // null. In that case the row is not updated, no toast is shown and the
                        // listener is not notified, even though the request succeeded.
                        Date startDt = TimeUtils.stringToDate(classEntity.getStartTimeStr(), "yyyy-MM-dd HH:mm");

                        if (startDt != null) {
                            // A TestClassBean is built locally from the dialog values and the
                            // returned id, so the row can switch to its assigned state without
                            // reloading the list. Counts start at zero. The test-class id must be
                            // numeric, or parseInt throws.
                            TaskQueryEntity.DATABean.ItemsBean.ExtendMapBean.ClassListBean.StatisticsBean.TestClassBean testClassItem =
                                    new TaskQueryEntity.DATABean.ItemsBean.ExtendMapBean.ClassListBean.StatisticsBean.TestClassBean();
                            testClassItem.setClassId(classListItem.getId());
                            testClassItem.setCorrectNumber(0);
                            testClassItem.setHomeworkId(itemsEntity.getHomeworkId());
                            testClassItem.setTestClassId(Integer.parseInt(result.getTestClassId()));
                            testClassItem.setSubmitCount(0);
                            testClassItem.setSubmitNumber(0);
                            testClassItem.setStartTime(classEntity.getStartTimeStr());
                            testClassItem.setEndTime(classEntity.getEndTimeStr());
                            testClassItem.setClassTotal(classListItem.getClassTotal());
                            // A start time after now marks the class as not started (1), which
                            // shows the cancel button. For example, start 10:00 with now 09:00
                            // gives 1. A start at or before now gives 2, which shows the view
                            // button, disabled because there are zero submissions.
                            if (startDt.after(currentDt)) {
                                testClassItem.setStatus(1);
                            } else {
                                testClassItem.setStatus(2);
                            }

                            // Attaching the new testClass is what makes the next bindView take the
                            // assigned branch.
                            classListItem.getStatistics().setTestClass(testClassItem);
                            notifyDataSetChanged();
                            String msgTip = mContext.getString(R.string.class_assign_work_succeed);
                            ToastImageUtils.show(mContext, msgTip);
                            //调用接口的方法，刷新上面班级任务情况
                            mListener.updateAssignClassInfo();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // Same error handling as cancelHomework, except that super.onError is not
                        // called here.
                        operateView.setEnabled(true);
                        if (error != null && error instanceof DataError) {
                            if (((DataError) error).getErrorCode().equals("008899")) {
                                ToastImageUtils.show(mContext, mContext.getString(R.string.user_login_invalid));
                            } else {
                                String msgTip = mContext.getString(R.string.class_assign_work_failed);
                                ToastImageUtils.show(mContext, msgTip);
                            }

                        }
                    }
                });

            }

            @Override
            public void canceled() {
                // Closing the dialog without publishing only restores the button; no request is
                // sent.
                operateView.setEnabled(true);
            }
        });
        assignPublishClassDialog.show();
    }

    /**
     * 刷新上面的信息，定义接口
     */
    public interface AllWorkChildListener {
        void updateAssignClassInfo();
    }

    /**
     * Must be called before any assign or cancel can succeed; see the constructor note.
     */
    public void setAllWorkChildListener(AllWorkChildListener l) {
        mListener = l;
    }
}
