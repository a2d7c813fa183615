/*
 * Lists students by name, each row with a delete button, and passes delete taps to an optional
 * StusListItemClickIf as the row's position. The adapter removes nothing itself; what a delete
 * does is left to the listener.
 */
package com.talletia.live.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talletia.live.R;
import com.talletia.live.entity.CrtLvClsNStuEntity;
import com.talletia.homework.ui.adapter.BaseListAdapter;

import java.util.List;

/**
 * 学生列表的适配器
 */
public class StusListAdapter extends BaseListAdapter<CrtLvClsNStuEntity.StuInfoEntity> {

    private Context mContext;
    private StusListItemClickIf mStusListItemClickIf;

    public StusListAdapter(Context context, List<CrtLvClsNStuEntity.StuInfoEntity> list) {
        super(context, list);
        this.mContext = context;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null){
            // Rows are reused, so the name and the delete listener are both set again on every
            // bind.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.create_live_stus_item,null);
        }

        TextView tv_stu_name = (TextView)convertView.findViewById(R.id.tv_stu_name);
        ImageButton ib_del_stu = (ImageButton)convertView.findViewById(R.id.ib_del_stu);

        //设置学生名称
        if (list.get(position) != null && list.get(position).getUserName() != null){
            tv_stu_name.setText(list.get(position).getUserName());
        }else {
            // A missing entry or name shows an empty name, unlike the "--" used for class names.
            tv_stu_name.setText("");
            Log.e("Mine","here the we get the userName null");
        }

        //item-删除按钮处理
        ib_del_stu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position was captured when the row was bound; with no listener set the tap
                // is dropped.
                if (mStusListItemClickIf != null){
                    mStusListItemClickIf.onStuItemDelClick(position);
                }
            }
        });

        return convertView;
    }


    public StusListItemClickIf getmStusListItemClickIf() {
        return mStusListItemClickIf;
    }

    public void setmStusListItemClickIf(StusListItemClickIf mStusListItemClickIf) {
        this.mStusListItemClickIf = mStusListItemClickIf;
    }

    public interface StusListItemClickIf{
        /**
         * pos is the index of the student in the adapter's list.
         */
        void onStuItemDelClick(int pos);
    }

}
