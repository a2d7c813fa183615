/*
 * Hosts a teacher's view of one student's homework report, choosing between a photo-mode fragment
 * and the standard report fragment. initValues reads the student id, test id and photo flag from
 * the intent. It packs them into arguments and puts the chosen fragment into the report container.
 * The back button closes the activity.
 */
package com.talletia.homework.ui.teacher;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.talletia.homework.R;
import com.talletia.homework.ui.teacher.fragment.TaecherViewReportFragment;
import com.talletia.homework.ui.teacher.fragment.TeacherViewReportPhotoFragment;
import com.talletia.iwork.framework.base.BaseActivity;

public class ViewReportActivity extends BaseActivity implements View.OnClickListener{

	private String studentId;
	private String testId;
	private int isPhotoWork;

	private String homeWordId;

	@Override
	public int getLayoutId() {
		return R.layout.teacher_work_report_layout;
	}

	@Override
	public void initView() {
		title.setText(R.string.commented_or_report_title1);

	}
	@Override
	public void bindEvents() {
		btn_back.setOnClickListener(this);
	}
	@Override
	public void initValues() {
		super.initValues();
		// The student id comes from the "userId" extra and is passed on to the fragment as
		// "studentId".
		studentId = getIntent().getStringExtra("userId");
		testId = getIntent().getStringExtra("testId");
		// The flag defaults to 0 when absent, which selects the standard fragment.
		isPhotoWork = getIntent().getIntExtra("PREFERENCE_KEY_WORK_IS_PHOTO", 0);
		
		Bundle b = new Bundle();
		b.putString("testId", testId);
		// homeWordId is never assigned in this class, so "homeworkId" is always sent as null.
		b.putString("homeworkId", homeWordId);
		b.putString("studentId", studentId);
		b.putInt("PREFERENCE_KEY_WORK_IS_PHOTO", isPhotoWork);
		Fragment workReport;
		// 照片模式新的打分界面
		if (isPhotoWork == 1) {
			workReport = new TeacherViewReportPhotoFragment();
		} else {
			workReport = new TaecherViewReportFragment();
		}
		workReport.setArguments(b);
		// replace swaps out any fragment already in report_view instead of stacking a second one.
		getSupportFragmentManager().beginTransaction().replace(R.id.report_view, workReport).commit();
	}
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			finish();
		}
	}
}
