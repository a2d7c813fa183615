/*
 * Drives a RecyclerView of mixed homework entries by passing view type lookup, holder creation and
 * binding to an AdapterDelegatesManager filled with four delegates. The delegates report taps
 * through their own callbacks, which this adapter forwards to optional listener fields that
 * callers set after construction, each guarded before it is called. The adapter keeps the caller's
 * list by reference, so outside changes appear only after a notify call, and clearDatas empties
 * that same list.
 */
package com.talletia.homework.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.talletia.homework.api.entity.DisplayableItem;
import com.talletia.homework.recycler.AdapterDelegatesManager;
import com.talletia.homework.utils.NotEmpty;

import java.util.List;

public class WorkMainAdapter extends RecyclerView.Adapter {
    /**
     * Every listener starts null and is optional; only those that callers set receive events.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private OnRecyclerViewItemLongClickListener mOnItemLongClickListener = null;
    private OnRecyclerViewItemPictureClickListener mItemPictureClickListener=null;
    private OnRecyclerViewItemVoiceLongClickListener mItemVoiceLongClickListener=null;
    private OnRecyclerViewItemVoiceClickListener mItemVoiceClickListener=null;
    private OnRecyclerViewItemUrlLinkClickListener mItemUrlLinkClickListener=null;

    //定义接口
    public interface OnRecyclerViewItemPictureClickListener {
        void onItemClick(int groupPos, int childPos);
    }

    public interface OnRecyclerViewItemVoiceLongClickListener {
        void onItemClick( int position);
    }

    public interface OnRecyclerViewItemVoiceClickListener {
        void onItemClick(int position);
    }

    public interface OnRecyclerViewItemUrlLinkClickListener{
        void onItemClick(int position);
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    //定义接口
    public interface OnRecyclerViewItemLongClickListener {
        void onItemClick( int groupPos, int childPos);
    }

    /**
     * Held by reference, not copied; getItemCount reads its size, so it must be non-null before
     * the RecyclerView queries the adapter.
     */
    private List<DisplayableItem> items;
    private AdapterDelegatesManager<List<DisplayableItem>> delegatesManager;


    /**
     * Does nothing for a null or empty list, so no needless redraw is requested; clearing also
     * empties the caller's list, since it is the same object.
     */
    public void clearDatas(){
        if(items!=null&&items.size()>0){
            items.clear();
            notifyDataSetChanged();
        }
    }

    public WorkMainAdapter(Activity activity, List<DisplayableItem> list) {
        this.items = list;
        delegatesManager = new AdapterDelegatesManager<>();
        // The int passed to each delegate is its view type: 0 for text, 1 for pictures, 2 for
        // voice and 3 for links.
        delegatesManager.addDelegate(new WorkTextAdapterDelegate(activity,0));
        // Picture callbacks carry two indices, the outer row and the picture within its strip; the
        // third picture of row 5 arrives as (5, 2).
        delegatesManager.addDelegate(new WorkPicsAdapterDelegate(activity,1,new WorkPicsAdapterDelegate.CallBackListener() {
            @Override
            public void longClick(int gropPos, int childPos) {
                // The field is read at event time, not at construction, so a listener set later
                // through its setter still receives events.
                if(!NotEmpty.isEmpty(mOnItemLongClickListener)){
                    mOnItemLongClickListener.onItemClick(gropPos,childPos);}
            }

            @Override
            public void clickItem(int gropPos, int childPos) {
                if(!NotEmpty.isEmpty(mItemPictureClickListener)){
                    mItemPictureClickListener.onItemClick(gropPos,childPos);
                }
            }
        }));
        delegatesManager.addDelegate(new WorkVoiceAdapterDelegate(activity,2, new WorkVoiceAdapterDelegate.CallBackListener() {
            @Override
            public void longClick(int position) {
                if(!NotEmpty.isEmpty(mItemVoiceLongClickListener)){
                    mItemVoiceLongClickListener.onItemClick(position);
                }
            }

            @Override
            public void clickItem(int position) {
                if(!NotEmpty.isEmpty(mItemVoiceClickListener)){
                    mItemVoiceClickListener.onItemClick(position);
                }
            }
        }));
        delegatesManager.addDelegate(new WorkLinkAdapterDelegate(activity,3, new WorkLinkAdapterDelegate.CallBackListener() {
            @Override
            public void clickItem(int position) {
                if(!NotEmpty.isEmpty(mItemUrlLinkClickListener)){
                    mItemUrlLinkClickListener.onItemClick(position);
            }
            }
        }));
    }

    @Override
    public int getItemViewType(int position) {
        // The manager asks each registered delegate's isForViewType for this entry and returns the
        // type of the one that claims it.
        return delegatesManager.getItemViewType(items, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The delegate binds its own views first; the row-wide click listener set afterwards
        // reports a tap on the row with the view and its bound position.
        delegatesManager.onBindViewHolder(items, position, holder);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain null check here, unlike the NotEmpty guard used for the delegate
                // callbacks.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Throws if the list given to the constructor was null.
        return items.size();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnRecyclerViewItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }

    public void setOnItemPictureClickListener(OnRecyclerViewItemPictureClickListener listener){this.mItemPictureClickListener = listener;}

    public void setOnItemVoiceLongClickListener(OnRecyclerViewItemVoiceLongClickListener listener){this.mItemVoiceLongClickListener = listener;}

    public void setmItemUrlLinkClickListener(OnRecyclerViewItemUrlLinkClickListener mItemUrlLinkClickListener) {
        this.mItemUrlLinkClickListener = mItemUrlLinkClickListener;
    }

    public void setOnItemVoiceClickListener(OnRecyclerViewItemVoiceClickListener listener){this.mItemVoiceClickListener = listener;}
}
