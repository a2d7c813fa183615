/*
 * Binds each student homework row of a grid list into a recycled grid_all item. bindView picks the
 * subject icon by matching subjectName against every SubjectIconUtils constant, then chooses one
 * status layout from homeworkType, type and stuStatus, and fills the three date views from either
 * endTime or submitTime. It finally writes an "answered of total" line, counting answers in the
 * local database through autoQueryDBData and falling back to the server's getQuestionCount1 when
 * no local rows exist. subjectName is shared by all rows, so setSubjectName should run before the
 * list binds.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.student.AllWorkEntity;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.StudentAnswerDao;
import com.talletia.homework.db.entity.StudentAnswer;
import com.talletia.homework.utils.ChangeTextColor;
import com.talletia.homework.utils.SubjectIconUtils;
import com.talletia.iwork.framework.ui.view.CircleProgressBar;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.TimeUtils;

import java.util.List;

public class StuAllWorkAdapter extends BaseListAdapter<AllWorkEntity.ItemsEntity> {
    private boolean isUnCommited = false;
    /**
     * One subject name for the whole list; when null or empty the icon is not touched, so a
     * recycled view keeps whatever icon it last showed.
     */
    private String subjectName;

    public StuAllWorkAdapter(Context context, List<AllWorkEntity.ItemsEntity> list) {
        super(context, list);
        this.context = context;
    }

    private Context context;

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // Views are reused, so every branch below has to set each visibility it relies on, or a
        // previous row's state would show through.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.grid_all, null);
        }
        ImageView img_objectname = get(convertView, R.id.img_objectname);
        TextView tv_homeworkName = get(convertView, R.id.item_homeworkName);
        TextView tv_taskAllNum = get(convertView, R.id.item_taskAllNum);
        ImageView iv_timeout = get(convertView, R.id.time_out);
        TextView tv_endTime_day = get(convertView, R.id.item_endTime_day);
        TextView tv_endTiem_hour = get(convertView, R.id.item_endTime_hour);
        TextView tv_time_weekday = get(convertView, R.id.tv_time_weekday);
        CircleProgressBar item_cpb_status = get(convertView, R.id.hw_you_rate);
        TextView tvNotMark = get(convertView, R.id.tv_no_mark);
        AllWorkEntity.ItemsEntity itemsEntity = getList().get(position);
        String stuStatus;

        // Every constant whose text appears inside subjectName sets the image, so when two
        // constants match, the one declared later wins.
        SubjectIconUtils[] subjects = SubjectIconUtils.values();
        if (!TextUtils.isEmpty(subjectName)) {
            for (SubjectIconUtils subject : subjects) {
                if (!TextUtils.isEmpty(subject.toString()) && subjectName.contains(subject.toString())) {
                    img_objectname.setImageResource(subject.getBitmap());
                }
            }
        }

        itemsEntity.getIds();
        stuStatus = itemsEntity.getStuStatus();

        tv_homeworkName.setText(itemsEntity.getHomeworkName());
        if (itemsEntity.getHomeworkType().equals("2")) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_attachment);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_paper);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // The date views are cleared here and filled only by the branches that have a date.
        tv_endTime_day.setText("");
        tv_endTiem_hour.setText("");
        tv_time_weekday.setText("");
        // 线下作业显示
        if (itemsEntity.getHomeworkType().equals("2") && itemsEntity.getType().equals("2")) {
            item_cpb_status.setVisibility(View.INVISIBLE);// 隐藏进度条
            tvNotMark.setVisibility(View.VISIBLE);// 显示文字
            tvNotMark.setText(R.string.Offline_homework);// 显示线下作业
            tvNotMark.setTextColor(mContext.getResources().getColor(R.color.NO_correction_color_tv));
            iv_timeout.setVisibility(View.INVISIBLE);// 隐藏超时图标
            tv_taskAllNum.setVisibility(View.INVISIBLE);// 隐藏完成情况

        } else if (stuStatus.equals("1")) {
            item_cpb_status.setVisibility(View.INVISIBLE);// 隐藏进度条
            tvNotMark.setVisibility(View.INVISIBLE);// 隐藏文字
            tvNotMark.setText(R.string.main_student_unsubmit);// 未提交
            tvNotMark.setTextColor(mContext.getResources().getColor(R.color.NO_correction_color_tv));
            // A status of "3" swaps the answered count for the timeout icon; any other status
            // shows the count instead.
            if (itemsEntity.getStatus().equals("3")) {
                iv_timeout.setVisibility(View.VISIBLE);
                tv_taskAllNum.setVisibility(View.INVISIBLE);// 隐藏完成情况
            } else {
                iv_timeout.setVisibility(View.INVISIBLE);
                tv_taskAllNum.setVisibility(View.VISIBLE);// 显示完成情况
            }
            tv_endTime_day.setText(String.format(mContext.getResources().getString(R.string.work_deadline), TimeUtils.getTimeAboutMMdd(itemsEntity.getEndTime())));
            tv_endTiem_hour.setText(TimeUtils.getTimeAboutHHmm(itemsEntity.getEndTime()));
            // convertStyle returns "" for a weekday name it does not recognise, which leaves this
            // view empty.
            tv_time_weekday.setText(convertStyle(TimeUtils.getTimeAboutWeekDay(itemsEntity.getEndTime())));
        } else if (stuStatus.equals("0")) {
            String teacherStatus = "";
            // For ids "57,1" the field is "1" and the accuracy ring is shown; with no comma or
            // null ids the exception is caught, teacherStatus stays "", and the not-corrected text
            // appears.
            try {
                teacherStatus = itemsEntity.getIds().split(",")[1];
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (teacherStatus.equals("1")) {
                tvNotMark.setVisibility(View.INVISIBLE);// 隐藏文字未提交信息
                item_cpb_status.setVisibility(View.VISIBLE);// 显示进度条
                String str = mContext.getString(R.string.correct_rate);
                item_cpb_status.setHidenProgress(false);// 显示进度
                int progressValue = itemsEntity.getMyAccuracy();// 获取正确率
                // Colour bands for the accuracy value: 59 uses min_rate, 60 through 79 use
                // ave_rate, and 80 or more uses max_rate.
                if (progressValue < 60) {// 低于60%
                    item_cpb_status.setArcColor(mContext.getResources().getColor(R.color.min_rate));
                    item_cpb_status.setTextProgressColor(mContext.getResources().getColor(R.color.min_rate));
                } else if (progressValue >= 60 && progressValue < 80) {// 60-80%之间
                    item_cpb_status.setArcColor(mContext.getResources().getColor(R.color.ave_rate));
                    item_cpb_status.setTextProgressColor(mContext.getResources().getColor(R.color.ave_rate));
                } else if (progressValue >= 80) {// 高于80%，含80%
                    item_cpb_status.setArcColor(mContext.getResources().getColor(R.color.max_rate));
                    item_cpb_status.setTextProgressColor(mContext.getResources().getColor(R.color.max_rate));
                }
                item_cpb_status.setProgressNoAnimation(progressValue);
                item_cpb_status.setShowText(str);
            } else {
                item_cpb_status.setVisibility(View.INVISIBLE);// 隐藏进度条
                tvNotMark.setVisibility(View.VISIBLE);// 显示文字
                tvNotMark.setText(R.string.NO_correction);// 显示未批改
                tvNotMark.setTextColor(mContext.getResources().getColor(R.color.NO_correction_color_tv));
            }

            iv_timeout.setVisibility(View.INVISIBLE);// 隐藏超时图标
            tv_taskAllNum.setVisibility(View.INVISIBLE);// 隐藏完成情况
            // Finish time is written only when submitTime is non-null.
            if (!(itemsEntity.getSubmitTime() == null)) {
                tv_endTime_day.setText(String.format(mContext.getResources().getString(R.string.finish_time), TimeUtils.getTimeAboutMMdd(itemsEntity.getSubmitTime())));
                tv_endTiem_hour.setText(TimeUtils.getTimeAboutHHmm(itemsEntity.getSubmitTime()));
                tv_time_weekday.setText(convertStyle(TimeUtils.getTimeAboutWeekDay(itemsEntity.getSubmitTime())));
            }

        } else {
            // Any stuStatus other than "0" or "1" (and not offline) hides all four status views.
            iv_timeout.setVisibility(View.INVISIBLE);// 隐藏超时图标
            tv_taskAllNum.setVisibility(View.INVISIBLE);// 隐藏完成情况
            item_cpb_status.setVisibility(View.INVISIBLE);// 隐藏进度条
            tvNotMark.setVisibility(View.INVISIBLE);// 隐藏文字未提交信息
        }

        // Counts answers saved on the device for the current user, read from the "userId"
        // preference with "" as default; -1 means the database has no answer rows for this test.
        int count_done = autoQueryDBData(Remember.getString("userId", ""), itemsEntity.getTestId());
        // With local data, for example 3 answered of 10, the formatted been_done string gets the
        // done number and the total coloured separately by ChangeTextColor. If formatting throws,
        // the text is left as it was.
        if (count_done > -1) {
            try {
                String str = String.format(mContext.getString(R.string.been_done), count_done, itemsEntity.getQuestionCount());
                tv_taskAllNum.setText(ChangeTextColor.getColorText("#41CFBB", String.valueOf(count_done), "#9D9D9D", String.valueOf(itemsEntity.getQuestionCount()), str));

            } catch (Exception e) {
            }
        } else {
            // Without local rows the count comes from getQuestionCount1; if that throws
            // NumberFormatException the count stays 0.
            int submitCount = 0;
            try {
                submitCount = itemsEntity.getQuestionCount1();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // A non-zero count shows count of getQuestionCount, except homeworkType "2", which is
            // then overwritten as 1 of 1.
            if (submitCount != 0) {
                try {
                    String str = String.format(mContext.getString(R.string.been_done), submitCount, itemsEntity.getQuestionCount());
                    tv_taskAllNum.setText(ChangeTextColor.getColorText("#41CFBB", String.valueOf(submitCount), "#9D9D9D", String.valueOf(itemsEntity.getQuestionCount()), str));

                } catch (Exception e) {
                }
                if (itemsEntity.getHomeworkType().equals("2")) {
                    String str = String.format(mContext.getString(R.string.been_done), 1, 1);
                    tv_taskAllNum.setText(ChangeTextColor.getColorText("#41CFBB", String.valueOf(1), "#9D9D9D", String.valueOf(1), str));
                }

            } else {
                // With a zero count, homeworkType "2" reads 0 of 1 and other types read 0 of
                // getQuestionCount.
                if (itemsEntity.getHomeworkType().equals("2")) {
                    String str = String.format(mContext.getString(R.string.been_done), 0, 1);
                    tv_taskAllNum.setText(ChangeTextColor.getColorText("#41CFBB", String.valueOf(0), "#9D9D9D", String.valueOf(1), str));
                } else {
                    String str = String.format(mContext.getString(R.string.been_done), 0, itemsEntity.getQuestionCount());
                    tv_taskAllNum.setText(ChangeTextColor.getColorText("#41CFBB", String.valueOf(0), "#9D9D9D", String.valueOf(itemsEntity.getQuestionCount()), str));
                }

            }
        }

        return convertView;
    }

    /**
     * Opens a new DAO session on every call, which means one per row bind. It lists the saved
     * answers for the user and test, then re-reads each by its questlibId and counts it only when
     * it holds content.
     */
    private int autoQueryDBData(String userId, String testId) {
        int count_done = -1;

        StudentAnswerDao dao = WorkDBManager.newSession().getStudentAnswerDao();
        StudentAnswer answer = null;
        // 从数据库查询作业 已答题数
        List<StudentAnswer> answers = dao.queryWorkAnswers(userId, testId);
        // A null or empty list keeps the -1 result, which tells bindView to use the server count.
        if ((answers != null) && (answers.size() > 0)) {
            count_done = 0;
            for (int i = 0; i < answers.size(); i++) {
                answer = dao.queryQuestionAnswer(userId, testId, answers.get(i).getQuestlibId());
                if (answer != null) {

                    // 简答题 拍照
                    if (!TextUtils.isEmpty(answer.getStudentAnswer()) || !TextUtils.isEmpty(answer.getHandWritePath()) && !"[]".equals(answer.getHandWritePath()) || !TextUtils.isEmpty(answer.getImageAttachments()))
                     {
                        count_done++;
                    }
                }
            }
        }
        return count_done;
    }

    /**
     * 将星期名称转换为另一种显示形式
     */
    private String convertStyle(String weekday) {
        // Compares against seven localised weekday names and returns the paired alternate string.
        // No match, including null, returns "".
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

    public String getSubjectName() {
        return subjectName;
    }

    /**
     * Rows already on screen keep their icon until they are bound again.
     */
    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
