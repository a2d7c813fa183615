/*
 * RecyclerView adapter that shows a list of image addresses as thumbnails loaded by Glide. The
 * list can be replaced through setData, and taps report the item position to an optional
 * ContentPicCallback. getItemCount treats a null list as empty.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talletia.homework.R;

import java.util.List;

public class PicWorkShowPicAdapter extends RecyclerView.Adapter<PicWorkShowPicAdapter.TheHolder> {

    private List<String> dataSrc;

    private Context mContext;

    private ContentPicCallback callback;

    public PicWorkShowPicAdapter(List<String> dataSrc, Context mContext) {
        this.dataSrc = dataSrc;
        this.mContext = mContext;
    }

    /**
     * Replaces the whole list and redraws every item; no per-item change is reported.
     */
    public void setData(List<String> datas) {
        this.dataSrc = datas;
        notifyDataSetChanged();
    }

    public ContentPicCallback getCallback() {
        return callback;
    }

    public void setCallback(ContentPicCallback callback) {
        this.callback = callback;
    }

    @Override
    public TheHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TheHolder holder = null;
        // The holder is built only when a context was given; without one this returns null.
        if (mContext != null) {
            holder = new TheHolder(LayoutInflater.from(mContext).inflate(R.layout.pic_work_content_rv_item, null));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(TheHolder holder, final int position) {
        if (holder != null) {
            if (mContext != null && dataSrc != null) {
                // Shows default_holder_pic while the image loads.
                Glide.with(mContext)
                        .load(dataSrc.get(position))
                        .placeholder(R.drawable.default_holder_pic)
                        .into(holder.iv_item_content);
            }
            // The listener captures the bind-time position, and a null callback makes the tap do
            // nothing.
            holder.iv_item_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        callback.onClickPic(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataSrc != null ? dataSrc.size() : 0;
    }

    /**
     * Looks up the item's ImageView once, when the holder is created.
     */
    class TheHolder extends RecyclerView.ViewHolder {

        private ImageView iv_item_content;

        public TheHolder(View itemView) {
            super(itemView);
            iv_item_content = (ImageView) itemView.findViewById(R.id.iv_item_content);
        }
    }

    public interface ContentPicCallback {
        public void onClickPic(int position);
    }

}
