/*
 * Shows one student's answer to a single fill-in or question-and-answer exercise, next to the
 * teacher's annotation and score. onCreateView reads the test, user, question and exercise-type
 * arguments, builds two lists and their adapters in initView, then requests the report from the
 * server. initRightViewData copies the matching question's answer, annotation, score and status
 * into fields and fills both lists. Voice items in the annotation that have no local path are
 * downloaded, then given a path and a duration so a tap can play them. At most one MediaPlayer is
 * held at a time, and it is released when playback ends, fails or is replaced, or when the
 * fragment is destroyed.
 */
package com.talletia.homework.ui.fragment;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.talletia.homework.R;
import com.talletia.homework.SystemConfig;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.DisplayableItem;
import com.talletia.homework.api.entity.HomeworkReportByTypeInfo;
import com.talletia.homework.api.entity.HttpHeadEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.base.BaseActivity;
import com.talletia.homework.base.BaseFragment;
import com.talletia.homework.entity.LinkUrlItem;
import com.talletia.homework.entity.PicUrl;
import com.talletia.homework.entity.PicsItem;
import com.talletia.homework.entity.VoiceItem;
import com.talletia.homework.ui.ViewImageActivity;
import com.talletia.homework.ui.adapter.WorkMainAdapter;
import com.talletia.homework.ui.view.MyWebView;
import com.talletia.homework.utils.AnsResultUtils;
import com.talletia.homework.utils.MD5Util;
import com.talletia.homework.utils.NotEmpty;
import com.talletia.homework.utils.ToastUtils;
import com.talletia.iwork.framework.utils.Remember;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 练习详情--右边局部
 */
public class ExerciseRightFragment extends BaseFragment {

	private View view;
	private RecyclerView recyclerView;//学生答案
	private RecyclerView recyclerView_check;
	/**
	 * items_stu backs adapter_stu and items_tea backs adapter_tea, so after any change to a list
	 * its adapter must be notified.
	 */
	private List<DisplayableItem> items_stu;
	private List<DisplayableItem> items_tea;
	private WorkMainAdapter adapter_stu;
	private WorkMainAdapter adapter_tea;
	/**
	 * These stay at their empty defaults when no report entry matches questionId.
	 */
	private String studentAns = "";
	private String studentAnswerImgs = "";
	private String postil = "";
	private float StudentScore = 0; // 主观题成绩
	private String exerciseType = ""; // 扩展字段（ 填空题,问答题）
	public String testId;
	public String questionId; // 试题id
	private TextView label;
	private TextView statusTitle;
	private TextView report_homework_my_answer;
	private RatingBar ratingBar;
	private String user_id;

	/**
	 * Null whenever no clip is loaded; releasePlayer keeps it that way.
	 */
	private MediaPlayer mMediaPlayer;

