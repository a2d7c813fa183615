/*
 * The first screen of the wrong-question book. On every resume it checks the network, shows a
 * loading state, and requests the subjects with their wrong-question counts, then shows the list,
 * an empty view or a no-network view. title and btn_back are inherited from BaseActivity. Tapping
 * a subject opens WrongQuestionListActivity with the subject's id as a string and its name.
 */
package com.talletia.wqbook.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.IntentUtils;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.wqbook.R;
import com.talletia.wqbook.api.CtbApi;
import com.talletia.wqbook.api.entity.CtbApiEntity;
import com.talletia.wqbook.api.entity.SubjectEntity;
import com.talletia.wqbook.listener.CtbApiListener;
import com.talletia.wqbook.ui.adapter.SubjectListAdapter;

import java.util.List;

/**
 * 错题本首页：各科目及其错题数，点击科目进入该科目的错题列表
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private LoadFrameLayout loadFrameLayout;
	private ListView subject_list;
	private SubjectListAdapter mAdapter;

	@Override
	public int getLayoutId() {
		return R.layout.ctb_activity_main;
	}

	@Override
	public void initView() {
		title.setText(R.string.wrong_question_book);
		loadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
		subject_list = (ListView) findViewById(R.id.subject_list);
		// Set up once; each successful load replaces its subjects through setSubjects.
		mAdapter = new SubjectListAdapter(this);
		subject_list.setAdapter(mAdapter);
	}

	@Override
	public void bindEvents() {
		// This activity listens for clicks only on the back button.
		btn_back.setOnClickListener(this);
		subject_list.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Counts change after eliminating or practising, so the list is reloaded on every return.
		loadSubjects();
	}

	private void loadSubjects() {
		if (!NetUtils.isNetworkAvailable(this)) {
			// No request is made without a network; the next resume tries again.
			loadFrameLayout.showNetWorkView();
			return;
		}
		// The loading view covers the list until the callback picks the content or the empty view.
		loadFrameLayout.showLoadingView();
		CtbApi.build().querySubjectCategorys(new CtbApiListener<CtbApiEntity<List<SubjectEntity>>>(this) {
			@Override
			public void onSuccess(CtbApiEntity<List<SubjectEntity>> result) {
				super.onSuccess(result);
				if (result.getData() != null && result.getData().size() > 0) {
					// A null or empty result leaves the adapter unchanged and shows the empty view
					// instead.
					mAdapter.setSubjects(result.getData());
					loadFrameLayout.showContentView();
				} else {
					loadFrameLayout.showEmptyView();
				}
			}

			@Override
			public void onError(VolleyError error) {
				super.onError(error);
				// A failed request also shows the empty view, so a failure and a subject list with
				// nothing in it look the same.
				loadFrameLayout.showEmptyView();
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SubjectEntity subject = mAdapter.getItem(position);
		// The extra keys are used as they stand and must match the keys the target activity reads.
		// The id is sent as a String, so subject 3 arrives as "3".
		startActivity(IntentUtils.buildIntent(this, WrongQuestionListActivity.class)
				.putExtra("INTENT_SUNJECT_ID", String.valueOf(subject.getSubjectId()))
				.putExtra("INTENT_SUNJECT_NAME", subject.getSubjectName()));
	}
}
