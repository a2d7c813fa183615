/*
 * Fills one grid_right_menu row per class: the class name, a submitted-of-total progress bar with
 * counts, and the start-to-end time span. Counts stay 0/0 when the class has no test-class
 * statistics. Because rows are recycled, the bar's own progress drawable is saved in a view tag on
 * first use. A row where everyone has submitted gets the green drawable, and any other row gets
 * the saved one back.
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

import java.util.ArrayList;
import java.util.List;

public class TeacherCorrectRightMenuAdapter extends BaseListAdapter<ClassListEntity> {

    private Context mContext;

    public TeacherCorrectRightMenuAdapter(Context context, List<ClassListEntity> list) {
        super(context, list);
        mContext = context;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.grid_right_menu, null);
        }

        Button iv_className = get(convertView, R.id.iv_className);//班级名称

        ProgressBar pb_progress = get(convertView, R.id.pb_progress);//进度条
        // The first bind of a new view stores the layout's original drawable under the bar's id.
        // Later binds find the tag already set and keep that original, so an incomplete row can
        // restore it after a green row used this view.
        if (pb_progress.getTag(R.id.pb_progress) == null) {
            pb_progress.setTag(R.id.pb_progress, pb_progress.getProgressDrawable());
        }

        TextView tv_num = get(convertView, R.id.tv_num);//已提交／总数
        TextView tv_time = get(convertView, R.id.tv_time);//开始-截至时间
        TextView tv_submit = get(convertView, R.id.tv_submit);

        ClassListEntity mClassListEntity = getList().get(position);
        String mClassName = mClassListEntity.getDeptName();
        iv_className.setText(mClassName);
        // Both start at 0, so a class without a test class shows a 0-of-0 bar. Since 0 == 0, it
        // also takes the all-submitted branch and turns green.
        int mSubmitNum = 0, mTotalNum = 0;
        if (mClassListEntity.getStatistics().getTestClass() != null) {
            mSubmitNum = mClassListEntity.getStatistics().getTestClass().getSubmitNumber();
            mTotalNum = mClassListEntity.getStatistics().getTestClass().getClassTotal();
        }
        // Negative counts skip every progress and count update, so a recycled view keeps whatever
        // the previous row set there.
        if (mSubmitNum < 0 || mTotalNum < 0) {
            //沒有设置成绩
        } else {
            pb_progress.setMax(mTotalNum);
            pb_progress.setProgress(mSubmitNum);
            ArrayList<String> mStrings = new ArrayList<String>();
            mStrings.add("" + mSubmitNum);
            // The list holds only the submitted count, e.g. "7" for the text "7/30", and it goes
            // to ChangeTextColor with the color and the full text.
            tv_num.setText(ChangeTextColor.getColorText("#F3A858", mSubmitNum + "/" + mTotalNum, mStrings));

            tv_submit.setText(mSubmitNum + "/" + mTotalNum);
            if (mSubmitNum == mTotalNum) {
                // When all have submitted, the colored text is replaced by plain text, e.g.
                // "30/30".
                tv_num.setText(mSubmitNum + "/" + mTotalNum);
                pb_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_horizontal_green));
            } else {
                pb_progress.setProgressDrawable((Drawable) pb_progress.getTag(R.id.pb_progress));
            }
        }

        if (mClassListEntity.getStatistics().getTestClass() != null) {
            String sTimeStr = mClassListEntity.getStatistics().getTestClass().getStartTime();
            String eTimeStr = mClassListEntity.getStatistics().getTestClass().getEndTime();
            // Each time is cut at its last colon, so a value ending in "10:15:30" is shown ending
            // in "10:15".
            sTimeStr = sTimeStr.substring(0, sTimeStr.lastIndexOf(":"));
            eTimeStr = eTimeStr.substring(0, eTimeStr.lastIndexOf(":"));
            tv_time.setText(String.format(mContext.getString(R.string.to_txt), sTimeStr, eTimeStr));
        } else {
            tv_time.setText("");
        }

        return convertView;
    }
}
