/*
 * Shows one student's answer to an exercise, with one view-pager page per sub-question, and plays
 * the teacher's voice remarks. initView must run before initValues, which uses the found views.
 * initValues reads the test, student and page indices from the intent and fetches the exercise
 * detail. The first returned exercise supplies the stem text and images, and its sub-exercise list
 * fills the pager. Each page shown runs chageQuestionState, which for type "5" gathers check
 * images, annotation pictures and answer pictures into allImageUrlList and collects voice clips.
 * Voice downloads carry mVoiceLoadGeneration, so a result that arrives after the page changed is
 * dropped.
 */
package com.talletia.homework.ui.student;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;
import com.talletia.api.RequestManager;
import com.talletia.homework.R;
import com.talletia.homework.SystemConfig;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.DisplayableItem;
import com.talletia.homework.api.entity.ExerciseEntity;
import com.talletia.homework.api.entity.ExerciseResulListEntity;
import com.talletia.homework.api.entity.HomeworkReportInfo;
import com.talletia.homework.api.entity.HttpHeadEntity;
import com.talletia.homework.api.entity.MarketByQuestionStuListEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.entity.PicsItem;
import com.talletia.homework.entity.VoiceItem;
import com.talletia.homework.ui.adapter.AssignDetailImgAdapter;
import com.talletia.homework.ui.adapter.ExercisePhotoDetailPhotosAdapter;
import com.talletia.homework.ui.adapter.ExerciseStudentPhotoDetailPageAdapter;
import com.talletia.homework.ui.adapter.StudentVoiceRcordAdapter;
import com.talletia.homework.ui.view.widget.HackyDrawerLayout;
import com.talletia.homework.utils.AnsResultUtils;
import com.talletia.homework.utils.QuestionUtils;
import com.talletia.homework.utils.ToastUtils;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.AdaptiveHeightViewPager;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.ui.view.NoCacheViewPager;
import com.talletia.iwork.framework.utils.NetUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

/**
 * Acts as the listener for pager page changes, photo previews, stem-image gallery taps and
 * voice-list item taps, so all of these callbacks route back into this activity's state.
 */
