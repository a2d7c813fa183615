/*
 * Shows a list of image URLs as thumbnails in a RecyclerView, loading each one through Glide with
 * a small placeholder, and reports taps to the ImgClickCallBack given at construction. The URL
 * list is handed in with setImgUrlList, which does not notify the adapter, so the caller has to
 * refresh the adapter after replacing the list.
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

public class QuestionImgAdapter extends RecyclerView.Adapter<QuestionImgAdapter.ImgViewHolder> {

    private Context mContext;
    private List<String> ImgUrlList;
    private ImgClickCallBack mCallBack;//回调

    public QuestionImgAdapter(Context context, ImgClickCallBack callBack) {
        mContext = context;
        mCallBack = callBack;
    }

    @Override
    public ImgViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ImgViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_question_img, null));
    }

    @Override
    public void onBindViewHolder(final ImgViewHolder viewHolder, final int i) {
        // A null URL clears any pending Glide load and the drawable, so a recycled holder does not
        // keep showing the picture of an earlier row.
        if (null != ImgUrlList.get(i)) {
            Glide.with(mContext).load(ImgUrlList.get(i)).placeholder(R.drawable.img_default_small_picture).into(viewHolder.iv_content);
        } else {
            Glide.clear(viewHolder.iv_content);
            viewHolder.iv_content.setImageDrawable(null);
        }
        viewHolder.iv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mCallBack) {
                    // The position is read at tap time rather than at bind time, so it follows
                    // later moves; it is RecyclerView.NO_POSITION if the item is already gone.
                    mCallBack.showBigPic(viewHolder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return null != ImgUrlList ? ImgUrlList.size() : 0;
    }

    public void setImgUrlList(List<String> list) {
        ImgUrlList = list;
    }

    public List<String> getImgUrlList() {
        return ImgUrlList;
    }

    class ImgViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_content;

        public ImgViewHolder(View itemView) {
            super(itemView);
            iv_content = (ImageView) itemView.findViewById(R.id.iv_content);

        }
    }

    public interface ImgClickCallBack {
        void showBigPic(int position);//回调需要展示的图片
    }
}
