/*
 * Fills one grid cell per knowledge entry with its name and a circular score chart drawn in a
 * color chosen by the caller. Because the color and the knowledge type are fixed per adapter, the
 * setup that depends on them runs only when a cell is first inflated, while name and score are
 * written on every getView call. For the UNLEARN type the chart is hidden and an image is shown in
 * its place.
 */
package com.talletia.knowledgemap.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.iwork.framework.ui.view.CircleProgressBar;
import com.talletia.knowledgemap.Constants;
import com.talletia.knowledgemap.R;
import com.talletia.knowledgemap.api.entity.TeacherClassKnowledgeListEntity;

import java.util.List;

public class StatisticalChartItemFragmentAdapter extends BaseAdapter {
    private Context mContext = null;
    private List<TeacherClassKnowledgeListEntity.Details> dataList = null;

    /**
     * Passed as-is to both the bar color and its text color.
     */
    private int circleColor = 0;
    private Constants.KnowledgeType knowledgeType;

    public StatisticalChartItemFragmentAdapter(Context context, List<TeacherClassKnowledgeListEntity.Details> details,
                                               int circleColor, Constants.KnowledgeType knowledgeType) {
        mContext = context;
        this.dataList = details;
        this.circleColor = circleColor;
        this.knowledgeType = knowledgeType;
    }

    @Override
    public int getCount() {
        int viewCount = 0;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.weakness_fragment_gv_item, null);
            CircleProgressBar progressCircle = (CircleProgressBar) convertView.findViewById(R.id.staticalchart_item_circleprogressbar);
            progressCircle.setProgressColor(circleColor);
            progressCircle.setTextProgressColor(circleColor);
            ImageView iv = (ImageView) convertView.findViewById(R.id.staticalchart_item_circleprogressbar_ib);
            // The hidden view is made INVISIBLE rather than GONE, so it still takes up its layout
            // space in either case.
            if (knowledgeType == Constants.KnowledgeType.UNLEARN) {
                iv.setVisibility(View.VISIBLE);
                progressCircle.setVisibility(View.INVISIBLE);

            } else {
                iv.setVisibility(View.INVISIBLE);
                progressCircle.setVisibility(View.VISIBLE);
            }
        }

        // Positions come from getCount, which is 0 for a null list, so dataList is non-null
        // whenever rows are drawn.
        TeacherClassKnowledgeListEntity.Details details = dataList.get(position);
        // 初始化view
        TextView knowledgeNameTv = (TextView) convertView.findViewById(R.id.staticalchart_item_knowledge_name);
        knowledgeNameTv.setText(details.knowledgeName);
        CircleProgressBar progressCircle = (CircleProgressBar) convertView.findViewById(R.id.staticalchart_item_circleprogressbar);
        //进度动画
        progressCircle.setProgressNoAnimation(0);
        // The progress is reset to 0 just before this, so a recycled cell's previous value is
        // replaced before the entry's score is applied.
        progressCircle.setProgress(details.score);

        return convertView;
    }
}
