/*
 * Lists past exercise results, one row each, with a title picked from the test-type string array
 * by the result's user test type. Each row also gets a summary line built from the subject name,
 * update time, question count, right count and accuracy. The ViewHolder constructor stores itself
 * as the view's tag, so getView reads the holder back from the tag for new and reused rows alike.
 */
package com.talletia.syncpractice.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talletia.syncpractice.R;
import com.talletia.syncpractice.api.entity.QueryMyExerciseResultEntity;

import java.util.List;

public class ExerciseHistoryAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private String[] subjectName;
	private String[] testType;
	private int subjectId,usetTestType;
	Resources res;
	private List<QueryMyExerciseResultEntity.QueryMyExerciseResultItems> list;

	public ExerciseHistoryAdapter(Context context, List<QueryMyExerciseResultEntity.QueryMyExerciseResultItems> list) {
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
			convertView = inflater.inflate(R.layout.practice_exercise_history_item_list, null);
			holder = new ViewHolder(convertView);;
		}
			holder = (ViewHolder) convertView.getTag();
			final QueryMyExerciseResultEntity.QueryMyExerciseResultItems bean = list.get(position);
			final QueryMyExerciseResultEntity.QueryMyExerciseResultItems item =  list.get(position);
					// The subject and type arrays are reloaded from resources and the shared
					// fields overwritten on every call, so they only ever hold the current row's
					// values.
					subjectName = context.getResources().getStringArray(R.array.subject);
					testType = context.getResources().getStringArray(R.array.test_type);
					subjectId = item.getSubjectId();
					usetTestType = item.getUserTestType();
				// Type 2 maps to the first entry, 3 to the second, 5 to the third and any other
				// value to the fourth, so the array needs at least four entries.
				if(usetTestType==2){
					holder.tv_excercisename.setText(testType[0]);
				}else if(usetTestType==3){
					holder.tv_excercisename.setText(testType[1]);
				}else if(usetTestType==5){
					holder.tv_excercisename.setText(testType[2]);
				}else {
					holder.tv_excercisename.setText(testType[3]);
				}
			// Ids from 1 up to length minus one pick entry id minus one; anything else, including
			// 0, negatives and the length itself, falls back to the last entry. With five names,
			// id 2 shows entry 1 and id 5 shows entry 4.
			if(subjectId < subjectName.length && subjectId > 0){
				holder.tv_excerciseinfo.setText(String.format(context.getString(R.string.exercise_history_item_down), subjectName[subjectId - 1],item.getUpdateTime(),item.getQuestionNum(),item.getRightNum(),item.getAccuracy()));
			}else{
				holder.tv_excerciseinfo.setText(String.format(context.getString(R.string.exercise_history_item_down), subjectName[subjectName.length - 1],item.getUpdateTime(),item.getQuestionNum(),item.getRightNum(),item.getAccuracy()));
			}
		return convertView;
	}
	
		class ViewHolder {
			TextView tv_excercisename,tv_excerciseinfo;
			
			public ViewHolder(View view) {
				tv_excercisename = (TextView) view.findViewById(R.id.tv_excercisename);
				tv_excerciseinfo = (TextView) view.findViewById(R.id.tv_excerciseinfo);
				view.setTag(this);
			}
		}
}
