/*
 * Lists the students of a class test, one row each with name, avatar and a marker for submission
 * status, and reports row clicks by position. setDataList supplies both the Context used for
 * inflation and image loading and the list itself, so no row is created before it runs.
 * onBindViewHolder then reads each entry, and setItemClickListener supplies the callback that
 * clicks invoke.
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
import com.talletia.homework.api.HomeWorkConfig;
import com.talletia.homework.api.entity.ClassTestStuStatusEntity;

import java.util.List;

public class ClassTestingSubmitOfStuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Status values compared against getStatus(); only these two change the marker.
     */
    public final static int UNSUBMIT_STATUS = 0;
    public final static int SUBMITED_STATUS = 1;
    private List<ClassTestStuStatusEntity.StuInfoEntity> dataList;
    private ItemClickListener itemClickListener;

    public void setDataList(Context mContext, List<ClassTestStuStatusEntity.StuInfoEntity> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.class_testing_tea_item_submit_of_stu, parent, false);
        RecyclerView.ViewHolder holder = new ClassListHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder == null || dataList == null) {
            return;
        }
        if (holder instanceof ClassListHolder) {
            ClassListHolder the_holder = (ClassListHolder) holder;
            ClassTestStuStatusEntity.StuInfoEntity stuInfoEntity = dataList.get(position);

            // An empty or null name shows as empty text rather than leaving a recycled row's old
            // name in place.
            String studentNameStr = "";
            if (!TextUtils.isEmpty(stuInfoEntity.getUserName())) {
                studentNameStr = stuInfoEntity.getUserName();
            }
            the_holder.tv_student_name.setText(studentNameStr);
            // The avatar URL is the configured image base followed by the entry's pic value. A
            // failed load shows the default drawable, and dontAnimate shows the image without
            // animation.
            Glide.with(mContext).load(HomeWorkConfig.getUserImgUrl() + stuInfoEntity.getPic()).dontAnimate().error(R.drawable.btn_desktop_leftmeun_def).into(the_holder.iv_student_head);
            // A status other than 0 or 1 leaves the marker as the reused holder last had it.
            if (stuInfoEntity.getStatus() == UNSUBMIT_STATUS) {
                //未提交
                the_holder.iv_isSelected.setVisibility(View.INVISIBLE);
            } else if (SUBMITED_STATUS == stuInfoEntity.getStatus()) {
                //已提交
                the_holder.iv_isSelected.setVisibility(View.VISIBLE);
            }
            // The click reports the position captured at bind time and calls the listener field
            // directly, so setItemClickListener has to run before any row is clicked.
            the_holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onClickItem(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public static class ClassListHolder extends RecyclerView.ViewHolder {
        private ImageView iv_student_head, iv_isSelected;
        private TextView tv_student_name;

        public ClassListHolder(View itemView) {
            super(itemView);
            iv_student_head = (ImageView) itemView.findViewById(R.id.iv_student_head);
            iv_isSelected = (ImageView) itemView.findViewById(R.id.iv_isSelected);
            tv_student_name = (TextView) itemView.findViewById(R.id.tv_student_name);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onClickItem(int position);
    }
}
