/*
 * Shows one question-number cell per overview entry, marking answered entries as selected. A tap
 * hands that entry's zero-based position and sub-position to the callback given to the
 * constructor. The list and callback are fixed at construction, and this class offers no setter to
 * replace them.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.entity.HomeWorkOverViewEntity;

import java.util.List;

public class DoWorkOverViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<HomeWorkOverViewEntity> mAnsList;

    private OverViewTextViewCallback callback;

    public interface OverViewTextViewCallback {
        public void correspondingToPage(int parentPostion, int childPostion);
    }

    public DoWorkOverViewAdapter(Context context, List<HomeWorkOverViewEntity> ansList, OverViewTextViewCallback callback) {
        mContext = context;
        mAnsList = ansList;
        this.callback = callback;
    }


    @Override
    public int getItemCount() {
        // Returns the list size. The list passed to the constructor must not be null, because its
        // size is read directly.
        return mAnsList.size() > 0 ? mAnsList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {   //内容载入
        // Labels are one-based, and a sub-position of -1 makes index2 zero so only the main number
        // shows. For example, position 2 with sub-position -1 shows "3", and with sub-position 0
        // shows "3.1".
        int index1 = mAnsList.get(position).getPosition() + 1;
        int index2 = mAnsList.get(position).getSubPosition() + 1;
        if (index2 == 0) {
            ((MyHolder) holder).tv.setText("" + index1);
        } else {
            ((MyHolder) holder).tv.setText(index1 + "." + index2);
        }

        ((MyHolder) holder).tv.setSelected(false);

        if (mAnsList.get(position).isDoWork()) {
            ((MyHolder) holder).tv.setSelected(true);
        }


        ((MyHolder) holder).tv.setOnClickListener(new View.OnClickListener() {    // 点击事件，跳转到相应的页
            @Override
            public void onClick(View v) {
                // The callback gets the raw zero-based values rather than the labels, read from
                // the entry at this bound position when the tap happens.
                callback.correspondingToPage(mAnsList.get(position).getPosition(),
                        mAnsList.get(position).getSubPosition());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {       //容器加载
        View view = LayoutInflater.from(mContext).inflate(R.layout.hw_overview_item, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    private class MyHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public MyHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.hw_overview_item_tv);
        }
    }

}
