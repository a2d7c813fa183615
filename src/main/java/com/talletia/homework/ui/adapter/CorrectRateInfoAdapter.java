/*
 * Shows one student per row, with the user name, an avatar fetched asynchronously through
 * Universal Image Loader from the URL HomeWorkApi builds out of the image path, and the accuracy
 * followed by a percent sign.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.StudentEntity;

import java.util.List;

public class CorrectRateInfoAdapter extends BaseListAdapter<StudentEntity> {

    private List<StudentEntity> list;

    public CorrectRateInfoAdapter(Context context, List<StudentEntity> list) {
        super(context, list);
        this.list = list;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // The entry is read through the base adapter's getItem, not the list field kept here.
        StudentEntity correctRateContentInfo = getItem(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_correctrate_info_item, null);
        }
        ImageView iv_avatar = get(convertView, R.id.user_avatar);
        TextView tv_name = get(convertView, R.id.tv_name);
        TextView tv_percent = get(convertView, R.id.tv_percent);

        tv_name.setText(correctRateContentInfo.getUserName());
        ImageLoader.getInstance().displayImage(HomeWorkApi.getHeadImageUrl(correctRateContentInfo.getUserImgPath()), iv_avatar);
        // The accuracy is joined to a literal "%", so a value of 85 reads "85%".
        tv_percent.setText(correctRateContentInfo.getAccuracy() + "%");
        // The same row layout is used by CorrectRateInfoAdapter1's student tiles, which hide this
        // view, so it is made visible again here.
        tv_percent.setVisibility(View.VISIBLE);

        return convertView;
    }
}
