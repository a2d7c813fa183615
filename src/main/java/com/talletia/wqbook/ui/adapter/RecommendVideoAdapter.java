/*
 * Backs a list of recommended resources, each row showing a cover image loaded with Glide, a name,
 * a resource-type line and an update-time line. The list given to the constructor is used
 * directly, not copied. It must not be null, since getCount reads its size without a check, and
 * later changes to it appear after notifyDataSetChanged.
 */
package com.talletia.wqbook.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talletia.wqbook.R;
import com.talletia.wqbook.api.CtbConfig;
import com.talletia.wqbook.api.entity.GetSynResourceListResultEntity.GetSynResourceListResultData;

import java.util.List;

/**
 * 推荐视频
 */
public class RecommendVideoAdapter extends BaseAdapter {
	private Context context;
	private List<GetSynResourceListResultData> list;
	private LayoutInflater inflater;

	public RecommendVideoAdapter(Context context, List<GetSynResourceListResultData> list) {
		super();
		this.context=context;
		this.list=list;
		this.inflater=LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public GetSynResourceListResultData getItem(int postion) {
		return list.get(postion);
	}

	@Override
	public long getItemId(int postion) {
		return postion;
	}

	@Override
	public View getView(int postion, View converView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (converView==null) {
			// The new row's ViewHolder constructor sets itself as the view's tag, so the getTag
			// call below serves both new and recycled rows.
			converView=inflater.inflate(R.layout.ctb_recommend_video_item_list,null);
			viewHolder=new ViewHolder(converView);
		}
		viewHolder=(ViewHolder) converView.getTag();
		GetSynResourceListResultData result=getItem(postion);
		// The image URL is the configured download base followed directly by the item's big image
		// path, with no separator added. The default video image shows while loading and again if
		// loading fails.
		Glide.with(context).
		load(CtbConfig.getFileDownloadUrl() + result.getBigImgPath()).
		centerCrop().
		placeholder(R.drawable.video_img_default).
		error(R.drawable.video_img_default).
		crossFade().
		into(viewHolder.iv_icon);
		viewHolder.tv_videoname.setText(result.getProName());
		viewHolder.tv_videotype.setText(String.format(context.getString(R.string.resource_type), result.getResourceTypeName()));
		viewHolder.tv_videotime.setText(String.format(context.getString(R.string.resource_updatetime), result.getUpdateDateStr()));
		return converView;
	}

	class ViewHolder {
		ImageView iv_icon;
		TextView tv_videoname;
		TextView tv_videotype;
		TextView tv_videotime;
		public ViewHolder(View view) {
			this.iv_icon=(ImageView) view.findViewById(R.id.iv_video);
			this.tv_videoname=(TextView) view.findViewById(R.id.tv_videoname);
			this.tv_videotype=(TextView) view.findViewById(R.id.tv_videotype);
			this.tv_videotime=(TextView) view.findViewById(R.id.tv_videotime);
			
			view.setTag(this);
		}
	}
}
