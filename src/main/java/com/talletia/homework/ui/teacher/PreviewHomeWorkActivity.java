/*
 * Fetches one homework's questions and shows them as a list of entries on the left and a content
 * frame that holds one question fragment at a time. initData reads the homework id from the
 * Intent, sorts the returned questions into per-type buckets and joins them into allChoiceList.
 * From that request's success callback it calls getQuestionOrder. That second request may return a
 * custom order, in which case allChoiceList is rebuilt in that order. The first question is then
 * loaded into fl_content, and tapping a row loads the entry at that position. LoadFrameLayout
 * moves from loading to either the content view or the error view as the two requests resolve.
 */
package com.talletia.homework.ui.teacher;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talletia.api.listener.DataListener;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.GetQestionLibOrderEntity;
import com.talletia.homework.api.entity.QuLibListEntity;
import com.talletia.homework.api.entity.TeacherPreviewData;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.base.BaseActivity;
import com.talletia.homework.entity.TopicTitleChild;
import com.talletia.homework.entity.TopicTitlePreson;
import com.talletia.homework.ui.adapter.PreviewHomeworkPageViewAdapter;
import com.talletia.homework.ui.adapter.TopicTitleAdapter;
import com.talletia.homework.ui.adapter.TopicTitleExpandableAdapter;
import com.talletia.homework.ui.fragment.question.FillFragment;
import com.talletia.homework.ui.fragment.question.JudgeFragment;
import com.talletia.homework.ui.fragment.question.MulitChoiceFragment;
import com.talletia.homework.ui.fragment.question.ReadClozeFragment;
import com.talletia.homework.ui.fragment.question.SingleChoiceFragment;
import com.talletia.homework.ui.fragment.question.SubjectFragment;
import com.talletia.homework.utils.ToastUtils;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.NetUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Class desc: 教师预览作业
 *
 */
public class PreviewHomeWorkActivity extends BaseActivity implements View.OnClickListener {
	private ListView rv_question_nums;
	private TextView tv_title;
	protected TopicTitleExpandableAdapter mTopicTitleExpandableAdapter;
	protected TopicTitleAdapter topicTitleAdapter;
	protected List<TopicTitlePreson> mTopicTitlePresons;
	/**
	 * One bucket per type code, filled by initData. Their order of concatenation into
	 * allChoiceList fixes the default question order.
	 */
	private ArrayList<QuLibListEntity> singleChoiceList;
	private ArrayList<QuLibListEntity> multiChoiceList;
	private ArrayList<QuLibListEntity> judgeChoiceList;
	private ArrayList<QuLibListEntity> fillInList;
	private ArrayList<QuLibListEntity> qaList;
	private ArrayList<QuLibListEntity> clozeList;
	private ArrayList<QuLibListEntity> readList;
	private FrameLayout fl_content;

	private View viewSigle;
	private View viewMulit;
	private View viewJudge;
	private View viewAnalysis;
	private View viewFill;
	private View viewSubject;
	private LayoutInflater mInflater;
	private LoadFrameLayout mLoadFrameLayout;

