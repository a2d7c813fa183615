/*
 * Fills one row per TaskAnswerListEntity with a circular accuracy gauge, a question number and a
 * question-type label, and forwards taps on the gauge to an optional RgtRtFrgAdtCallback. The
 * callback is set after construction through setmRtFrgAdtCallback and is checked for null at tap
 * time, so taps made before it is set do nothing. The accuracy text is parsed into a number that
 * both sets the gauge's progress and picks one of three colours.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.TaskAnswerListEntity;
import com.talletia.iwork.framework.ui.view.CircleProgressBar;

import java.util.List;

public class RightRateFrgAdapter extends BaseListAdapter<TaskAnswerListEntity> {

    /**
     * Optional; while it is null, gauge taps are ignored.
     */
    private RgtRtFrgAdtCallback mRtFrgAdtCallback;

    public RightRateFrgAdapter(Context context, List<TaskAnswerListEntity> list) {
        super(context, list);
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_right_rate_item, null);
        }
        CircleProgressBar cpb = (CircleProgressBar) convertView.findViewById(R.id.cpb_quest_rate);

        String type = list.get(position).getType();
        String temp = null;
        // Types 1, 2 and 3 read getAccuracy; all other types, a null type included, read
        // getMainAccuracy.
        if ("1".equals(type) || "2".equals(type) || "3".equals(type)) {
            temp = list.get(position).getAccuracy();
        } else {
            temp = list.get(position).getMainAccuracy();
        }
        // An empty or null value leaves the gauge untouched for this row.
        if (!TextUtils.isEmpty(temp)) {//避免字符串转化错误
            try {
                // The text must contain "%", and the number before it becomes the progress, e.g.
                // "75.5%" gives 75.5. Without "%", indexOf returns -1 and subSequence throws, so
                // the row shows 0 in the min_rate colour.
                float progressValue = Float.valueOf(temp.subSequence(0, temp.indexOf("%")).toString());
                // The bands are: below 60 gives min_rate, 60 up to but not including 80 gives
                // ave_rate, and 80 and above gives max_rate; "65%" gives 65 and ave_rate, while
                // "80%" gives max_rate.
                if (progressValue < 60) {
                    cpb.setArcColor(mContext.getResources().getColor(R.color.min_rate));
                    cpb.setTextProgressColor(mContext.getResources().getColor(R.color.min_rate));
                } else if (progressValue >= 60 && progressValue < 80) {
                    cpb.setArcColor(mContext.getResources().getColor(R.color.ave_rate));
                    cpb.setTextProgressColor(mContext.getResources().getColor(R.color.ave_rate));
                } else if (progressValue >= 80) {
                    cpb.setArcColor(mContext.getResources().getColor(R.color.max_rate));
                    cpb.setTextProgressColor(mContext.getResources().getColor(R.color.max_rate));
                }
                cpb.setProgress(progressValue);
            } catch (Exception e) {
                // Text before the % that is not a number, such as "abc%", also ends here and draws
                // 0 in min_rate.
                cpb.setArcColor(mContext.getResources().getColor(R.color.min_rate));
                cpb.setTextProgressColor(mContext.getResources().getColor(R.color.min_rate));
                cpb.setProgress(0);
            }
        }

        TextView tv_questNum = (TextView) convertView.findViewById(R.id.tv_questNum);

        // The displayed number is position + 1, filled into the question_num format, so row 0
        // reads as question 1.
        tv_questNum.setText(String.format(mContext.getResources().getString(R.string.question_num), (position + 1) + ""));

        TextView tv_questType = (TextView) convertView.findViewById(R.id.tv_questType);

        String qType;
        qType = list.get(position).getType();
        // Cleared first so a recycled row never keeps an old label; an empty type, or a type with
        // no branch below such as 6, stays blank.
        tv_questType.setText("");
        if (!TextUtils.isEmpty(qType)) {
            // Each known type code fills the same questType format with its own string resource: 1
            // single, 2 multiple, 3 judge, 4 fill, 5 qa, 7 cloze, 8 read and 9 pic_work.
            if ("1".equals(qType)) {
                tv_questType.setText(String.format(mContext.getResources().getString(R.string.questType),
                        mContext.getResources().getString(R.string.single)));
            } else if ("3".equals(qType)) {
                tv_questType.setText(String.format(mContext.getResources().getString(R.string.questType),
                        mContext.getResources().getString(R.string.judge)));
            } else if ("2".equals(qType)) {
                tv_questType.setText(String.format(mContext.getResources().getString(R.string.questType),
                        mContext.getResources().getString(R.string.multiple)));
            } else if ("4".equals(qType)) {
                tv_questType.setText(String.format(mContext.getResources().getString(R.string.questType),
                        mContext.getResources().getString(R.string.fill)));
            } else if ("5".equals(qType)) {
                tv_questType.setText(String.format(mContext.getResources().getString(R.string.questType),
                        mContext.getResources().getString(R.string.qa)));
            } else if ("7".equals(qType)) {
                tv_questType.setText(String.format(mContext.getResources().getString(R.string.questType),
                        mContext.getResources().getString(R.string.cloze)));
            } else if ("8".equals(qType)) {
                tv_questType.setText(String.format(mContext.getResources().getString(R.string.questType),
                        mContext.getResources().getString(R.string.read)));
            } else if ("9".equals(qType)) {
                tv_questType.setText(String.format(mContext.getResources().getString(R.string.questType),
                        mContext.getResources().getString(R.string.pic_work)));
            }
        }
        final int pos = position;
        // Only the gauge is clickable, and the listener passes the row's bound position.
        cpb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null!=mRtFrgAdtCallback){
                    mRtFrgAdtCallback.onRgtFrgAdtItemClick(pos);
                }
            }
        });

        return convertView;
    }

    public RgtRtFrgAdtCallback getmRtFrgAdtCallback() {
        return mRtFrgAdtCallback;
    }

    public void setmRtFrgAdtCallback(RgtRtFrgAdtCallback mRtFrgAdtCallback) {
        this.mRtFrgAdtCallback = mRtFrgAdtCallback;
    }

    public interface RgtRtFrgAdtCallback{
        void onRgtFrgAdtItemClick(int position);
    }
}