public class ViewStudentExercisePhotoDetailActivity extends BaseActivity implements View.OnClickListener,
		NoCacheViewPager.OnPageChangeListener, ExercisePhotoDetailPhotosAdapter.PreviewPhotoListener,
		AssignDetailImgAdapter.PicGalleryCallback, StudentVoiceRcordAdapter.OnRecyclerViewListener2 {

	/**
	 * Switches between the loading, empty, no-network and content states as the request
	 * progresses.
	 */
	LoadFrameLayout loadFrameLayout;

	private Button btnRight;

	/**
	 * Holds one page per sub-exercise; the page index also selects which sub-exercise
	 * chageQuestionState shows.
	 */
	AdaptiveHeightViewPager mViewPager;

	/** 作为盛exercises数据的容器，用来和adapter关联起来 */
	ExerciseStudentPhotoDetailPageAdapter mAdapter;

	private RelativeLayout mRl_header;
	/**
	 * The server's exercise list; only its first element is read, for stem text, stem images and
	 * sub-exercises.
	 */
	private List<ExerciseEntity> mExercises;
	/**
	 * The pages of the pager; null until the request succeeds, which chageQuestionState checks
	 * before doing anything.
	 */
	private List<ExerciseEntity> mSubExercises;
	private List<ExerciseEntity> exerciseEntities;

	
	private List<HomeworkReportInfo.AnswerTextEntity> answerTextEntitys;
	private List<HomeworkReportInfo.SingleEntity> singleEntitys;
	private RecyclerView rv_photos;
	private TextView tv_question_type;
	private TextView tv_content;

	/**
	 * Set by onPageScrollStateChanged: true only while state 1 is reported on the last page.
	 */
	boolean lastPageChange = false;

	boolean dialogShowing = false;

	/**
	 * 题目ID
	 */
	String testId;

	String studentId;

	/**
	 * Page requested by the intent extra INTENT_EXERCISES_INDEX, applied once the request
	 * succeeds.
	 */
	int curPageIndex = 0;

	private String myQuestlibId;
	private String homeworkId;

	private TextView mTv_page;

	// 侧滑抽屉控件
	private HackyDrawerLayout mDrawerLayout;
	/**
	 * 添加标注
	 */
	private LinearLayout ll_leftDrawer;
	/**
	 * 滑动按钮
	 */
	private ImageButton btn_slide;
	private RecyclerView question_photos;
	private TextView question_title;

	private TextView mTv_toBeMark;
	private ImageView ratingbar;
	/**
	 * 标记结果
	 */
	private LinearLayout mLl_marked;

	private String studentAnswer;
	private String studentAnswerImgs;
	private String teacherCheckImgs;
	private String postil;
	private int studentScore;
	/**
	 * question该部分是否要显示
	 */
	private RelativeLayout rl_view_result;
	/**
	 * Replaced with an empty list when the intent has no PUSH extra, so it is never null after
	 * initValues.
	 */
	private ArrayList<String> praiseLevel;

	/**
	 * 题干图片
	 */
	private ArrayList<String> ImgUrls = new ArrayList<>();

	/**
	 * One adapter serves both modes: stem images for ordinary pages, and collected answer images
	 * for type "5" pages.
	 */
	private AssignDetailImgAdapter ImgAdapter;

	/**
	 * 存放该题目下所有的批注图片和图文回答图片
	 */
	private ArrayList<String> allImageUrlList = new ArrayList<>();
	/**
	 * 批注图片路径列表
	 */
	private List<String> postilImageUrlList = new ArrayList<>();
	/**
	 * Student answer pictures, used only when there is neither an annotation nor a teacher check
	 * image.
	 */
	private List<String> imageUrlList = new ArrayList<>();

	private RecyclerView mVoiceRecyclerView;
	private TextView tvVoice;
	/**
	 * This same list instance is handed to mVoiceAdapter, so entries are added here and then the
	 * adapter is notified.
	 */
	private List<String> mVoicePathList;
	/**
	 * Bumped each time a page's media is reloaded; a download compares its captured value with
	 * this one before touching the list.
	 */
	private int mVoiceLoadGeneration;
	private StudentVoiceRcordAdapter mVoiceAdapter;
	/**
	 * At most one player exists; it is created on first play and released on completion, on error,
	 * or in onDestroy.
	 */
	private MediaPlayer mMediaPlayer;
	private MarketByQuestionStuListEntity marketByQuestionStuListEntity;

	@Override
    public int getLayoutId() {
        return R.layout.view_student_exercise_photo_detail_layout;
    }

	@Override
	public void initView() {
		loadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
		mViewPager = (AdaptiveHeightViewPager) findViewById(R.id.viewpager);
        mRl_header = (RelativeLayout) findViewById(R.id.layout_header);

        rv_photos = (RecyclerView) findViewById(R.id.rv_photos);
		tv_question_type = (TextView) findViewById(R.id.tv_question_type);
		tv_content = (TextView) findViewById(R.id.tv_content);

		mTv_page = (TextView) mRl_header.findViewById(R.id.tv_page_view_report);
		btnRight = (Button) mRl_header.findViewById(R.id.b_right);

		title.setText(R.string.look_check);

		// 添加侧滑
		mDrawerLayout = (HackyDrawerLayout) findViewById(R.id.drawer_layout);

		ll_leftDrawer = (LinearLayout) findViewById(R.id.view_sub_result_leftDrawer);
		question_title = (TextView) ll_leftDrawer.findViewById(R.id.question_title);
		question_photos = (RecyclerView) ll_leftDrawer.findViewById(R.id.question_photos);
		btn_slide = (ImageButton) findViewById(R.id.btn_slide);
		// Opens the left drawer on every touch event the button receives, not only on a click.
		btn_slide.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				mDrawerLayout.openDrawer(Gravity.START);

				// Returning false leaves the event unconsumed, so the button's normal touch
				// handling still runs.
				return false;
			}
		});

		mLl_marked = (LinearLayout) findViewById(R.id.ll_marked);
		mTv_toBeMark = (TextView) findViewById(R.id.tv_to_be_marked);
		ratingbar = (ImageView) findViewById(R.id.ratingbar);

		rl_view_result = (RelativeLayout) findViewById(R.id.rl_view_result);

		initVoiceRecyclerView();
	}

	/**
	 * INVISIBLE rather than GONE keeps the button's space, so the header layout does not shift
	 * when it is hidden.
	 */
	public void setBtnRight(boolean isEnable) {
		if (isEnable) {
			btnRight.setVisibility(View.VISIBLE);
		} else {
			btnRight.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void bindEvents() {
		btn_back.setOnClickListener(this);
		btnRight.setOnClickListener(this);
	}

	@Override
	public void initValues() {
		super.initValues();
		
		// Every extra is optional: the strings fall back to null and the indices to 0.
		myQuestlibId = getIntent().getStringExtra("QUESTLIBID_FROM_MSG");
		curPageIndex = getIntent().getIntExtra("INTENT_EXERCISES_INDEX", 0);
		parentPosition = getIntent().getIntExtra("parentPosition", 0);
		subPosition = getIntent().getIntExtra("subPosition", 0);
		testId = getIntent().getStringExtra("INTENT_TEST_ID");
		homeworkId = getIntent().getStringExtra("homeworkId");
		studentId = getIntent().getStringExtra("studentId");
		praiseLevel = getIntent().getStringArrayListExtra("PUSH");
		if (praiseLevel == null) {
			praiseLevel = new ArrayList<String>();
		}

		// The adapter starts empty and gets its pages only in setExericesViewPager after the
		// request succeeds.
		mAdapter = new ExerciseStudentPhotoDetailPageAdapter(getSupportFragmentManager(), this);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_photos.setLayoutManager(linearLayoutManager);
		// The activity passes itself as the gallery callback, so image taps reach showBigPic.
		ImgAdapter = new AssignDetailImgAdapter(this,this);
		rv_photos.setAdapter(ImgAdapter);

		// Must come last, because the request callbacks use the pager and image adapters created
		// above.
		loadData();
	}

	private void loadData() {

		if (NetUtils.isNetworkAvailable(this)) {
			querySyncExercises();
		} else {
			loadFrameLayout.showNetWorkView();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Two page names are tracked at once; each start here has a matching end in onPause.
		MobclickAgent.onPageStart("exec_detail");
		MobclickAgent.onPageStart("exec_answer_detail");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("exec_detail");
		MobclickAgent.onPageEnd("exec_answer_detail");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels pending requests by tag so their callbacks do not run against a destroyed
		// activity.
		RequestManager.cancelAll("getQestionLibOrder");
		RequestManager.cancelAll("queryViewReport");
		RequestManager.cancelAll("queryStudentHomeWorkReport");
		// Frees the player even if it was only paused in onStop.
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			finish();
		}
	}

	private void querySyncExercises() {

		// Both IDs are needed for the request; without either the empty view is shown and nothing
		// is fetched.
		if (TextUtils.isEmpty(testId)||TextUtils.isEmpty(studentId)) {
			loadFrameLayout.showEmptyView();
			return;
		}

		loadFrameLayout.showLoadingView();
		HomeWorkApi.build().queryExercisesDetail(testId, studentId,
				new ApiListener<HttpHeadEntity<ExerciseResulListEntity>>(this) {

					@Override
					public void onSuccess(HttpHeadEntity<ExerciseResulListEntity> result) {
						// Only the exercise list from the response is kept.
						mExercises = result.getData().getExerciseList();// 题目
						result.getData().getQuestLibList();// 答案

						if (mExercises != null && mExercises.size() > 0) {
							// Only the first exercise's sub-exercises become pages.
							mSubExercises = mExercises.get(0).getSubExerciseList();// 小题数
							// Stem images must be stored before the pager is filled, because
							// chageQuestionState hands ImgUrls to the adapter for non-type-5
							// pages.
							setRecycleView();
							setExericesViewPager();
						} else {
							loadFrameLayout.showEmptyView();
						}

						// The page from the intent, when given, is applied even when the list came back empty.
						if (getIntent().hasExtra("INTENT_EXERCISES_INDEX")) {
							// Runs after setExericesViewPager, so this index overrides the
							// parentPosition page chosen there.
							mViewPager.setCurrentItem(curPageIndex);
						}
					}

					@Override
					public void onError(VolleyError error) {
						super.onError(error);
						loadFrameLayout.showEmptyView();
					}
				});
	}

	private void setRecycleView() {
		ImgUrls = getImgUrls(mExercises.get(0));
		ImgAdapter.setImgUrlList(ImgUrls);
	}

	/**
	 * 根据一题，获取其图片string列表
	 */
	private ArrayList<String> getImgUrls(ExerciseEntity exerciseEntity) {
		ArrayList<String> ImgUrls = new ArrayList<>();
		// Splits the comma-separated stem file list, e.g. "a.jpg,b.jpg" gives two URLs.
		String[] Array = exerciseEntity.getContentFiles().split(",");
		if (Array != null) {
			for ( int i=0;i<Array.length;i++) {
				ImgUrls.add(Array[i]);
			}
		}
		// String.split drops trailing empty strings, so input such as "," yields no entries and
		// null is returned instead of an empty list.
		if (ImgUrls.size() == 0) {
			ImgUrls = null;
		}
		return ImgUrls;
	}


	private void setExericesViewPager() {
		// The label shows 1 of 1 first and is replaced by the real count when there are pages.
		mTv_page.setText(String.format(getString(R.string.txt_page_index), 1, 1));// 初始化默认显示
		if (mSubExercises.size() > 0) {
			loadFrameLayout.showContentView();
			mTv_page.setText(String.format(getString(R.string.txt_page_index), 1, mSubExercises.size()));
			mAdapter.setExercises(mSubExercises);
			// For parentPosition 0 the first page's content is filled by a direct call; any other
			// index relies on the page-selection callback.
			mViewPager.setCurrentItem(parentPosition);
			if (parentPosition == 0) {
				chageQuestionState(0);
			}
		} else {
			loadFrameLayout.showEmptyView();
			Toast.makeText(this, R.string.not_support_question, Toast.LENGTH_SHORT).show();
			// With no sub-questions the activity shows a message and closes itself.
			finish();
		}

	}

	/**
	 * 添加标注
	 * 
	 * @param mExercise
	 */
	private void setLeftDrawer(ExerciseEntity mExercise) {
		// The argument is only checked for null; the drawer always shows the first exercise's stem
		// images.
		if (mExercise != null) {
			question_title.setText(getString(R.string.answer_question));
			setQuestionPhotos(mExercises.get(0).getContentFiles());
		}

	}

	/**
	 * 设置左面板的待批注的图片回答
	 * 
	 * @param url
	 */
	private void setQuestionPhotos(String url) {
		ArrayList<String> mImgUrlList = new ArrayList<>();
		// A fresh adapter is created and attached on each call, replacing the drawer's previous
		// one.
		AssignDetailImgAdapter mPhotoListAdapter = new AssignDetailImgAdapter(this,this);
		LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		question_photos.setLayoutManager(manager);
		question_photos.setAdapter(mPhotoListAdapter);
		question_photos.setNestedScrollingEnabled(false);
		// An empty string leaves the list empty; "a,b" gives two URLs and "a" gives one.
		if (!TextUtils.isEmpty(url)) {

			if (url.contains(",")) {
				String[] imgUrl = url.split(",");
				List<String> strings = Arrays.asList(imgUrl);
				mImgUrlList.clear();
				mImgUrlList.addAll(strings);
			} else {
				mImgUrlList.clear();
				mImgUrlList.add(url);
			}
		}
		mPhotoListAdapter.setImgUrlList(mImgUrlList);
	}

	@Override
	public void previewPhoto(ArrayList<String> mImgUrlList, int position) {
		// Opens the photo picker's read-only preview at the tapped index.
		PhotoPreview.builder().setCurrentItem(position).setPhotos(mImgUrlList).startOnlyPreview(this);
	}

	/**
	 * 加载图片资源 双向 单向
	 * 
	 * @param mExercise
	 */
	private void loadPageImageData(ExerciseEntity mExercise) {
		// Clearing every list and bumping the generation stops the previous page's images and
		// voice clips, including downloads still running, from reaching this page.
		allImageUrlList.clear();
		postilImageUrlList.clear();
		imageUrlList.clear();
		mVoicePathList.clear();
		mVoiceAdapter.notifyDataSetChanged();
		mVoiceLoadGeneration++;
		if (mExercise != null) {
			try {
				Log.e("Mine", "mExercise--->" + mExercise);
				postil = mExercise.getPostil();
				teacherCheckImgs = mExercise.getTeacherCheckImgs();
				studentAnswerImgs = mExercise.getStudentAnswerImgs();
				studentAnswer=mExercise.getStudentAnswer();
				// A fractional score keeps only its integer part, e.g. "4.0" becomes 4 and shows
				// rat4.
				String score=mExercise.getStudentScore();
				if(!TextUtils.isEmpty(score)){
					if(score.contains(".")){
						score=score.split("\\.")[0];
					}
					// A non-numeric score throws here; the catch below then skips the rest of the
					// collection for this page.
					studentScore=Integer.parseInt(score);
					setRatingScore(studentScore);
					mLl_marked.setVisibility(View.VISIBLE);
					mTv_toBeMark.setVisibility(View.GONE);
				}else{
					setMarkResultVisibility();//没有标注结果
				}
				
				// A score below zero with no annotation shows the not-yet-marked text instead of
				// the rating, e.g. score "-1" and empty postil.
				if(TextUtils.isEmpty(postil)&&studentScore<0){
					setMarkResultVisibility();//标注结果为空
				}
				// Teacher check images come first in allImageUrlList, split on commas when there
				// is more than one.
				if (!TextUtils.isEmpty(teacherCheckImgs)) {

					if (teacherCheckImgs.contains(",")) {
						String[] imgUrl = teacherCheckImgs.split(",");
						List<String> checkImgs = Arrays.asList(imgUrl);
						allImageUrlList.addAll(checkImgs);
					} else {
						allImageUrlList.add(teacherCheckImgs);
					}

					Log.e("Mine", "glide with teacherCheckImgs successfully! ");
				}

				// 获取老师答案
				if (!TextUtils.isEmpty(postil)) { // 批注答案获取图片列表
					// The annotation is parsed into display items; picture items add image URLs
					// and voice items add clips.
					List<DisplayableItem> disList = AnsResultUtils.getAnsItems(postil);
					Log.e("Mine", "disList" + disList);
					if (disList != null && disList.size() > 0) {
						for (int i = 0; i < disList.size(); i++) {
							if (disList.get(i) instanceof PicsItem) {
								PicsItem picItem = (PicsItem) disList.get(i);
								if (picItem != null && picItem.getPicUrls().size() > 0) {
									for (int j = 0; j < picItem.getPicUrls().size(); j++) {
										String loadUrl = picItem.getPicUrls().get(j).getUrl();
										// A URL wrapped in quotes is unwrapped, e.g. "\"a.jpg\""
										// becomes a.jpg.
										if (loadUrl.startsWith("\"") && loadUrl.endsWith("\"")) {
											loadUrl = picItem.getPicUrls().get(j).getUrl().substring(1,
													picItem.getPicUrls().get(j).getUrl().length() - 1);
										}

										Log.e("Mine", "loadUrl--->" + loadUrl);
										if (!TextUtils.isEmpty(loadUrl)) {
											postilImageUrlList.add(loadUrl);
										}
									}
								}
							} else if (disList.get(i) instanceof VoiceItem) {
								VoiceItem voiceItem = (VoiceItem) disList.get(i);
								String voiceLoadUrl = null;
								if (voiceItem != null) {
									voiceLoadUrl = voiceItem.getLoadUrl();
								}

								// A voice URL starting with a backslash and quote loses two
								// characters at each end, e.g. \"x.mp3\" becomes x.mp3.
								if (voiceLoadUrl != null && voiceLoadUrl.startsWith("\\\"")) {
									voiceLoadUrl = voiceLoadUrl.substring(2, voiceLoadUrl.length() - 2);
								}
								if (voiceLoadUrl != null && !TextUtils.isEmpty(voiceLoadUrl)) {
									Log.e("Mine", "voiceLoadUrl--->" + voiceLoadUrl);
									if (voiceLoadUrl.startsWith("file:///")) {
										mVoicePathList.add(voiceLoadUrl.substring(7));
										tvVoice.setVisibility(View.VISIBLE);
										mVoiceAdapter.notifyDataSetChanged();
									} else {
										// Remote clips are fetched asynchronously and join the
										// list only when the download succeeds.
										downloadVoiceRecordMP3(voiceLoadUrl);
									}
								}
							}
						}

					}

					// 现在拍照回答图片答案获取图片列表
					if (postilImageUrlList.size() < 1 && !TextUtils.isEmpty(studentAnswer)) {
						// When the annotation yields no pictures, the student's answer pictures
						// take their place in the same list.
						List<DisplayableItem> disList2 = AnsResultUtils.getAnsItems(studentAnswer);
						if (disList2 != null && disList2.size() > 0) {
							for (DisplayableItem item : disList2) {
								if (item instanceof PicsItem) {
									if (((PicsItem) item).getPicUrls().size() > 0) {
										for (int i = 0; i < ((PicsItem) item).getPicUrls().size(); i++) {
											postilImageUrlList.add(((PicsItem) item).getPicUrls().get(i).getUrl());
										}
									}

								}
							}

						}
					}
				}

				// Order in allImageUrlList: check images, then annotation or fallback answer
				// pictures, then studentAnswerImgs, then imageUrlList.
				allImageUrlList.addAll(postilImageUrlList);

				// studentAnswerImgs is added as one unsplit entry, and only when there are no
				// teacher check images.
				if (!TextUtils.isEmpty(studentAnswerImgs)) {
					if(TextUtils.isEmpty(teacherCheckImgs)){
						allImageUrlList.add(studentAnswerImgs);
					}
				}

				// Answer pictures are added here only when there is an answer but neither an
				// annotation nor a teacher check image.
				if (!TextUtils.isEmpty(studentAnswer)) {//主观题
					if(TextUtils.isEmpty(postil)){//未批注
						if(TextUtils.isEmpty(teacherCheckImgs)){//教师未手动批改
							List<DisplayableItem> disList = AnsResultUtils.getAnsItems(studentAnswer);
							 if (disList != null && disList.size() > 0) {
								 for (DisplayableItem item : disList) {
									 if (item instanceof PicsItem) {
										 if (((PicsItem) item).getPicUrls().size() > 0) {
											 for (int i = 0; i < ((PicsItem) item).getPicUrls().size(); i++) {
												 imageUrlList.add(((PicsItem) item).getPicUrls().get(i).getUrl());
											 }
										 }
									 }
								 }
								 Log.e("Mine", "imageUrlList--->" + imageUrlList);
					        }
							allImageUrlList.addAll(imageUrlList);
						}
					}
				}
				
				
			} catch (Exception e) {
				// Any failure while collecting is logged; lists keep whatever was added before the
				// failure.
				e.printStackTrace();
			}

		}
	}

	private void setMarkResultVisibility() {
		mLl_marked.setVisibility(View.GONE);
		mTv_toBeMark.setVisibility(View.VISIBLE);
	}

	/**
	 * 根据不同的数字，显示相应的图片
	 * 
	 * @param score
	 */
	private void setRatingScore(int score) {
		// Scores -1 and 0 both show rat0, and 1 to 5 map to rat1 to rat5; any other value leaves
		// the current image.
		switch (score) {
		case -1:
			ratingbar.setImageResource(R.drawable.rat0);

			break;
		case 0:
			ratingbar.setImageResource(R.drawable.rat0);
			break;

		case 1:
			ratingbar.setImageResource(R.drawable.rat1);
			break;
		case 2:
			ratingbar.setImageResource(R.drawable.rat2);
			break;

		case 3:
			ratingbar.setImageResource(R.drawable.rat3);
			break;
		case 4:
			ratingbar.setImageResource(R.drawable.rat4);
			break;

		case 5:
			ratingbar.setImageResource(R.drawable.rat5);
			break;
		}

	}

	private void initVoiceRecyclerView() {
		mVoiceRecyclerView = (RecyclerView) findViewById(R.id.voice_list);
		tvVoice = (TextView) findViewById(R.id.tv_voice);
		tvVoice.setVisibility(View.INVISIBLE);
		mVoicePathList = new ArrayList<String>();

		// The adapter reads mVoicePathList directly, so clips must be added to that list, never to
		// a copy.
		mVoiceAdapter = new StudentVoiceRcordAdapter(this, mVoicePathList);
		// Clips are shown read-only, so the delete callbacks do nothing.
		mVoiceAdapter.showDeleteVoiceIcon(false);
		mVoiceAdapter.setOnRecyclerViewListener(this);
		mVoiceRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		mVoiceRecyclerView.setAdapter(mVoiceAdapter);
	}

	@Override
	public void onItemClick(int position) {

	}

	@Override
	public void onItemDeleteClick(int position) {

	}

	@Override
	public void onItemPlayClick(int position, View v) {
		playVoice(position, v);

	}

	@Override
	public boolean onItemLongClick(int position) {
		return false;
	}

	private void playVoice(final int position, final View v) {
		// The tapped item animates before playback starts; completion or an error resets it to
		// voice_all.
		v.setBackgroundResource(R.drawable.play_anim);
		AnimationDrawable ad = (AnimationDrawable) v.getBackground();
		ad.start();
		// A new player is built only when none exists; otherwise this tap toggles the existing
		// player, whatever position was tapped.
		if (mMediaPlayer == null) {
			mMediaPlayer = new MediaPlayer();
			try {
				mMediaPlayer.setDataSource(mVoicePathList.get(position));
				// prepare is synchronous, so start can follow at once.
				mMediaPlayer.prepare();
				mMediaPlayer.start();

				// On completion the icon and player are reset, so the next tap creates a fresh
				// player.
				mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						v.setBackgroundResource(R.drawable.voice_all);
						if (this != null) {
							ToastUtils.showStringShort(ViewStudentExercisePhotoDetailActivity.this,
									R.string.play_voice_end);
						}
						mMediaPlayer.release();
						mMediaPlayer = null;
					}
				});
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				// Each playback error resets the icon and drops the player, so a later tap can try
				// again.
				releaseVoicePlayer(v);
			} catch (IllegalStateException e) {
				e.printStackTrace();
				releaseVoicePlayer(v);
			} catch (IOException e) {
				e.printStackTrace();
				releaseVoicePlayer(v);
			}
		} else {
			// Pauses if playing, otherwise resumes from where it stopped.
			if (mMediaPlayer.isPlaying()) {
				mMediaPlayer.pause();
			} else if (!mMediaPlayer.isPlaying()) {
				mMediaPlayer.start();
			}

		}
	}

	/**
	 * Used on playback errors to restore the icon and free the player.
	 */
	private void releaseVoicePlayer(View v) {
		v.setBackgroundResource(R.drawable.voice_all);
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// The player is only paused here; it stays allocated until completion or onDestroy.
		if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
			mMediaPlayer.pause();
		}
	}

	private void downloadVoiceRecordMP3(String url) {
		// Captures the current page generation before the asynchronous request starts.
		final int generation = mVoiceLoadGeneration;
		try {
			final String savePath = SystemConfig.VIOCE_PATH + url.substring(url.lastIndexOf("/"));
			AsyncHttpClient client = new AsyncHttpClient();
			File file = new File(savePath);
			if (file.exists()) {
				file.createNewFile();
			}
			// The response body is written to savePath and that file is passed to onSuccess.
			client.get(url, new FileAsyncHttpResponseHandler(new File(savePath)) {

				@Override
				public void onStart() {
					// called before request is started
					super.onStart();
				}

				@Override
				public void onProgress(long bytesWritten, long totalSize) {
					super.onProgress(bytesWritten, totalSize);
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, File file) {
					// called when response HTTP status is "200 OK"
					if (generation != mVoiceLoadGeneration) {
						// The user has moved to another page, so this clip belongs to stale
						// content and is dropped.
						return;
					}
					try {
						tvVoice.setVisibility(View.VISIBLE);
						mVoicePathList.add(file.getPath());
						mVoiceAdapter.notifyDataSetChanged();
					} catch (Exception e) {
						tvVoice.setVisibility(View.INVISIBLE);
					}
				}

				@Override
				public void onFailure(int arg0, Header[] arg1, Throwable arg2, File arg3) {
					// A stale failure is ignored as well, so it cannot hide the voice label of the
					// page now shown.
					if (generation != mVoiceLoadGeneration) {
						return;
					}
					tvVoice.setVisibility(View.INVISIBLE);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void showBigPic(int position, ArrayList<String> list) {
		PhotoPreview.builder().setCurrentItem(position).setPhotos(list).startOnlyPreview(this);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// With an empty adapter lastIdx is -1, so the flag stays false.
		int lastIdx = mAdapter.getCount() - 1;
		int curItem = mViewPager.getCurrentItem();
		if (curItem == lastIdx && state == 1) {
			lastPageChange = true;
		} else {
			lastPageChange = false;
		}
	}

	/**
	 * 父题的currentItem
	 */
	int parentPosition = 0;
	/**
	 * 小题的item位置
	 */
	int subPosition = 0;

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {

		// Every page change refreshes the label, stem, images and voice clips for that
		// sub-question.
		chageQuestionState(position);
	}

	/**
	 * 根据不同的小题，显示小题对应的内容
	 * 
	 * @param position
	 */
	private void chageQuestionState(int position) {
		// Nothing is shown before the request has filled the sub-exercise list.
		if (this.mSubExercises == null || this.mSubExercises.size() <= 0)
			return;


		// The label is one-based, e.g. position 2 of 5 sub-questions reads as page 3 of 5.
		mTv_page.setText(String.format(getString(R.string.txt_page_index), position + 1,
				mSubExercises.size()));

			// 显示内容
		if(mExercises.get(0).getContent()==null){
			// Stem text is hidden only when it is null; an empty string still shows the view.
			tv_content.setVisibility(View.GONE);

		}else{
			tv_content.setVisibility(View.VISIBLE);
			tv_content.setText(mExercises.get(0).getContent());
		}
		
		tv_question_type.setText(QuestionUtils.getQuestionType(mSubExercises.get(position).getType()));
		
		// Only type "5" sub-questions show the collected answer images, the drawer button and the
		// result area.
		if("5".equals( mSubExercises.get(position).getType())){
			setLeftDrawer(mExercises.get(0));// 设题干
			// Must run before the adapter update below, because it refills allImageUrlList for
			// this page.
			loadPageImageData( mSubExercises.get(position));// 显示小题答
			ImgAdapter.setImgUrlList(allImageUrlList);
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					btn_slide.setVisibility(View.VISIBLE);
					rl_view_result.setVisibility(View.VISIBLE);
					
				}
			});
			
		}else{
			btn_slide.setVisibility(View.GONE);
			// Other types fall back to the stem images collected in setRecycleView.
			ImgAdapter.setImgUrlList(ImgUrls);
			rl_view_result.setVisibility(View.GONE);
		}
	}

}
