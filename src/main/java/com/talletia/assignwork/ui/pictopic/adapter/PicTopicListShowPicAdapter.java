/*
 * Shows one row's pictures in a RecyclerView. Each ImageItem's path is loaded with Glide, with a
 * default drawable as fallback. The list passed to the constructor is kept as given, and its size
 * is the item count.
 */
package com.talletia.assignwork.ui.pictopic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talletia.homework.R;

import java.util.List;

import me.iwf.photopicker.entity.ImageItem;

public class PicTopicListShowPicAdapter extends RecyclerView.Adapter<PicTopicListShowPicAdapter.PicShowHolder> {
    private Context context;
    private List<ImageItem> tempBitmap;

    public PicTopicListShowPicAdapter(Context context, List<ImageItem> tempBitmap) {
        this.context = context;
        this.tempBitmap = tempBitmap;
    }

    @Override
    public PicShowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PicShowHolder holder = new PicShowHolder(LayoutInflater.from(context).
                inflate(R.layout.item_pic_show, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(PicShowHolder holder, final int position) {
        ImageItem imageItem = tempBitmap.get(position);
        // A non-empty path loads centre-cropped, with the default drawable shown while loading and
        // on failure.
        if (!TextUtils.isEmpty(imageItem.getImagePath())) {
            Glide.with(context).load(imageItem.getImagePath()).
                    centerCrop()
                    .placeholder(R.drawable.photo_bg_default)
                    .error(R.drawable.photo_bg_default)
                    .into(holder.imgShow);
        } else {
            // Clearing first cancels any load still pending on this recycled view, so an older
            // picture cannot replace the default drawable later.
            Glide.clear(holder.imgShow);
            holder.imgShow.setImageResource(R.drawable.photo_bg_default);
        }
    }

    @Override
    public int getItemCount() {
        return tempBitmap.size();
    }


    class PicShowHolder extends RecyclerView.ViewHolder {
        private ImageView imgShow;

        public PicShowHolder(View itemView) {
            super(itemView);
            imgShow = (ImageView) itemView.findViewById(R.id.img_add_pic);
        }
    }

}
