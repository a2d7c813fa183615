/*
 * Shows the teacher's classes as toggleable rows for the class test page, keeping the selection in
 * each ClassDateEntity's selected flag. setDataList supplies both the Context and the list and
 * must run before the RecyclerView creates holders, because inflation uses that Context. A tap
 * flips the entity's flag and the row's selected state, refuses to clear the last selected class,
 * and then reports the position to the ItemClickListener; callers read the resulting flags back
 * through getDataList.
 */
package com.talletia.homework.ui.teacher.classprepare.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talletia.assignwork.entity.ClassDateEntity;
import com.talletia.homework.R;
import com.talletia.iwork.framework.utils.ToastUtils;

import java.util.List;

/**
 * Description: 教师上课考点测试页面班级列表适配器类
 */

public class PreClassTestTeaClassListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ClassDateEntity> dataList;
    private Context mContext;
    private ItemClickListener itemClickListener;

    public void setDataList (Context mContext,List<ClassDateEntity> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list that taps modify, so its selected flags reflect the current choice.
     */
    public List<ClassDateEntity> getDataList() {
        return dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.class_test_tea_item_class_list,parent,false);
        RecyclerView.ViewHolder viewHolder = new ClassListHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder == null || dataList == null) {
            return;
        }
        if (holder instanceof ClassListHolder) {
            final ClassListHolder the_holder = (ClassListHolder) holder;
            // Null entries or entries with an empty name leave the recycled view's text and
            // selection unchanged.
            if (dataList.get(position) != null && !TextUtils.isEmpty(dataList.get(position).getClassName())) {
                the_holder.tv_class_name.setText(dataList.get(position).getClassName());
                if (dataList.get(position).isSelected()) {
                    the_holder.tv_class_name.setSelected(true);
                } else {
                    the_holder.tv_class_name.setSelected(false);
                }
            }
            the_holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing toggles while no listener is set.
                    if(itemClickListener != null) {
                        //点击到切换选中时，先记录选中的个数
                        int selectedIndex = 0;
                        for (ClassDateEntity mClass : dataList) {
                            if(mClass.isSelected()) {
                                selectedIndex++;
                            }
                        }
                        // With three classes and only this one selected, the count is 1, so the
                        // tap shows a toast and returns before the listener is called; with two
                        // selected, it is deselected normally.
                        if (dataList.get(position).isSelected()) {
                            if (selectedIndex == 1) {
                                ToastUtils.show(mContext,mContext.getString(R.string.choose_class_least_one));
                                return;
                            } else {
                                the_holder.tv_class_name.setSelected(false);
                                dataList.get(position).setSelected(false);
                            }

                        } else {
                            the_holder.tv_class_name.setSelected(true);
                            dataList.get(position).setSelected(true);
                        }
                        // Reached only after a flag actually changed.
                        itemClickListener.onClickItem(position);
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener{
        void onClickItem(int position);
    }

    public static class ClassListHolder extends RecyclerView.ViewHolder {
        private TextView tv_class_name;
        public ClassListHolder(View itemView) {
            super(itemView);
            tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
        }
    }

}
