/*
 * Feeds a RecyclerView of picked images that are uploaded one by one, plus a trailing add-picture
 * cell while fewer than four images are held. Each ImageItem's type, one of the four PIC_
 * constants, decides which overlay a cell shows: none, a spinning progress bar, a delete badge or
 * a reload strip. Clicks go out through three optional listeners, for the whole cell, the corner
 * badge and the reload strip. They are attached during binding, so they must be set before rows
 * bind. setTempBitmap swaps the backing list and redraws every cell.
 */
package com.talletia.assignwork.ui.pictopic.adapter;

import android.content.Context;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talletia.homework.R;

import java.util.List;

import me.iwf.photopicker.entity.ImageItem;

/**添加图片的adapter
 */
public class AssignAddPicAdapter extends RecyclerView.Adapter<AssignAddPicAdapter.AddPicViewHolder> {
    /**
     * Upload states read from ImageItem.getType(). onBindViewHolder branches on them, and a value
     * outside 1 to 4 leaves a recycled cell's overlays as they were.
     */
    public static final int PIC_NO_UPLOAD=1;
    public static final int PIC_UPLOADING=2;
    public static final int PIC_UPLOAD_SUCCESS=3;
    public static final int PIC_UPLOAD_FAIL=4;

    private Context context;
    private List<ImageItem> tempBitmap;
    private OnItemClickLitener mOnItemClickLitener;
    private OnSmallTipClickListener onSmallTipClickListener;
    private OnReLoadClickListener onReLoadClickListener;

    public void setTempBitmap(List<ImageItem> tempBitmap) {
        this.tempBitmap = tempBitmap;
        notifyDataSetChanged();
    }

    public AssignAddPicAdapter(Context context, List<ImageItem> tempBitmap) {
        this.context = context;
        this.tempBitmap = tempBitmap;
    }

    @Override
    public AddPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AddPicViewHolder hodler = new AddPicViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_add_pic, parent, false));
        return hodler;
    }

    @Override
    public void onBindViewHolder(final AddPicViewHolder holder, final int position) {
        //注册事件
        if (mOnItemClickLitener != null) {
            // The listener reads getLayoutPosition at click time rather than capturing position,
            // so it reports the row's current place after inserts or removals.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
        //绑定数据
        if (position == tempBitmap.size() && tempBitmap.size() < 4) {
            holder.mIv_upload.setImageResource(R.drawable.selector_add_pictrue);
            holder.mIv_tips.setVisibility(View.INVISIBLE);
            holder.progressBar.hide();
            // ContentLoadingProgressBar.hide() may defer hiding a bar that was shown only briefly,
            // so visibility is also forced to INVISIBLE at once.
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.rlContainer.setVisibility(View.INVISIBLE);
        } else {
            final ImageItem imageItem = tempBitmap.get(position);
            if (imageItem.getType() == PIC_NO_UPLOAD) {
                holder.mIv_tips.setVisibility(View.INVISIBLE);
                holder.progressBar.hide();
                holder.progressBar.setVisibility(View.INVISIBLE);
                holder.rlContainer.setVisibility(View.INVISIBLE);
                // Only an empty path is checked; the picture comes from getBitmap. With an empty
                // path, a recycled cell keeps the picture it last showed.
                if (!TextUtils.isEmpty(imageItem.getImagePath())) {
                    holder.mIv_upload.setImageBitmap(imageItem.getBitmap());
                }
            } else if (imageItem.getType() == PIC_UPLOADING) {
                holder.mIv_tips.setVisibility(View.INVISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.rlContainer.setVisibility(View.VISIBLE);
                // The reload strip is hidden explicitly because the container is visible here and
                // a recycled cell may last have shown the failed state.
                holder.ll_reload.setVisibility(View.GONE);
                holder.progressBar.show();
                if (!TextUtils.isEmpty(imageItem.getImagePath())) {
                    holder.mIv_upload.setImageBitmap(imageItem.getBitmap());
                }

            } else if (imageItem.getType() == PIC_UPLOAD_SUCCESS) {
                holder.mIv_tips.setVisibility(View.VISIBLE);
                holder.mIv_tips.setImageResource(R.drawable.btn_picture_delete_selector);
                holder.progressBar.hide();
                holder.rlContainer.setVisibility(View.INVISIBLE);
                holder.progressBar.setVisibility(View.INVISIBLE);
                if (!TextUtils.isEmpty(imageItem.getImagePath())) {
                    holder.mIv_upload.setImageBitmap(imageItem.getBitmap());
                }
            } else if (imageItem.getType() == PIC_UPLOAD_FAIL) {
                if (!TextUtils.isEmpty(imageItem.getImagePath())) {
                    holder.mIv_upload.setImageBitmap(imageItem.getBitmap());
                }
                holder.mIv_tips.setVisibility(View.INVISIBLE);
                holder.ll_reload.setVisibility(View.VISIBLE);
                holder.progressBar.hide();
                holder.rlContainer.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.INVISIBLE);
                if (onReLoadClickListener != null) {
                    holder.ll_reload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unlike the other two listeners, this one reports the position and
                            // path captured at bind time, not the layout position at click time.
                            onReLoadClickListener.onReLoadClick(position, imageItem.getImagePath());
                        }
                    });
                }

            }
            //小角标的监听
            if (onSmallTipClickListener != null) {
                // mIv_tips is visible only in the success branch, so a click here reports
                // PIC_UPLOAD_SUCCESS unless the item changed after binding.
                holder.mIv_tips.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        onSmallTipClickListener.onTipClick(pos, imageItem.getType());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Image count plus one add cell while below four, so 0 gives 1, 3 gives 4 and 4 gives 4;
        // more than four images also get no add cell.
        int num = tempBitmap.size();
        if (num < 4) {
            num += 1;
        }
        return num;
    }

    //设置单个图片重新上传点击监听
    public void setOnReLoadClickListener(OnReLoadClickListener onReLoadClickListener) {
        this.onReLoadClickListener = onReLoadClickListener;
    }

    public OnSmallTipClickListener getOnSmallTipClickListener() {
        return onSmallTipClickListener;
    }

    //设置单个图片上传状态点击监听
    public void setOnSmallTipClickListener(OnSmallTipClickListener onSmallTipClickListener) {
        this.onSmallTipClickListener = onSmallTipClickListener;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    public interface OnItemClickLitener {
        void onItemClick(View view, int position);       //整个item的点击事件
    }

    public interface OnSmallTipClickListener {
        void onTipClick(int pos,int type);            //单个图片的状态的点击事件
    }

    public interface OnReLoadClickListener {
        void onReLoadClick(int pos,String path);
    }

    /**
     * Caches the five child views of item_add_pic so that binding avoids repeated findViewById
     * calls.
     */
    class AddPicViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIv_tips;
        private ImageView mIv_upload;
        private ContentLoadingProgressBar progressBar;
        private RelativeLayout rlContainer;
        private LinearLayout ll_reload;

        public AddPicViewHolder(View itemView) {
            super(itemView);
            mIv_tips = (ImageView) itemView.findViewById(R.id.img_tip);
            mIv_upload = (ImageView) itemView.findViewById(R.id.img_add_pic);
            progressBar = (ContentLoadingProgressBar) itemView.findViewById(R.id.pb_up_pic);
            rlContainer = (RelativeLayout) itemView.findViewById(R.id.bg_progress);
            ll_reload = (LinearLayout) itemView.findViewById(R.id.ll_reload);
        }
    }
}
