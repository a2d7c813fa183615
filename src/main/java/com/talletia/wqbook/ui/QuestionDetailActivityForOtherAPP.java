/*
 * Variant of the question detail screen for launches from other apps. It marks the call as
 * external and picks the title and button visibility from the "isError" extra. It also accepts a
 * single "questionId" string when no question list is passed. The delete button is always hidden.
 */
package com.talletia.wqbook.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.wqbook.Constants;
import com.talletia.wqbook.R;
import com.talletia.wqbook.api.entity.QuestionInfoEntity;
import com.talletia.wqbook.ui.adapter.MicroCurriculumVideoAdapter;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailActivityForOtherAPP extends QuestionDetailActivity {
	private static final String TAG = LogUtils.makeLogTag(QuestionDetailActivityForOtherAPP.class);
	/**
	 * These fields shadow the parent's fields but look up the same view ids, so the parent's click
	 * bindings still apply.
	 */
	private View remove_wq, practice_swq;

	@Override
	public void initView() {
		super.initView();

		// Must follow super.initView, which sets the flag to false.
		Constants.setOtherAppCall(true);
		
		TextView titleTv = (TextView) findViewById(R.id.view_title);
		remove_wq = (TextView) findViewById(R.id.remove_wq);
		practice_swq = (TextView) findViewById(R.id.practice_swq);
		// "isError" defaults to true, which keeps the practice button visible.
		boolean isError = getIntent().getBooleanExtra("isError", true);
		if (isError) {
			titleTv.setText(R.string.question_detail);
			practice_swq.setVisibility(View.VISIBLE);
		} else {
			titleTv.setText(R.string.question_detail_title);
			remove_wq.setVisibility(View.INVISIBLE);
			practice_swq.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void initValues() {
		// Hides delete in every case; this relies on initView having already assigned remove_wq.
		remove_wq.setVisibility(View.INVISIBLE);
		Intent startIntent = getIntent();
		currentPos = startIntent.getIntExtra("INTENT_QUESTION_POS", 0);
		questionList = (List<QuestionInfoEntity>) startIntent.getSerializableExtra("INTENT_QUESTION_LIST");
		// 外部调用时只传单个题目id
		if (questionList == null) {
			// Long.parseLong throws if "questionId" is missing or non-numeric.
			String questionId = startIntent.getStringExtra("questionId");
			QuestionInfoEntity qie = new QuestionInfoEntity();
			qie.setQuestlibId(Long.parseLong(questionId));
			questionList = new ArrayList<>();
			questionList.add(qie);
			currentPos = 0;
		}
		studentAnswerData = getIntent().getStringExtra("studentAnswer");
		if (TextUtils.isEmpty(studentAnswerData)) {
			studentAnswerData = "";
		}
		mAdapter = new MicroCurriculumVideoAdapter(this, recommendList);
		// Checks for null instead of the flag, since the grid is absent in the cloze/read layout.
		if (gvMicroCurriculum != null) {
			gvMicroCurriculum.setAdapter(mAdapter);
		}
		loadData();
	}

}
