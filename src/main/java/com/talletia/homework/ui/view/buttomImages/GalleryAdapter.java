/*
 * Binds a list of image path strings to gallery cells, loading each through Glide with a small
 * placeholder and framing the selected item. The selection lives in curPos, where -1 means none.
 * setCurPos stores it and rebinds every cell, so the old frame is removed and the new one drawn.
 * Clicks are reported to the listener with the bound position.
 */
package com.talletia.homework.ui.view.buttomImages;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talletia.homework.R;

import java.io.File;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    /**
     * Selected index, or -1 when nothing is selected; it is not checked against the list size.
     */
    private int curPos = -1;
    private LayoutInflater mInflater;
    protected List<String> dataList;
    private Context mContext;

    public GalleryAdapter(Context context, List<String> datats) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        dataList = datats;
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener) {

        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so the RecyclerView shows no cells instead of reading the
        // list.
        return dataList != null ? dataList.size() : 0;
    }

    public int getCurPos() {
        return curPos;
    }

    /**
     * Rebinds every cell because both the previously selected cell and the newly selected one need
     * their background changed.
     */
    public void setCurPos(int pos) {
        curPos = pos;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = mInflater.inflate(
                R.layout.gallery_list_item, viewGroup,
                false);
        ViewHolder viewHolder = new ViewHolder(view);

        viewHolder.mImg = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
        viewHolder.ll_image = (RelativeLayout)view.findViewById(R.id.ll_image);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {

        if (!TextUtils.isEmpty(dataList.get(i)) && dataList.get(i).startsWith("file:///")) {

            Glide.with(mContext).load(new File(dataList.get(i).substring(7))).placeholder(R.drawable.img_default_small_picture).into(viewHolder.mImg);
        } else if (!dataList.get(i).equals("handWriteImage")) {
            Glide.with(mContext).load(dataList.get(i)).placeholder(R.drawable.img_default_small_picture).into(viewHolder.mImg);
        } else {
            // For the marker the pending load is cleared and the image emptied, so a recycled cell
            // does not keep showing a picture from another position.
            Glide.clear(viewHolder.mImg);
            viewHolder.mImg.setImageDrawable(null);
        }
        if (curPos != -1 && curPos == i) {//选中
            viewHolder.ll_image.setBackgroundResource(R.drawable.pic_border);
        } else {//非选中
            viewHolder.ll_image.setBackgroundColor(Color.TRANSPARENT);

        }
        // The listener is attached only during binding, so one set after cells are bound reaches
        // them only when they are next bound.
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, i);
                }
            });
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View arg0) {
            super(arg0);
        }

        ImageView mImg;
        TextView mTxt;
        RelativeLayout ll_image;
    }
}
