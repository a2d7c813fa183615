/*
 * Shows one cell per label string and enables a cell only while the matching student answer is
 * null, empty or missing. A tap is posted as a Bundle on the default EventBus. The labels and
 * answers are parallel lists matched by index, and the answer list may be shorter than the label
 * list.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talletia.homework.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DoWorkPageOverViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> mStringList;
    private List<String> stuAnsList;
    private Context mContext;
    private int position;


    public DoWorkPageOverViewAdapter(Context context, List<String> stringList, List<String> ansList) {
        mStringList = stringList;
        stuAnsList=ansList;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        // The label list decides the row count and must not be null.
        return mStringList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.hw_overview_item, null);
        RecyclerView.ViewHolder holder = new HoldViews(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HoldViews) holder).tv.setText(mStringList.get(position));
        // An index past the end of stuAnsList counts as no answer. With three labels and two
        // answers, for example, the third cell stays enabled.
        String ans = position < stuAnsList.size() ? stuAnsList.get(position) : null;
        ((HoldViews) holder).tv.setEnabled(ans == null || "".equals(ans));
        this.position = position;
    }

    private class HoldViews extends RecyclerView.ViewHolder {
        private TextView tv;

        public HoldViews(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.hw_overview_item_tv);

            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // getAdapterPosition is read at tap time, so the event carries the row's
                    // current position. Subscribers find it under the key "Position".
                    bundle.putInt("Position", getAdapterPosition());
                    EventBus.getDefault().post(bundle);
                }
            });
        }
    }

}
