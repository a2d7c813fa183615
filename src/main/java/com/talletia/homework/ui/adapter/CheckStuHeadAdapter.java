/*
 * List adapter that shows each student's avatar and highlights the row at selectPosition with the
 * color_choose background. An avatar comes from the entity's image path via
 * HomeWorkApi.getImageUrl, or from a default drawable when the path is empty. selectNum only
 * records the index; the highlight moves when rows are next bound.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.HomeworkReportInfo.StuTestListEntity;
import com.talletia.homework.utils.NotEmpty;

import java.util.List;

public class CheckStuHeadAdapter extends BaseListAdapter<StuTestListEntity> {
    /**
     * Defaults to 0, so the first row is highlighted until selectNum is called.
     */
    private int selectPosition;

    public CheckStuHeadAdapter(Context context, List<StuTestListEntity> list) {
        super(context, list);
    }

    public void selectNum(int position) {
        this.selectPosition = position;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        StuTestListEntity mStuQuesData = list.get(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_check_stu_head, null);
        }
        LinearLayout ll_head = (LinearLayout) get(convertView, R.id.ll_head);
        ImageView iv_headPic = (ImageView) get(convertView, R.id.iv_headPic);
        // A non-empty path is turned into a full URL by HomeWorkApi.getImageUrl; an empty one
        // falls back to the default head image.
        if (!NotEmpty.isEmpty(mStuQuesData.getStudentImg())) {
            Glide.with(mContext).load(HomeWorkApi.getImageUrl(mStuQuesData.getStudentImg())).into(iv_headPic);
        } else {
            Glide.with(mContext).load(R.drawable.img_students_head).into(iv_headPic);
        }
        // Both branches set a colour, so a recycled row never keeps a stale highlight.
        if (selectPosition == position) {
            ll_head.setBackgroundColor(mContext.getResources().getColor(R.color.color_choose));
        } else {
            ll_head.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        return convertView;
    }
}
