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
import java.util.List;

public class QuestionTitleImgAdapter extends RecyclerView.Adapter<QuestionTitleImgAdapter.PicGalleryViewHolder> {

    /**
     * 题干图片链接列表
     */
    protected List<String> mImgUrlList;

    private Context mContext;

    private PicGalleryCallback mCallback;

    public QuestionTitleImgAdapter(Context context, PicGalleryCallback callback) {
        mContext = context;
        mCallback = callback;

    }

    public List<String> getImgUrlList() {
        return mImgUrlList;
    }

    public void setImgUrlList(List<String> data) {

        mImgUrlList = data;
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return null != mImgUrlList ? mImgUrlList.size() : 0;
    }

    @Override
    public PicGalleryViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new PicGalleryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.img_list_item, null));
    }

    @Override
    public void onBindViewHolder(final PicGalleryViewHolder viewHolder, final int position) {
        //加载本地文件
        if (!TextUtils.isEmpty(mImgUrlList.get(position)) && mImgUrlList.get(position).startsWith("file:///")) {
            Glide.with(mContext)
                    .load(new File(mImgUrlList.get(position).substring(8)))
                    .placeholder(R.drawable.default_holder_pic)
                    .dontAnimate()
                    .error(R.drawable.default_holder_pic)
                    .into(viewHolder.mImg);
        } else {
            Glide.with(mContext)
                    .load(mImgUrlList.get(position))
                    .placeholder(R.drawable.default_holder_pic)
                    .dontAnimate()
                    .error(R.drawable.default_holder_pic)
                    .into(viewHolder.mImg);
        }
        // The position captured at bind time is passed on, so it is the index in mImgUrlList when
        // this row was last bound.
        viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.showBigPic(position);
            }
        });
    }

    class PicGalleryViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImg;

        public PicGalleryViewHolder(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.id_index_gallery_item_image);
        }
    }

    public interface PicGalleryCallback {
        void showBigPic(int position);
    }
}
