/*
 * Shows a grid of students for one mastery level of a knowledge point; tapping a student opens
 * KnowledgeMapActivity for that student. The constructor stores four values in the arguments,
 * onCreateView reads them back, initView picks the student list matching knowledgeType from
 * details and builds the adapter, and initEvents then attaches the click listener. The listener
 * and getDataList use mAdapter, so they need initView to have run first. An empty list shows an
 * empty-state view.
 */
package com.talletia.knowledgemap.ui.teacher.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.talletia.iwork.framework.base.BaseFragment;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshGridView;
import com.talletia.iwork.framework.utils.IntentUtils;
import com.talletia.knowledgemap.Constants.KnowledgeType;
import com.talletia.knowledgemap.R;
import com.talletia.knowledgemap.api.entity.TeacherClassKnowledgeListEntity;
import com.talletia.knowledgemap.api.entity.TeacherClassKnowledgeListEntity.StudentScoreDetails;
import com.talletia.knowledgemap.ui.teacher.KnowledgeMapActivity;
import com.talletia.knowledgemap.ui.teacher.adapter.StudentListAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * 按知识掌握程度展示学生列表
 */
@SuppressLint("ValidFragment") public class StudentListFragment extends BaseFragment {
	private View view;
	private KnowledgeType knowledgeType;
	private BProgressPullToRefreshGridView pullToRefreshGridView;
	private StudentListAdapter mAdapter;
	private TeacherClassKnowledgeListEntity.Details details;
	/**
	 * subjectId and gradeId are not used for display; they are passed unchanged to
	 * KnowledgeMapActivity on click.
	 */
	private String subjectId;
	private String gradeId;

	/**
	 * Used when the framework rebuilds the fragment, which restores the earlier arguments, so
	 * onCreateView still finds its values.
	 */
	public StudentListFragment() {
	}

	/**
	 * The values go into the arguments, so the fragment that the framework builds again after a
	 * rotation reads the same ones. details must be non-null by the time onCreateView runs.
	 */
	@SuppressLint("ValidFragment")
	public StudentListFragment(KnowledgeType knowledgeType, TeacherClassKnowledgeListEntity.Details details,
	                           String subjectId, String gradeId) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("knowledgeType", knowledgeType);
		bundle.putSerializable("details", details);
		bundle.putString("subjectId", subjectId);
		bundle.putString("gradeId", gradeId);
		setArguments(bundle);
	}

	@Nullable @Override
	public View onCreateView(LayoutInflater inflater,
	                         @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		// Arguments are read on each onCreateView, so a rebuilt fragment gets the same values as
		// the first one.
		knowledgeType = (KnowledgeType) getArguments().getSerializable("knowledgeType");
		details = (TeacherClassKnowledgeListEntity.Details) getArguments().getSerializable("details");
		subjectId = getArguments().getString("subjectId");
		gradeId = getArguments().getString("gradeId");
		view = inflater.inflate(R.layout.studentlist_fragment, null);
		initView(view);
		initEvents();
		return view;
	}

	/**
	 * 初始化界面
	 */
	private void initView(View view){
		pullToRefreshGridView = (BProgressPullToRefreshGridView) view.findViewById(R.id.pull_refresh_grid);
		boolean isEmpty = false;
		// Each mastery level maps to its own list in details. UNLEARN has no ready-made score
		// list, so one is built from noStudUinginfo.
		switch (knowledgeType) {
			case WEAKNESS:
				mAdapter = new StudentListAdapter(getActivity(),details.weakList,knowledgeType);
				if (details.weakList.size() <= 0)
					isEmpty = true;
				break;
			case NORMAL:
				mAdapter = new StudentListAdapter(getActivity(),details.normalList,knowledgeType);
				if (details.normalList.size() <= 0)
					isEmpty = true;
				break;
			case PROFIENCY:
				mAdapter = new StudentListAdapter(getActivity(),details.skilledList,knowledgeType);
				if (details.skilledList.size() <= 0)
					isEmpty = true;
				break;
			case UNLEARN:
				// Every entry gets zero counts and a score of 0, so these students show "0%". A
				// null noStudUinginfo leaves the list empty, which turns on the empty view.
				List<StudentScoreDetails> dataList = new LinkedList<>();
				if (details.noStudUinginfo != null) {
					for (int i = 0; i < details.noStudUinginfo.size(); i++) {
						// StudentScoreDetails is an inner class, so an outer
						// TeacherClassKnowledgeListEntity instance is created only to build each
						// entry.
						StudentScoreDetails ssd = new TeacherClassKnowledgeListEntity().new StudentScoreDetails();
						ssd.userImgPath = details.noStudUinginfo.get(i).userImgPath;
						ssd.userName = details.noStudUinginfo.get(i).userName;
						// Concatenating with "" turns the numeric id into text, e.g. 123 becomes
						// "123".
						ssd.studentId = ""+ details.noStudUinginfo.get(i).userId;
						ssd.total = 0;
						ssd.correct = 0;
						ssd.imp = 0;
						ssd.score = 0;
						dataList.add(ssd);
					}
				}
				mAdapter = new StudentListAdapter(getActivity(), dataList, knowledgeType);
				if (dataList.size() <= 0)
					isEmpty = true;
				break;
			default:
				break;
		}

		// Pull gestures are turned off; the grid only shows the list taken from the arguments.
		pullToRefreshGridView.setMode(Mode.DISABLED);
		pullToRefreshGridView.setAdapter(mAdapter);
		// The empty view puts img_load_fail_small above the notify text; otherwise null clears any
		// empty view.
		if (isEmpty) {
			View emptyView = getActivity().getLayoutInflater().inflate(R.layout.ly_empty, null);
			TextView notify = (TextView) emptyView.findViewById(R.id.notify);
			Drawable top = getResources().getDrawable(R.drawable.img_load_fail_small);
			notify.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
			pullToRefreshGridView.setEmptyView(emptyView);
		} else {
			pullToRefreshGridView.setEmptyView(null);
		}
	}

	/**
	 * 初始化监听器
	 */
	private void initEvents(){
		pullToRefreshGridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// A null or empty studentId or userName is sent as "" rather than null.
				StudentScoreDetails item = mAdapter.getItem(position);
				startActivity(IntentUtils.buildIntent(getActivity(), KnowledgeMapActivity.class)
						.putExtra("userId",TextUtils.isEmpty(item.studentId) ?  "" : item.studentId)
						.putExtra("userName",TextUtils.isEmpty(item.userName) ? "" : item.userName)
						.putExtra("subjectId", subjectId)
						.putExtra("gradeId", gradeId));
			}
		});
	}

	/**
	 * Needs onCreateView to have run first, since mAdapter is set only in initView.
	 */
	public List<StudentScoreDetails> getDataList() {
		return mAdapter.getDataList();
	}
}