	private PreviewHomeworkPageViewAdapter adapter;
	private String homeworkId;
	/**
	 * Running counter for the numbers shown by initLeftListData. It is never reset, so calling
	 * that method twice continues from the last number.
	 */
	private int questionNum = 0;
	/**
	 * Backing list for the left ListView. Row positions from clicks are used directly as indexes
	 * into it.
	 */
	private ArrayList<QuLibListEntity> allChoiceList;
	/**
	 * Test id from the Intent. getQuestionOrder turns null or empty into "" before sending it.
	 */
	private String mTestId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview_homework);
		initToolbar();
		initView();
		// Both requests are skipped when there is no network, so the list and content frame stay
		// unfilled.
		if (NetUtils.isNetworkAvailable(this)) {
			initData();
		} else {
			ToastUtils.showDizzyImageString(this, getResources().getString(R.string.net_unconnect));
		}
	}

	private void initToolbar() {
		tv_title = (TextView) findViewById(R.id.title);
		tv_title.setText(getString(R.string.preview_title));
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void initView() {

		try {
			mLoadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
			fl_content = (FrameLayout) findViewById(R.id.fl_content);
			rv_question_nums = (ListView) findViewById(R.id.rv_question_nums);
			topicTitleAdapter = new TopicTitleAdapter(this, allChoiceList);
			rv_question_nums.setAdapter(topicTitleAdapter);
			rv_question_nums.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
					// Loads the tapped question first, then moves the highlight to the same
					// position so both stay in step.
					if (position >= 0) {
						QuLibListEntity mQuLibListEntity = allChoiceList.get(position);
						loadQuestionContent(mQuLibListEntity, position);
					}
					topicTitleAdapter.setSelectItem(position);
					topicTitleAdapter.notifyDataSetChanged();
				}
			});

			// The click listener reads this field when a row is tapped, not when the listener is
			// created. It therefore sees this list and every later in-place change made to it.
			allChoiceList = new ArrayList<QuLibListEntity>();

			mInflater = LayoutInflater.from(this);
			viewSigle = mInflater.inflate(R.layout.work_singlechoice, null);
			viewMulit = mInflater.inflate(R.layout.work_multichoice, null);
			viewJudge = mInflater.inflate(R.layout.work_judge, null);
			viewAnalysis = mInflater.inflate(R.layout.answer_analysis, null);

			// Hides the divider line in each inflated question template.
			viewSigle.findViewById(R.id.viewLine).setVisibility(View.GONE);
			viewMulit.findViewById(R.id.viewLine).setVisibility(View.GONE);
			viewJudge.findViewById(R.id.viewLine).setVisibility(View.GONE);

			mInflater = LayoutInflater.from(this);
			viewSigle = mInflater.inflate(R.layout.work_singlechoice, null);
			viewMulit = mInflater.inflate(R.layout.work_multichoice, null);
			viewJudge = mInflater.inflate(R.layout.work_judge, null);
			viewAnalysis = mInflater.inflate(R.layout.answer_analysis, null);

			viewSigle.findViewById(R.id.viewLine).setVisibility(View.GONE);
			viewMulit.findViewById(R.id.viewLine).setVisibility(View.GONE);
			viewJudge.findViewById(R.id.viewLine).setVisibility(View.GONE);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void initData() {
		mLoadFrameLayout.showLoadingView();
		// Buckets are recreated on each call, so a repeated initData does not keep questions from
		// an earlier response.
		singleChoiceList = new ArrayList<QuLibListEntity>();
		multiChoiceList = new ArrayList<QuLibListEntity>();
		judgeChoiceList = new ArrayList<QuLibListEntity>();
		fillInList = new ArrayList<QuLibListEntity>();
		qaList = new ArrayList<QuLibListEntity>();
		clozeList = new ArrayList<QuLibListEntity>();
		readList = new ArrayList<QuLibListEntity>();
		// Both keys must match what the starting screen put into the Intent, or the ids are null.
		homeworkId = getIntent().getStringExtra("homeworkId");
		mTestId = getIntent().getStringExtra("PREFERENCE_KEY_TEST_ID");
		HomeWorkApi.build().queryHomeWorkAnalysisInfo(homeworkId, new ApiListener<TeacherPreviewData>(this) {
			@Override public void onSuccess(TeacherPreviewData mTeacherPreviewData) {
				if (mTeacherPreviewData.isSuccess()) {
					for (QuLibListEntity questionListsEntity : mTeacherPreviewData.getQuLibList()) {
						// Type codes map to buckets. Code "6" and any unlisted code are dropped
						// and never reach allChoiceList.
						if ("1".equals(questionListsEntity.getType())) {
							singleChoiceList.add(questionListsEntity);
						} else if ("2".equals(questionListsEntity.getType())) {
							multiChoiceList.add(questionListsEntity);
						} else if ("3".equals(questionListsEntity.getType())) {
							judgeChoiceList.add(questionListsEntity);
						} else if ("4".equals(questionListsEntity.getType())) {
							fillInList.add(questionListsEntity);
						} else if ("5".equals(questionListsEntity.getType())) {
							qaList.add(questionListsEntity);
						} else if ("7".equals(questionListsEntity.getType())) {
							clozeList.add(questionListsEntity);
						} else if ("8".equals(questionListsEntity.getType())) {
							readList.add(questionListsEntity);
						}
					}
					// Concatenation groups the questions by type, for example two singles, then
					// one multiple choice, then three fill-ins, giving positions 0 to 5.
					allChoiceList.addAll(singleChoiceList);
					allChoiceList.addAll(multiChoiceList);
					allChoiceList.addAll(judgeChoiceList);
					allChoiceList.addAll(fillInList);
					allChoiceList.addAll(qaList);
					allChoiceList.addAll(clozeList);
					allChoiceList.addAll(readList);
					// Only the progress dialog is hidden here. The loading view stays up until
					// getQuestionOrder reports success.
					hideProgressDialog();
					//显示自定义排序
					getQuestionOrder();
				} else {
					mLoadFrameLayout.showErrorView();
				}
			}

			@Override public void onError(VolleyError error) {
				super.onError(error);
				mLoadFrameLayout.showErrorView();
			}
		});
	}

	/**
	 * 显示自定义排序
	 */
	private void getQuestionOrder() {
		// Sends "" instead of null when no test id was passed.
		mTestId = TextUtils.isEmpty(mTestId) ? "" : mTestId;
		HomeWorkApi.build().getQestionLibOrder(mTestId, homeworkId, new DataListener<GetQestionLibOrderEntity>() {
			@Override public void onSuccess(GetQestionLibOrderEntity getQestionLibOrderEntity) {
				// Success is read from a string that must equal "true" exactly.
				if (getQestionLibOrderEntity != null && getQestionLibOrderEntity.getIsSuccess().equals("true")) {
					List<GetQestionLibOrderEntity.DataBean> data = getQestionLibOrderEntity.getData();
					if (data != null && !data.isEmpty()) {
						// Puts the order beans into ascending order before they are used to
						// rebuild the list.
						sortEntity(data);
						List<QuLibListEntity> temp = new ArrayList<>();
						// Rebuilds in bean order by matching question ids. If the beans list ids
						// B, A and allChoiceList holds A, B, C, the result is B, A: C is dropped,
						// and an id listed twice appears twice.
						for (GetQestionLibOrderEntity.DataBean bean : data) {
							for (int i = 0; i < allChoiceList.size(); i++) {
								if (bean.getQuestlibId() == allChoiceList.get(i).getQuestlibId()) {
									temp.add(allChoiceList.get(i));
								}
							}
						}
						// The list is cleared and refilled in place, so the reference held by the
						// click listener stays current.
						allChoiceList.clear();
						allChoiceList.addAll(temp);
						if (allChoiceList != null && allChoiceList.size() > 0) {
							loadQuestionContent(allChoiceList.get(0), 0);
						}

						// A new adapter is bound so the rows match the rebuilt list, and the first
						// row lines up with the question just loaded.
						topicTitleAdapter = new TopicTitleAdapter(PreviewHomeWorkActivity.this,
								allChoiceList);
						rv_question_nums.setAdapter(topicTitleAdapter);

					} else {
						// With no custom order, the grouped-by-type order from initData is kept.
						if (allChoiceList != null && allChoiceList.size() > 0) {
							loadQuestionContent(allChoiceList.get(0), 0);
							topicTitleAdapter = new TopicTitleAdapter(PreviewHomeWorkActivity.this,
									allChoiceList);
							rv_question_nums.setAdapter(topicTitleAdapter);
						}
					}
					// The content view is only shown inside this success branch.
					mLoadFrameLayout.showContentView();
				}
			}

			@Override public void onError(VolleyError volleyError) {
				mLoadFrameLayout.showErrorView();
			}
		});

	}

	/**
	 * 题目结果排序
	 *
	 * @param data
	 */
	private void sortEntity(List<GetQestionLibOrderEntity.DataBean> data) {

		//将题目根据顺序号排序
		Map<Integer, GetQestionLibOrderEntity.DataBean> sort = new TreeMap<Integer, GetQestionLibOrderEntity.DataBean>();
		// The TreeMap keys beans by their order number, which sorts them ascending. A later bean
		// with the same number replaces the earlier one.
		for (GetQestionLibOrderEntity.DataBean bean : data) {
			sort.put(bean.getQuestlibOrder(), bean);
		}

		Iterator<Map.Entry<Integer, GetQestionLibOrderEntity.DataBean>> iterator = sort.entrySet().iterator();

		// The map size equals data.size() only when every order number is distinct. Orders 3, 1, 2
		// become 1, 2, 3. Orders 2, 2, 1 give a map of size 2, so data is left unchanged.
		if (sort.size() >= data.size()) {
			data.clear();
			while (iterator.hasNext()) {
				data.add(iterator.next().getValue());
			}
		}
	}

	/**
	 * Builds one group per non-empty type in the same order as initData and numbers the entries
	 * continuously across groups. With two singles and three multiple choice, the singles get 1
	 * and 2 and the multiple choice get 3, 4 and 5. It requires the buckets, mTopicTitlePresons
	 * and mTopicTitleExpandableAdapter to be non-null.
	 */
	public void initLeftListData() {
		//单选题
		TopicTitlePreson mTopicTitlePreson = new TopicTitlePreson();
		List<TopicTitleChild> mTopicTitleChilds = new ArrayList<>();
		mTopicTitlePreson.setTitleName(getString(R.string.single));
		for (int i = 0; i < singleChoiceList.size(); i++) {
			mTopicTitleChilds.add(new TopicTitleChild("" + ++questionNum, ""));
		}
		// An empty type adds no group but has already consumed no numbers, so numbering stays
		// gapless.
		if (singleChoiceList.size() > 0) {
			mTopicTitlePreson.setmTopicTitleChilds(mTopicTitleChilds);
			mTopicTitlePresons.add(mTopicTitlePreson);
		}

		//多选题
		TopicTitlePreson mTopicTitlePreson1 = new TopicTitlePreson();
		List<TopicTitleChild> mTopicTitleChilds1 = new ArrayList<>();
		mTopicTitlePreson1.setTitleName(getString(R.string.multiple));
		for (int i = 0; i < multiChoiceList.size(); i++) {
			mTopicTitleChilds1.add(new TopicTitleChild("" + ++questionNum, ""));
		}
		if (multiChoiceList.size() > 0) {
			mTopicTitlePreson1.setmTopicTitleChilds(mTopicTitleChilds1);
			mTopicTitlePresons.add(mTopicTitlePreson1);
		}

		//判断题
		TopicTitlePreson mTopicTitlePreson2 = new TopicTitlePreson();
		List<TopicTitleChild> mTopicTitleChilds2 = new ArrayList<>();
		mTopicTitlePreson2.setTitleName(getString(R.string.judge));
		for (int i = 0; i < judgeChoiceList.size(); i++) {
			mTopicTitleChilds2.add(new TopicTitleChild("" + ++questionNum, ""));
		}
		if (judgeChoiceList.size() > 0) {
			mTopicTitlePreson2.setmTopicTitleChilds(mTopicTitleChilds2);
			mTopicTitlePresons.add(mTopicTitlePreson2);
		}

		//填空题
		TopicTitlePreson mTopicTitlePreson3 = new TopicTitlePreson();
		List<TopicTitleChild> mTopicTitleChilds3 = new ArrayList<>();
		mTopicTitlePreson3.setTitleName(getString(R.string.fill));
		for (int i = 0; i < fillInList.size(); i++) {
			mTopicTitleChilds3.add(new TopicTitleChild("" + ++questionNum, ""));
		}
		if (fillInList.size() > 0) {
			mTopicTitlePreson3.setmTopicTitleChilds(mTopicTitleChilds3);
			mTopicTitlePresons.add(mTopicTitlePreson3);
		}

		//问答题
		TopicTitlePreson mTopicTitlePreson4 = new TopicTitlePreson();
		List<TopicTitleChild> mTopicTitleChilds4 = new ArrayList<>();
		mTopicTitlePreson4.setTitleName(getString(R.string.qa));
		for (int i = 0; i < qaList.size(); i++) {
			mTopicTitleChilds4.add(new TopicTitleChild("" + ++questionNum, ""));
		}
		if (qaList.size() > 0) {
			mTopicTitlePreson4.setmTopicTitleChilds(mTopicTitleChilds4);
			mTopicTitlePresons.add(mTopicTitlePreson4);
		}

		//完形填空
		TopicTitlePreson mTopicTitlePreson5 = new TopicTitlePreson();
		List<TopicTitleChild> mTopicTitleChilds5 = new ArrayList<>();
		mTopicTitlePreson5.setTitleName(getString(R.string.cloze));
		for (int i = 0; i < clozeList.size(); i++) {
			mTopicTitleChilds5.add(new TopicTitleChild("" + ++questionNum, ""));
		}
		if (clozeList.size() > 0) {
			mTopicTitlePreson5.setmTopicTitleChilds(mTopicTitleChilds5);
			mTopicTitlePresons.add(mTopicTitlePreson5);
		}

		//阅读理解
		TopicTitlePreson mTopicTitlePreson6 = new TopicTitlePreson();
		List<TopicTitleChild> mTopicTitleChilds6 = new ArrayList<>();
		mTopicTitlePreson6.setTitleName(getString(R.string.read));
		for (int i = 0; i < readList.size(); i++) {
			mTopicTitleChilds6.add(new TopicTitleChild("" + ++questionNum, ""));
		}
		if (readList.size() > 0) {
			mTopicTitlePreson6.setmTopicTitleChilds(mTopicTitleChilds6);
			mTopicTitlePresons.add(mTopicTitlePreson6);
		}

		//列表首单元被默认选中
		mTopicTitleExpandableAdapter.setChooseItem(0);
		mTopicTitleExpandableAdapter.notifyDataSetChanged();
	}

	@Override public void onClick(View v) {

	}

	/**
	 * 加载答题内容
	 *
	 * @param qe
	 */
	private void loadQuestionContent(QuLibListEntity qe, int pageId) {

		//单选题
		if (qe.getType().equals("1")) {
			SingleChoiceFragment fragment = SingleChoiceFragment.newInstance(qe, pageId);
			getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();

		} else if (qe.getType().equals("2")) {

			//多选题
			MulitChoiceFragment fragment = MulitChoiceFragment.newInstance(qe, pageId);
			getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
		} else if (qe.getType().equals("3")) {

			//判断
			JudgeFragment fragment = JudgeFragment.newInstance(qe, pageId);
			getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
		} else if (qe.getType().equals("4")) {

			//填空题
			FillFragment fragment = FillFragment.newInstance(qe, pageId);
			getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
		} else if (qe.getType().equals("7") || qe.getType().equals("8")) {

			//完形填空和 阅读理解
			ReadClozeFragment fragment = ReadClozeFragment.newInstance(qe, pageId);
			getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
		} else if (qe.getType().equals("5")) {

			//问答题
			SubjectFragment fragment = SubjectFragment.newInstance(qe, pageId);
			// A type code matched by no branch leaves the current fragment in place.
			getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
		}
	}

}
