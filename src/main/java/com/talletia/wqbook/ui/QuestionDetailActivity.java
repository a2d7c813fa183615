/*
 * Shows one wrong-book question, picked by position from a list passed in the launching Intent. It
 * fetches the question's detail from the server and renders the stem, options, answers, analysis,
 * answer statistics and knowledge-point tags. It then requests related micro-lesson videos by
 * knowledge code and plays a tapped video. getLayoutId sets isClozeOrRead, and initView,
 * bindEvents, initValues and the callbacks read that flag to skip the video grid, so getLayoutId
 * must run before initView. Deleting the question advances currentPos, sets RESULT_OK, and either
 * loads the next entry or finishes.
 */
package com.talletia.wqbook.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.mediaplayer.PlayerActivity;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.ui.view.StyleDialog;
import com.talletia.iwork.framework.utils.IntentUtils;
import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.NumUtils;
import com.talletia.iwork.framework.utils.StringUtils;
import com.talletia.iwork.framework.utils.WebViewImageHtmlParser;
import com.talletia.wqbook.Constants;
import com.talletia.wqbook.R;
import com.talletia.wqbook.api.CtbApi;
import com.talletia.wqbook.api.CtbConfig;
import com.talletia.wqbook.api.entity.CtbApiEntity;
import com.talletia.wqbook.api.entity.GetSynResourceListResultEntity;
import com.talletia.wqbook.api.entity.QuestionDetailEntity;
import com.talletia.wqbook.api.entity.QuestionEntity;
import com.talletia.wqbook.api.entity.QuestionInfoEntity;
import com.talletia.wqbook.api.entity.QuestionOptionEntity;
import com.talletia.wqbook.api.entity.QuestionStuff;
import com.talletia.wqbook.listener.CtbApiListener;
import com.talletia.wqbook.ui.adapter.MicroCurriculumVideoAdapter;
import com.talletia.wqbook.ui.view.GridViewForScrollView;
import com.talletia.wqbook.ui.view.TagLayout;
import com.talletia.wqbook.utils.QuestionUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private static final String TAG = LogUtils.makeLogTag(QuestionDetailActivity.class);
	protected LoadFrameLayout loadFrameLayout;
	protected TagLayout knowledge_container;
	protected TextView practice_swq, remove_wq, objective_answer;
	protected TextView question_type;
	protected WebView answer_right, question_title, question_count_info, analyze, answer_student;
	protected ImageView question_level;
	protected List<QuestionInfoEntity> questionList;
	protected QuestionEntity question;
	/**
	 * Index into questionList of the question on screen; removeWrongQuestion increments it after a
	 * successful delete.
	 */
	protected int currentPos;
	/**
	 * After initValues this is never null; a missing or empty "studentAnswer" extra becomes "".
	 */
	protected String studentAnswerData;
	protected LinearLayout lv_answer;
	protected LinearLayout ly_subjective_answer;

	// 微课相关
	protected GridViewForScrollView gvMicroCurriculum;
	protected LinearLayout llMicrozCurriculum;
	protected MicroCurriculumVideoAdapter mAdapter;
	/**
	 * Shared with mAdapter and refilled in place by getMicroCurriculum, so the adapter keeps
	 * seeing the same list object.
	 */
	protected List<GetSynResourceListResultEntity.GetSynResourceListResultData> recommendList = new ArrayList<GetSynResourceListResultEntity.GetSynResourceListResultData>();

	protected WebViewImageHtmlParser question_title_parser, analyze_parser, question_count_info_parser;
	/**
	 * Set only in getLayoutId; when true, the video grid views are never looked up and stay null,
	 * so each use of them is guarded by this flag.
	 */
	private boolean isClozeOrRead = false;
	protected WebViewImageHtmlParser answer_right_Parser;

	@Override
	public int getLayoutId() {
		// The type arrives as a string extra; a missing or non-numeric value makes parseInt throw,
		// which is logged and falls through to the standard layout. For example "7" gives the
		// cloze layout, while "1" or no extra gives ctb_question_detail.
		try {
			String tp = getIntent().getStringExtra("INTENT_QUESTION_TYPE");
			int type = Integer.parseInt(tp);
			// 完形填空、阅读理解
			if (type == 7 || type == 8) {
				isClozeOrRead = true;
				return R.layout.ctb_question_detail_clozel;
			}
		} catch (Exception e) {
			LogUtils.LOGE(TAG, "Exception =" + e.getMessage());
		}
		return R.layout.ctb_question_detail;

	}

	@Override
	public void initView() {
		// Marks the screen as opened from within this app; the other-app subclass sets it back to
		// true after calling super.
		Constants.setOtherAppCall(false);
		lv_answer = (LinearLayout) findViewById(R.id.lv_answer);
		loadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
		remove_wq = (TextView) findViewById(R.id.remove_wq);
		practice_swq = (TextView) findViewById(R.id.practice_swq);
		knowledge_container = (TagLayout) findViewById(R.id.layout_knowledge_container);
		question_type = (TextView) findViewById(R.id.question_type);
		question_title = (WebView) findViewById(R.id.question_title);
		question_level = (ImageView) findViewById(R.id.question_level);

		// The cloze/read layout is not queried for the video views, leaving these fields null.
		if (!isClozeOrRead) {
			gvMicroCurriculum = (GridViewForScrollView) findViewById(R.id.gv_micro_curriculum);
			llMicrozCurriculum = (LinearLayout) findViewById(R.id.ll_microz_curriculum);
		}
		// layout_options is the package-private field declared further down in this class.
		layout_options = (LinearLayout) findViewById(R.id.layout_options);
		answer_right = (WebView) findViewById(R.id.answer_right);

		question_count_info = (WebView) findViewById(R.id.question_count_info);
		analyze = (WebView) findViewById(R.id.analyze);
		objective_answer = (TextView) findViewById(R.id.objective_answer);
		answer_student = (WebView) findViewById(R.id.answer_student);
		ly_subjective_answer = (LinearLayout) findViewById(R.id.ly_subjective_answer);

		question_title_parser = new WebViewImageHtmlParser(question_title, this);
		analyze_parser = new WebViewImageHtmlParser(analyze, this);
		question_count_info_parser = new WebViewImageHtmlParser(question_count_info, this);
		// Transparent WebView backgrounds let the layout's own background show behind the rendered
		// HTML.
		question_count_info.setBackgroundColor(Color.TRANSPARENT);
		question_count_info.setAlpha(1.0f);
		analyze.setBackgroundColor(Color.TRANSPARENT);
		analyze.setAlpha(1.0f);
		answer_right.setBackgroundColor(Color.TRANSPARENT);
		answer_right.setAlpha(1.0f);
		question_title.setBackgroundColor(Color.TRANSPARENT);
		question_title.setAlpha(1.0f);
		answer_student.setBackgroundColor(Color.TRANSPARENT);
		answer_student.setAlpha(1.0f);

		// Only the title WebView gets the larger default font size.
		question_title.getSettings().setDefaultFontSize(20);
	}

	@Override
	public void bindEvents() {
		// btn_back is inherited from BaseActivity.
		btn_back.setOnClickListener(this);
		remove_wq.setOnClickListener(this);
		practice_swq.setOnClickListener(this);
		// 单击视频列表
		if (!isClozeOrRead) {
			gvMicroCurriculum.setOnItemClickListener(this);
		}
	}

	@Override
	public void initValues() {
		Intent startIntent = getIntent();
		currentPos = startIntent.getIntExtra("INTENT_QUESTION_POS", 0);
		// Unchecked cast of the serialized list; if it is null, queryQuestionDetail sends no
		// request.
		questionList = (List<QuestionInfoEntity>) startIntent.getSerializableExtra("INTENT_QUESTION_LIST");
		studentAnswerData = getIntent().getStringExtra("studentAnswer");
		if (TextUtils.isEmpty(studentAnswerData)) {
			studentAnswerData = "";
		}
		// The adapter is created even without a grid, because the video callback calls
		// notifyDataSetChanged regardless of the layout.
		mAdapter = new MicroCurriculumVideoAdapter(this, recommendList);
		if (!isClozeOrRead) {
			gvMicroCurriculum.setAdapter(mAdapter);
		}
		loadData();
	}

	protected void loadData() {
		// Without a network the request is skipped and the network view is shown; this also
		// applies when loading the next question after a delete.
		if (NetUtils.isNetworkAvailable(this)) {
			if (!isClozeOrRead) {
				// Hides the video section until the new knowledge-code request reports results, so
				// videos from a previous question are not left visible.
				llMicrozCurriculum.setVisibility(View.GONE);
			}
			queryQuestionDetail();
		} else {
			loadFrameLayout.showNetWorkView();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.btn_back) {
			finish();
		} else if (viewId == R.id.remove_wq) {
			showDialog();
		} else if (viewId == R.id.practice_swq) {
			// question stays null until the first detail response arrives, so the practice button
			// does nothing before then.
			if (question != null) {
				String subjectId = String.valueOf(question.getSubjectId());
				String questionId = String.valueOf(question.getQuestlibId());
				String knowledgeIds = String.valueOf(question.getKnowledgeIds());
				startActivity(IntentUtils.buildIntent(this, SyncExercisesActivity.class)
						.putExtra("INTENT_SUNJECT_ID", subjectId).putExtra("INTENT_QUESTION_ID", questionId)
						.putExtra("INTENT_KNOWLEDGE_ID", knowledgeIds));
			}
		}
	}


	private void queryQuestionDetail() {
		// An out-of-range position or a non-positive id sends no request and leaves the loading
		// view unchanged.
		if (questionList != null && questionList.size() > currentPos) {
			long questionId = questionList.get(currentPos).getQuestlibId();
			if (questionId > 0) {
				loadFrameLayout.showLoadingView();
				CtbApi.build().queryQuestionDetail(questionId,
						new CtbApiListener<CtbApiEntity<QuestionDetailEntity>>(QuestionDetailActivity.this) {
							@Override
							public void onSuccess(CtbApiEntity<QuestionDetailEntity> result) {
								super.onSuccess(result);
								// Rendering failures are logged only, so the screen may stay
								// partly filled.
								try {
									QuestionDetailEntity questionDetail = result.getData();
									QuestionDetailActivity.this.updateUI(questionDetail);
								} catch (Exception e) {
									e.printStackTrace();
									LogUtils.LOGE(TAG, e.getMessage());
								}
							}

							@Override
							public void onError(VolleyError error) {
								super.onError(error);
								// Any request error replaces the loading view with the empty view.
								loadFrameLayout.showEmptyView();
							}
						});
			}
		}
	}

	private void updateUI(QuestionDetailEntity questionDetail) {
		try {
			loadFrameLayout.showContentView();
			// Defaults to 1 (single choice), so if the detail has no question, the statistics
			// below use the choice-style template.
			int type = 1;
			QuestionInfoEntity questionInfo = questionDetail.getQuestionInfo();
			if (questionInfo != null) {
				question = questionInfo.getQuestion();
				if (question != null) {
					// A non-numeric type throws and jumps to the outer catch, which skips the rest
					// of the rendering, including the statistics.
					type = Integer.parseInt(question.getType());
					question_type.setText(QuestionUtils.getQuestionType(type));
					question_level.setImageResource(QuestionUtils.findQuestionLevelImage(question.getDifficuleLevel()));
					
					StringBuilder titlebBuild = new StringBuilder();
					titlebBuild.append(question.getContent());
					List<QuestionOptionEntity> options = question.getItemList();
					// Only single (1) and multiple (2) choice questions get their options appended
					// to the stem.
					if (options != null && (type == 1 || type == 2)) {
						for (QuestionOptionEntity option : options) {
							// itemIndex is 1-based: index 1 gives 1 + 'A' - 1 = 'A', and index 3
							// gives 'C', producing lines like "<br/>C. text".
							char labelPos = (char) (option.getItemIndex() + 'A' - 1);
							String optionContent = "<br/>" + labelPos + ". " + option.getItemContent();
							titlebBuild.append(optionContent);
						}
					}
					
					question_title_parser.loadHtml(titlebBuild.toString());
					setQuestionAnswer(question, type);

					analyze_parser.loadHtml(question.getDetailAnalysis());
					showKnowledgePoints(question.getKnowledge_full_name(), question.getKnowledgeIds(),
							question.getKnowledgecode());
					// Videos are requested only when the detail contains a question.
					getMicroCurriculum(question.getKnowledgecode());
				}
			}

			QuestionStuff questionStuff = questionDetail.getQuestionStuff();
			if (questionStuff != null) {
				// rightRate comes as a string; a null or non-numeric value throws, so no
				// statistics are shown.
				Double rate = Double.parseDouble(questionStuff.getRightRate());
				// Choice questions use one of two templates, depending on whether a
				// choice-distribution string is present; other types show only the total and the
				// right rate.
				if (type == 1 || type == 2) {
					String answer;
					if (TextUtils.isEmpty(questionStuff.getChoice())) {
						answer = String.format(getString(R.string.question_count_info_no_choice),
								questionStuff.getAnswerTotal(), NumUtils.toPercentage(rate, 2));
					} else {
						answer = String.format(getString(R.string.question_count_info_choice),
								questionStuff.getAnswerTotal(), NumUtils.toPercentage(rate, 2),
								questionStuff.getChoice());
					}
					// Wraps the statistics text in HTML with size "4" and color #414141 before
					// loading it into the WebView.
					answer = StringUtils.getHtmlText(answer, "4", "#414141");
					question_count_info_parser.loadHtml(answer);
				} else {
					String answer = String.format(getString(R.string.question_count_info), questionStuff.getAnswerTotal(),
							NumUtils.toPercentage(rate, 2));
					answer = StringUtils.getHtmlText(answer, "4", "#414141");
					question_count_info_parser.loadHtml(answer);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.LOGE(TAG, "Exception =" + e.getMessage());
		}

	}

	private void getMicroCurriculum(String knowledgeCode) {
		Log.e("TAG", "knowledgeIds = " + knowledgeCode);
		// An empty knowledge code hides the video section without sending any request.
		if (!TextUtils.isEmpty(knowledgeCode)) {
			CtbApi.build().getSynResourceList(knowledgeCode,
					new CtbApiListener<GetSynResourceListResultEntity>(QuestionDetailActivity.this) {
						@Override
						public void onSuccess(GetSynResourceListResultEntity result) {
							super.onSuccess(result);
							// A non-empty result replaces the list contents and refreshes the
							// adapter; an empty one hides the section.
							if (result.getData().size() != 0) {
								if (!isClozeOrRead) {
									llMicrozCurriculum.setVisibility(View.VISIBLE);
								}
								recommendList.clear();
								recommendList.addAll(result.getData());
								mAdapter.notifyDataSetChanged();
							} else {
								if (!isClozeOrRead) {
									llMicrozCurriculum.setVisibility(View.GONE);
								}
							}
						}

						@Override
						public void onError(VolleyError error) {
							// 如果请求微课异常隐藏微课的UI

							if (!isClozeOrRead) {
								llMicrozCurriculum.setVisibility(View.GONE);
							}
						}
					});

		} else {
			if (!isClozeOrRead) {
				llMicrozCurriculum.setVisibility(View.GONE);
			}
		}

	}

	LinearLayout layout_options;

	/**
	 * Types 1–3 are objective and show their answer in the objective_answer TextView; all other
	 * types show the subjective block with answer WebViews. A type with no matching case gets only
	 * these visibility changes. Exceptions are printed and swallowed.
	 */
	private void setQuestionAnswer(QuestionEntity question, int type) {
		try {
			if (type == 1 || type == 2 || type == 3) {
				ly_subjective_answer.setVisibility(View.GONE);
				objective_answer.setVisibility(View.VISIBLE);
			} else {
				ly_subjective_answer.setVisibility(View.VISIBLE);
				if (objective_answer != null) {
					objective_answer.setVisibility(View.GONE);
				}
			}
			String answerId = question.getQuestlibAnswer();
			switch (type) {
				case QuestionUtils.SINGLE_CHOICE:// 单选
					QuestionUtils.showSingleChoiceAnswer(QuestionDetailActivity.this, lv_answer,
							objective_answer, question.getItemList(), answerId, studentAnswerData);
					break;
				case QuestionUtils.MULTIPLE_CHOICE:// 多选
					QuestionUtils.showMultipleChoiceAnswer(QuestionDetailActivity.this,
							lv_answer, objective_answer, question.getItemList(), answerId, studentAnswerData);
					break;
				case QuestionUtils.TRUE_OR_FALSE:// 判断
					QuestionUtils.showTfAnswer(QuestionDetailActivity.this, lv_answer,
							objective_answer, question.getItemList(), answerId, studentAnswerData);
					break;
				// Fill, cloze and reading share rendering: the correct answer goes to answer_right
				// and the student's answer to answer_student.
				case QuestionUtils.FILL:// 填空
				case QuestionUtils.CLOZE:// 完形
				case QuestionUtils.READ:// 阅读理解
					QuestionUtils.showFillAnswer(QuestionDetailActivity.this,
							lv_answer, answer_right, question, studentAnswerData);
					QuestionUtils.showFillStudentAnswer(QuestionDetailActivity.this, lv_answer,
							answer_student, studentAnswerData, question.getItemList());
					break;
				case QuestionUtils.QA:// 问答
					QuestionUtils.showQaAnswer(answer_right, question,
							QuestionDetailActivity.this);
					QuestionUtils.showStudentAnswer(
							QuestionDetailActivity.this,
							answer_student, studentAnswerData);
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * Strips one leading comma from the ids and the code, then splits names and ids on commas and
	 * adds one tag per name, linked to the id at the same index. For example, names "A,B" and ids
	 * ",12,34" give tags A→12 and B→34, so the name list must not have more entries than the id
	 * list.
	 */
	private void showKnowledgePoints(String knowledgeName, String knowledgeId, String knowledgecode) {
		// Clears old tags so that reloading after a delete does not stack them.
		knowledge_container.removeAllViews();
		if (!TextUtils.isEmpty(knowledgeId)) {
			if (knowledgeId.startsWith(",")) {
				knowledgeId = knowledgeId.substring(1, knowledgeId.length());
			}
			if (knowledgecode != null && knowledgecode.startsWith(",")) {
				knowledgecode = knowledgecode.substring(1, knowledgecode.length());
			}
			String[] knowledges = knowledgeName.split(",");
			String[] knowledgeIds = knowledgeId.split(",");

			for (int i = 0; i < knowledges.length; i++) {
				View view = View.inflate(QuestionDetailActivity.this, R.layout.ctb_knowledge_point, null);
				TextView point = (TextView) view.findViewById(R.id.text);
				point.setText(knowledges[i]);
				final String id1 = knowledgeIds[i];
				point.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						goToKMPStudentKnowledgeDetailActivity(id1);
					}
				});
				knowledge_container.addView(view);
			}
		}
	}


	/**
	 * 删除错题
	 */
	private void showDialog() {
		// Asks for confirmation first; only the positive button calls removeWrongQuestion.
		final StyleDialog dialog = new StyleDialog(QuestionDetailActivity.this, 1);
		dialog.setTitle(R.string.notify);
		dialog.setMessageId(R.string.sure_delete);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});
		dialog.setPositiveClick(R.string.ok, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				removeWrongQuestion();
			}
		});
		dialog.setNegativeClick(R.string.cancel, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void removeWrongQuestion() {
		// The server delete does not remove the entry from questionList, so advancing currentPos
		// is what moves past it.
		long questionId = questionList.get(currentPos).getQuestlibId();
		if (questionId > 0) {
			CtbApi.build().deleteWrongQuestion(String.valueOf(questionId),
					new CtbApiListener<CtbApiEntity<Object>>(QuestionDetailActivity.this) {
						@Override
						public void onSuccess(CtbApiEntity<Object> result) {
							if (result.isSuccess()) {
								Toast.makeText(QuestionDetailActivity.this, R.string.delete_question_success, Toast.LENGTH_SHORT)
										.show();

								// With a list of 3 and currentPos 2, the position becomes 3, and
								// since 3 > 2 the activity finishes; otherwise the next entry is
								// loaded.
								currentPos++;
								// Tells the caller that a question was deleted, even if more
								// remain to be shown.
								setResult(RESULT_OK);
								if (currentPos > questionList.size() - 1) {
									QuestionDetailActivity.this.finish();
								} else {
									loadData();
								}
							} else {
								// On failure currentPos is left unchanged and only a toast is
								// shown.
								Toast.makeText(QuestionDetailActivity.this, R.string.delete_question_failed, Toast.LENGTH_SHORT)
										.show();
							}
						}

						@Override
						public void onError(VolleyError error) {
							Toast.makeText(QuestionDetailActivity.this, R.string.delete_question_failed, Toast.LENGTH_SHORT)
									.show();
						}
					});
		}
	}

	private void goToKMPStudentKnowledgeDetailActivity(String knowledgeId) {
		String userType = Constants.getUserType();
		Intent intent = new Intent();
		// User type "00" opens the student knowledge-detail screen through an implicit action; any
		// other value opens the teacher one. Both receive the id as "pointId".
		if (!TextUtils.isEmpty(userType) && userType.equals("00")) {
			intent.setAction("com.talletia.knowledgemap.ui.student.StudentKnowledgeDetailActivity");
		} else {
			intent.setAction("com.talletia.knowledgemap.ui.teacher.TecherKnowledgeDetailActivity");
		}
		intent.putExtra("pointId", knowledgeId);
		startActivity(intent);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// position indexes recommendList, which backs the grid's adapter; the playback URL is the
		// download base plus the item's source file id.
		GetSynResourceListResultEntity.GetSynResourceListResultData item = recommendList.get(position);
		if (item != null) {
			PlayerActivity.play(this, CtbConfig.getFileDownloadUrl() + item.getSrcFileId());
		}
	}
}
