/*
 * Lists photo URLs or paths as images loaded with Glide into the list_do_work_photo_image2 row
 * layout, and passes the position of a tapped photo to the registered listener. setDataList
 * provides both the context used for inflating and loading and the list. Until it is called the
 * count is zero, so no rows are built.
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

public class DoPhotoWorkImgAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 照片Fragment View
     * Context
     */
    private Context mContext;

    /**
     * 照片集合
     */
    private List<String> dataList;

    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        /**
         * 点击照片
         */
        void onClickItem(int position);
    }

    public DoPhotoWorkImgAdapter2() {
    }

    /**
     * 设置数据
     */
    public void setDataList(Context mContext, List<String> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
        // Rebinds every row, so each click listener is set again with the current positions.
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_do_work_photo_image2, parent, false);
        RecyclerView.ViewHolder holder = new PhotoListHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder != null && dataList != null) {

            if (holder instanceof PhotoListHolder) {
                PhotoListHolder the_holder = (PhotoListHolder) holder;
                // Only a placeholder, shown while loading, is set here. Unlike
                // DoPhotoWorkImgAdapter, no error drawable, scaling option or dontAnimate is
                // given.
                Glide.with(mContext).load(dataList.get(position)).placeholder(R.drawable.photo_bg_default).into(the_holder.imgPhoto);
                // The listener is replaced on every bind so that it carries this row's current
                // position. onClick calls the listener directly, so setItemClickListener must come
                // before any tap.
                the_holder.imgPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onClickItem(position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Zero until a list has been set.
        return dataList != null ? dataList.size() : 0;
    }

    public static class PhotoListHolder extends RecyclerView.ViewHolder {
        //照片列表
        private ImageView imgPhoto;

        public PhotoListHolder(View itemView) {
            super(itemView);
            imgPhoto = (ImageView) itemView.findViewById(R.id.iv_img);
        }

    }


    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
