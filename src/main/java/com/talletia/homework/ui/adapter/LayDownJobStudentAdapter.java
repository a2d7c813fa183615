package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talletia.homework.R;
import com.talletia.iteacherwork.api.entity.LayeringExercises;
import com.talletia.iwork.framework.ui.view.CircleImageView;

import java.util.List;

/**
 * 分层练习小组详情-下发作业对象adapter
 */
public class LayDownJobStudentAdapter extends BaseListAdapter<LayeringExercises.StudentBean> {
    /**
     * 基础listadapter
     *
     * @param context 上下文
     * @param list    数据集合
     */
    public LayDownJobStudentAdapter(Context context, List<LayeringExercises.StudentBean> list) {
        super(context, list);
    }

    /**
     * Each cell shows one student's avatar and name from the list returned by getList.
     */
    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_lay_down_job_student, null);
        }
        CircleImageView civStudentImg = get(convertView, R.id.civ_student_img);
        TextView tvStudentName = get(convertView, R.id.tv_student_name);
        // A null name clears the text.
        if (getList().get(position).getUserName() != null) {
            tvStudentName.setText(getList().get(position).getUserName());
        } else {
            tvStudentName.setText("");
        }
        // A null or empty path makes no load call and shows the default drawable. Any other path is loaded as given, cropped to
        // fill, with the default drawable shown while loading and on failure.
        if (!TextUtils.isEmpty(getList().get(position).getUserImgPath())) {
            Glide.with(mContext).load(getList().get(position).getUserImgPath()).dontAnimate()
                    .placeholder(R.drawable.btn_desktop_leftmeun_def).centerCrop().error(R.drawable.btn_desktop_leftmeun_def).into(civStudentImg);
        } else {
            Glide.clear(civStudentImg);
            civStudentImg.setImageResource(R.drawable.btn_desktop_leftmeun_def);
        }
        return convertView;
    }

}
