/*
 * Shows a list of classes as a single-choice list whose selection lives in each ClassDateEntity's
 * selected flag, not in the adapter. setDataList stores the context and list and refreshes.
 * onCreateViewHolder inflates with that stored context, so setDataList must run before rows are
 * created. Binding copies the name and flag into the row. A tap clears every flag, sets the tapped
 * one, redraws all rows and then tells the ItemClickListener the position.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talletia.assignwork.entity.ClassDateEntity;
import com.talletia.homework.R;

import java.util.List;

public class ClassTestTeaClassListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set only by setDataList and used for inflation, so it is null until a list has been
     * supplied.
     */
    private Context mContext;
    /**
     * Held by reference, so the selection flags written on tap are visible to whoever passed the
     * list in or reads it back through getDataList.
     */
    private List<ClassDateEntity> dataList;
    private ItemClickListener itemClickListener;

    public void setDataList(Context context, List<ClassDateEntity> data) {
        this.mContext = context;
        this.dataList = data;
        notifyDataSetChanged();
    }

    public List<ClassDateEntity> getDataList() {
        return dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.class_test_tea_item_class_list, parent, false);
        RecyclerView.ViewHolder holder = new ClassListHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (null != holder && null != dataList && holder instanceof ClassListHolder) {
            ClassListHolder the_holder = (ClassListHolder) holder;
            // A row whose entity is null or whose name is empty skips text and selection, so it
            // keeps whatever its recycled view last showed.
            if (dataList.get(position) != null && !TextUtils.isEmpty(dataList.get(position).getClassName())) {
                the_holder.tv_class_name.setText(dataList.get(position).getClassName());
                // Both branches set the state explicitly because a recycled view may still carry
                // selected=true from another row.
                if (dataList.get(position).isSelected()) {
                    the_holder.tv_class_name.setSelected(true);
                } else {
                    the_holder.tv_class_name.setSelected(false);
                }
            }
            the_holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection changes only while a listener is set; without one, taps leave
                    // every flag untouched.
                    if (itemClickListener != null) {
                        // Clearing every entity first keeps at most one selected: tapping row 2
                        // after row 0 unsets row 0, then sets row 2.
                        for (ClassDateEntity entity : dataList) {
                            entity.setSelected(false);
                        }
                        dataList.get(position).setSelected(true);
                        // A full refresh is needed because the previously selected row, possibly
                        // off this holder, must be rebound to lose its highlight.
                        ClassTestTeaClassListAdapter.this.notifyDataSetChanged();
                        // Called after the flags are updated, so the listener sees the new choice
                        // when it reads the entities.
                        itemClickListener.onClickItem(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Reports 0 before setDataList, so no holders are requested while mContext is still null.
        return null != dataList ? dataList.size() : 0;
    }

    public static class ClassListHolder extends RecyclerView.ViewHolder {
        private TextView tv_class_name;

        public ClassListHolder(View itemView) {
            super(itemView);
            tv_class_name = itemView.findViewById(R.id.tv_class_name);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onClickItem(int position);
    }
}
