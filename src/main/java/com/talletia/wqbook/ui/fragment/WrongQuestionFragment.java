/*
 * Shows one question from a wrong-answer list as an elimination exercise, checks the learner's
 * answer, and reports the result to the host Activity. onAttach requires the host to implement
 * QuestionEliminateListener. onCreateView binds the views and builds the HTML parser for the
 * question WebView. onActivityCreated then reads the arguments and calls initValues, which renders
 * the question and registers a click listener for its type. A single-choice or judgment tap is
 * judged at once by eliminateQuestion. A multiple-choice selection is only stored in
 * mutableChoiceStr until eliminateMullipleQuestion is called. Every path shows a right or wrong
 * banner with the correct answer, slides it in, and shows the count stored under
 * "ELIMINATE_QUE_NUM".
 */
package com.talletia.wqbook.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.iwork.framework.entity.TestEntity;
import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.StringUtils;
import com.talletia.iwork.framework.utils.TestStringUtil;
import com.talletia.iwork.framework.utils.WebViewImageHtmlParser;
import com.talletia.wqbook.R;
import com.talletia.wqbook.api.entity.ExerciseEntity;
import com.talletia.wqbook.api.entity.QuestionOptionEntity;
import com.talletia.wqbook.ui.adapter.ExerciseOptionsAdapter;
import com.talletia.wqbook.utils.QuestionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述 :排除题Fragment
 */
