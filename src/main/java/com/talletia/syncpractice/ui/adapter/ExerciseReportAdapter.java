/*
 * Shows a list of sync resources, each row with a cover image, the resource name, its type and its
 * update date. Images load through Glide from the file download base URL joined with the item's
 * big image path. The other fields are filled into formatted string resources. The ViewHolder
 * saves itself as the row's tag, and getView reads it back for new and reused rows.
 */
package com.talletia.syncpractice.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talletia.syncpractice.R;
import com.talletia.syncpractice.api.SyncConfig;
import com.talletia.syncpractice.api.entity.GetSynResourceListResultEntity;

import java.util.List;

public class ExerciseReportAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;

	private List<GetSynResourceListResultEntity.GetSynResourceListResultData> list;

	public ExerciseReportAdapter(Context context, List<GetSynResourceListResultEntity.GetSynResourceListResultData> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public GetSynResourceListResultEntity.GetSynResourceListResultData getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.practice_exercise_resource_item_list, null);
			holder = new ViewHolder(convertView);;
		}
			holder = (ViewHolder) convertView.getTag();
			final GetSynResourceListResultEntity.GetSynResourceListResultData item = getItem(position);
				// The same default drawable serves as placeholder while loading and as the error
				// image, so a failed load still fills the slot; centerCrop fills the ImageView and
				// crossFade animates the swap.
				Glide.with(context)
						.load(SyncConfig.getFileDownloadUrl() + item.getBigImgPath())
						.centerCrop()
						.placeholder(R.drawable.video_img_default)
						.error(R.drawable.video_img_default)
						.crossFade()
						.into(holder.iv_icon);
				holder.tv_videoname.setText(item.getProName());
				// Type and date each go into the resource_type and resource_updatetime formats as
				// a single argument.
				holder.tv_videotype.setText(String.format(context.getString(R.string.resource_type), item.getResourceTypeName()));
				holder.tv_videotime.setText(String.format(context.getString(R.string.resource_updatetime),item.getUpdateDateStr()));
		return convertView;
	}
	
		class ViewHolder {
			ImageView iv_icon;
			TextView tv_videoname,tv_videotype,tv_videotime;
			
			public ViewHolder(View view) {
				iv_icon= (ImageView) view.findViewById(R.id.iv_video);
				tv_videoname = (TextView) view.findViewById(R.id.tv_videoname);
				tv_videotype = (TextView) view.findViewById(R.id.tv_videotype);
				tv_videotime = (TextView) view.findViewById(R.id.tv_videotime);
				view.setTag(this);
			}
		}
}
