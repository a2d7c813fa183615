/*
 * Backs a grid of question numbers for a homework report, one cell per StuTestListEntity, marking
 * the cell of the current page and showing each question's score. The current position is only
 * stored by setmCurrentPagePosition and is read on the next getView, so the list must be redrawn
 * to move the mark; it starts at 0. getMakedCount walks the same list and counts the entries whose
 * score is not -1.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.HomeworkReportInfo;

import java.util.List;

public class QuestionIndexAdapter extends BaseAdapter {

    private List<HomeworkReportInfo.StuTestListEntity> mList;
    private Context mContext;
    /**
     * Index of the highlighted cell, compared with the row index in getView.
     */
    private int mCurrentPagePosition;

    public QuestionIndexAdapter(Context context, List<HomeworkReportInfo.StuTestListEntity> mList) {
        this.mList = mList;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null != mList ? mList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_questions_index, null);
            viewHolder = new ViewHolder();
            viewHolder.mLl_cirleContent = (LinearLayout) view.findViewById(R.id.ll_cirleContent);
            viewHolder.mIv_mark = (ImageView) view.findViewById(R.id.img_view_mark);
            viewHolder.mTv_question_index = (TextView) view.findViewById(R.id.tv_question_index);
            viewHolder.mTv_quest_star = (TextView) view.findViewById(R.id.tv_quest_star);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Reset first, since a recycled view may have been the highlighted cell; only the row
        // equal to mCurrentPagePosition is disabled and shows the mark.
        viewHolder.mLl_cirleContent.setEnabled(true);
        viewHolder.mIv_mark.setVisibility(View.INVISIBLE);
        if (i == mCurrentPagePosition) {
            viewHolder.mLl_cirleContent.setEnabled(false);
            viewHolder.mIv_mark.setVisibility(View.VISIBLE);
        }
        viewHolder.mTv_question_index.setText(i + 1 + "");
        // The float score is truncated, so 2.5 shows as ×2; -1 is treated as no score and hides
        // the text.
        int score = (int) mList.get(i).getStudentScore();
        Log.e("Mine", "score==>" + score);
        if (score == -1) viewHolder.mTv_quest_star.setVisibility(View.INVISIBLE);
        else {
            viewHolder.mTv_quest_star.setVisibility(View.VISIBLE);
            viewHolder.mTv_quest_star.setText("×" + score);
        }

        return view;
    }

    class ViewHolder {
        private TextView mTv_question_index, mTv_quest_star;

        private ImageView mIv_mark;

        private LinearLayout mLl_cirleContent;
    }

    public int getmCurrentPagePosition() {
        return mCurrentPagePosition;
    }

    public void setmCurrentPagePosition(int mCurrentPagePosition) {

        this.mCurrentPagePosition = mCurrentPagePosition;

    }

    /**
     * Counts the entries whose score is not -1.0, and a null list gives 0; for scores 3, -1 and 0
     * the result is 2.
     */
    public int getMakedCount() {
        int makedCount = 0;
        if (null != mList) {
            for (HomeworkReportInfo.StuTestListEntity s : mList) {
                if (s.getStudentScore() != -1.0f)
                    makedCount++;
            }
        } else {
            makedCount = 0;
        }
        return makedCount;
    }
}
