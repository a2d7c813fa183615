/*
 * Fills one grid_right_menu row per class with the class name, a submitted/total bar and the
 * start-to-end time. It also shows corrected over total, where corrected is the submitted count
 * minus the uncorrected count. The original progress drawable is tagged only the first time this
 * view reaches all-submitted, just before green replaces it. Incomplete rows restore it only when
 * such a tag exists.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.ClassListEntity;
import com.talletia.homework.utils.ChangeTextColor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TeacherProgressRightMenuAdapter extends BaseListAdapter<ClassListEntity> {

    SimpleDateFormat timeFormat;
    private Context mContext;

    public TeacherProgressRightMenuAdapter(Context context, List<ClassListEntity> list) {
        super(context, list);
        mContext = context;
        timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.grid_right_menu, null);
        }

        Button iv_className = get(convertView, R.id.iv_className);//班级名称

        ProgressBar pb_progress = get(convertView, R.id.pb_progress);//进度条

        TextView tv_num = get(convertView, R.id.tv_num);//提交数量
        TextView tv_time = get(convertView, R.id.tv_time);//开始 - 结束 时间
        TextView tv_submit = get(convertView, R.id.tv_submit);//已批改数量

        TextView tvCorrect = get(convertView, R.id.tv_correct);//批改
        TextView tvRightProgress = get(convertView, R.id.tv_right_progress);//进度

        ClassListEntity mClassListEntity = getList().get(position);
        String mClassName = mClassListEntity.getDeptName();
        iv_className.setText(mClassName);

        int mSubmitNum = 0;
        if (mClassListEntity.getStatistics().getTestClass() != null) {
            mSubmitNum = mClassListEntity.getStatistics().getTestClass().getSubmitNumber();
        }
        // Without a test class the total is 0, like the submitted count, so the row reads 0/0 and
        // takes the all-submitted branch.
        int mTotalNum = mClassListEntity.getStatistics().getTestClass() != null
                ? mClassListEntity.getStatistics().getTestClass().getClassTotal() : 0;
        // Negative counts skip the bar and count updates, leaving a recycled view's earlier
        // values.
        if (mSubmitNum < 0 || mTotalNum < 0) {
            //沒有设置成绩
        } else {
            pb_progress.setMax(mTotalNum);
            pb_progress.setProgress(mSubmitNum);
            ArrayList<String> mStrings = new ArrayList<String>();
            mStrings.add(mSubmitNum + "");
            tv_num.setText(ChangeTextColor.getColorText("#F3A858", (mSubmitNum + "/" + mTotalNum), mStrings));

            if (mSubmitNum == mTotalNum) {
                tv_num.setText(mSubmitNum + "/" + mTotalNum);
                // This is the only place the tag is set: it saves the current drawable before the
                // green one replaces it.
                if (pb_progress.getTag(R.id.pb_progress) == null) {
                    pb_progress.setTag(R.id.pb_progress, pb_progress.getProgressDrawable());
                }
                pb_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_horizontal_green));
            } else if (pb_progress.getTag(R.id.pb_progress) != null) {
                pb_progress.setProgressDrawable((Drawable) pb_progress.getTag(R.id.pb_progress));
            }
        }
        // The uncorrected count is read only when a test class exists; otherwise it stays 0.
        int unCheckNum = 0;
        if (mClassListEntity.getStatistics().getTestClass() != null) {
            unCheckNum = mClassListEntity.getStatistics().getUncorrectCount();
        }
        // E.g. 25 submitted with 5 uncorrected out of 30 shows "20/30"; without a test class it
        // shows "0/0".
        tv_submit.setText((mSubmitNum - unCheckNum) + "/" + mTotalNum);
        if (mClassListEntity.getStatistics().getTestClass() != null) {
            String sTimeStr = mClassListEntity.getStatistics().getTestClass().getStartTime();
            String eTimeStr = mClassListEntity.getStatistics().getTestClass().getEndTime();
            // Both times are cut at their last colon before being put into the to_txt format, e.g.
            // a value ending in "10:15:30" becomes one ending in "10:15".
            String timeStr = String.format(mContext.getString(R.string.to_txt), sTimeStr.substring(0, sTimeStr.lastIndexOf(":")) + "", eTimeStr.substring(0, eTimeStr.lastIndexOf(":")) + "");
            tv_time.setText(timeStr);
        } else {
            tv_time.setText("");
        }
        return convertView;
    }
}
