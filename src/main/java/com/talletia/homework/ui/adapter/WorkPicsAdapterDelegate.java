/*
 * Shows PicsItem entries as a horizontal strip of pictures inside a RecyclerView row. Each bind
 * builds a fresh WorkPicsHAdapter over the item's picture URLs, installs it on the holder's
 * HorizontalListView, and wires tap and long press on a picture to CallBackListener with both the
 * row position and the picture's index. WorkMainAdapter registers this delegate and passes these
 * pairs on to its own picture listeners.
 */
package com.talletia.homework.ui.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.DisplayableItem;
import com.talletia.homework.entity.PicsItem;
import com.talletia.homework.recycler.AbsAdapterDelegate;
import com.talletia.homework.ui.view.HorizontalListView;

import java.util.List;

public class WorkPicsAdapterDelegate extends AbsAdapterDelegate<List<DisplayableItem>> {
    private Activity activity;
    private LayoutInflater inflater;
    private CallBackListener mCallBackListener;

    /**
     * gropPos is the outer RecyclerView position and childPos is the picture's index inside that
     * row's strip.
     */
    public interface  CallBackListener {
        void clickItem(int gropPos,int childPos);
        void longClick(int gropPos, int childPos);
    }

    public WorkPicsAdapterDelegate(Activity activity, int viewType,CallBackListener mCallBackListener) {
        super(viewType);
        inflater = activity.getLayoutInflater();
        this.activity=activity;
        this.mCallBackListener=mCallBackListener;
    }

    @Override
    public boolean isForViewType(@NonNull List<DisplayableItem> items, int position) {
        return items.get(position) instanceof PicsItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated against the parent for layout params but not attached, since the RecyclerView
        // adds the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_pics, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<DisplayableItem> items, final int position, @NonNull RecyclerView.ViewHolder holder) {
        ViewHolder vh = (ViewHolder) holder;
        PicsItem mPicsItem =(PicsItem)items.get(position);
        // A new adapter on every bind means a recycled holder never keeps the previous row's
        // pictures, at the cost of one allocation each time the row is bound.
        WorkPicsHAdapter mWorkPicsHAdapter = new WorkPicsHAdapter(activity,mPicsItem.getPicUrls());
        vh.hl_pics.setAdapter(mWorkPicsHAdapter);
        vh.hl_pics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int positionChild,
                                    long arg3) {
                // position is the outer row fixed at bind time, and positionChild is the index
                // that the strip reports for the tapped picture.
                mCallBackListener.clickItem(position,positionChild);
            }
        });
        vh.hl_pics.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           final int positionChild, long id) {
                mCallBackListener.longClick(position,positionChild);
                // Returning true marks the long press as handled, so the same gesture is not also
                // delivered as a plain item click.
                return true;
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public HorizontalListView hl_pics;

        public ViewHolder(View itemView) {
            super(itemView);
            hl_pics=itemView.findViewById(R.id.hl_pics);
        }
    }

}
