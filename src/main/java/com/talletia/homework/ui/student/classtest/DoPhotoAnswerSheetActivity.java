/*
 * Shows an answer-sheet overview for a photo class test, marks each sub-question as answered or
 * not from the local database, and either jumps back to a chosen question or submits the work.
 * Intent extras fill parallel lists, and bindEvents then builds a 10-column grid and counts the
 * unanswered items. Submitting stamps times on the saved answers, records a commit row and scores
 * each answer against the passed right answers. It then walks the answers one at a time through
 * curUploadPos, uploading each answer's images asynchronously before moving on, and finally posts
 * the assembled parameter list. On success it opens the report screen; if an answer's image upload
 * fails on all four attempts, a broadcast with status 2 is sent instead.
 */
package com.talletia.homework.ui.student.classtest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.CommitResult;
import com.talletia.homework.api.entity.student.SubmitWorkParams;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.StudentAnswerDao;
import com.talletia.homework.db.dao.StudentCommitWorkDao;
import com.talletia.homework.db.entity.StudentAnswer;
import com.talletia.homework.db.entity.StudentCommitWork;
import com.talletia.homework.entity.HomeWorkOverViewEntity;
import com.talletia.homework.ui.HomeworkOverviewActivity;
import com.talletia.homework.ui.adapter.DoWorkOverViewAdapter;
import com.talletia.homework.utils.TimeUtils;
import com.talletia.homework.utils.WorkRichTextUtils;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.entity.UploadResponseEntity;
import com.talletia.iwork.framework.upload.FileUploader;
import com.talletia.iwork.framework.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class DoPhotoAnswerSheetActivity extends BaseActivity implements
		View.OnClickListener, DoWorkOverViewAdapter.OverViewTextViewCallback {
	private static final String TAG = HomeworkOverviewActivity.class
			.getSimpleName();
	private TextView mTv_question_left;
	private Button mBtn_continue_do;
	private Button mBtn_sure_commit;
	private ImageButton mIb_cancel;
	private RecyclerView mRecyclerView;
	private DoWorkOverViewAdapter mOverViewAdapter;
	/**
	 * One overview entry per question-lib id, at the same index as mQuestLibIdList, mParentPosList
	 * and mSubPosList.
	 */
	private List<HomeWorkOverViewEntity> mAnsList = new ArrayList<HomeWorkOverViewEntity>();
	/**
	 * These three lists are replaced by the intent lists, and initAnsList reads index i from each
	 * of them, so the lists must have equal length.
	 */
	private List<String> mQuestLibIdList = new ArrayList<String>();
	private List<Integer> mParentPosList = new ArrayList<Integer>();
	private List<Integer> mSubPosList = new ArrayList<Integer>();
	private int curUploadPos = 0; // 当前上传图片的题目位置
	/** 学生id,作业id **/
	private String userId, testId;
	private String parentQuestionId, type;
	private String homeworkId;
	/**
	 * The end time is overwritten with the current time when the student commits, so only the
	 * start time from the intent lasts into the report.
	 */
	private Long startdoWorkTime, enddoWorkTime;
	/**
	 * Read by index in parallel with the answers returned by queryWorkAnswers, so the order must
	 * match the database order.
	 */
	private ArrayList<String> rightAnswers;
	private ArrayList<String> scoreList;
	private static final String NUMBER_0 = "0";
	private static final String NUMBER_1 = "1";
	private static final String NUMBER_2 = "2";
	/**
	 * Rebuilt whenever curUploadPos is 0 and filled across asynchronous upload callbacks: first a
	 * parent entry, then one entry per answer.
	 */
	List<SubmitWorkParams.WorkParams> questionList = null;
	private int commitWorkRetryTimes = 0;
	/**
	 * Reset to 0 before each answer's upload. Each failure increments it, so an answer gets one
	 * attempt plus three retries before the failure broadcast.
	 */
	private int commitAttachmentRetryTimes = 0;

	@Override
	public int getLayoutId() {
		return R.layout.hw_overview_layout;
	}

	@Override
	public void initView() {
		// Keeps the activity open when the user touches outside it while it is shown as a dialog.
		setFinishOnTouchOutside(false);
		mTv_question_left = (TextView) findViewById(R.id.tv_questions_left);
		mBtn_continue_do = (Button) findViewById(R.id.btn_overview_continue);
		mBtn_sure_commit = (Button) findViewById(R.id.btn_overview_commit);
		mIb_cancel = (ImageButton) findViewById(R.id.ib_overview_cancle);
		mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_overview_questions);
		// Intent data must load first, because initAnsList builds entries from the lists it sets.
		initIntentData();
		initAnsList();
	}

	/**
	 * 接收跳转参数赋值
	 */
	private void initIntentData() {
		Bundle bundle = getIntent().getExtras();
		userId = bundle.getString("userId");
		testId = bundle.getString("testId");
		mQuestLibIdList = bundle.getStringArrayList("questLibIdList");
		mParentPosList = bundle.getIntegerArrayList("parentPosList");
		mSubPosList = bundle.getIntegerArrayList("subPosList");
		// Bundle.getLong yields 0 for a missing key.
		startdoWorkTime = bundle.getLong("CLASSTEST_START_TIME");
		enddoWorkTime = bundle.getLong("CLASSTEST_END_TIME");
		type = bundle.getString("homeworkType"); // 作业的类型
		parentQuestionId = bundle.getString("parentQestionId"); // 父题的id
		rightAnswers = bundle.getStringArrayList("CLASS_TEST_RIGHT_ANWSER");
		homeworkId = bundle.getString("homeworkId");
	}

	/**
	 * 初始化list
	 */
	private void initAnsList() {
		// With no ids the grid stays empty and the count in bindEvents is 0, so the "no question
		// left" text is shown.
		if (mQuestLibIdList != null && mQuestLibIdList.size() > 0) {
			for (int i = 0; i < mQuestLibIdList.size(); i++) {
				HomeWorkOverViewEntity entity = new HomeWorkOverViewEntity();
				entity.setDoWork(false);
				entity.setPosition(mParentPosList.get(i));
				entity.setSubPosition(mSubPosList.get(i));
				mAnsList.add(entity);
			}
		}
	}

	@Override
	public void bindEvents() {
		mIb_cancel.setOnClickListener(this);
		mBtn_sure_commit.setOnClickListener(this);
		mBtn_continue_do.setOnClickListener(this);
		// The adapter holds mAnsList itself, so marks set by autoQueryDBData appear once
		// notifyDataSetChanged redraws the grid.
		setOverViewRecyclerView();
		autoQueryDBData();// 自动查询本地数据库，是否答题
		mOverViewAdapter.notifyDataSetChanged();
		int countLeft = 0;
		for (HomeWorkOverViewEntity entity : mAnsList) {// 查看剩余未答题目
			if (!entity.isDoWork()) {
				countLeft++;
			}
		}
		// Example: five questions with three found answered gives countLeft 2, which is formatted
		// into questions_left.
		if (countLeft == 0) {
			mTv_question_left.setText(R.string.no_question_left);
		} else {
			mTv_question_left.setText(String.format(
					getString(R.string.questions_left), countLeft));
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Both "continue" and the cancel button return RESULT_CANCELED, so the caller treats them
		// the same.
		if (id == R.id.btn_overview_continue
				|| id == R.id.ib_overview_cancle) {
			setResult(Activity.RESULT_CANCELED);// 返回0 取消或者未提交
			finish();
		} else if (id == R.id.btn_overview_commit) {
			doCommitHomeWork();
		}
	}

	private void setOverViewRecyclerView() {
		mRecyclerView.setLayoutManager(new GridLayoutManager(this, 10));
		mOverViewAdapter = new DoWorkOverViewAdapter(this, mAnsList, this);
		mRecyclerView.setAdapter(mOverViewAdapter);
	}

	@Override
	public void correspondingToPage(int pagePosition, int subPosition) {
		Intent intent = new Intent();
		intent.putExtra("COMMIT_OR_NOT", false);
		intent.putExtra("TO_POSITION", pagePosition);
		intent.putExtra("TO_SUB_POSITION", subPosition);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	/**
	 * 查询本地数据库，显示当前有答案的item
	 */
	private void autoQueryDBData() {
		// Without both ids nothing is marked, so every item shows as unanswered.
		if (userId == null || testId == null) {
			return;
		}
		StudentAnswerDao dao = WorkDBManager.newSession()
				.getStudentAnswerDao();

		// This query only checks whether any answer exists; each question is then looked up on its
		// own.
		List<StudentAnswer> answers = dao.queryWorkAnswers(userId, testId);
		if (answers == null || answers.size() <= 0) {
			return;
		}
		for (int i = 0; i < mQuestLibIdList.size(); i++) {
			StudentAnswer answer = dao.queryQuestionAnswer(userId, testId,
					mQuestLibIdList.get(i));
			if (answer == null) {
				continue;
			}
			// An answer counts when it has text, a handwriting path other than empty or "[]", or
			// image attachments. Example: text "", path "[]", attachments "" leaves the item
			// unanswered.
			if (TextUtils.isEmpty(answer.getStudentAnswer())
					&& (TextUtils.isEmpty(answer.getHandWritePath()) || "[]"
							.equals(answer.getHandWritePath()))
					&& TextUtils.isEmpty(answer.getImageAttachments())) {
				continue;
			}
			// Index i of mAnsList lines up with index i of mQuestLibIdList because initAnsList
			// built both in the same order.
			mAnsList.get(i).setDoWork(true);
		}

	}

	/**
	 * 查询是否正确，正确答案
	 */
	private void queryScoreList(String stuanswer, String rightAnswer) {
		// When there is no right answer nothing is added, so scoreList can end up shorter than the
		// answer list.
		if (TextUtils.isEmpty(rightAnswer)) {
			return;
		}
		Log.e("mine_tag", "StudentAnswer==>" + stuanswer + ";  rightAnswer==>"
				+ rightAnswer);
		// scoreList is created once and cleared when each submission starts, so every call adds
		// to that submission's scores. Codes: "0" for no answer, "2" for an exact match, "1" for anything else.
		if (scoreList == null)
			scoreList = new ArrayList<String>();
		if (TextUtils.isEmpty(stuanswer)) {
			scoreList.add(NUMBER_0);
		} else {

			if (stuanswer.equals(rightAnswer)) {
				scoreList.add(NUMBER_2);
			} else {
				scoreList.add(NUMBER_1);
			}
		}

	}

	/**
	 * 提交作业
	 */
	private void doCommitHomeWork() {
		/** 提交作业 **/
		enddoWorkTime = System.currentTimeMillis();
		StudentAnswerDao dao = WorkDBManager.newSession()
				.getStudentAnswerDao();

		// Every saved answer gets the same start and end time strings and is written back before
		// the upload begins.
		List<StudentAnswer> answers = dao.queryWorkAnswers(userId, testId);
		if (answers != null && answers.size() > 0) {
			setWorkTime(answers);
			// 保存答题到数据库
			for (StudentAnswer studentAnswer : answers) {
				dao.update(studentAnswer);
			}
		}

		Log.e(TAG, "isExisted ==" + "userId=" + userId + " testId=" + testId);
		StudentCommitWorkDao workDao = WorkDBManager.newSession()
				.getStudentCommitWorkDao();
		// The commit row is created, or reset, with status 0. doUploadWorks skips rows whose
		// status is 1 or null.
		if (!workDao.isExisted(userId, testId)) {
			StudentCommitWork work = new StudentCommitWork();
			work.setUserId(userId);
			work.setTestId(testId);
			work.setTestType("2");
			work.setStatus(0);

			workDao.insert(work);
		} else {
			StudentCommitWork old_work = workDao.queryWorkToCommit(userId,
					testId);
			old_work.setStatus(0);
			workDao.update(old_work);
		}

		// The "1" passed here only reaches the failure broadcast; doCommitWork sends "2" to the
		// API.
		doUploadWorks("1");
	}

	private void doUploadWorks(String testType) {

		Log.e(TAG, "doUploadWorks  ==");
		try {
			// When testId is empty, doSubmiWork runs once for each waiting work whose status is
			// non-null and not 1, with notify false.
			if (TextUtils.isEmpty(testId)) {
				StudentCommitWorkDao workDao = WorkDBManager.newSession()
						.getStudentCommitWorkDao();
				List<StudentCommitWork> works = workDao
						.queryWorksWaitForCommit(userId);
				for (StudentCommitWork work : works) {
					if (work.getStatus() == null
							|| work.getStatus().intValue() == 1) { // 成功的不要
						continue;
					}
					doSubmiWork(testType, false);
				}

			} else {
				doSubmiWork(testType, true);
			}

		} catch (Exception e1) {
			Log.e(TAG, "Exception =" + e1.getMessage());
		}

	}

	private void doSubmiWork(String testType, boolean notify) {
		Log.e(TAG, "doSubmiWork  userId=" + userId + " testId=" + testId);

		try {
			StudentAnswerDao dao = WorkDBManager.newSession()
					.getStudentAnswerDao();

			List<StudentAnswer> answers = dao
					.queryWorkAnswers(userId, testId);
			SubmitWorkParams params = new SubmitWorkParams();
			// Clearing the list keeps a repeated submit from adding a second set of scores.
			if (scoreList != null)
				scoreList.clear();
			// Index i reads both the answer and rightAnswers, pairing them by position.
			for (int i = 0; i < answers.size(); i++) {
				queryScoreList(answers.get(i).getStudentAnswer(),
						rightAnswers.get(i));
			}

			// Restarting at 0 begins the upload chain and makes updateTestImagesAndSubmit create a
			// fresh questionList.
			curUploadPos = 0;
			updateTestImagesAndSubmit(testType, answers, params, notify);
		} catch (Exception e1) {
			Log.e(TAG, "Exception =" + e1.getMessage());
		}
	}

	private void updateTestImagesAndSubmit(final String testType,
			final List<StudentAnswer> answers, final SubmitWorkParams params,
			final boolean notify) {
		try {
			if (curUploadPos == 0) {
				questionList = new ArrayList<SubmitWorkParams.WorkParams>();
			}

			int size = answers.size();

			// Once every answer is handled, the collected entries are attached and the work is
			// posted. With zero answers this happens at once, and the list has no parent entry.
			if (curUploadPos == size) {
				params.setTestDetailList(questionList);
				doCommitWork(testType, params, notify);
			} else if (curUploadPos >= 0 && curUploadPos < size) {
				final StudentAnswer answer = answers.get(curUploadPos);
				// The parent entry goes first, with the overall start and end times and an empty
				// answer. Example: three answers produce four entries.
				if (curUploadPos == 0) {// 第一个时，添加父题的id
					SubmitWorkParams.WorkParams queParam = params.new WorkParams();
					queParam.setQuestlibId(parentQuestionId);
					queParam.setType(type);
					queParam.setCreateTime(TimeUtils.longToString(
							startdoWorkTime, "yyyy-MM-dd HH:mm:ss"));
					queParam.setUpdateTime(TimeUtils.longToString(enddoWorkTime,
							"yyyy-MM-dd HH:mm:ss"));
					queParam.setStudentAnswer("");
					questionList.add(queParam);
				}
				// The entry is added before its images upload, so list order follows answer order;
				// the upload callback fills in its image fields later.
				final SubmitWorkParams.WorkParams queParam = params.new WorkParams();
				queParam.setQuestlibId(answer.getQuestlibId());
				queParam.setParentQuestlibId(parentQuestionId);
				queParam.setType(answer.getQuestType());
				queParam.setCreateTime(answer.getStartTime());
				queParam.setUpdateTime(answer.getEndTime());
				queParam.setStudentAnswer(answer.getStudentAnswer());
				questionList.add(queParam);

				// Handwriting images come first and attachments after, with handImageSize marking
				// the split. Example: handwriting "a,b" and attachment "c" give [a,b,c] and
				// handImageSize 2.
				final ArrayList<String> imagesTheadList = new ArrayList<String>();
				int handImageSize = 0;
				String handImage = answer.getHandWriteImages();
				if (!TextUtils.isEmpty(handImage)) {
					String[] handImages = handImage.split(",");
					if (handImages != null && handImages.length > 0) {
						for (String url : handImages) {
							imagesTheadList.add(url);
							handImageSize++;
						}

					}
				}
				String attach = answer.getImageAttachments();
				if (!TextUtils.isEmpty(attach)) {
					String[] imagePaths = attach.split(",");
					for (String path : imagePaths) {
						imagesTheadList.add(path);
					}
				}
				// An answer without images advances the position and recurses straight away, with
				// no network call.
				if (imagesTheadList.size() > 0) {
					commitAttachmentRetryTimes = 0;
					uploadAtachmentImages(userId, testId, testType, answers,
							params, queParam, handImageSize, imagesTheadList,
							notify);
				} else {
					curUploadPos++;
					updateTestImagesAndSubmit(testType, answers, params, notify);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void uploadAtachmentImages(final String userId,
			final String testId, final String testType,
			final List<StudentAnswer> answers, final SubmitWorkParams params,
			final SubmitWorkParams.WorkParams queParam,
			final int handImagesSize, final ArrayList<String> imagesTheadList,
			final boolean notify) {
		// The upload is asynchronous. Its callback advances curUploadPos and calls
		// updateTestImagesAndSubmit again, which carries the chain one answer further.
		FileUploader upload = new FileUploader();
		upload.uploadImages(
				DoPhotoAnswerSheetActivity.this,
				HomeWorkApi.getFileUploadUrl(),
				imagesTheadList,
				new FileUploader.FilesUploaderListener() {
					@Override
					public void onFilesUploadComplete(boolean isSuccessed,
							ArrayList<UploadResponseEntity.UploadResponseData> netPath) {
						if (isSuccessed) {
							// The position must move on before recursing, or the same answer would
							// be uploaded again.
							// A reported success with no returned paths counts as a failure and
							// takes the retry path.
							if (netPath != null && netPath.size() > 0) {
								curUploadPos++;
								StringBuilder sb = new StringBuilder();
								// Only the first handImagesSize results go into the answer images,
								// comma-separated, each passed through packageImageUrl. With
								// handImagesSize 0, the string stays empty.
								for (int i = 0; i < handImagesSize; i++) {
									if (i > 0) {
										sb.append(",");
									}
									sb.append(WorkRichTextUtils.packageImageUrl(
											getApplicationContext(),
											netPath.get(i).getFileId()));
								}
								queParam.setStudentAnswerImgs(sb.toString());

								// 附件图片的地址，通过转换成html标签串到studentAnswer里
								StringBuilder atachmentImages = new StringBuilder();

								// Results from handImagesSize onward are attachments. Each is
								// turned into an HTML image tag, and the tags are joined to
								// replace the text answer before the chain recurses. Example:
								// results r0,r1,r2 with handImagesSize 2 send r2 into the HTML.
								for (int i = handImagesSize; i < netPath.size(); i++) {
									UploadResponseEntity.UploadResponseData data = netPath.get(i);
									String imageHtmlPath = WorkRichTextUtils
											.packageImageToHtml(
													getApplicationContext(),
													data.getFileId(),
													data.getFieldName());
									atachmentImages.append(imageHtmlPath);

								}

								queParam.setStudentAnswer(atachmentImages
										.toString()); // 存储的studentAnswer
														// 以html格式存储
								updateTestImagesAndSubmit(testType, answers,
										params, notify);
								Log.d(TAG, "upload successed=");
							} else {

								commitAttachmentRetryTimes++;
								// Example: failures one to three retry the same image list, and
								// the fourth falls through to the broadcast.
								if (commitAttachmentRetryTimes < 4) {
									uploadAtachmentImages(userId, testId,
											testType, answers, params,
											queParam, handImagesSize,
											imagesTheadList, notify);
									Log.d("test",
											"========学生提交图片上次失败重试======"
													+ commitAttachmentRetryTimes);
								} else {
									// 图片上传失败
									Intent localIntent = new Intent();
									// After the last failed attempt the chain stops here, so
									// doCommitWork is never reached. Status 2 tells receivers the
									// commit failed.
									localIntent
											.setAction("com.talletia.homework.student.commit.BROADCAST");
									localIntent.putExtra("testId", testId);
									localIntent.putExtra("userId", userId);
									localIntent.putExtra("testType", testType);
									localIntent
											.putExtra(
													"com.student.commit.STATUS",
													2);
									localIntent
											.addCategory("android.intent.category.DEFAULT");
									sendBroadcast(localIntent);
								}
								Log.d(TAG, "upload image failed=====");
							}
						} else {
							// 图片上传失败
							commitAttachmentRetryTimes++;
							if (commitAttachmentRetryTimes < 4) {
								uploadAtachmentImages(userId, testId, testType,
										answers, params, queParam,
										handImagesSize, imagesTheadList, notify);
								Log.d("test",
										"========学生提交图片上次失败重试======"
												+ commitAttachmentRetryTimes);
							} else {
								Intent localIntent = new Intent();
								localIntent
										.setAction("com.talletia.homework.student.commit.BROADCAST");
								localIntent.putExtra("testId", testId);
								localIntent.putExtra("userId", userId);
								localIntent.putExtra("testType", testType);
								localIntent
										.putExtra(
												"com.student.commit.STATUS",
												2);
								localIntent
										.addCategory("android.intent.category.DEFAULT");
								sendBroadcast(localIntent);
							}
							Log.d(TAG, "upload failed=====");
						}
					}
				});
	}

	/**
	 * 提交作业
	 * 
	 * @param testType
	 * @param params
	 *            提交参数
	 * @param notify
	 */
	private void doCommitWork(final String testType,
			final SubmitWorkParams params, boolean notify) {
		Log.e(TAG, "doCommitWork  ===");

		// The elapsed time comes from the intent's start time and the end time set at commit, and
		// the report screen receives it.
		final String time = TimeUtils.getDistanceTime(startdoWorkTime,
				enddoWorkTime);
		// The work is posted with type "2" and the parameter list built by the upload chain.
		HomeWorkApi.build().submitOrSaveHomeWorkAnswer(testId,
				"2", params,
				new ApiListener<CommitResult>(DoPhotoAnswerSheetActivity.this) {
					@Override
					public void onSuccess(CommitResult result) {
						// On success the report screen gets the elapsed time, the scores,
						// homeworkId and testId, and this activity finishes with
						// RESULT_FIRST_USER.
						if (result.isSuccess()) {
							startActivity(IntentUtils
									.buildIntent(
											DoPhotoAnswerSheetActivity.this,
											ClasstestReportActivity.class)
									.addFlags(
											Intent.FLAG_ACTIVITY_CLEAR_TOP
													| Intent.FLAG_ACTIVITY_NEW_TASK)
									.putExtra(
											"INTENT_EXERCISES_TIME",
											time)
									.putStringArrayListExtra("stuScoreList",
											scoreList)
									.putExtra(
											"homeworkId",
											homeworkId)
									.putExtra(
											"INTENT_TEST_ID",
											testId)
									.putExtra(
											"TYPE_DO_PHOTO_WORK",
											"TYPE_DO_PHOTO_WORK"));
							// RESULT_FIRST_USER marks a finished commit, apart from
							// RESULT_CANCELED for cancel and RESULT_OK for jumping to a question.
							setResult(Activity.RESULT_FIRST_USER);// 提交作业
							Toast.makeText(DoPhotoAnswerSheetActivity.this,
									R.string.submit_success, Toast.LENGTH_SHORT)
									.show();
							finish();
						} else {
							Toast.makeText(DoPhotoAnswerSheetActivity.this,
									R.string.submit_failed, Toast.LENGTH_SHORT)
									.show();
						}
					}

					@Override
					public void onError(VolleyError error) {
						Log.e(TAG, "VolleyError ==" + error.getMessage());
						try {
							if (error instanceof DataError) {
								DataError dError = (DataError) error;
								String errorCode = dError.getErrorCode();
								// A DataError with code "008899" while commitWorkRetryTimes is
								// under 4 shows the failure toast. Other DataError codes show
								// nothing, and any other error shows the toast.
								if ("008899".equals(errorCode)
										&& commitWorkRetryTimes < 4) {
									Toast.makeText(
											DoPhotoAnswerSheetActivity.this,
											R.string.submit_failed,
											Toast.LENGTH_SHORT).show();
									return;
								}

							} else {
								Toast.makeText(DoPhotoAnswerSheetActivity.this,
										R.string.submit_failed,
										Toast.LENGTH_SHORT).show();
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});
	}

	/**
	 * 设置时间
	 * 
	 * @param answers
	 */
	private void setWorkTime(List<StudentAnswer> answers) {
		// Both times are formatted once and written to every answer, replacing any per-answer
		// times already stored.
		String stTimeStr = TimeUtils.longToString(startdoWorkTime,
				"yyyy-MM-dd HH:mm:ss");
		String endTimeStr = TimeUtils.longToString(enddoWorkTime,
				"yyyy-MM-dd HH:mm:ss");
		for (int i = 0; i < answers.size(); i++) {
			answers.get(i).setStartTime(stTimeStr);
			answers.get(i).setEndTime(endTimeStr);
		}

	}
}
