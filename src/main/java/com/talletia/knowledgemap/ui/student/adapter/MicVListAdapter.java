/*
 * Binds micro-lesson video resources to list rows, showing the title, uploader, update time, view
 * count, a watched marker and a Glide-loaded thumbnail. The adapter keeps the caller's list
 * reference, and getCount reads its size on every call.
 */
package com.talletia.knowledgemap.ui.student.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talletia.knowledgemap.R;
import com.talletia.knowledgemap.api.KMapConfig;
import com.talletia.knowledgemap.api.entity.MicroVieoResourceEntity;

import java.util.List;

/**
 * 微课视频列表Adapter
 */
public class MicVListAdapter extends BaseAdapter {

    private Context mContext;
    private List<MicroVieoResourceEntity.ResourceEntity> dataList;

    public MicVListAdapter(Context context, List<MicroVieoResourceEntity.ResourceEntity> dataList) {
        mContext = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem always returns null and getItemId always returns 0, so click handlers must look
        // the entry up in their own list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        if (null == convertView){
            convertView =
                    LayoutInflater.from(mContext).inflate(R.layout.microvideo_list_item, null);
        }
        // Views are looked up again on every call, because no holder is cached in the row.
        ImageView iconIv =
                (ImageView) convertView.findViewById(R.id.microvideo_listitem_icon_iv);
        TextView titleTv =
                (TextView) convertView.findViewById(R.id.microvideo_listitem_title_tv);
        TextView upmanName =
                (TextView) convertView.findViewById(R.id.microvideo_listitem_upmanname);
        TextView updateTime =
                (TextView) convertView.findViewById(R.id.microvideo_listitem_updatetime);
        TextView playTimes =
                (TextView) convertView.findViewById(R.id.microvideo_listitem_playtimes);
        TextView complementLeanTv = (TextView)convertView.findViewById(R.id.microvideo_listitem_complement_learn_tv);

        MicroVieoResourceEntity.ResourceEntity info = dataList.get(position);
        //设置标题
        titleTv.setText(info.proName);
        //设置作者
        upmanName.setText(String.format(mContext.getString(R.string.microvideo_list_item_name),
                info.uploadUserNm));
        //设置更新时间
        updateTime.setText(String.format(mContext.getString(R.string.microvideo_list_item_updatetime),
                info.updateDateStr));
        //设置浏览次数
        playTimes.setText(String.format(mContext.getString(R.string.microvideo_list_item_playtimes),
                info.viewNum));

        //视频观看状态
        if (info.isRead.equals("1")){
            // isRead "1" shows the completed marker and "0" hides it while keeping its space; any
            // other value leaves whatever visibility the recycled row last had.
            complementLeanTv.setVisibility(View.VISIBLE);
        } else if (info.isRead.equals("0")){
            complementLeanTv.setVisibility(View.INVISIBLE);
        }
        
        // Logs the resolved thumbnail URL for every row that is bound.
        Log.e("", "" + KMapConfig.getFileDownUrl(info.midPicSavePath));

        // Concatenating with "" turns a null URL into the text "null"; Glide then fails the load
        // and shows the error drawable, which is the same as the placeholder.
        Glide.with(mContext)
                .load("" + KMapConfig.getFileDownUrl(info.midPicSavePath))
                .centerCrop()
                .placeholder(R.drawable.video_img_default)
                .error(R.drawable.video_img_default)
                .crossFade()
                .into(iconIv);
        return convertView;
    }
}
