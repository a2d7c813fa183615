/*
 * Fills each grid cell with one student's avatar, name and accuracy from the list held by the base
 * list adapter. The cell layout is inflated only when no recycled view is given; otherwise the
 * recycled one is refilled.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.StudentEntity;
import com.talletia.iwork.framework.ui.view.CircleImageView;

import java.util.List;

public class GradeDstrbtGrdVAdapter extends BaseListAdapter<StudentEntity> {

    public GradeDstrbtGrdVAdapter(Context context, List<StudentEntity> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_grade_distributing_subitem, null);
        }

        CircleImageView civ = (CircleImageView) convertView.findViewById(R.id.civ_subitem_avater);
        TextView tv_stuName = (TextView) convertView.findViewById(R.id.tv_subitem_stuName);
        TextView tv_pct = (TextView) convertView.findViewById(R.id.tv_subitem_pct);

        // The avatar URL is built from the student's image path, and a failed load shows the
        // default drawable.
        Glide.with(mContext).load(HomeWorkApi.getHeadImageUrl(list.get(position).getUserImgPath())).
                error(R.drawable.btn_desktop_leftmeun_def).dontAnimate().into(civ);
        tv_stuName.setText(list.get(position).getUserName());
        // Accuracy is shown with a percent sign appended, so 85 becomes "85%".
        tv_pct.setText(list.get(position).getAccuracy() + "%");

        return convertView;
    }
}
