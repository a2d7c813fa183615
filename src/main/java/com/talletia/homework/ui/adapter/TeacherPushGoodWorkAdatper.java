/*
 * Lists students as head-icon items, each with a name and a selection arrow. A click listener set
 * before binding is attached to each item and reports the holder's current layout position.
 * setItemSelected stores the chosen index and rebinds every item, so only the item at that index
 * shows the arrow. Avatar URLs are built through HomeWorkApi from the user's image path and loaded
 * with Glide, with default_head_icon as the error image.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.MarketByQuestionStuListEntity;
import com.talletia.iwork.framework.ui.view.CircleImageView;

import java.util.List;

/**
 * 推送给好作业学生列表
 */
public class TeacherPushGoodWorkAdatper extends RecyclerView.Adapter<TeacherPushGoodWorkAdatper.MyViewHolder> {

    private LayoutInflater mInFlater;
    private OnItemClickListener mListener;

    private List<MarketByQuestionStuListEntity.UserList> userLists;
    private Context mContext;
    /**
     * Defaults to 0, so before any setItemSelected call the first item shows the arrow.
     */
    private int curPos;

    public TeacherPushGoodWorkAdatper(Context context, List<MarketByQuestionStuListEntity.UserList> userList) {
        this.mInFlater = LayoutInflater.from(context);
        mContext = context;
        this.userLists = userList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no item is bound.
        return userLists == null ? 0 : userLists.size();
    }

    public void setItemSelected(int pos) {
        this.curPos = pos;
        // A full rebind is needed because both the old and the new selected items change arrow
        // visibility.
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInFlater.inflate(R.layout.student_head_icon_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        /**
         * 设置点击事件
         */
        if (mListener != null) {
            // The click handler is attached only if a listener exists at bind time, so a listener
            // set later reaches only items bound after that.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not taken from the bind call.
                    // It therefore matches the item's place after later changes.
                    int pos = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView, pos);
                }
            });
        }

        //加载数据
        MarketByQuestionStuListEntity.UserList userList = userLists.get(position);
        if (userList != null) {
            String heaImageUrl = "";
            // Paths containing the file-servlet segment go through getHeadImageUrl, all others
            // through getImageUrl. A null or empty path leaves the URL as an empty string.
            if (userList.getUserImgPath() != null && !TextUtils.isEmpty(userList.getUserImgPath())) {
                if (userList.getUserImgPath().contains("/fUpload/fileServletProxy/TYPE/2/FILE_ID")) {
                    heaImageUrl = HomeWorkApi.getHeadImageUrl(userList.getUserImgPath());
                } else {
                    heaImageUrl = HomeWorkApi.getImageUrl(userList.getUserImgPath());
                }
            }

            holder.cv.setBorderColor(Color.WHITE);
            Glide.with(mContext).load(heaImageUrl).centerCrop().error(R.drawable.default_head_icon).into(holder.cv);
            holder.tvUserName.setText(userList.getUserName());
        }

        // INVISIBLE rather than GONE keeps the arrow's space, so selected and unselected items
        // have the same layout.
        if (curPos == position) {//选中
            holder.ivArrow.setVisibility(View.VISIBLE);
        } else {
            holder.ivArrow.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Finds the avatar, name and arrow views once per inflated item, and onBindViewHolder reuses
     * them on every bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView cv;
        private TextView tvUserName;
        private ImageView ivArrow;

        public MyViewHolder(View itemView) {
            super(itemView);
            cv = (CircleImageView) itemView.findViewById(R.id.civ_stu_head);
            tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            ivArrow = (ImageView) itemView.findViewById(R.id.iv_head_icon_arrow);
        }
    }

    /**
     * 点击事件
     */
    public interface OnItemClickListener {

        /**
         * @param view     点击的 item
         * @param position 索引位置
         */
        void onItemClick(View view, int position);
    }
}
