/*
 * Binds synchronised video resources to grid cells, showing the large thumbnail, the name and the
 * play count. Cells are recycled through a ViewHolder stored as the view's tag, so findViewById
 * runs only when a cell is first inflated.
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
import com.talletia.knowledgemap.api.entity.GetSynResourceListResultEntity;

import java.util.List;

    public class MicroCurriculumVideoAdapter extends BaseAdapter {
        private List<GetSynResourceListResultEntity.GetSynResourceListResultData> list;
        private Context context;
        private LayoutInflater inflater;

        public MicroCurriculumVideoAdapter(Context context, List<GetSynResourceListResultEntity.GetSynResourceListResultData> recommendList) {
            this.context = context;
            this.list = recommendList;
            inflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            // Logs the list size each time the adapter view asks for the count.
            Log.e("www", list.size() + "wwww");
            return list.size();
        }

        @Override
        public GetSynResourceListResultEntity.GetSynResourceListResultData getItem(int position) {
            // getItem returns null for a null list or for a position at or past the end; only the
            // upper bound is checked, so a negative position still reaches list.get.
            return list!=null&&list.size()>position?list.get(position):null;
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, so ids are not stable across data changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            ViewHolder holder;

            // A new cell inflates the layout and stores its holder as the tag; a recycled cell
            // gets that holder back from the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.ctb_micro_curriculum_item_gv, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }

            GetSynResourceListResultEntity.GetSynResourceListResultData item = getItem(position);

            // When the item is null, the recycled cell keeps the image and text from the item it
            // showed before.
            if (item != null) {
                Glide.with(context)
                        .load(KMapConfig.getFileDownUrl("" + item.getBigImgPath()))
                        .centerCrop()
                        .placeholder(R.drawable.img_video_mask_layer)
                        .error(R.drawable.img_video_mask_layer)
                        .crossFade()
                        .into(holder.ivVideo);
                holder.tvVideoVame.setText(item.getProName());
                // String.valueOf converts the play count to text before setText.
                holder.tvVideoViews.setText(String.valueOf(item.getPlayNum()));
            }
            return convertView;
        }


        /**
         * Caches the cell's child views so that each getView call only rebinds the data.
         */
        class ViewHolder {
            ImageView ivVideo;
            ImageView ivVideoPlay;
            TextView tvVideoViews, tvVideoVame;

            public ViewHolder(View view) {
                ivVideo = (ImageView) view.findViewById(R.id.iv_video);
                ivVideoPlay = (ImageView) view.findViewById(R.id.iv_video_play);
                tvVideoViews = (TextView) view.findViewById(R.id.tv_video_views);
                tvVideoVame = (TextView) view.findViewById(R.id.tv_video_name);
            }
        }
    }
