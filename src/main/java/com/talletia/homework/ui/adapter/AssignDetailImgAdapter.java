package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talletia.homework.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AssignDetailImgAdapter extends RecyclerView.Adapter<AssignDetailImgAdapter.PicGalleryViewHolder> {
    private Context mContext;
    protected ArrayList<String> mImgUrlList;
    private PicGalleryCallback mCallback;

    public interface PicGalleryCallback {
        void showBigPic(int pos, ArrayList<String> list);
    }

    public AssignDetailImgAdapter(Context context, PicGalleryCallback mCallback) {
        this.mContext = context;
        this.mCallback = mCallback;
    }

    public List<String> getImgUrlList() {
        return this.mImgUrlList;
    }

    /**
     * Stores the caller's list reference, not a copy, and redraws all rows.
     */
    public void setImgUrlList(ArrayList<String> mDatas) {
        this.mImgUrlList = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items, so binding never runs before a list is set.
        return mImgUrlList != null ? mImgUrlList.size() : 0;
    }

    @Override
    public PicGalleryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PicGalleryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.assign_detail_img_list_item,
                viewGroup, false));
    }

    @Override
    public void onBindViewHolder(AssignDetailImgAdapter.PicGalleryViewHolder viewHolder, final int i) {
        if (!TextUtils.isEmpty(mImgUrlList.get(i)) && mImgUrlList.get(i).startsWith("file:///")) {
            Glide.with(mContext).load(new File(mImgUrlList.get(i).substring(7))).placeholder(R.drawable
                    .default_holder_pic).dontAnimate().error
                    (R.drawable.default_holder_pic).into(viewHolder.mImg);
        } else {
            Glide.with(mContext).load(mImgUrlList.get(i)).placeholder(R.drawable.default_holder_pic).dontAnimate()
                    .error(R.drawable.default_holder_pic).into(viewHolder.mImg);
        }
        viewHolder.mImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time together with the shared list
                // reference.
                mCallback.showBigPic(i, mImgUrlList);
            }

        });
    }

    class PicGalleryViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImg;

        public PicGalleryViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
        }
    }
}