	/**
	 * Set to "1" only when the matching entry's status is "1", and never reset afterwards.
	 */
	private String status = ""; //批改评分是否完成
	MyWebView mWebView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_exercise_detail_right, null);
		Bundle b = getArguments();
		testId = b.getString("testId");
		exerciseType = b.getString("EXERCISE_TYPE");
		user_id = b.getString("userId");
		questionId = b.getString("questlibId");
		// initView must run first, because the response handler writes into the lists, adapters
		// and views it creates.
		initView();
		initReportRightData();
		return view;
	}

	private void initView() {

		label = (TextView) view.findViewById(R.id.label);
		statusTitle = (TextView) view.findViewById(R.id.status_title);
		report_homework_my_answer = (TextView) view.findViewById(R.id.report_homework_my_answer);
		// A userType of "00" shows the "my answer" label; any other value, including a missing
		// one, shows "TA's answer".
		String type = Remember.getString("userType", "");
		if(type.equals("00")) {
			report_homework_my_answer.setText(R.string.answer_student_txt); //我的答案
		}else{
			report_homework_my_answer.setText(R.string.report_homework_ta_answer); //TA的答案
		}

		recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
		items_stu = new ArrayList<>();
		adapter_stu = new WorkMainAdapter(getActivity(), items_stu);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setAdapter(adapter_stu);
		adapter_stu.setOnItemPictureClickListener(new WorkMainAdapter.OnRecyclerViewItemPictureClickListener() {
			@Override
			public void onItemClick(int gropPos, int childPos) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), ViewImageActivity.class);
				// gropPos indexes items_stu and must point at a PicsItem; childPos selects one
				// picture inside it, and the viewer receives every picture in the list plus the
				// URL of the tapped one.
				PicsItem mPicsItem = (PicsItem) items_stu.get(gropPos);
				intent.putExtra("com.talletia.homework.activity.CheckImgActivity.img_urls", (Serializable) AnsResultUtils.getAllPics(items_stu));
				intent.putExtra("com.talletia.homework.activity.CheckImgActivity.img_url", mPicsItem.getPicUrls().get(childPos).getUrl());
				startActivity(intent);
			}
		});
		// url链接的点击事件
		adapter_stu.setmItemUrlLinkClickListener(new WorkMainAdapter.OnRecyclerViewItemUrlLinkClickListener() {
			@Override
			public void onItemClick(int position) {
				// The link is opened through the host activity, so the host must be a BaseActivity
				// or the cast fails.
				LinkUrlItem linkUrlItem = (LinkUrlItem) items_stu.get(position);
				((BaseActivity) (getActivity())).downFileWithLoadPathAndOpen(linkUrlItem.linkUrl, linkUrlItem.linkTitle, linkUrlItem.fileType);
			}

		});

		ratingBar = (RatingBar) view.findViewById(R.id.ratingbar);
		ratingBar.setRating(-1);

		recyclerView_check = (RecyclerView) view.findViewById(R.id.recyclerView_check);
		items_tea = new ArrayList<>();
		adapter_tea = new WorkMainAdapter(getActivity(), items_tea);
		recyclerView_check.setItemAnimator(new DefaultItemAnimator());
		recyclerView_check.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView_check.setAdapter(adapter_tea);
		adapter_tea.setOnItemPictureClickListener(new WorkMainAdapter.OnRecyclerViewItemPictureClickListener() {
			@Override
			public void onItemClick(int gropPos, int childPos) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), ViewImageActivity.class);
				PicsItem mPicsItem = (PicsItem) items_tea.get(gropPos);
				intent.putExtra("com.talletia.homework.activity.CheckImgActivity.img_urls", (Serializable) AnsResultUtils.getAllPics(items_tea));
				intent.putExtra("com.talletia.homework.activity.CheckImgActivity.img_url", mPicsItem.getPicUrls().get(childPos).getUrl());
				startActivity(intent);
			}
		});

		adapter_tea.setOnItemVoiceClickListener(new WorkMainAdapter.OnRecyclerViewItemVoiceClickListener() {
			@Override
			public void onItemClick(final int position) {
				final VoiceItem mViVoiceItem = (VoiceItem) items_tea.get(position);
				// While a clip is playing, a tap only shows a toast. An item with no local voice
				// URL, meaning its download has not finished, also only shows a toast.
				if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
					ToastUtils.showStringShort(getActivity(), R.string.play_voice_loading);
				} else if (NotEmpty.isEmpty(mViVoiceItem.getVoiceUrl())) {
					ToastUtils.showStringShort(getActivity(), R.string.voice_begin);
				} else {
					((VoiceItem) items_tea.get(position)).setPlayingVoice(true);
					adapter_tea.notifyDataSetChanged();
					releasePlayer();
					mMediaPlayer = new MediaPlayer();
					try {
						mMediaPlayer.setDataSource(mViVoiceItem.getVoiceUrl());
						mMediaPlayer.prepare();
						mMediaPlayer.start();
						// When playback finishes, the player is released and the item's playing
						// flag is cleared, so the next tap can start playback again.
						mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								ToastUtils.showStringShort(getActivity(), R.string.play_voice_end);
								releasePlayer();
								((VoiceItem) items_tea.get(position)).setPlayingVoice(false);
								adapter_tea.notifyDataSetChanged();
							}
						});
					} catch (IllegalArgumentException | IllegalStateException | IOException e) {
						e.printStackTrace();
						// stopVoice releases the half-built player and clears the flag, so the
						// item is not left showing as playing.
						stopVoice(position);
					}
				}
			}
		});

	}

	/**
	 * 初始化右边页面数据
	 */
	private void initReportRightData() {
		showDialogLoading();
		// "4,5" asks for both kinds of entries in one request; initRightViewData later keeps only
		// the kind named by exerciseType.
		HomeWorkApi.build().queryStudentHomeWorkReportByType(testId, user_id, "4,5", new ApiListener<HttpHeadEntity<HomeworkReportByTypeInfo>>(getActivity()) {
			@Override
			public void onSuccess(HttpHeadEntity<HomeworkReportByTypeInfo> result) {
				// The call counts as a success only when the result message equals "SUCCESS"
				// exactly; otherwise that message is shown in a toast. The loading dialog is
				// hidden on both paths.
				boolean isSuccess = "SUCCESS".equals(result.getResultMessage());
				if (isSuccess) {
					initRightViewData(result.getData());
				} else {
					ToastUtils.showDizzyImageString(getActivity(), result.getResultMessage());
				}
				hideProgressDialog();
			}

			@Override
			public void onError(VolleyError error) {
				// super.onError does the listener's own error handling, and the dialog is hidden
				// afterwards.
				super.onError(error);
				hideProgressDialog();
			}
		});
	}

	public void initRightViewData(HomeworkReportByTypeInfo result){
		// An exerciseType of "4" reads the fill list and "5" reads the answer-text list. Any other
		// value leaves every field at its default, so only the status title appears.
		if (exerciseType.equals("4")) {
			getFillData(result);
		} else if (exerciseType.equals("5")) {
			getQAData(result);
		}
		// AnsResultUtils.getAnsItems turns the answer string into display items such as pictures,
		// links or voice.
		if (!NotEmpty.isEmpty(studentAns)) {
			items_stu.addAll(AnsResultUtils.getAnsItems(studentAns));
			adapter_stu.notifyDataSetChanged();
		}
		// The score is shown only when grading is complete; otherwise the status title replaces
		// the rating bar.
		if (status.equals("1")) {
			statusTitle.setVisibility(View.GONE);
			ratingBar.setVisibility(View.VISIBLE);
			ratingBar.setRating(StudentScore);
		} else {
			statusTitle.setVisibility(View.VISIBLE);
			ratingBar.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(postil)) {
			items_tea.addAll(AnsResultUtils.getAnsItems(postil));
			adapter_tea.notifyDataSetChanged();
			// This must run after the annotation items are added, because downLoadVoice scans
			// items_tea.
			downLoadVoice();
		}
	}

	private void getFillData(HomeworkReportByTypeInfo result) {
		List<HomeworkReportByTypeInfo.FillEntity> fillEntity = result.getFill();
		if (fillEntity == null || fillEntity.size() < 1) {
			return;
		}
		for (HomeworkReportByTypeInfo.FillEntity questionFillEntity : fillEntity) {
			// The question id is matched ignoring case, and break keeps only the first matching
			// entry.
			if (questionFillEntity.getQuestlibId().equalsIgnoreCase(questionId)) {
				// 批改状态为 '1'
				if (!TextUtils.isEmpty(questionFillEntity.getStatus()) && questionFillEntity.getStatus().equals("1")) {
					status = "1";
				}
				studentAns = questionFillEntity.getStudentAnswer();
				postil = questionFillEntity.getPostil();
				StudentScore = questionFillEntity.getStudentScore();
				break;
			}
		}
	}

	private void getQAData(HomeworkReportByTypeInfo result) {
		List<HomeworkReportByTypeInfo.AnswerTextEntity> answerTextEntitys = result.getAnswerText();
		if (answerTextEntitys == null || answerTextEntitys.size() < 1) {
			return;
		}
		for (HomeworkReportByTypeInfo.AnswerTextEntity answerTextEntity : answerTextEntitys) {
			if (answerTextEntity.getQuestlibId().equalsIgnoreCase(questionId)) {
				// 批改状态为 '1'
				if (!TextUtils.isEmpty(answerTextEntity.getStatus()) && answerTextEntity.getStatus().equals("1")) {
					status = "1";
				}
				studentAnswerImgs = answerTextEntity.getStudentAnswerImgs();
				if (!TextUtils.isEmpty(studentAnswerImgs)) {
					// The image URL is wrapped in an img tag and placed before the text answer, so
					// getAnsItems also yields the picture. For example, images "a.jpg" and answer
					// "ok" give "<img src=\"a.jpg\">ok".
					studentAnswerImgs = "<img src=\"" + answerTextEntity.getStudentAnswerImgs() + "\">";
				}
				studentAns = studentAnswerImgs + answerTextEntity.getStudentAnswer();
				postil = answerTextEntity.getPostil();
				StudentScore = answerTextEntity.getStudentScore();
				break;
			}
		}

	}


	// 下载voice
	private void downLoadVoice() {
		for (int i = 0; i < items_tea.size();i++) {
			if(items_tea.get(i) instanceof VoiceItem) {
				VoiceItem mVoiceItem = (VoiceItem) items_tea.get(i);
				// Only voice items without a local path are fetched. The index i is passed on so
				// the callback updates the same item.
				if (NotEmpty.isEmpty(mVoiceItem.getVoiceUrl())) {
					// The local name is the MD5 of the load URL plus everything from its last dot.
					// For example, "rec/v1.amr" gives md5 + ".amr"; with no dot the name is just
					// the MD5.
					int dotIndex = mVoiceItem.getLoadUrl().lastIndexOf(".");
					String fileName = dotIndex >= 0 ? mVoiceItem.getLoadUrl().substring(dotIndex, mVoiceItem.getLoadUrl().length()) : "";
					fileName = MD5Util.getMD5String(mVoiceItem.getLoadUrl()) + fileName;
					downLoadPath(i, mVoiceItem.getLoadUrl(), fileName);
				}
			}
		}
	}

	private void downLoadPath(final int position, String pathFile, final String pathName) {
		try {
			// The stored path is turned into a full download URL by HomeWorkApi.
			String url = HomeWorkApi.getFileDownloadUrl(pathFile);
			String savePath = SystemConfig.VIOCE_PATH + pathName;
			AsyncHttpClient client = new AsyncHttpClient();
			File file = new File(savePath);
			if (file.exists()) {
				file.createNewFile();
			}
			// Each download shows the loading dialog when it starts and hides it on success or
			// failure.
			client.get(url, new FileAsyncHttpResponseHandler(new File(savePath)) {
				@Override
				public void onStart() {
					super.onStart();
					showDialogLoading();
				}

				@Override
				public void onProgress(long bytesWritten, long totalSize) {
					super.onProgress(bytesWritten, totalSize);

				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, File file) {
					try {
						// The duration is read from the saved file first. If any step throws, the
						// item keeps no local path, so a later tap only shows the toast.
						int voiceTime = getVoiceTime(file.getPath());
						((VoiceItem) items_tea.get(position)).setLoadTitle(pathName);
						((VoiceItem) items_tea.get(position)).setVoiceUrl(file.getPath());
						((VoiceItem) items_tea.get(position)).setVoiceTime(voiceTime);
						adapter_tea.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();

					}
					hideProgressDialog();
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable error, File file) {
					hideProgressDialog();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the clip length in whole seconds, truncated: a duration of 4500 ms gives 4. Missing
	 * duration metadata gives 0.
	 */
	private int getVoiceTime(String filePath) {
		MediaMetadataRetriever retr = new MediaMetadataRetriever();
		retr.setDataSource(filePath);
		String time = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
		try {
		    // release sits in a try block because it declares IOException on the SDK used here.
		    retr.release();
		} catch (java.io.IOException e) {
		    e.printStackTrace();
		}
		long dur = 0;
		if(!TextUtils.isEmpty(time)){
			dur = Long.parseLong(time);
		}
		return (int) (dur / 1000);
	}

	private void releasePlayer() {
		if (mMediaPlayer != null) {
			// The field is set to null after release, so isPlaying checks are skipped and a second
			// call does nothing.
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}

	private void stopVoice(int position) {
		releasePlayer();
		((VoiceItem) items_tea.get(position)).setPlayingVoice(false);
		adapter_tea.notifyDataSetChanged();
	}

	@Override
	public void onDestroy() {
		// Releasing here stops a clip that is still playing when the fragment goes away.
		releasePlayer();
		super.onDestroy();
	}

}
