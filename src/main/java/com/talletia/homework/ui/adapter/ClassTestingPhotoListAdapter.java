/*
 * Shows photos from a list of URLs, loading each into its row with Glide, and opens a preview on
 * tap. setDataList stores the context and list and refreshes; rows are inflated with that context,
 * so it must be called first. A tap passes the whole URL list and the tapped position to
 * PreviewPhotoListener when one is set.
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

public class ClassTestingPhotoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    private Context mContext;
    /**
     * Held by reference and passed unchanged to the preview listener, so the previewer sees the
     * same list object.
     */
    private ArrayList<String> mImgUrlList;

    private PreviewPhotoListener previewPhotoListener;

    public void setDataList(Context context, ArrayList<String> data) {
        this.mContext = context;
        this.mImgUrlList = data;

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.photo_work_item_layout, parent, false);
        PhotoViewHolder viewHolder = new PhotoViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Binds nothing before a list is set or for a foreign holder type.
        if (null == holder || null == mImgUrlList || !(holder instanceof PhotoViewHolder)) {
            return;
        }
        PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        String url = mImgUrlList.get(position);
        // The placeholder and error share the default drawable, so a slow or failed load shows the
        // same image. dontAnimate makes the loaded photo replace it without a transition.
        Glide.with(mContext).load(url)
                .placeholder(R.drawable.photo_bg_default)
                .dontAnimate()
                .error(R.drawable.photo_bg_default)
                .into(photoHolder.photo_work);

        //图片点击预览
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a listener, taps do nothing.
                if (previewPhotoListener != null) {
                    // The full list plus the tapped index lets the previewer start at this photo
                    // and move through the rest. The position is the one captured when this row
                    // was bound.
                    previewPhotoListener.previewPhoto(mImgUrlList, position);
                }
            }
        });
    }

    public interface PreviewPhotoListener {
        void previewPhoto(ArrayList<String> images, int position);
    }

    public void setPreviewPhotoListener(PreviewPhotoListener previewPhotoListener) {
        this.previewPhotoListener = previewPhotoListener;
    }

    @Override
    public int getItemCount() {
        // Reports 0 until setDataList, so Glide is never called with a null context.
        return null != mImgUrlList ? mImgUrlList.size() : 0;
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView photo_work;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photo_work = itemView.findViewById(R.id.photo_work);
        }

    }
}
