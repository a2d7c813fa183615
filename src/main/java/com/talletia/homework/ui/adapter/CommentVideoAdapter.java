package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.CommentVideo;

import java.util.List;

/**
 * Lists comment videos. Users who are not students also see the unread and issued counts.
 */
public class CommentVideoAdapter extends BaseListAdapter<CommentVideo.DATAEntity.ItemsEntity> {
    private boolean isStudent;

    public CommentVideoAdapter(Context context, List<CommentVideo.DATAEntity.ItemsEntity> list, boolean isStudent) {
        super(context, list);
        this.isStudent = isStudent;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.comment_video_item, null);
        }
        TextView view=(TextView) get(convertView, R.id.tv_unread_person_count);
        TextView view1=(TextView) get(convertView, R.id.tv_issued_person_count);
        TextView tv_time = (TextView) get(convertView, R.id.tv_time);
        TextView tv_name = (TextView) get(convertView, R.id.tv_name);
        TextView tv_islook = (TextView) get(convertView, R.id.tv_islook);
        ImageView iv_video = (ImageView) get(convertView, R.id.iv_video);
        // Status "01" shows the islook label; any other status hides it.
        if ("01".equals(list.get(position).getReviewIssuedData().getSTATUS())) {
            tv_islook.setVisibility(View.VISIBLE);
        }else {
            tv_islook.setVisibility(View.GONE);
        }

        CommentVideo.DATAEntity.ItemsEntity.ResourceDataEntity resourceData = list.get(position).getResourceData();
        // With no resource data, the name, time and cover keep whatever the recycled view showed.
        if (resourceData != null) {
            Glide.with(mContext).load(HomeWorkApi.getImageUrl(resourceData.getMIDPICSAVEPATH())).error(R.drawable.img_video_cover).into(iv_video);
            tv_name.setText(resourceData.getPRONAME());
            tv_time.setText(resourceData.getFILETIME());
        }
        LinearLayout ll_unread_issued = (LinearLayout) get(convertView, R.id.ll_unread_issued);
        // Students never see the unread and issued counts.
        if (isStudent) {
            ll_unread_issued.setVisibility(View.GONE);
        } else {
            ll_unread_issued.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
