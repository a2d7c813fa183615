/*
 * Binds one knowledge point per grid cell. Each cell gets the point's name, the weak, common and
 * good counts as formatted strings, a fixed tip text, and a circular progress bar for the class
 * average accuracy. The average is parsed from text and sets both the bar's value and its colour
 * band.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.HomeworkKnowledgeOfWork;
import com.talletia.iwork.framework.ui.view.CircleProgressBar;

import java.util.List;

/**
 * 知识点掌握（作业）
 */
public class KnowledgeOfWorkAdapter extends BaseListAdapter<HomeworkKnowledgeOfWork.KnowledgeOfWorkEntity> {

    private static final int UNMARKED = 0;
    private static final int MARKED = 1;

    public KnowledgeOfWorkAdapter(Context context, List<HomeworkKnowledgeOfWork.KnowledgeOfWorkEntity> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_grid_knowledge_of_work, null);
        }
        TextView tv_knowledge_point_name = (TextView) convertView.findViewById(R.id.tv_knowledge_point_name);
        TextView tv_weak = (TextView) convertView.findViewById(R.id.tv_weak);
        TextView tv_commonly = (TextView) convertView.findViewById(R.id.tv_commonly);
        TextView tv_skilled = (TextView) convertView.findViewById(R.id.tv_skilled);
        CircleProgressBar circleProgressBar = (CircleProgressBar) convertView.findViewById(R.id.hw_you_rate);
        TextView tv_fengceng_tip = (TextView) convertView.findViewById(R.id.tv_fenceng_tip);
        // Reads the entry at this position from the base adapter's list. The three counts are
        // passed as format arguments to their string resources.
        HomeworkKnowledgeOfWork.KnowledgeOfWorkEntity knowledgeOfWorkEntity = list.get(position);
        tv_knowledge_point_name.setText(knowledgeOfWorkEntity.getKnowledgeName());
        tv_weak.setText(mContext.getResources().
                getString(R.string.knowledge_point_weak, knowledgeOfWorkEntity.getWeakNum()));
        tv_commonly.setText(mContext.getResources().
                getString(R.string.knowledge_point_commonly, knowledgeOfWorkEntity.getCommonNum()));
        tv_skilled.setText(mContext.getResources().
                getString(R.string.knowledge_point_skilled, knowledgeOfWorkEntity.getGoodNum()));
        tv_fengceng_tip.setText(mContext.getResources().getString(R.string.buzhifencenglianxi));
        String str = mContext.getString(R.string.correct_rate);
        // The bar is labelled with the correct-rate text and keeps its progress visible.
        circleProgressBar.setShowText(str);
        circleProgressBar.setHidenProgress(false);
        // The average arrives as text. A null or non-numeric value is shown as 0.
        float progressValue;
        try {
            progressValue = Float.parseFloat(knowledgeOfWorkEntity.getClassAvgAccuracy());
        } catch (NullPointerException | NumberFormatException e) {
            progressValue = 0f;
        }
        // Colour bands: below 60 uses min_rate, 60 up to but not including 80 uses ave_rate, and
        // 80 and above uses max_rate. For example, "72.5" parses to 72.5 and takes ave_rate, and a
        // value that failed to parse lands in min_rate. A parsed NaN fits no band, so the bar
        // keeps its earlier colours.
        if (progressValue < 60) {
            circleProgressBar.setArcColor(mContext.getResources().getColor(R.color.min_rate));
            circleProgressBar.setTextProgressColor(mContext.getResources().getColor(R.color.min_rate));
        } else if (progressValue >= 60 && progressValue < 80) {
            circleProgressBar.setArcColor(mContext.getResources().getColor(R.color.ave_rate));
            circleProgressBar.setTextProgressColor(mContext.getResources().getColor(R.color.ave_rate));
        } else if (progressValue >= 80) {
            circleProgressBar.setArcColor(mContext.getResources().getColor(R.color.max_rate));
            circleProgressBar.setTextProgressColor(mContext.getResources().getColor(R.color.max_rate));
        }

        // The parsed value is passed on as is, with no clamping to a range here.
        circleProgressBar.setProgress(progressValue);
        return convertView;
    }
}
