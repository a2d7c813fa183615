/*
 * Shows photo URLs or paths as images, one per row, loaded with Glide, and reports a tap on a
 * photo to the listener with that row's position. setDataList supplies both the context used for
 * inflating and loading and the list itself. Rows exist only after that call, since the count is
 * zero until then.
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

public class DoPhotoWorkImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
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

    public DoPhotoWorkImgAdapter() {
    }

    /**
     * 设置数据
     */
    public void setDataList(Context mContext, List<String> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
        // Rebinds all rows, so every click listener is set again with the new positions.
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_do_work_photo_image, parent, false);
        RecyclerView.ViewHolder holder = new PhotoListHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder != null && dataList != null) {

            if (holder instanceof PhotoListHolder) {
                PhotoListHolder the_holder = (PhotoListHolder) holder;
                // fitCenter scales the whole photo to fit inside the view. The same default
                // drawable shows while loading and when loading fails. dontAnimate skips the fade,
                // so a recycled row switches to its new image at once.
                Glide.with(mContext).load(dataList.get(position)).fitCenter().placeholder(R.drawable.img_do_photo_work_default).dontAnimate()
                        .error(R.drawable.img_do_photo_work_default).into(the_holder.imgPhoto);
                // A new listener is set on each bind so that the captured position matches the
                // photo now shown. setItemClickListener must have been called before any tap,
                // because onClick calls the listener directly.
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
        // Zero until setDataList has supplied a list.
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
