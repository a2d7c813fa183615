/*
 * Shows recommended micro-lesson videos, one row per result item. Each row shows a cover image
 * loaded by Glide from CtbConfig.getFileDownloadUrl() joined with the item's big image path, plus
 * the item's name and view count. The adapter keeps the caller's list by reference, so changes to
 * that list appear after notifyDataSetChanged.
 */
package com.talletia.wqbook.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talletia.wqbook.R;
import com.talletia.wqbook.api.CtbConfig;
import com.talletia.wqbook.api.entity.GetSynResourceListResultEntity;

import java.util.List;

/**
 * 推荐微课目下视频列表适配器
 */
public class MicroCurriculumVideoAdapter extends BaseAdapter{
    private Context context;
    private List<GetSynResourceListResultEntity.GetSynResourceListResultData> list;
    private LayoutInflater inflater;

    public MicroCurriculumVideoAdapter(Context context, List<GetSynResourceListResultEntity.GetSynResourceListResultData> recommendList) {
        this.context = context;
        this.list = recommendList;
        this.inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // Logs the list size at error level every time the count is asked for.
        Log.e("www",list.size()+"list长度");
        return list.size();
    }

    @Override
    public GetSynResourceListResultEntity.GetSynResourceListResultData getItem(int position) {
        // Returns null for a null list or an out-of-range position; getView then leaves the row's
        // views as they were.
        return (list == null ||list.size() <= position)?null:list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.ctb_micro_curriculum_item_gv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        GetSynResourceListResultEntity.GetSynResourceListResultData item = getItem(position);
        if (item != null){
            // The URL is plain string concatenation of the base and the path. The mask image is
            // used both while loading and on failure.
            Glide.with(context).load(CtbConfig.getFileDownloadUrl()+item.getBigImgPath())
                    .centerCrop()
                    .placeholder(R.drawable.img_video_mask_layer)
                    .error(R.drawable.img_video_mask_layer)
                    .crossFade().into(holder.ivVideo);
            holder.tvVideoVame.setText(item.getProName());
            // Converted to text because, if getViewNum returns an int, setText(int) would treat it
            // as a string resource id.
            holder.tvVideoViews.setText(String.valueOf(item.getViewNum()));
        }
        return convertView;
    }
    /**
     * Views are looked up once per inflated row. ivVideoPlay is found but not changed in this
     * adapter.
     */
    class ViewHolder {
        ImageView ivVideo;
        ImageView ivVideoPlay;
        TextView tvVideoViews;
        TextView tvVideoVame;
        public ViewHolder(View view) {
            ivVideo = (ImageView) view.findViewById(R.id.iv_video);
            ivVideoPlay = (ImageView) view.findViewById(R.id.iv_video_play);
            tvVideoViews = (TextView) view.findViewById(R.id.tv_video_views);
            tvVideoVame = (TextView) view.findViewById(R.id.tv_video_name);
        }
    }
}
