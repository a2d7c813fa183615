/*
 * Adapter for the report filter menu: each SpinnerDataBean becomes one text row, showing either
 * its class name or its subject name according to its spinner type.
 */
package com.talletia.knowledgemap.ui.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talletia.knowledgemap.R;
import com.talletia.knowledgemap.ui.student.LearningSituationStudentActivity.SpinnerDataBean;

import java.util.List;

/**
 * 报告筛选菜单adapter
 */
public class ReportChooseItemAdapter extends BaseAdapter {
    /**
     * 数据源
     */
    private List<SpinnerDataBean> mStringArray;
    /**
     * 上级页面
     */
    private Context mContext;

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list appear
     * when the view next reads the adapter.
     */
    public ReportChooseItemAdapter(List<SpinnerDataBean> stringArray, Context context) {
        this.mStringArray = stringArray;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of a crash.
        return mStringArray == null ? 0 : mStringArray.size();
    }

    @Override
    public Object getItem(int position) {
        return mStringArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is passed in; the text is reset on every call, so
        // reused rows show the right item.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_learing_report_choose_item_adapter, null);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.tv_choose_item);
        SpinnerDataBean bean = mStringArray.get(position);
        // 类型0显示班级名，其余显示科目名
        if (bean.getSpinnerType() == 0) {
            textView.setText(bean.getClassName());
        } else {
            textView.setText(bean.getSubjectName());
        }


        return convertView;
    }
}
