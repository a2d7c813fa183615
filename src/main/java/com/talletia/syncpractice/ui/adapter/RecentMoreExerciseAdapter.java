/*
 * Lists recent exercise results with a title fixed to the second test-type entry. Each row has one
 * summary line of subject name, time spent, update time, question count, right count and accuracy.
 * The time spent arrives as comma-separated parts and becomes an hour, minute or second string
 * format depending on which leading part is nonzero. The update time is cut at its last colon.
 * These pieces pass through instance fields that getView overwrites for each row.
 */
package com.talletia.syncpractice.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talletia.syncpractice.R;
import com.talletia.syncpractice.api.entity.QueryMyExerciseResultEntity;

import java.util.List;

public class RecentMoreExerciseAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private String tvUsetTime, updateTime, userTime;
	private String[] subjectName;
	private String[] testType;
	private int subjectId, usetTestType;
	Resources res;
	private List<QueryMyExerciseResultEntity.QueryMyExerciseResultItems> list;

	public RecentMoreExerciseAdapter(Context context,
			List<QueryMyExerciseResultEntity.QueryMyExerciseResultItems> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public QueryMyExerciseResultEntity.QueryMyExerciseResultItems getItem(int position) {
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
			convertView = inflater.inflate(
					R.layout.practice_recent_exercise_more_item_list, null);
			holder = new ViewHolder(convertView);
			;
		}
		holder = (ViewHolder) convertView.getTag();
		final QueryMyExerciseResultEntity.QueryMyExerciseResultItems item = list.get(position);
			subjectName = context.getResources()
					.getStringArray(R.array.subject);
			testType = context.getResources().getStringArray(R.array.test_type);
			holder.tv_excercisename.setText(testType[1]);
			userTime= item.getUseTime();
			subjectId = item.getSubjectId();

				// An empty update time shows as --; otherwise everything from the last colon on is
				// dropped, so 10:15:30 becomes 10:15.
				updateTime = TextUtils.isEmpty(item.getUpdateTime())?"--":item.getUpdateTime().substring(0,item.getUpdateTime().lastIndexOf(":"));
			if(TextUtils.isEmpty(item.getUseTime())){
				tvUsetTime ="--";
			}else{
			// use time is comma separated: [hour,]minute,second
			String[] array = userTime.split(",");
			String hour = array.length==3?array[0]:"0",minute,second;
			// With three parts and a zero hour the array is cut to minute and second, so the later
			// branches can index it like a two-part value.
			if(array.length==3&&Integer.valueOf(hour)<=0){
				array = new String[]{array[1],array[2]};
			}
			// Each branch strips one leading zero per part. For 01,05,09 the hour branch gives 1,
			// 5 and 9. For 00,05,09 the hour is 0, so the minute branch gives 5 and 9. For 0,0,30
			// only the second, 30, is shown.
			if(Integer.valueOf(hour)>0){
				if(hour.indexOf("0")==0){
					hour = hour.substring(1);
				}
				if(array[1].indexOf("0")==0){
					minute = array[1].substring(1);
				}else{
					minute = array[1];
				}
				if(array[2].indexOf("0")==0){
					second = array[2].substring(1);
				}else{
					second = array[2];
				}
				tvUsetTime = String.format(context.getString(R.string.exercise_recent_hour), hour,minute,second);
			}else if(Integer.valueOf(array[0])>0){
				if(array[0].indexOf("0")==0){
					minute = array[0].substring(1);
				}else{
					minute = array[0];
				}
				if(array[1].indexOf("0")==0){
					second = array[1].substring(1);
				}else{
				second = array[1];
				}
				tvUsetTime = String.format(context.getString(R.string.exercise_recent_no_hour), minute,second);
			}else{
				if(array[1].indexOf("0")==0){
					second = array[1].substring(1);
				}else{
				second = array[1];
				}
				tvUsetTime = String.format(context.getString(R.string.exercise_recent_no_minute),second);
			}
		}
			// Ids below the array length pick entry id minus one, with 0 or less falling back to
			// the last entry; larger ids also use the last entry but through the
			// exercise_history_item_down format.
			if(subjectId < subjectName.length){
				holder.tv_excerciseinfo.setText(String.format(
						context.getString(R.string.exercise_history_recent_item),
						subjectId > 0? subjectName[subjectId - 1]:subjectName[subjectName.length-1], tvUsetTime,
						updateTime,item.getQuestionNum(), item.getRightNum(),
						item.getAccuracy()));
			}else{
				holder.tv_excerciseinfo.setText(String.format(
						context.getString(R.string.exercise_history_item_down),
						subjectName[subjectName.length - 1], tvUsetTime,
						updateTime,item.getQuestionNum(), item.getRightNum(),
						item.getAccuracy()));
			}
		return convertView;
	}

	class ViewHolder {
		TextView tv_excercisename, tv_excerciseinfo;

		public ViewHolder(View view) {
			tv_excercisename = (TextView) view
					.findViewById(R.id.tv_excercisename);
			tv_excerciseinfo = (TextView) view
					.findViewById(R.id.tv_excerciseinfo);
			view.setTag(this);
		}
	}
}