public class WrongQuestionFragment extends Fragment implements
		AdapterView.OnItemClickListener
{
	private static final String TAG = LogUtils
			.makeLogTag(WrongQuestionFragment.class);

	/**
	 * Banner slide-in duration in milliseconds, used by every TranslateAnimation here.
	 */
	private static final long ANIMATION_TIME = 500;

	/**
	 * No-op listener, so mCallbacks is never null before onAttach replaces it with the host
	 * Activity.
	 */
	private static QuestionEliminateListener sDummyCallbacks = new QuestionEliminateListener()
	{

		@Override
		public void onEliminateRight(int questionPosition, long questionLKNode)
		{

		}

		@Override
		public void onEliminateError(int questionPosition, long questionLKNode)
		{

		}
	};

	/**
	 * The code calls onEliminateRight when the chosen answer matches the stored answer and
	 * onEliminateError otherwise, passing this page's index and the question's id.
	 */
	public interface QuestionEliminateListener
	{
		/**
		 * 提交正确的题目
		 */
		void onEliminateError(int questionPosition, long questionLKNode);

		/**
		 * 提交错误的题目
		 */
		void onEliminateRight(int questionPosition, long questionLKNode);
	}

	QuestionEliminateListener mCallbacks = sDummyCallbacks;

	/**
	 * 试题
	 */
	ExerciseEntity mExercise;

	/**
	 * 试题选项
	 */
	ExerciseOptionsAdapter mAdapter;

	/**
	 * 页面计数器的索引
	 */
	int pageIndex;

	/**
	 * 页面计数器总数
	 */
	int pageCount;

	/**
	 * 题目类型
	 */
	TextView question_type;

	/**
	 * 排除题数量
	 */
	TextView eliminate_question_num;

	/**
	 * 题目内容
	 */
	WebView question_title;

	/**
	 * 选项列表
	 */
	ListView layout_options;

	/**
	 * 正确提示布局
	 */
	RelativeLayout ly_notify_right;

	/**
	 * 错误提示布局
	 */
	RelativeLayout ly_notify_wrong;

	/**
	 * 正确答案
	 */
	TextView eliminate_right_answer;

	private LinearLayout ly_next_page;

	private Button btn_next_page;

	/**
	 * 加载动画
	 */
	private Animation myAnimation_Translate;

	/**
	 * Draws question HTML into question_title and sends choice clicks from the page back through
	 * the listeners registered in initValues.
	 */
	WebViewImageHtmlParser webViewImageHtmlParser;

	/**
	 * Latest multiple-choice selection with its leading comma removed; it stays empty until the
	 * page first reports a selection.
	 */
	private String mutableChoiceStr = "";

	/**
	 * 单选题已作答：与选项列表一样，只判第一次点击
	 */
	private boolean singleChoiceAnswered = false;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// initValues runs only when arguments exist, so a fragment created without them shows
		// empty views.
		if (getArguments() != null)
		{
			mExercise = (ExerciseEntity) getArguments().getSerializable(
					"EXERCISES");
			pageIndex = getArguments().getInt(
					"INTENT_EXERCISES_INDEX");
			pageCount = getArguments().getInt(
					"INTENT_EXERCISES_COUNT");
			initValues();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		// mExercise is set only in onActivityCreated, after onCreateView has bound the views, so
		// this check also keeps the count TextView from being used before it exists.
		if (getUserVisibleHint() && mExercise != null)
		{
			eliminate_question_num.setText(""
					+ Remember.getInt("ELIMINATE_QUE_NUM", 0));
		}
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// The cast below depends on this check; a host that does not implement the listener fails
		// at attach time instead.
		if (!(activity instanceof QuestionEliminateListener))
		{
			throw new IllegalStateException(
					"Activity must implement fragment's callbacks.");
		}
		mCallbacks = (QuestionEliminateListener) activity;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// With a null parent, the root layout's layout_ attributes are not applied against the
		// container.
		View view = inflater
				.inflate(R.layout.ctb_wrong_question_detail, null);
		initView(view);
		return view;
	}

	/**
	 * Must run before initValues, which writes to these views and uses the parser created here.
	 */
	public void initView(View view)
	{
		question_type = (TextView) view.findViewById(R.id.question_type);
		eliminate_question_num = (TextView) view
				.findViewById(R.id.eliminate_question_num);
		question_title = (WebView) view.findViewById(R.id.question_title);
		layout_options = (ListView) view.findViewById(R.id.layout_options);
		ly_notify_right = (RelativeLayout) view
				.findViewById(R.id.ly_notify_right);
		ly_notify_wrong = (RelativeLayout) view
				.findViewById(R.id.ly_notify_wrong);
		eliminate_right_answer = (TextView) view
				.findViewById(R.id.eliminate_right_answer);
		ly_next_page = (LinearLayout) view.findViewById(R.id.ly_next_page);
		btn_next_page = (Button) view.findViewById(R.id.btn_next_page);

		// 初始化
		question_title.setBackgroundColor(0); // 设置背景颜色 透明
		// An alpha of 1 keeps the WebView fully opaque while its background stays transparent.
		question_title.setAlpha((float) 1); // 设置 0~1 完全透明到完全不透明

		// 混合解析器
		webViewImageHtmlParser = new WebViewImageHtmlParser(question_title,
				getActivity());
	}

	/**
	 * 初始化
	 */
	public void initValues()
	{
		// Any exception, including a non-numeric type from parseInt, is logged and stops
		// rendering, leaving the views partly filled.
		try
		{
			if (mExercise != null)
			{
				// 当前排除题数量
				eliminate_question_num.setText(""
						+ Remember.getInt("ELIMINATE_QUE_NUM",
								0));
				// 试题类型
				int qIntType = Integer.parseInt(mExercise.getType());
				question_type.setText(QuestionUtils.getQuestionType(qIntType));
				String TestContent = "";
				List<QuestionOptionEntity> options = mExercise.getItemList();
				// With no option list, no question body is loaded and no click listener is
				// registered.
				if (options != null)
				{
					TestEntity testEntity = changeDataModel(mExercise, options);
					// Type 2 is multiple choice; types 1 and 3 share the single-choice page, and
					// any other type renders nothing.
					if (qIntType == 2)
					{
						// 多选
						TestContent = TestStringUtil
								.getMutableChoiceHtmlString(testEntity);

						// The CSS hides the native checkboxes and draws asset images for the
						// unchecked and checked states.
						webViewImageHtmlParser
								.loadHtml(
										TestContent,
										TestStringUtil.MUTABLECHOICE_JS,
										"<style>ol, ul {list-style: none;margin:0;padding:0;}   input[type='checkbox'].checkbox {opacity:0; display:inline-block; height:40px; }label.checkbox {background:url(file:///android_asset/btn_multiple_choice_unselected.png) no-repeat; height:40px; padding-left:25px;}input[type='checkbox'].checkbox:checked + .checkbox {background:url(file:///android_asset/btn_multiple_choice_selected.png) no-repeat;} </style>");
						webViewImageHtmlParser
								.setOnMutableChoiceItemClickListener(new WebViewImageHtmlParser.OnMutableChoiceItemClickListener()
								{
									@Override
									public void OnMutableChoiceItemClickListener(
											String TestId, String itemId)
									{
										// 去掉开头的逗号，保存多选答案
										String s = "";
										// Only ids that start with a comma update the stored
										// answer; for example ",x,y" becomes "x,y". Any other
										// value leaves the previous selection in place.
										if (itemId.startsWith(","))
										{
											s = itemId.substring(1,
													itemId.length());
											mutableChoiceStr = s;
										}
									}

									@Override
									public void OnMutableChoiceMustSelectPrompt(
											String TestId)
									{
									}
								});
					}
					else if (qIntType == 1 || qIntType == 3)
					{
						// 单选
						TestContent = TestContent
								+ TestStringUtil
										.getSingleChoiceHtmlStringForIndex(testEntity);
						// Unlike the multiple-choice page, this one loads no extra script, only
						// the radio-button CSS.
						webViewImageHtmlParser
								.loadHtml(
										TestContent,
										"<style>ol, ul {list-style: none;margin:0;padding:0;}   input[type='radio'].radio {opacity:0; display:inline-block; height:40px; }label.radio {background:url(file:///android_asset/btn_single_choice_unselected.png) no-repeat; height:40px; padding-left:25px;}input[type='radio'].radio:checked + .radio {background:url(file:///android_asset/btn_single_choice_selected.png) no-repeat;} </style>");

						webViewImageHtmlParser
								.setOnSingleChoiceItemClickListener(new WebViewImageHtmlParser.OnSingleChoiceItemClickListener()
								{
									@Override
									public void OnSingleChoiceItemClickListener(
											String TestId, final String itemId)
									{
										// The web page's click callback may arrive off the main
										// thread, so the answer check and all view changes are
										// posted to the UI thread. Only the first tap is judged.
										getActivity().runOnUiThread(
												new Runnable()
												{
													public void run()
													{
														if (singleChoiceAnswered)
														{
															return;
														}
														// The flag is set before judging, so taps already
														// queued behind this one return at the check above.
														singleChoiceAnswered = true;
														eliminateQuestion(
																mExercise,
																itemId);
													}
												});
									}
								});
					}
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			LogUtils.LOGE(TAG, "Exception =" + e.getMessage());
		}
	}

	private TestEntity changeDataModel(ExerciseEntity mExercise,
			List<QuestionOptionEntity> options)
	{
		// Copies the question content, id and each option's content, id and index, in list order,
		// into the model that TestStringUtil turns into HTML.
		TestEntity testEntity = new TestEntity();
		testEntity.Content = mExercise.getContent();
		testEntity.Id = mExercise.getQuestlibId() + "";
		ArrayList<TestEntity.TestOptionEntity> toeList = new ArrayList<TestEntity.TestOptionEntity>();
		for (int i = 0; i < options.size(); i++)
		{
			TestEntity.TestOptionEntity toe = testEntity.new TestOptionEntity();
			toe.Content = options.get(i).getItemContent();
			toe.Id = options.get(i).getQuestionitemId();
			toe.itemIndex = options.get(i).getItemIndex();
			toeList.add(toe);
		}
		testEntity.testOptionEntityList = toeList;
		return testEntity;
	}

	/**
	 * 设置错题答案 Web排除
	 * 
	 * @param mExercise
	 * @param optionAnswer
	 */
	private void eliminateQuestion(ExerciseEntity mExercise, String optionAnswer)
	{
		// For any type other than 1 or 3, answer stays empty, so the tap is always judged wrong.
		String answer = "";
		int qIntType = Integer.parseInt(mExercise.getType());
		if (qIntType == 1)
		{
			answer = mExercise.getQuestionlibAnswer();
		}
		else if (qIntType == 3)
		{
			// Judgment taps arrive as letters and are mapped to "1" or "2" before comparing. For
			// example, "B" becomes "2" and is right only if getQuestlibAnswer returns "2".
			if ("A".equals(optionAnswer))
			{
				optionAnswer = "1";
			}
			else if ("B".equals(optionAnswer))
			{
				optionAnswer = "2";
			}
			answer = mExercise.getQuestlibAnswer();
		}

		// The comparison ignores case, and an empty value on either side counts as wrong.
		if (!TextUtils.isEmpty(answer) && !TextUtils.isEmpty(optionAnswer)
				&& answer.equalsIgnoreCase(optionAnswer))
		{
			ly_notify_right.setVisibility(View.VISIBLE);
			ly_notify_wrong.setVisibility(View.GONE);
			// 设置正确答案
			setQuestionAnswer(mExercise);
			// 动画
			ly_notify_right.measure(0, 0);
			myAnimation_Translate = new TranslateAnimation(0, 0,
					ly_notify_right.getMeasuredHeight(), 0);
			myAnimation_Translate.setDuration(ANIMATION_TIME);
			// fillAfter keeps the banner at its end position once the animation finishes.
			myAnimation_Translate.setFillAfter(true);
			ly_notify_right.startAnimation(myAnimation_Translate);

			// On a right answer the listener is called after the banner is shown; on a wrong
			// answer it is called first.
			mCallbacks.onEliminateRight(pageIndex, mExercise.getQuestlibId());
		}
		else
		{
			mCallbacks.onEliminateError(pageIndex, mExercise.getQuestlibId());
			ly_notify_right.setVisibility(View.GONE);
			ly_notify_wrong.setVisibility(View.VISIBLE);
			// 设置正确答案
			setQuestionAnswer(mExercise);
			// 动画
			ly_notify_wrong.measure(0, 0);
			myAnimation_Translate = new TranslateAnimation(0, 0,
					ly_notify_wrong.getMeasuredHeight(), 0);
			myAnimation_Translate.setDuration(ANIMATION_TIME);
			myAnimation_Translate.setFillAfter(true);
			ly_notify_wrong.startAnimation(myAnimation_Translate);
		}
		// 排除题数量
		if (eliminate_question_num != null)
		{
			// The count is read after the listener has run, so any change the listener makes to
			// the stored value shows here.
			eliminate_question_num.setText(""
					+ Remember.getInt("ELIMINATE_QUE_NUM", 0));
		}
	}

	/**
	 * 设置错题答案 Web排除 (多选题)
	 */
	public void eliminateMullipleQuestion()
	{
		// mExercise must be set here. The match is an exact string comparison that ignores only
		// case, so "a,c" matches "A,C" but "C,A" does not. With no selection, mutableChoiceStr is
		// empty and the answer is judged wrong.
		String answer = mExercise.getQuestlibAnswer();
		if (!TextUtils.isEmpty(answer) && !TextUtils.isEmpty(mutableChoiceStr)
				&& answer.equalsIgnoreCase(mutableChoiceStr))
		{
			ly_notify_right.setVisibility(View.VISIBLE);
			ly_notify_wrong.setVisibility(View.GONE);
			// 设置正确答案
			setQuestionAnswer(mExercise);
			// 动画
			ly_notify_right.measure(0, 0);
			myAnimation_Translate = new TranslateAnimation(0, 0,
					ly_notify_right.getMeasuredHeight(), 0);
			myAnimation_Translate.setDuration(ANIMATION_TIME);
			myAnimation_Translate.setFillAfter(true);
			ly_notify_right.startAnimation(myAnimation_Translate);

			mCallbacks.onEliminateRight(pageIndex, mExercise.getQuestlibId());
		}
		else
		{
			mCallbacks.onEliminateError(pageIndex, mExercise.getQuestlibId());
			ly_notify_right.setVisibility(View.GONE);
			ly_notify_wrong.setVisibility(View.VISIBLE);
			// 设置正确答案
			setQuestionAnswer(mExercise);
			// 动画
			ly_notify_wrong.measure(0, 0);
			myAnimation_Translate = new TranslateAnimation(0, 0,
					ly_notify_wrong.getMeasuredHeight(), 0);
			myAnimation_Translate.setDuration(ANIMATION_TIME);
			myAnimation_Translate.setFillAfter(true);
			ly_notify_wrong.startAnimation(myAnimation_Translate);
		}
		// 排除题数量
		if (eliminate_question_num != null)
		{
			eliminate_question_num.setText(""
					+ Remember.getInt("ELIMINATE_QUE_NUM", 0));
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// Selection is toggled on each tap, before the type check, so multiple-choice rows are
		// only toggled here and never judged.
		QuestionOptionEntity option = mAdapter.getItem(position);
		option.setSelected(!option.isSelected());
		if (option != null && mExercise != null)
		{
			// 试题类型
			int qIntType = Integer.parseInt(mExercise.getType());
			if (qIntType != 2)
			{
				// Disabling the list makes only the first tap count for non-multiple types.
				layout_options.setEnabled(false);
				// Here every non-multiple type, judgment included, compares the option letter with
				// getQuestionlibAnswer, unlike the web path in eliminateQuestion.
				String answer = mExercise.getQuestionlibAnswer();
				String optionAnswer = option.getLetter();
				if (!TextUtils.isEmpty(answer) && !TextUtils.isEmpty(optionAnswer)
						&& answer.equalsIgnoreCase(optionAnswer))
				{
					ly_notify_right.setVisibility(View.VISIBLE);
					ly_notify_wrong.setVisibility(View.GONE);
					// 设置正确答案
					setQuestionAnswer(mExercise);
					// 动画
					ly_notify_right.measure(0, 0);
					myAnimation_Translate = new TranslateAnimation(0, 0,
						ly_notify_right.getMeasuredHeight(), 0);
					myAnimation_Translate.setDuration(ANIMATION_TIME);
					myAnimation_Translate.setFillAfter(true);
					ly_notify_right.startAnimation(myAnimation_Translate);
					mCallbacks.onEliminateRight(pageIndex, mExercise.getQuestlibId());
				}
				else
				{
					// 排除错误
					mCallbacks.onEliminateError(pageIndex, mExercise.getQuestlibId());
					ly_notify_right.setVisibility(View.GONE);
					ly_notify_wrong.setVisibility(View.VISIBLE);
					// 设置正确答案
					setQuestionAnswer(mExercise);
					// 动画
					ly_notify_wrong.measure(0, 0);
					myAnimation_Translate = new TranslateAnimation(0, 0,
						ly_notify_wrong.getMeasuredHeight(), 0);
					myAnimation_Translate.setDuration(ANIMATION_TIME);
					myAnimation_Translate.setFillAfter(true);
					ly_notify_wrong.startAnimation(myAnimation_Translate);
				}
			}
		}
	}

	/**
	 * 设置试题答案
	 * 
	 * @param question
	 */
	private void setQuestionAnswer(ExerciseEntity question)
	{
		try
		{
			String rightAnswer;
			// The type comes from mExercise while the options and answers come from question;
			// every call shown passes mExercise itself.
			int qIntType = Integer.parseInt(mExercise.getType());
			if (qIntType == 3)
			{
				int itemIndex = 0;
				List<QuestionOptionEntity> list = question.getItemList();
				// A judgment question's stored answer is an option id, so it is matched against
				// each option's id to find that option's index.
				for (QuestionOptionEntity qe : list)
				{
					String itemId = qe.getQuestionitemId();
					// Appending "" turns the stored answer into a String so it can be compared
					// with the id.
					if (itemId.equals(question.getQuestlibAnswer() + ""))
					{
						itemIndex = qe.getItemIndex();
						break;
					}
				}

				// Index 1 shows a check mark and anything else shows X. If no id matches,
				// itemIndex stays 0 and X is shown.
				if (itemIndex == 1)
				{// 判断题正确答案为A
					rightAnswer = StringUtils.getHtmlText(
							"&radic",
							"4",
							"#26b471");
				}
				else
				{// 判断题正确答案为B
					rightAnswer = StringUtils.getHtmlText(
							"X",
							"4",
							"#26b471");
				}
				eliminate_right_answer.setText(Html.fromHtml(rightAnswer));
			}
			else
			{
				// Other types show the stored answer text as it is, styled with the same arguments
				// as the judgment marks.
				rightAnswer = StringUtils.getHtmlText(
						question.getQuestionlibAnswer(),
						"4",
						"#26b471");
				eliminate_right_answer.setText(Html.fromHtml(rightAnswer));
			}
		} catch (Exception e)
		{
			// Failures, such as a null option list, are only printed, leaving the answer text
			// unchanged.
			e.printStackTrace();
		}
	}
}
