/*
 * Lists the resources of one preview as rows, each with a type icon, the resource name and a
 * labelled type name. The adapter holds the list passed to its constructor, creates one holder per
 * row view and lets the holder's bind fill it. When a listener has been set, clicks and long
 * presses are forwarded through OnItemClickLitener with the position the row was bound at.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.PreResourceStatictisBean;

import java.util.ArrayList;
import java.util.List;

public class PrepareSubjectAdapter extends RecyclerView.Adapter<PrepareSubjectAdapter.ViewHolder> {

    /**
     * Resource type codes compared against getResource_type in bind; only code 7 gets its own
     * icon.
     */
    private static final String PREVIEW_TYPE_MV = "7";
    private static final String PREVIEW_TYPE_TXT = "22";

    private Context mContext;
    private List<PreResourceStatictisBean.PreResourceListBean> data;

    /**
     * Optional. It has to be set before rows are bound for their click listeners to be attached.
     */
    private OnItemClickLitener mOnItemClickListener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickListener = mOnItemClickLitener;
    }

    public PrepareSubjectAdapter(Context context, List<PreResourceStatictisBean.PreResourceListBean> list) {
        this.mContext = context;
        // A null list becomes an empty one, so data.get and size never see null from this path.
        this.data = (list == null ? new ArrayList<PreResourceStatictisBean.PreResourceListBean>() : list);
    }

    @Override
    public PrepareSubjectAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_lay_prepare_subjec, parent, false));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        PreResourceStatictisBean.PreResourceListBean entity = data.get(position);

        // bind returns without changing anything when the entry is null.
        holder.bind(entity);

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured when the row was bound is the one reported, not one
                    // looked up at click time.
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickListener.onItemLongClick(holder.itemView, position);
                    // Returning true consumes the long press, so releasing it does not also fire
                    // the click listener.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgChapterType;
        TextView tvChapterName;
        TextView tvChapterType;

        public ViewHolder(View itemView) {
            super(itemView);

            imgChapterType = (ImageView) itemView.findViewById(R.id.img_chapter_type);
            tvChapterName = (TextView) itemView.findViewById(R.id.tv_chapter_name);
            tvChapterType = (TextView) itemView.findViewById(R.id.tv_chapter_type);
        }

        public void bind(PreResourceStatictisBean.PreResourceListBean data) {
            if (data != null) {
                // A type code of 22 and any unknown or null code all fall through to the text
                // icon. Calling equals on the constant means a null code needs no separate check.
                String iconRes = data.getResource_type();
                if (PREVIEW_TYPE_MV.equals(iconRes)) {
                    imgChapterType.setImageResource(R.drawable.icon_group_mv);
                } else if (PREVIEW_TYPE_TXT.equals(iconRes)) {
                    imgChapterType.setImageResource(R.drawable.icon_group_txt);
                } else {
                    imgChapterType.setImageResource(R.drawable.icon_group_txt);
                }
                tvChapterName.setText(data.getResourceName());
                // The type line is the localized label string followed directly by the type name,
                // with no separator added here.
                tvChapterType.setText(mContext.getResources().getString(R.string.type) + data.getResourceTypeName());
            }
        }
    }

    /**
     * 条目点击回调接口
     */
    public interface OnItemClickLitener {
        /**
         * Receives the clicked row view and the adapter position it was bound at.
         */
        void onItemClick(View view, int position);

        /**
         * Fires on a long press, and the adapter consumes that press after this returns.
         */
        void onItemLongClick(View view, int position);
    }

}
