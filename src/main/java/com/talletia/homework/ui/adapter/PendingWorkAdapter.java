/*
 * Fills grid cells for homework still pending for the signed-in student. bindView combines server
 * item data with two local database lookups keyed by the userId stored in Remember and the item's
 * testId. The first lookup reads the queued commit record to show a committing or failed label.
 * The second counts questions already answered locally to show "done / total". The deadline is
 * split into a date, a weekday and an hour text. Exceptions while filling a cell are only printed,
 * so a cell can keep values from a recycled item.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.student.PendingWork;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.StudentAnswerDao;
import com.talletia.homework.db.dao.StudentCommitWorkDao;
import com.talletia.homework.db.entity.StudentAnswer;
import com.talletia.homework.db.entity.StudentCommitWork;
import com.talletia.homework.utils.SubjectIconUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.TimeUtils;

import java.util.List;

public class PendingWorkAdapter extends BaseListAdapter<PendingWork.ItemsEntity> {

    public PendingWorkAdapter(Context context, List<PendingWork.ItemsEntity> list)
    {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent)
    {

        if (convertView == null)
        {
            // The grid_pending layout supplies every view looked up below.
            convertView = mInflater.inflate(R.layout.grid_pending, null);
        }
        ImageView img_objectname = get(convertView, R.id.img_objectname);
        TextView tv_homeworkName = get(convertView, R.id.item_homeworkName);
        TextView item_homeworkNum = get(convertView, R.id.item_homeworkNum);
        LinearLayout ll_have_done = get(convertView, R.id.ll_have_done);
        TextView tv_taskAllNum_1half = get(convertView, R.id.tv_taskAllNum_1half);
        TextView tv_taskAllNum_2half = get(convertView, R.id.tv_taskAllNum_2half);
        TextView tv_endTiem = get(convertView, R.id.item_endTime);
        TextView tv_weekday = get(convertView, R.id.tv_time_weekday);
        TextView tv_hourTime = get(convertView, R.id.tv_time_hour);
        ImageView iv_timeout = get(convertView, R.id.time_out);
        TextView commit_status = get(convertView, R.id.commit_status);

        PendingWork.ItemsEntity itemsEntity = getList().get(position);
        if(getList().size()>0)
        {
            // Fills the items_workNum format string with the item's question count.
            item_homeworkNum.setText(String.format(
                    mContext.getResources().getString(R.string.items_workNum),
                    getList().get(position).getQuestionCount()));
        }
        try
        {
            if (itemsEntity != null)
            {
                // The empty default means that, with no stored user id, the lookups below query
                // with an empty user.
                String userId = Remember.getString("userId", "");
                StudentCommitWorkDao workDao = WorkDBManager
                        .newSession().getStudentCommitWorkDao();
                // A commit record with status 0 shows the committing label and status 4 shows the
                // failed label. Any other status, a null status or no record hides the label.
                StudentCommitWork work = workDao.queryWorkToCommit(userId,itemsEntity.getTestId());
                if (work != null && work.getStatus() != null) {
                    if (work.getStatus().intValue() == 0) {
                        commit_status.setVisibility(View.VISIBLE);
                        commit_status.setText(R.string.commiting_work);
                    } else if (work.getStatus().intValue() == 4) {
                        commit_status.setVisibility(View.VISIBLE);
                        commit_status.setText(R.string.commiting_work_failed);
                    } else {
                        commit_status.setVisibility(View.GONE);
                    }
                } else {
                    commit_status.setVisibility(View.GONE);
                }
                // 作业科目和图标的对应关系init
                for (SubjectIconUtils subject : SubjectIconUtils.values()) {

                    // Each subject whose name appears in the object name sets the icon, so the
                    // last match in enum order wins. With no match, the icon is left as it was.
                    if (itemsEntity.getObjectName() != null && itemsEntity.getObjectName().contains(subject.toString())) {
                        img_objectname.setImageResource(subject.getBitmap());
                    }
                }
                // 作业名称
                tv_homeworkName.setText(itemsEntity.getHomeworkName());
                Drawable drawable1;
                // 根据作业类型取图标
                if ("2".equals(itemsEntity.getHomeworkType())) {
                    drawable1 = this.mContext.getResources().getDrawable(R.drawable.icon_attachment);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight()); // 设置边界
                } else {
                    drawable1 = this.mContext.getResources().getDrawable(R.drawable.icon_paper);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight()); // 设置边界
                }

                // Progress is shown only when at least one question is answered. For example, 3
                // done of 10 reads "3 / 10".
                int count_done = autoQueryDBData(Remember.getString("userId",""), itemsEntity.getTestId());
                if (count_done > 0) {
                    ll_have_done.setVisibility(View.VISIBLE);
                        tv_taskAllNum_1half.setText(count_done + "");
                        tv_taskAllNum_2half.setText(" / " + itemsEntity.getQuestionCount());
                } else {
                    ll_have_done.setVisibility(View.GONE);
                }
                // 截止时间
                tv_endTiem.setText(String.format(mContext.getResources().getString(
                        R.string.work_deadline), TimeUtils.getTimeAboutMMdd(itemsEntity.getEndTime())));
                // The weekday text from TimeUtils is passed through convertStyle before display.
                String weekday = TimeUtils.getTimeAboutWeekDay(itemsEntity.getEndTime());
                tv_weekday.setText(convertStyle(weekday));
                tv_hourTime.setText(TimeUtils.getTimeAboutHHmm(itemsEntity.getEndTime()));

                // Server status "3" shows the time-out marker.
                if ("3".equals(itemsEntity.getStatus())) {
                    iv_timeout.setVisibility(View.VISIBLE);
                } else {
                    iv_timeout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return convertView;
    }

    //统计本地数据库中已作答的题目数量
    private int autoQueryDBData(String userId,String testId) {
        // For each saved answer, that question's answer is queried again. Type "9" is skipped. The
        // rest count when they have text, a handwriting path other than empty or "[]", or image
        // attachments. For example, saved answers with text, with only "[]" and with an image give
        // 2.
        int count_done = 0;
        StudentAnswerDao dao = WorkDBManager.newSession().getStudentAnswerDao();
        List<StudentAnswer> answers = dao.queryWorkAnswers(userId, testId);
        if (answers != null && answers.size() > 0) {
            for (int i = 0; i < answers.size(); i++) {
                StudentAnswer answer
                        = dao.queryQuestionAnswer(userId, testId, answers.get(i).getQuestlibId());
                if (answer != null && !answer.getQuestType().equals("9")) {
                    if (!TextUtils.isEmpty(answer.getStudentAnswer()) || (!TextUtils.isEmpty(answer.getHandWritePath()) && !"[]".equals(answer.getHandWritePath())) || !TextUtils.isEmpty(answer.getImageAttachments())) {
                        count_done++;
                    }
                }
            }
        }
        return count_done;
    }

    /**
     * Compares the weekday with each of the seven day strings and returns the matching alternate
     * string. A weekday that matches none returns "".
     */
    private String convertStyle(String weekday)
    {
        String convert_result = "";
        if(mContext.getResources().getString(R.string.Monday).equals(weekday))
        {
            convert_result = mContext.getResources().getString(R.string.Monday2);
        }
        else if(mContext.getResources().getString(R.string.Tuesday).equals(weekday))
        {
            convert_result = mContext.getResources().getString(R.string.Tuesday2);
        }
        else if(mContext.getResources().getString(R.string.Wednesday).equals(weekday))
        {
            convert_result = mContext.getResources().getString(R.string.Wednesday2);
        }
        else if(mContext.getResources().getString(R.string.Thursday).equals(weekday))
        {
            convert_result = mContext.getResources().getString(R.string.Thursday2);
        }
        else if(mContext.getResources().getString(R.string.Friday).equals(weekday))
        {
            convert_result = mContext.getResources().getString(R.string.Friday2);
        }
        else if(mContext.getResources().getString(R.string.Saturday).equals(weekday))
        {
            convert_result = mContext.getResources().getString(R.string.Saturday2);
        }
        else if(mContext.getResources().getString(R.string.Sunday).equals(weekday))
        {
            convert_result = mContext.getResources().getString(R.string.Sunday2);
        }
        return convert_result;
    }
}
