/*
 * Shows picked images one per row, loading each image path with Glide into the row's image view.
 * When a path is missing, the row shows a default drawable instead. Row taps are passed to an
 * optional listener along with the row position. setTempBitmap swaps in a new list and redraws all
 * rows.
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
import com.talletia.homework.ui.teacher.classprepare.adapter.PreClassInstructionAdapter;

import java.util.List;

import me.iwf.photopicker.entity.ImageItem;

/**
 * 图文出试题界面展示图片适配器
 *
 */

public class AssignWorkPicShowAdapter extends RecyclerView.Adapter<AssignWorkPicShowAdapter.AddPicViewHolder> {
    private Context context;
    private List<ImageItem> tempBitmap;

    /**
     * Only rows bound after this is set get a click handler, since the handler is attached during
     * binding.
     */
    private PreClassInstructionAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(PreClassInstructionAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * @param tempBitmap tempBitmap
     */
    public void setTempBitmap(List<ImageItem> tempBitmap) {
        // Keeps the caller's list reference and redraws every row.
        this.tempBitmap = tempBitmap;
        this.notifyDataSetChanged();
    }

    public AssignWorkPicShowAdapter(Context context, List<ImageItem> tempBitmap) {
        this.context = context;
        this.tempBitmap = tempBitmap;
    }

    @Override
    public AddPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attach set to false applies the row's layout params
        // and leaves attaching to the RecyclerView.
        AddPicViewHolder hodler = new AddPicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pic_show, parent, false));
        return hodler;
    }

    @Override
    public void onBindViewHolder(AddPicViewHolder holder, final int position) {
        ImageItem imageItem = tempBitmap.get(position);
        // An empty path loads nothing and shows the default; the same default drawable serves as
        // placeholder and on load failure.
        if (!TextUtils.isEmpty(imageItem.getImagePath())) {
            Glide.with(context).
                    load(imageItem.getImagePath()).
                    placeholder(R.drawable.photo_bg_default).
                    error(R.drawable.photo_bg_default).
                    into(holder.mIv_upload);
        } else {
            // Clearing cancels any Glide request still pending on this recycled view, so an image
            // from an earlier row cannot replace the default afterwards.
            Glide.clear(holder.mIv_upload);
            holder.mIv_upload.setImageResource(R.drawable.photo_bg_default);
        }
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is captured at bind time and reported as the row's index when
                    // it was last bound.
                    onItemClickListener.OnItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null; unlike the question adapter, there is no null guard here.
        return tempBitmap.size();
    }

    /**
     * Caches the row's single image view.
     */
    class AddPicViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIv_upload;

        public AddPicViewHolder(View itemView) {
            super(itemView);
            mIv_upload = (ImageView) itemView.findViewById(R.id.img_add_pic);
        }
    }
}
