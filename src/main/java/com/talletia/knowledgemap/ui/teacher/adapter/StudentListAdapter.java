/*
 * Shows students as grid cells with name, score as a percentage and a round avatar. The list comes
 * from the constructor or setDataList and is returned by getDataList; getItem returns the typed
 * entry, so click handlers can read fields without a cast.
 */
package com.talletia.knowledgemap.ui.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talletia.knowledgemap.Constants.KnowledgeType;
import com.talletia.knowledgemap.R;
import com.talletia.knowledgemap.api.KMapConfig;
import com.talletia.knowledgemap.api.entity.TeacherClassKnowledgeListEntity.StudentScoreDetails;
import com.talletia.iwork.framework.ui.view.CircleImageView;

import java.util.List;

public class StudentListAdapter extends BaseAdapter {
	private Context mContext;
	private List<StudentScoreDetails>  dataList;
	private KnowledgeType knowledgeType;
	

	public StudentListAdapter(Context context,
			List<StudentScoreDetails> dataList,KnowledgeType knowledgeType) {
		super();
		this.mContext = context;
		this.dataList = dataList;
		this.knowledgeType = knowledgeType;
	}
	
	@Override
	public int getCount() {
		return dataList !=null ?  dataList.size() : 0;
	}
	@Override
	public StudentScoreDetails getItem(int pos) {
		// A null list returns null here, while getCount returns 0 for it, so the grid itself never
		// asks for an item.
		return dataList == null ? null : dataList.get(pos);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}
	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.studentlist_fragment_gv_item, null);
		}
		TextView sNameTv = (TextView) view.findViewById(R.id.knowlededetail_student_list_item_name_tv);
		TextView sPercentNumTv = (TextView) view.findViewById(R.id.knowlededetail_student_list_item_percent_num_tv);
		CircleImageView cImageView = (CircleImageView) view.findViewById(R.id.knowlededetail_student_list_item_headimage_civ);
		StudentScoreDetails  ssd = dataList.get(position);
		sNameTv.setText(ssd.userName);
		// The score is shown as given with a percent sign appended, e.g. 75 becomes "75%".
		sPercentNumTv.setText(ssd.score + "%");

		
		// The URL is built by KMapConfig from the image path. The default avatar shows while
		// loading and on failure, and loading into the same ImageView replaces any earlier
		// request, so a reused cell does not end up with a previous student's picture.
		Glide.with(mContext)
		.load(KMapConfig.getUserHeadImgUrl(ssd.userImgPath))
		.centerCrop()
		.placeholder(R.drawable.img_default_avatar)
		.error(R.drawable.img_default_avatar)
		.crossFade()
		.into(cImageView);
		return view;
	}
	public List<StudentScoreDetails> getDataList() {
		return dataList;
	}
	/**
	 * Does not call notifyDataSetChanged; the grid shows the new list only once the caller
	 * notifies or the view redraws.
	 */
	public void setDataList(List<StudentScoreDetails> demodataList) {
		this.dataList = demodataList;
	}
	
}
