/*
 * Shows a student's per-question results for one homework in a list whose first row is a
 * StudentAnswerHeader, and opens the exercise detail screen for a tapped question. The fragment
 * arguments supply the question list, praise levels and ids. onCreateView binds the list view,
 * reads those arguments, and only then builds the adapter, so the adapter wraps the list taken
 * from the arguments. A question-bank order request then reorders that same list instance in
 * place, expands composite questions into their sub-questions, and refreshes the adapter.
 */
package com.talletia.homework.ui.student.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.talletia.api.listener.DataListener;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.GetQestionLibOrderEntity;
import com.talletia.homework.api.entity.HomeworkReportInfo;
import com.talletia.homework.base.BaseFragment;
import com.talletia.homework.ui.ViewExerciseDetailActivity;
import com.talletia.homework.ui.adapter.MyWorkObjResultAdapter;
import com.talletia.homework.ui.view.StudentAnswerHeader;
import com.talletia.homework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ViewReportRightViewFragment extends BaseFragment {
	private ListView mListView;
	private MyWorkObjResultAdapter mMyWorkObjResultAdapter;
	private StudentAnswerHeader header;
	private ArrayList<String> praiseLevel = new ArrayList<String>();
	/**
	 * initData replaces this with the list from the arguments; the adapter keeps that instance, so
	 * later reordering clears and refills it rather than assigning a new list.
	 */
	private ArrayList<HomeworkReportInfo.StuTestListEntity> objectList = new ArrayList<HomeworkReportInfo.StuTestListEntity>();
	private String homeworkId;
	private String subjectId;
	private String testId;
	
	public ViewReportRightViewFragment() {
		super();
	}
	
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
	    View view = inflater.inflate(R.layout.view_report_right_fragment, null);
		initView(view);
		// Must run before BindEvents, because the adapter, its subject id and the order request
		// all read the values loaded here.
		initData();
		BindEvents();
		return view;
	}

	private void BindEvents(){
		header = new StudentAnswerHeader(getActivity());
        // The header takes list position 0, which is why item clicks subtract one to index
        // objectList.
        mListView.addHeaderView(header.getView());
		mMyWorkObjResultAdapter = new MyWorkObjResultAdapter(getActivity(), objectList);
		mMyWorkObjResultAdapter.setSubjectId(subjectId);
		mListView.setAdapter(mMyWorkObjResultAdapter);
     	mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
				if (objectList != null) {
					// Position 0 (the header) and positions past the last question are ignored;
					// for example, position 3 maps to objectList.get(2).
					if (position >= 1 && position <= objectList.size()) {
						HomeworkReportInfo.StuTestListEntity se = objectList.get(position-1);
						// A question of type "6" only shows a not-supported toast and does not
						// open the detail screen.
						if (!se.getType().equals("6")){
							// This local testId is the tapped question's id and hides the testId
							// field used for the order request.
							String testId = String.valueOf(objectList.get(position - 1).getTestId());
							int pos = position - 1;
							int parentPosition = se.getParentPosition();// 父题
							int subPosition = se.getSubPosition();      // 父题里的第几个子题
							LookWorkCorrect(HomeWorkApi.build().getUserID(), testId, pos, parentPosition, subPosition);
						} else {
							ToastUtils.showStringShort(getActivity(), R.string.not_support_question);
						}
					}
				}
			}
		});
		if (objectList != null) {
			getQuestionOrder();
		}
	}
	
	private void initData(){
		praiseLevel = this.getArguments().getStringArrayList("praiselevel");
		objectList = (ArrayList<HomeworkReportInfo.StuTestListEntity>) this.getArguments().getSerializable("objectList");
		homeworkId = this.getArguments().getString("homeworkId");
		subjectId = this.getArguments().getString("selectedSubjectId");
		testId = this.getArguments().getString("testId");
	}
	
	private void initView(View view){
		mListView = (ListView) view.findViewById(R.id.answer_list);
		mListView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
	}
	
	/**
	 * 查看批注题目
	 */
	protected void LookWorkCorrect(String studentId, String testId, int pos,
			int parentPosition, int subPosition) {
		// Passes the student, the question, its flat index, its parent and sub positions, the
		// homework id and the praise levels, then logs an analytics event after starting the
		// screen.
		Intent intent = new Intent();
		intent.setClass(getActivity(), ViewExerciseDetailActivity.class);
		intent.putExtra("studentId", studentId);
		intent.putExtra("INTENT_TEST_ID", testId);
		intent.putExtra("INTENT_EXERCISES_INDEX", pos);
		intent.putExtra("parentPosition", parentPosition);
		intent.putExtra("subPosition", subPosition);
		intent.putExtra("homeworkId", homeworkId);
		intent.putStringArrayListExtra("PUSH",praiseLevel);
		startActivity(intent);
		MobclickAgent.onEvent(getActivity(), "ID_WORKED_REP_DETAIL");
	}
	
	/**
	 * 获取题目排序信息
	 */
	private void getQuestionOrder(){
		// Failures are ignored in onError, so the list keeps the order it had in the arguments.
		HomeWorkApi.build().getQestionLibOrder(testId, homeworkId, new DataListener<GetQestionLibOrderEntity>() {
			@Override
			public void onSuccess(GetQestionLibOrderEntity getQestionLibOrderEntity) {
				if (getQestionLibOrderEntity == null || !getQestionLibOrderEntity.getIsSuccess().equals("true")) {
					return;
				}
				List<GetQestionLibOrderEntity.DataBean> data = getQestionLibOrderEntity.getData();
				if (data == null || data.isEmpty()) {
					return;
				}
				
				// The beans are sorted by order value first, so their sequence decides the new
				// order of the questions.
				sortEntity(data);
				ArrayList<HomeworkReportInfo.StuTestListEntity> temp = new ArrayList<HomeworkReportInfo.StuTestListEntity>();
				for (GetQestionLibOrderEntity.DataBean bean:data) {
					for (int i = 0; i < objectList.size(); i++) {
						// The string bank id is parsed with Integer.valueOf and compared with the
						// bean's id. A question whose id matches no bean is dropped, and a
						// question matching two beans is added twice.
						if (bean.getQuestlibId() == Integer.valueOf(objectList.get(i).getQuestlibId())) {
							temp.add(objectList.get(i));
						}
					}
				}
				objectList.clear();
				objectList.addAll(temp);
				
				// 将主套题下的小题抽出来
				List<HomeworkReportInfo.StuTestListEntity> tempStuTestList = new ArrayList<>();
				// For example, the ordered list [A of type 1, B of type 7 with two sub-questions]
				// becomes [A (parent 0, sub 0), B1 (parent 1, sub 0), B2 (parent 1, sub 1)]. The
				// parent position is the index in the ordered list before expansion.
				for (int i = 0; i < objectList.size(); i++) {
					// 非复合题
					if (!objectList.get(i).getType().equals("7") &&
							!objectList.get(i).getType().equals("8")) {
						objectList.get(i).setParentPosition(i);// 设置父题位置
						objectList.get(i).setSubPosition(0);//设置子题位置
						tempStuTestList.add(objectList.get(i));						
					} else {// 复合题
						// Composite types "7" and "8" are replaced by their sub-questions, and
						// each sub-question's content gets a one-based number prefix. The
						// sub-question list must be non-null here.
						List<HomeworkReportInfo.StuTestListEntity> subEduTestDetails = objectList.get(i).getSubEduTestDetails();
						for (int j = 0; j < subEduTestDetails.size(); j++) { 
							
                          String content = subEduTestDetails.get(j).getContent();
						  content = "小题" + (j + 1) + content;
						  subEduTestDetails.get(j).setContent(content);
						  subEduTestDetails.get(j).setParentPosition(i);// 设置父题位置
						  subEduTestDetails.get(j).setSubPosition(j);//设置子题位置
						}
						tempStuTestList.addAll(subEduTestDetails);
					}
				}
				objectList.clear();
				objectList.addAll(tempStuTestList);
				
				// The adapter holds this same list instance, so notifying it is enough to redraw.
				mMyWorkObjResultAdapter.notifyDataSetChanged();
			}

			@Override
			public void onError(VolleyError volleyError) {
			
			}
		});
	}
	
	/**
	 * 对题目进行排序
	 * @param data 服务器返回信息
	 */

	private void sortEntity(List<GetQestionLibOrderEntity.DataBean> data){
		// A TreeMap keeps keys in ascending order. Beans that share an order value overwrite each
		// other, and the last one wins.
		Map<Integer,GetQestionLibOrderEntity.DataBean> sort = new TreeMap<>();
		for (GetQestionLibOrderEntity.DataBean bean:data) {
			sort.put(bean.getQuestlibOrder(),bean);
		}
		Iterator<Map.Entry<Integer,GetQestionLibOrderEntity.DataBean>> iterator = sort.entrySet().iterator();

		// data is rewritten only when no order values collided, that is, when the map is as large
		// as the input. For example, orders 3, 1, 2 become 1, 2, 3, but orders 1, 1, 2 leave data
		// in its received order.
		if (sort.size()>=data.size()){
			data.clear();
			while (iterator.hasNext()){
				data.add(iterator.next().getValue());
			}
		}

	}
}
