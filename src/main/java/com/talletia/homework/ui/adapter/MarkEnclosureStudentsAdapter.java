/*
 * Shows a list of students as rows with an avatar, a name, a selection mark and a "×N" count, and
 * lets the caller mark one student as selected. The adapter holds the student list and the index
 * of the last selected item. Each bind stores the row position as the tag of the row layout. The
 * shared onClick reads that tag and passes it to the registered OnItemClickListener. setData swaps
 * the list without notifying, so the caller must trigger a redraw afterwards.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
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
import com.talletia.homework.api.entity.StudentEntity;
import com.talletia.iwork.framework.ui.view.CircleImageView;

import java.util.List;

public class MarkEnclosureStudentsAdapter extends RecyclerView.Adapter<CommonRecyclerViewHolder> implements View.OnClickListener{
    private List<StudentEntity> mStudentList;
    private Context mContext;
    /**
     * Index of the entry last marked by setItemSelected, so it can be cleared on the next call; -1
     * means nothing has been selected yet.
     */
    private int selPos = -1;
    private OnItemClickListener onItemClickListener;
    public MarkEnclosureStudentsAdapter(Context context, List<StudentEntity> userList) {
        mContext = context;
        mStudentList = userList;
    }

    /**
     * Only replaces the list reference; no notify call is made here, and selPos is kept, so it may
     * now index into the new list.
     */
    public void setData(List<StudentEntity> mStudents){
        mStudentList= mStudents;
    }
    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of failing.
        return mStudentList != null ? mStudentList.size() : 0;
    }

    @Override
    public void onBindViewHolder(final CommonRecyclerViewHolder holder, final int position) {
        CircleImageView ciclImgViewHead = (CircleImageView) holder.getView(R.id.cicl_img_view_head);
        ImageView imgViewMark = (ImageView) holder.getView(R.id.img_view_mark);
        TextView txtViewName = (TextView) holder.getView(R.id.txt_view_name);
        TextView user_star_tv = (TextView) holder.getView(R.id.user_star_tv);
        // If the entry is null, the views keep whatever the recycled holder last showed; only the
        // click tag below is refreshed.
        StudentEntity student = mStudentList.get(position);
        // 学生信息
        if (student != null) {
            //加载学生头像
            //修改头像显示逻辑，头像信息可能不是这种形式
            String heaImageUrl = "";
            // Paths that contain the file-servlet proxy segment are turned into URLs by
            // getHeadImageUrl, and other paths by getImageUrl. A null or empty path leaves the URL
            // as "", and error() supplies img_avatar when a load fails.
            if(student.getUserImgPath()!=null && !TextUtils.isEmpty(student.getUserImgPath())){
                if(student.getUserImgPath().contains("/fUpload/fileServletProxy/TYPE/2/FILE_ID")){
                    heaImageUrl = HomeWorkApi.getHeadImageUrl(student.getUserImgPath());
                }else{
                    heaImageUrl = HomeWorkApi.getImageUrl(student.getUserImgPath());
                }
            }
            Glide.with(mContext)
            .load(heaImageUrl)
            .centerCrop()
            .error(R.drawable.img_avatar)
            .into(ciclImgViewHead);
            // Both branches set the same border and text colours; only the visibility of the check
            // mark depends on isSelected.
            if (student.isSelected()) { // 选中
                imgViewMark.setVisibility(View.VISIBLE);
                ciclImgViewHead.setBorderColor(mContext.getResources().getColor(R.color.white));
                txtViewName.setTextColor(mContext.getResources().getColor(R.color.gray_txt));
            } else {
                imgViewMark.setVisibility(View.GONE);
                ciclImgViewHead.setBorderColor(mContext.getResources().getColor(R.color.white));
                txtViewName.setTextColor(mContext.getResources().getColor(R.color.gray_txt));
            }
            txtViewName.setText(student.getUserName());
            // A non-negative ratingFloat is shown truncated to an int (2.7 shows "×2"). A negative
            // value hides the label with INVISIBLE, so it still takes its space in the row.
            if(student.ratingFloat>=0){
                user_star_tv.setVisibility(View.VISIBLE);
                user_star_tv.setText("×"+(int)student.ratingFloat);
            }else{
                user_star_tv.setVisibility(View.INVISIBLE);
            }
        }
        // The row layout carries its position as the tag, and this adapter is the click listener
        // for every row, so onClick can tell which row was tapped.
        View layout = holder.getView(R.id.user_list_itme_layout);
        layout.setTag(position);
        layout.setOnClickListener(this);
    }

    @Override
    public CommonRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View convertView = inflater.inflate(R.layout.item_mark_enclosur_student,parent,false);
        return new CommonRecyclerViewHolder(convertView);
    }

    /**
     * Clears the previous selection if it is still within the list, marks the new position, then
     * redraws every row. With selPos 2, calling this with 5 deselects item 2, selects item 5 and
     * sets selPos to 5. When the list is non-empty, position must be a valid index.
     */
    public void setItemSelected(int position){
        if (mStudentList != null && mStudentList.size() > 0) {
            if (selPos != -1) {
                if(selPos<mStudentList.size()){
                    mStudentList.get(selPos).setSelected(false);
                }
            }
            mStudentList.get(position).setSelected(true);
        }
        // selPos is updated even when the list is null or empty, so a later call will try to clear
        // that index once it is in range.
        selPos = position;
        notifyDataSetChanged();
    }
    public interface OnItemClickListener {
        void onItemClick(int position );
    }
    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(MarkEnclosureStudentsAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    @Override
    public void onClick(View v) {
        if (onItemClickListener!=null){
            // Only row layouts register this listener, and bind always gives them an Integer tag,
            // so the cast recovers the row position.
            onItemClickListener.onItemClick((int)v.getTag());
        }
    }
}
