/*
 * Hosts the standard teacher report fragment for one student, with no photo-mode choice.
 * initValues reads the student and test ids from the intent and passes them to
 * TaecherViewReportFragment as arguments. The back button closes the activity.
 */
package com.talletia.homework.ui.teacher;

import android.os.Bundle;
import android.view.View;

import com.talletia.homework.R;
import com.talletia.homework.ui.teacher.fragment.TaecherViewReportFragment;
import com.talletia.iwork.framework.base.BaseActivity;

public class ViewReportNewActivity extends BaseActivity implements View.OnClickListener{

	private String studentId;
	private String testId;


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
		// The student id is read from the "userId" extra and forwarded under "studentId".
		studentId = getIntent().getStringExtra("userId");
		testId = getIntent().getStringExtra("testId");
		
		Bundle b = new Bundle();
		b.putString("testId", testId);
		// homeWordId is never assigned here, so the fragment always gets a null "homeworkId".
		b.putString("homeworkId", homeWordId);
		b.putString("studentId", studentId);
		TaecherViewReportFragment workReport = new TaecherViewReportFragment();
		workReport.setArguments(b);
		// Unlike ViewReportActivity, no photo flag is put into the arguments.
		getSupportFragmentManager().beginTransaction().replace(R.id.report_view, workReport).commit();
	}
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			finish();
		}
	}
}
