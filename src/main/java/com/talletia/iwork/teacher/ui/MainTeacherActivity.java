/*
 * Teacher home screen that hands the saved login token and user id to the homework, knowledge map
 * and live clients, then sends each button to its module's screen. Homework screens are named by
 * class, while knowledge map and live screens are named by string, so those classes only have to
 * exist at run time.
 */
package com.talletia.iwork.teacher.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.ui.teacher.WeekTestActivity;
import com.talletia.homework.ui.teacher.classprepare.activity.PreClassInstuctionListActivity;
import com.talletia.homework.ui.teacher.classtest.ClassTestActivity;
import com.talletia.iwork.R;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.knowledgemap.api.KMapApi;
import com.talletia.live.api.LiveApi;

/**
 * 教师端主页：每个教师功能一个入口
 */
public class MainTeacherActivity extends AppCompatActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tea_activity_main);
		// Falls back to empty strings when nothing is saved, and the clients then receive those as
		// their credentials.
		String token = Remember.getString("token", "");
		String userId = Remember.getString("userId", "");
		HomeWorkApi.build().initUserInfo(token, userId);
		KMapApi.build().setToken(token);
		KMapApi.build().setUserID(userId);
		LiveApi.build().setToken(token);
		LiveApi.build().setUserID(userId);
		// Every id here must exist in tea_activity_main; otherwise findViewById returns null and
		// setting the listener throws.
		int[] ids = {R.id.btn_mark_homework, R.id.btn_class_test, R.id.btn_pre_class, R.id.btn_week_test,
				R.id.btn_knowledge_map, R.id.btn_learning_report, R.id.btn_live};
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// Each listed button sets the intent's target in exactly one branch below.
		Intent intent = new Intent();
		int id = v.getId();
		if (id == R.id.btn_mark_homework) {
			intent.setClass(this, com.talletia.homework.ui.teacher.MainTeacherActivity.class);
		} else if (id == R.id.btn_class_test) {
			intent.setClass(this, ClassTestActivity.class);
		} else if (id == R.id.btn_pre_class) {
			intent.setClass(this, PreClassInstuctionListActivity.class);
		} else if (id == R.id.btn_week_test) {
			intent.setClass(this, WeekTestActivity.class);
		} else if (id == R.id.btn_knowledge_map) {
			// Named by string, so this file makes no compile-time reference to that class; if the
			// class is missing, the problem shows only when startActivity runs.
			intent.setClassName(this, "com.talletia.knowledgemap.ui.teacher.TeacherMainActivity");
		} else if (id == R.id.btn_learning_report) {
			intent.setClassName(this, "com.talletia.knowledgemap.ui.student.LearningSituationStudentActivity");
			// Type 4 and the teacher's own userId are passed as extras for the report screen to
			// read.
			intent.putExtra("type", 4);
			intent.putExtra("userId", Remember.getString("userId", ""));
		} else if (id == R.id.btn_live) {
			intent.setClassName(this, "com.talletia.live.ui.LiveListActivity");
		}
		startActivity(intent);
	}
}
