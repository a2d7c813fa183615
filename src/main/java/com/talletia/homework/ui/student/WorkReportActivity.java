/*
 * Shows a homework report screen that hosts ViewReportFragment_New and adds a right-hand button
 * showing how many wrong questions the test has. initValues copies the test, homework, student,
 * image and status extras from the launching intent into the fragment's arguments. Each onResume
 * asks CtbApi for the wrong-question count of testId and shows or hides the button through
 * setBtnRight. A click on the button opens a wrong-question screen for the test, and the fragment
 * can hide the button at any time through the hide callback.
 */
package com.talletia.homework.ui.student;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.talletia.homework.R;
import com.talletia.homework.ui.student.fragment.ViewReportFragment_New;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.wqbook.api.CtbApi;
import com.talletia.wqbook.api.entity.CtbApiEntity;
import com.talletia.wqbook.api.entity.ExerciseListEntity;
import com.talletia.wqbook.listener.CtbApiListener;

public class WorkReportActivity extends BaseActivity implements View.OnClickListener, ViewReportFragment_New.HideGotoWrong {

	private TextView tvRight;

	private RelativeLayout btnRight;

	private String testId;

	private String subjectId;

	private String homeworkId;

	@Override
	public int getLayoutId() {
		return R.layout.student_work_report_layout;
	}

	@Override
	public void initView() {
		title.setText(R.string.commented_or_report_title1);
		tvRight = (TextView) findViewById(R.id.tv_right);
		btnRight = (RelativeLayout) findViewById(R.id.b_right);
		// Hidden until the count query answers, so no button shows before the count is known.
		btnRight.setVisibility(View.GONE);
	}

	@Override
	public void bindEvents() {
		btn_back.setOnClickListener(this);
		btnRight.setOnClickListener(this);
	}

	@Override
	public void initValues() {
		super.initValues();
		Bundle b = new Bundle();
		testId = this.getIntent().getStringExtra("testId");
		homeworkId = getIntent().getStringExtra("homeworkId"); // the lists send it; the question order asks by it
		b.putString("testId", testId);
		b.putString("homeworkId", homeworkId);
		b.putString("studentId", this.getIntent().getStringExtra("studentId"));
		b.putString("img_url", getIntent().getStringExtra("img_url"));
		b.putString("WORK_STATUS", getIntent().getStringExtra("WORK_STATUS"));
		ViewReportFragment_New fragment = ViewReportFragment_New.newInstance(b);
		// Registering this activity lets the fragment call hide() when it wants the button gone.
		fragment.setHideGotoWrong(this);
		getSupportFragmentManager().beginTransaction().replace(R.id.report_view, fragment).commit();
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		if (vid == R.id.btn_back) {
			finish();
		}
		if (vid == R.id.b_right) {
			gotoWrong();
		}

	}

	/**
	 * Read only by gotoWrong; it stays null until setSubjectId is called.
	 */
	private String getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every resume, not only at creation, so the count is fetched again whenever the
		// screen returns to the foreground.
		queryMyWrongWork();

		MobclickAgent.onPageStart("exec_report");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("exec_report");
		MobclickAgent.onPause(this);
	}

	/**
	 * A count of 0 hides the button; for example a count of 3 shows it with the text "3". The
	 * visibility changes are posted to the UI thread.
	 */
	public void setBtnRight(int qCount) {
		if (qCount == 0) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					btnRight.setVisibility(View.GONE);
				}
			});
		} else {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					btnRight.setVisibility(View.VISIBLE);
				}
			});
			tvRight.setText(String.valueOf(qCount));
		}
	}

	private void queryMyWrongWork() {
		// Queries by testId only; the first argument is passed as an empty string.
		CtbApi.build().showMyWrongByTestId("", testId, new CtbApiListener<CtbApiEntity<ExerciseListEntity>>(this) {

			@Override
			public void onSuccess(CtbApiEntity<ExerciseListEntity> response) {
				super.onSuccess(response);
				String qCount = response.getData().getQuestionCount();
				// The count arrives as a string and is parsed to an int before it reaches
				// setBtnRight.
				setBtnRight(Integer.valueOf(qCount));
			}

			@Override
			public void onError(VolleyError error) {
				super.onError(error);
				// A failed request hides the button, the same as a count of zero.
				setBtnRight(0);
			}
		});
	}

	private void gotoWrong() {
		try {
			// The target activity is looked up by class name at runtime; if it cannot be found,
			// only the stack trace is printed and no screen opens.
			Intent intent = new Intent(this, Class
					.forName("com.talletia.wqbook.ui.EliminateWqActivity"));
			intent.putExtra("INTENT_SUNJECT_ID", getSubjectId());
			intent.putExtra("TESTID",testId);
			intent.putExtra("ISFROMSTUDENTWORK", true);
			// The stage id is stored as a string; when nothing is saved the default "0" gives 0.
			intent.putExtra("VALUE_STAGE_ID", Integer.parseInt(Remember.getString("VALUE_STAGE_ID", "0")));
			startActivity(intent);
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}
	}

	@Override
	public void hide() {
		// Called by the fragment; this hides the button even if the count query has shown it.
		btnRight.setVisibility(View.GONE);
	}

}
