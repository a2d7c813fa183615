/*
 * Shows photos from image URLs in a RecyclerView, loading each into its item's image view, and
 * reports taps to an optional listener with the full URL list and the tapped position. setDataList
 * supplies both the context and the URLs. getItemCount is 0 until setDataList is called, so no
 * holder is created or bound before the context used for inflating and loading exists.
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

import java.util.ArrayList;

public class ExercisePhotoDetailPhotosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context mContext;
    private ArrayList<String> mImgUrlList;
    private PreviewPhotoListener previewPhotoListener;

    public void setDataList(Context context, ArrayList<String> imgUrlList) {
        mContext = context;
        mImgUrlList = imgUrlList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.photo_work_detail_pic_item_layout, parent, false);
        PhotoViewHolder viewHolder = new PhotoViewHolder(view);
        return viewHolder;
    }


    /**
     * Holds the image view, looked up once per inflated item instead of on every bind.
     */
    class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView photo_work;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photo_work = (ImageView) itemView.findViewById(R.id.photo_work);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder != null && mImgUrlList != null) {
            if (holder instanceof PhotoViewHolder) {
                PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
                // The same default drawable shows while loading and on failure, and dontAnimate
                // swaps the image in without a fade.
                Glide.with(mContext)
                        .load(mImgUrlList.get(position))
                        .placeholder(R.drawable.photo_bg_default)
                        .dontAnimate()
                        .error(R.drawable.photo_bg_default)
                        .into(photoHolder.photo_work);
                // The position is captured at bind time, while the listener is read at click time,
                // so a listener set after binding still receives taps.
                photoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (previewPhotoListener != null) {
                            previewPhotoListener.previewPhoto(mImgUrlList, position);
                        }
                    }
                });
            }
        }
    }


    @Override
    public int getItemCount() {
        return mImgUrlList != null ? mImgUrlList.size() : 0;
    }


    public interface PreviewPhotoListener {
        void previewPhoto(ArrayList<String> imgUrlList, int position);
    }

    /**
     * Passing null stops tap reporting.
     */
    public void setPreviewPhotoListener(PreviewPhotoListener l) {
        previewPhotoListener = l;
    }
}
