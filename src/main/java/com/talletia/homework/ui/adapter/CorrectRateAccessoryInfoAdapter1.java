/*
 * Binds rows of TaskScoreListEntity, each showing its students in a nested horizontal list, a star
 * rating and a student count. Binding a row creates a new inner adapter over that row's students
 * and a new click listener. Tapping a student opens ViewAdjunctReportActivity with userId and
 * homeworkId when homeworkType is "2", otherwise ViewReportActivity with userId only. Both add
 * testId when it is non-null.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.StudentEntity;
import com.talletia.homework.api.entity.TaskScoreListEntity;
import com.talletia.homework.ui.teacher.ViewAdjunctReportActivity;
import com.talletia.homework.ui.teacher.ViewReportActivity;
import com.talletia.homework.ui.view.HorizontalListView;
import com.talletia.homework.utils.ActivityUtil;

import java.util.List;

public class CorrectRateAccessoryInfoAdapter1 extends BaseListAdapter<TaskScoreListEntity> {
	private List<TaskScoreListEntity> list;
	private Context mContext;
	/**
	 * testId, homeworkId and homeworkType stay fixed for the adapter's lifetime and are shared by
	 * every row's click listener.
	 */
	private String testId;
	private String homeworkId;
	private String homeworkType;
	public CorrectRateAccessoryInfoAdapter1(Context context,
			List<TaskScoreListEntity> list,String testId,String homeworkId,String homeworkType) {
		super(context, list);
		this.mContext = context;
		this.list = list;
		this.testId = testId;
		this.homeworkId = homeworkId;
		this.homeworkType = homeworkType;
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_correctrate_info, null);
		}
		LinearLayout ll_is_show = get(convertView, R.id.ll_is_show);
		TextView view1 = get(convertView, R.id.tv_choice_box);
		RatingBar rb_ratingbar = get(convertView, R.id.rb_ratingbar);
		HorizontalListView gv_person_info = get(convertView, R.id.gv_person_info);
		TextView tv_person_no = get(convertView, R.id.tv_person_no);
		// Any exception while binding is swallowed, and the row's rating and student count are
		// hidden, so a row whose data throws does not keep what the view showed before.
		try {
			// students is final so the anonymous listener can read it; each row's listener keeps
			// the student list of its own row.
			final List<StudentEntity> students = list.get(position).getUserInfo();
	        CorrectRateAccessoryInfoItemAdapter1 adapter1 = new CorrectRateAccessoryInfoItemAdapter1(mContext, students);
			gv_person_info.setAdapter(adapter1);
			gv_person_info.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					// This position is the tapped student's index in the nested list and shadows
					// the row position, so students.get returns the tapped student. The listener
					// runs later, outside the try block, so a null homeworkType throws from the
					// click itself.
					if(homeworkType.equals("2")){
						Intent intent = new Intent(mContext,ViewAdjunctReportActivity.class);	
						intent.putExtra("userId", students.get(position).getUserId());
						intent.putExtra("homeworkId", homeworkId);
						if(testId != null){
							intent.putExtra("testId", testId);
						}
						mContext.startActivity(intent);
					}else{
						Intent intent = new Intent(mContext,ViewReportActivity.class);	
						intent.putExtra("userId", students.get(position).getUserId());
						if(testId != null){
							intent.putExtra("testId", testId);
						}
						mContext.startActivity(intent);
					}
				}
				
			});
			// The star rating equals the row's position, so row 0 gets 0 stars and row 3 gets 3
			// stars.
			int staring = position;
			// A null user list makes size() throw, which sends the row to the catch block.
			int stuSize = students.size();
			rb_ratingbar.setVisibility(View.VISIBLE);
			ll_is_show.setVisibility(View.VISIBLE);
			// The count is the student total followed directly by the students string, with no
			// format argument.
			tv_person_no.setText(stuSize+mContext.getString(R.string.students));
			rb_ratingbar.setRating(staring);
		} catch (Exception e) {
			rb_ratingbar.setVisibility(View.GONE);
			ll_is_show.setVisibility(View.GONE);
			tv_person_no.setText("");
		}
		return convertView;
	}
	
	
	/**
	 * Declared as a non-static inner class, so each instance holds a reference to the enclosing
	 * adapter.
	 */
	public class CorrectRateAccessoryInfoItemAdapter1 extends BaseListAdapter<StudentEntity> {
		List<StudentEntity> list;
		public CorrectRateAccessoryInfoItemAdapter1(Context context,
				List<StudentEntity> list) {
			super(context, list);
			this.list = list;
		}

		@Override
		public View bindView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_correctrate_info_item, null);
				// Only newly inflated cells get these params, with a height of one tenth of
				// ActivityUtil.SCREEN_HEIGHT. Recycled cells keep the params they were given when
				// first inflated.
				AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ActivityUtil.SCREEN_HEIGHT / 10);
				convertView.setLayoutParams(lp);
			}
			ImageView iv_avatar = get(convertView,R.id.user_avatar);
			TextView tv_name = get(convertView, R.id.tv_name);
			TextView tv_percent = get(convertView, R.id.tv_percent);
			tv_percent.setVisibility(View.GONE);
			if(list != null && list.get(position) != null){
				tv_name.setText(list.get(position).getUserName());
				String iUrl =list.get(position).getUserImgPath(); 
				// A non-empty path is turned into a full URL by HomeWorkApi.getHeadImageUrl before
				// loading. An empty or null path cancels any pending load for this view and clears
				// the image, so a recycled cell does not later receive an earlier student's
				// avatar.
				if (!TextUtils.isEmpty(iUrl)) {
					ImageLoader.getInstance().displayImage(HomeWorkApi.getHeadImageUrl(iUrl), iv_avatar);
				} else {
					ImageLoader.getInstance().cancelDisplayTask(iv_avatar);
					iv_avatar.setImageDrawable(null);
				}
			}
			return convertView;
		}
		
	}
}
