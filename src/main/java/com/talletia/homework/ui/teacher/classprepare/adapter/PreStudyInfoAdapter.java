/*
 * Supplies rows for a list of PreInfoBean items through BaseListAdapter, inflating
 * item_pre_study_info only when no recycled view is passed in.
 */
package com.talletia.homework.ui.teacher.classprepare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.ui.adapter.BaseListAdapter;
import com.talletia.homework.ui.teacher.classprepare.bean.PreInfoBean;

import java.util.List;

/**
 * fileName    : PreStudyInfoAdapter.java
 * description : PreStudyInfoAdapter
 */

public class PreStudyInfoAdapter extends BaseListAdapter<PreInfoBean>{

    private LayoutInflater inflater;
    /**
     * The same list reference the constructor hands to the superclass.
     */
    private List<PreInfoBean> dataList;

    public PreStudyInfoAdapter(Context context, List<PreInfoBean> list){
        super(context,list);
        inflater = LayoutInflater.from(context);
        this.dataList = list;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_pre_study_info,null);
        }
        // Looks up the row's icon, title and type views on every bind, since no holder caches
        // them.
        ImageView ivIcon = (ImageView)convertView.findViewById(R.id.iv_icon);
        TextView tvInfoTitle = (TextView)convertView.findViewById(R.id.tv_info_title);
        TextView tvInfoType = (TextView)convertView.findViewById(R.id.tv_info_type);
        return convertView;
    }
}
