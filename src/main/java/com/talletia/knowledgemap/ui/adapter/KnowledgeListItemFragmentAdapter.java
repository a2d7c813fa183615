/*
 * Fills one list row per knowledge entry with its name, counts, improvement percentage, two
 * progress bars and learning advice, reading each entry from the caller's list by position. The
 * viewer role is read from Constants once in the constructor and picks the row layout. Teachers
 * see untaught count over class total and the grade score; students see correct over total and the
 * class score, with the type counts hidden. The knowledge type given at construction picks which
 * advice string appears, and both it and the role stay fixed for the adapter's life.
 */
package com.talletia.knowledgemap.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talletia.knowledgemap.Constants;
import com.talletia.knowledgemap.R;
import com.talletia.knowledgemap.api.entity.TeacherClassKnowledgeListEntity;
import com.talletia.knowledgemap.ui.view.CustomProgressBar;

import java.util.List;

public class KnowledgeListItemFragmentAdapter extends BaseAdapter {
    private Context mContext =null;
    /**
     * Holds the caller's list itself, not a copy, so changes the caller makes show up on the next
     * redraw.
     */
    private List<TeacherClassKnowledgeListEntity.Details> dataList = null;
    private Constants.KnowledgeType knowledgeType;
    /**
     * Cached at construction, so a role change after the adapter is built does not change how its
     * rows are drawn.
     */
    private boolean isTeacher;

    public KnowledgeListItemFragmentAdapter(Context context, List<TeacherClassKnowledgeListEntity.Details> details, Constants.KnowledgeType knowledgeType) {
        mContext = context;
        this.dataList = details;
        this.knowledgeType = knowledgeType;
        if (Constants.getUserTypeIsTeacher()) {
            isTeacher = true;
        } else {
            isTeacher = false;
        }

    }

    @Override
    public int getCount() {
        int viewCount = 0;
        // A null list gives zero rows instead of failing.
        viewCount = dataList != null ? dataList.size() : 0;
        return viewCount;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 复用缓存
        if (convertView == null) {
            // Bar colors are set only when a row is first inflated; recycled rows keep them
            // because the colors never vary between rows.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.knowledgelist_page_fragment_lv_item, null);

            CustomProgressBar classAverageProgress = (CustomProgressBar) convertView.findViewById(R.id.knwoledgelist_page_item_class_average_progress);
            CustomProgressBar gradeAverageProgress = (CustomProgressBar) convertView.findViewById(R.id.knwoledgelist_page_item_grade_average_progress);
            classAverageProgress.setProgressColor(mContext.getResources().getColor(R.color.knowledgelist_page_listitem_classprogress_color));
            gradeAverageProgress.setProgressColor(mContext.getResources().getColor(R.color.knowledgelist_page_listitem_gradeprogress_color));

        }
        // Even positions (0, 2, ...) use color1 and odd ones color2; this is set on every call
        // because a recycled view may come from a row of the other parity.
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.color.knowledgelist_page_listitem_bg_color1);
        } else {
            convertView.setBackgroundResource(R.color.knowledgelist_page_listitem_bg_color2);
        }

        // 初始化view
        CustomProgressBar classAverageProgress = (CustomProgressBar) convertView.findViewById(R.id.knwoledgelist_page_item_class_average_progress);
        CustomProgressBar gradeAverageProgress = (CustomProgressBar) convertView.findViewById(R.id.knwoledgelist_page_item_grade_average_progress);
        TextView knowledgeNameTv = (TextView) convertView.findViewById(R.id.knwoledgelist_page_item_knowledgename);
        TextView stuNumTv = (TextView) convertView.findViewById(R.id.knwoledgelist_page_item_stuNum);
        TextView type_stuNumTv = (TextView) convertView.findViewById(R.id.knwoledgelist_page_item_type_num);
        TextView promotescaleTv = (TextView) convertView.findViewById(R.id.knwoledgelist_page_item_promotescale);
        TextView dropscaleTv = (TextView) convertView.findViewById(R.id.knwoledgelist_page_item_degree);
        TextView learningadviceTV = (TextView) convertView.findViewById(R.id.knwoledgelist_page_learningadvice);
        TeacherClassKnowledgeListEntity.Details details = dataList.get(position);
        knowledgeNameTv.setText(details.knowledgeName);
        type_stuNumTv.setText(details.skilledCount + " / " + details.normalCount + " / " + details.weakCount);
        promotescaleTv.setText(details.imp + "%");
        // The sign of imp picks the arrow: 5 shows "5%" with the up arrow, -3 shows "-3%" with the
        // down arrow, and 0 replaces the text with a dash.
        if (details.imp > 0) {
            Drawable up = mContext.getResources().getDrawable(R.drawable.img_analysis_elevation);
            // setCompoundDrawables draws a drawable within its bounds, so they are set to its
            // minimum size first.
            up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
            promotescaleTv.setCompoundDrawables(null, null, up, null);

        } else if (details.imp < 0) {
            Drawable down = mContext.getResources().getDrawable(R.drawable.img_analysis_decline);
            down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
            promotescaleTv.setCompoundDrawables(null, null, down, null);
        } else {
            // Cleared explicitly because a recycled view may still carry an arrow from an earlier
            // row.
            promotescaleTv.setCompoundDrawables(null, null, null, null);
            promotescaleTv.setText("——");
        }


        if (isTeacher) {
            // The denominator comes from the first entry's stuTotal for every row, e.g. 3 untaught
            // out of 40 shows "3 / 40".
            stuNumTv.setText(details.noStudyingCount + " / " + dataList.get(0).stuTotal);
            //年级平均分
            if (details.gradeDetail != null) {
                // A missing gradeDetail shows an empty bar instead of failing.
                gradeAverageProgress.setProgress(details.gradeDetail.score);
            } else {
                gradeAverageProgress.setProgress((float) 0);
            }

            //修改显示的 学习建议
            switch (knowledgeType) {
                case WEAKNESS:
                    learningadviceTV.setText(R.string.knowledge_type_weakness_teacher_learningadvice);
                    break;
                case NORMAL:
                    learningadviceTV.setText(R.string.knowledge_type_ordinary_teacher_learningadvice);
                    break;
                case PROFIENCY:
                    learningadviceTV.setText(R.string.knowledge_type_proficiency_teacher_learningadvice);
                    break;
            }
        } else { //如果是学生
            // Hides the type counts and their divider line; since the role never changes within
            // this adapter, recycled rows never need them shown again.
            type_stuNumTv.setVisibility(View.GONE);
            convertView.findViewById(R.id.knwoledgelist_page_item_type_num_line).setVisibility(View.GONE);

            stuNumTv.setText(details.correct + " / " + details.total);

            // In the student layout the lower bar shows classDetail's score, and 0 when that
            // detail is missing.
            if (details.classDetail != null) {
                gradeAverageProgress.setProgress(details.classDetail.score);
            } else {
                gradeAverageProgress.setProgress((float) 0);
            }

            //修改显示的 学习建议
            switch (knowledgeType) {
                case WEAKNESS:
                    learningadviceTV.setText(R.string.knowledge_type_weakness_student_learningadvice);
                    break;
                case NORMAL:
                    learningadviceTV.setText(R.string.knowledge_type_ordinary_student_learningadvice);
                    break;
                case PROFIENCY:
                    learningadviceTV.setText(R.string.knowledge_type_proficiency_student_learningadvice);
                    break;
            }
        }


        // The upper bar shows the entry's own score in both roles.
        classAverageProgress.setProgress(details.score);

        return convertView;
    }
}
