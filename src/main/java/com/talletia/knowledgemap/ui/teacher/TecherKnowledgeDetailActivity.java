/*
 * Shows one knowledge point's mastery for a teacher's class and lets the teacher message the
 * students at one mastery level. Start-up reads the point's details from intent extras, or fetches
 * them when absent, then fills four student-list pages, two score bars, an improvement label and a
 * notice line. The selected page index, message type and hint resource are shared state:
 * onPageSelected keeps them current, and the send dialog reads them later. Sending joins the
 * selected page's student IDs and posts the message through the API.
 */
package com.talletia.knowledgemap.ui.teacher;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talletia.api.http.entity.GsonResult;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.StyleDialog;
import com.talletia.iwork.framework.ui.view.VerticalBarView;
import com.talletia.iwork.framework.utils.ToastUtils;
import com.talletia.knowledgemap.Constants;
import com.talletia.knowledgemap.R;
import com.talletia.knowledgemap.api.KMapApi;
import com.talletia.knowledgemap.api.entity.KnowledgeDetailEntity;
import com.talletia.knowledgemap.api.entity.TeacherClassKnowledgeListEntity;
import com.talletia.knowledgemap.ui.adapter.MyFragmentPagerAdapter;
import com.talletia.knowledgemap.ui.listener.ApiListener;
import com.talletia.knowledgemap.ui.teacher.fragment.StudentListFragment;
import com.talletia.knowledgemap.ui.view.viewpagertabs.PageIndicator;
import com.talletia.knowledgemap.ui.view.viewpagertabs.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
* 
* 【描述】：  techer knowledge detail activity class
* 【功能】：  techer knowledge detail page
 */
public class TecherKnowledgeDetailActivity extends BaseActivity implements
		View.OnClickListener, ViewPager.OnPageChangeListener {

	/**
	 * Pull-down toolbar controls and the right-hand switch button; this screen only looks them up
	 * to hide them.
	 */
	private TextView tv_pullDownBtnSubject, tv_pullDownBtnStudent;
	private ImageButton ibtn_switchView;
	/**
	 * fragment array
	 */
	private ArrayList<Fragment> fragmentArray;

	/** view pager **/
	private ViewPager viewPager;
	/** page indicator **/
	private PageIndicator mIndicator;
	/**
	 * Index of the visible page, kept by onPageSelected; sendMessgae uses it to pick the fragment
	 * whose students get the message.
	 */
	private int selectIndex = 0;
	/**
	 * The Noticetv.
	 */
	private TextView noticeTv, typeStudentNumTv, classAverageTv,
			advanceScaleTv;
	private LinearLayout messageLayout;
	private TextView noticeRightBtn;
	private StyleDialog dialog;
	/**
	 * Message type code sent with a message; it starts with the value tab 0 sets in
	 * onPageSelected, and tabs 1 to 3 set the other code.
	 */
	private int sendMessageType = 6006;
	/**
	 * Hint shown in the send dialog, matched to the current tab, so the first dialog before any
	 * page change gets the proficiency hint.
	 */
	private int defaultMessageReourcesId = R.string.knwoledgedetail_teacher_notice_proficiency_message_default;
	private String stageId, pointId, subjectId, classId, gradeId;
	private VerticalBarView vClassBar, vGradeBar;
	/**
	 * Set either from the intent extra or from the fetched entity; every later display and the
	 * send call read it.
	 */
	private TeacherClassKnowledgeListEntity.Details details;
	/**
	 * Non-null only after getDetailData succeeds, so the grade-score fallback applies only on that
	 * path.
	 */
	private KnowledgeDetailEntity knowledgeDetailEntity;
	/**
	 * Format templates for the per-level student-count label, loaded once in initViewWithData and
	 * reused in onPageSelected.
	 */
	private String proficiencySutndnetNumStr, ordinarySutndnetNumStr,
			weaknessSutndnetNumStr, unlearnSutndnetNumStr;

	/**
	 * 【描述】：初始化参数
	 * 【功能】：
	 */
	@SuppressLint("NewApi")
	@Override
	public void initView() {
		noticeTv = (TextView) findViewById(R.id.knowledge_detail_notice_tv);
		typeStudentNumTv = (TextView) findViewById(R.id.knowledge_detail_type_num);
		classAverageTv = (TextView) findViewById(R.id.knwoledgedetail_title_class_average);
		advanceScaleTv = (TextView) findViewById(R.id.knwoledgedetail_title_advance_scale);
		messageLayout = (LinearLayout) findViewById(R.id.knowledge_detail_message_layout);

		tv_pullDownBtnSubject = (TextView) findViewById(R.id.toolbar_pulldown_tv_1);
		tv_pullDownBtnStudent = (TextView) findViewById(R.id.toolbar_pulldown_tv_2);
		ibtn_switchView = (ImageButton) findViewById(R.id.btn_right);
		noticeRightBtn = (TextView) findViewById(R.id.knowledge_detail_notice_rightbtn);
		tv_pullDownBtnSubject.setVisibility(View.INVISIBLE);
		tv_pullDownBtnStudent.setVisibility(View.INVISIBLE);
		ibtn_switchView.setVisibility(View.INVISIBLE);
		noticeRightBtn.setOnClickListener(this);

		viewPager = (ViewPager) findViewById(R.id.knowledgedetail_viewpager);
		// A limit of 4 keeps all four pages alive, so the fragment at selectIndex still holds its
		// student list when a message is sent.
		viewPager.setOffscreenPageLimit(4);
		mIndicator = (TabPageIndicator) findViewById(R.id.indicator);

		vClassBar = (VerticalBarView) findViewById(R.id.histograms_class);
		vGradeBar = (VerticalBarView) findViewById(R.id.histograms_grade);
		// Runs after every view is looked up, because both branches write into these views.
		initIntentParamsData();
	}

	private void initIntentParamsData() {
		// The details extra can be absent, for example when the screen is opened with IDs only;
		// the null check below picks the network path then.
		details = (TeacherClassKnowledgeListEntity.Details) getIntent().getSerializableExtra("details");
		subjectId = getIntent().getStringExtra("subjectId");
		stageId = getIntent().getStringExtra("stage");
		pointId = getIntent().getStringExtra("pointId");
		classId = getIntent().getStringExtra("classId");
		gradeId = getIntent().getStringExtra("gradeId");

		// Without details, the page is built only after the fetch succeeds; otherwise it is built
		// at once from the extra.
		if (details == null) {
			getDetailData();
		} else {
			initViewWithData();
		}
	}

	private void getDetailData() {
		// The loading dialog is dismissed on both the error and the success paths below.
		showLoadingDialog(getString(R.string.loding));
		KMapApi.build().queryClassKnowledgeDetailListDetail(subjectId,
				stageId, classId, gradeId, pointId,
				new ApiListener<KnowledgeDetailEntity>(this) {

					@Override
					public void onError(VolleyError error) {
						dismissLoadingDailog();
						super.onError(error);
					}

					@Override
					public void onSuccess(KnowledgeDetailEntity result) {
						knowledgeDetailEntity = result;
						details = knowledgeDetailEntity.teacherDetail;
						// Builds the page before closing the loading dialog, using the details
						// just taken from the response.
						initViewWithData();
						dismissLoadingDailog();
					}

				});
	}

	private void initViewWithData() {
		try {
			// Fragments, tab titles and the onPageSelected cases share one order: proficient,
			// ordinary, weak, not yet learned, at indexes 0 to 3.
			fragmentArray = new ArrayList<Fragment>();
			fragmentArray.add(new StudentListFragment(
					Constants.KnowledgeType.PROFIENCY, details, subjectId,
					gradeId));
			fragmentArray.add(new StudentListFragment(
					Constants.KnowledgeType.NORMAL, details, subjectId, gradeId));
			fragmentArray.add(new StudentListFragment(
					Constants.KnowledgeType.WEAKNESS, details, subjectId,
					gradeId));
			fragmentArray.add(new StudentListFragment(
					Constants.KnowledgeType.UNLEARN, details, subjectId,
					gradeId));

			ArrayList<String> tabTitleList = new ArrayList<String>();
			tabTitleList.add(getString(R.string.proficiency));
			tabTitleList.add(getString(R.string.ordinary));
			tabTitleList.add(getString(R.string.weakness));
			tabTitleList.add(getString(R.string.unlearn));

			viewPager.setAdapter(new MyFragmentPagerAdapter(
					getSupportFragmentManager(), fragmentArray, tabTitleList,
					null));
			// Registered before setCurrentItem(0); because page 0 may not raise a selection event
			// here, the tab-0 label and button are set directly further down.
			viewPager.addOnPageChangeListener(this);
			viewPager.setCurrentItem(0);
			mIndicator.setViewPager(viewPager,
					R.layout.viewpagertabs_knowledgedetail_tab);

			// 顶部知识点名称
			title.setText(details.knowledgeName);

			// 班级平均掌握比例
			vClassBar.setProgress((int) details.score);
			// 年级平均掌握比例
			if (details.gradeDetail != null) {
				// The cast drops any fractional part of the score before it reaches the bar.
				vGradeBar.setProgress((int) details.gradeDetail.score);
			} else {
				// Without grade data in the details, uses the fetched entity's grade score if
				// present, and 0 otherwise.
				if (knowledgeDetailEntity != null
						&& knowledgeDetailEntity.gradeDetail != null) {
					vGradeBar.setProgress((int) knowledgeDetailEntity.gradeDetail.score);
				} else {
					vGradeBar.setProgress(0);
				}
			}

			// 掌握层次学生的个数
			proficiencySutndnetNumStr = getString(R.string.knwoledgedetail_proficiency_studnet_count);
			ordinarySutndnetNumStr = getString(R.string.knwoledgedetail_ordinary_studnet_count);
			weaknessSutndnetNumStr = getString(R.string.knwoledgedetail_weakness_studnet_count);
			unlearnSutndnetNumStr = getString(R.string.knwoledgedetail_unlearn_studnet_count);
			// Same text as onPageSelected case 0, so the label is right before the user changes
			// tabs.
			typeStudentNumTv.setText(getStringColor(
					getResources().getColor(R.color.green),
					String.format(proficiencySutndnetNumStr, ""
							+ details.skilledCount), ""
							+ details.skilledCount));
			// 表扬按钮的开启和关闭
			setnoticeRightBtnIsEnable(details.skilledCount,
					R.string.knwoledgedetail_btn_commend);

			// 班级比年级的进步程度
			String advanceNum = details.imp + "%";
			// The sign of imp picks the style: positive is green with the rise icon and
			// background, negative is red with the decline ones; zero shows a dash and clears the
			// icon.
			if (details.imp > 0) {
				String advanceStr = getString(R.string.knwoledgedetail_title_advance_scale)
						+ "  " + advanceNum;
				advanceScaleTv.setText(getStringColor(
						getResources().getColor(R.color.green), advanceStr,
						"" + advanceNum));
				// setCompoundDrawables draws nothing unless the drawable has bounds, so they are
				// set to its natural size first.
				Drawable drawable = getResources().getDrawable(
						R.drawable.img_analysis_elevation);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				advanceScaleTv.setCompoundDrawables(null, null, drawable, null);
				messageLayout
						.setBackgroundResource(R.drawable.bg_analysis_elevation);
			} else if (details.imp < 0) {
				String advanceStr = getString(R.string.knwoledgedetail_title_advance_scale)
						+ "  " + advanceNum;
				advanceScaleTv.setText(getStringColor(
						getResources().getColor(R.color.red), advanceStr,
						"" + advanceNum));
				Drawable drawable = getResources().getDrawable(
						R.drawable.img_analysis_decline);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				advanceScaleTv.setCompoundDrawables(null, null, drawable, null);
				messageLayout
						.setBackgroundResource(R.drawable.bg_analysis_decline);

			} else {
				// The zero case clears the icon but leaves messageLayout's background unchanged.
				advanceScaleTv.setCompoundDrawables(null, null, null, null);
				String advanceStr = getString(R.string.knwoledgedetail_title_advance_scale)
						+ "  ——";
				advanceScaleTv.setText(advanceStr);
			}

			// 提示话页的内容
			String stuNum = "" + (details.normalCount + details.noStudyingCount
					+ details.skilledCount + details.weakCount);
			// When the extra is missing, falls back to the class name in the fetched entity.
			String className = getIntent().getStringExtra("className");
			if (className == null) {
				className = knowledgeDetailEntity.className;
			}
			noticeTv.setText(getStringColor(
					getResources().getColor(R.color.red),
					String.format(
							getString(R.string.knwoledgedetail_teacher_notice_message),
							stuNum),
					"" + stuNum));

		} catch (Resources.NotFoundException e) {
			// Only a missing resource is caught here; the page is then left partly filled.
			e.printStackTrace();
		}
	}

	/**
	 * 【描述】：获取布局文件的ID
	 * 【功能】：获取布局文件的ID
	 * @return {@link Integer}
	 * @see com.talletia.iwork.framework.base.BaseActivity#getLayoutId()
	 */
	@Override
	public int getLayoutId() {
		return R.layout.teacher_knowledge_detail_activity;
	}

	/**
	 * 【描述】：绑定事件的监听
	 * 【功能】：绑定事件的监听
	 * @see com.talletia.iwork.framework.base.BaseActivity#bindEvents()
	 */
	@Override
	public void bindEvents() {
		// The notice button gets its listener in initView, so only the back button is bound here.
		btn_back.setOnClickListener(this);
	}

	/**
	 * 【描述】：点击事件监听
	 * 【功能】：点击事件监听
	 *
	 * @see android.view.View.OnClickListener#onClick(View)
	 */
	@Override
	public void onClick(View v) {
		if (R.id.btn_back == v.getId()) {
			finish();
		} else if (R.id.knowledge_detail_notice_rightbtn == v.getId()) {
			showEditDialog();
		}

	}

	private void showEditDialog() {
		// A new dialog is built on each click, so the hint picks up whatever
		// defaultMessageReourcesId the current tab has set.
		dialog = new StyleDialog(this, 2);
		dialog.setTitle(getString(R.string.send_message));
		dialog.setMessageId(R.string.cancel);
		dialog.setEditMaxLength(100);
		dialog.setEditTextHintResId(defaultMessageReourcesId);
		dialog.setPositiveClick(R.string.ok, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog stays open until the send succeeds, since only the success callback
				// dismisses it.
				sendMessgae(dialog.getInputContent());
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

	private void sendMessgae(String content) {
		// Recipients come from the fragment of the visible page, so switching tabs changes who
		// receives the message.
		List<TeacherClassKnowledgeListEntity.StudentScoreDetails> dataList = ((StudentListFragment) fragmentArray
				.get(selectIndex)).getDataList();
		String toUserIds = "";
		// Joins the IDs with commas and no trailing separator, for example A, B, C gives "A,B,C";
		// an empty list leaves the string empty.
		for (int i = 0; i < dataList.size(); i++) {
			if (i == 0) {
				toUserIds = dataList.get(i).studentId;
			} else {
				toUserIds += "," + dataList.get(i).studentId;
			}
		}
		KMapApi.build().sendMessage(Constants.getUserId(),
				getIntent().getStringExtra("subjectName"), details.knowledgeName,
				Constants.getUserName(), Constants.getUserId(),
				content, sendMessageType, toUserIds, subjectId, stageId,
				classId, gradeId, pointId,
				new ApiListener<GsonResult>(this) {

					@Override
					public void onSuccess(GsonResult result) {
						// On failure the dialog is not dismissed, so the typed text is still
						// there.
						dialog.dismiss();
						ToastUtils.show(TecherKnowledgeDetailActivity.this,
								R.string.send_message_ok);
					}

					@Override
					public void onError(VolleyError error) {
						ToastUtils.show(TecherKnowledgeDetailActivity.this,
								R.string.send_message_failure);
						super.onError(error);
					}
				});
	}

	/** *page change,监听ViewPager页面切换动作 */
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	/** *page change,监听ViewPager页面切换动作 */
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	/** *page change,监听ViewPager页面切换动作 */
	@Override
	public void onPageSelected(int arg0) {
		// Each case updates the count label, the button text and enabled state, the message type
		// and the dialog hint for that level.
		selectIndex = arg0;
		switch (arg0) {
		case 0:// 熟练
			typeStudentNumTv.setText(getStringColor(getResources()
					.getColor(R.color.green), String.format(
					proficiencySutndnetNumStr, ""
							+ details.skilledCount),
					"" + details.skilledCount));
			// 表扬按钮的开启和关闭
			setnoticeRightBtnIsEnable(details.skilledCount,
					R.string.knwoledgedetail_btn_commend);
			// Only the proficient tab uses this message type; the other three tabs share the one
			// set below.
			sendMessageType = 6006;
			defaultMessageReourcesId = R.string.knwoledgedetail_teacher_notice_proficiency_message_default;
			break;
		case 1:// 普通
				// 掌握层次学生的个数
			typeStudentNumTv.setText(getStringColor(getResources()
					.getColor(R.color.green),
					String.format(ordinarySutndnetNumStr, ""
							+ details.normalCount), ""
							+ details.normalCount));
			// 提示按钮的开启和关闭
			setnoticeRightBtnIsEnable(details.normalCount,
					R.string.knwoledgedetail_btn_encourage);
			sendMessageType = 6005;
			defaultMessageReourcesId = R.string.knwoledgedetail_teacher_notice_ordinary_message_default;
			break;
		case 2:// 薄弱
			typeStudentNumTv.setText(getStringColor(getResources()
					.getColor(R.color.green),
					String.format(weaknessSutndnetNumStr, ""
							+ details.weakCount), ""
							+ details.weakCount));
			// 提示按钮的开启和关闭
			setnoticeRightBtnIsEnable(details.weakCount,
					R.string.knwoledgedetail_btn_encourage);
			sendMessageType = 6005;
			defaultMessageReourcesId = R.string.knwoledgedetail_teacher_notice_weakness_message_default;
			break;
		case 3:// 未学习
			typeStudentNumTv.setText(getStringColor(getResources()
					.getColor(R.color.green),
					String.format(unlearnSutndnetNumStr, ""
							+ details.noStudyingCount), ""
							+ details.noStudyingCount));
			// 提示按钮的开启和关闭
			setnoticeRightBtnIsEnable(details.noStudyingCount,
					R.string.knwoledgedetail_btn_alert);
			sendMessageType = 6005;
			defaultMessageReourcesId = R.string.knwoledgedetail_teacher_notice_unlearn_message_default;
			break;
		// Only four pages exist, so other indexes never reach here in practice and leave the state
		// as it was.
		default:
			break;
		}

	}

	/**
	 * 返回对应位置需要变色的字体内容
	 *
	 * @param txtColor 需要改变的字体颜色
	 * @param str 需要改变的字体所在整个语句中的内容
	 * @param splitStr 需要变色的字体内容，找不到时从开头着色
	 * @return {@link SpannableStringBuilder}
	 */
	private SpannableStringBuilder getStringColor(int txtColor, String str, String splitStr) {
		SpannableStringBuilder mStringBuilder;
		try {
			// Colors splitStr's first occurrence; for "Total 11 students" with "11" the span
			// covers 6 to 8.
			mStringBuilder = new SpannableStringBuilder(str);
			int indexStart;
			// If splitStr is absent, the span runs from 0 for splitStr's length; if that passes
			// the end of str, setSpan throws and the catch returns an empty builder.
			if (str.indexOf(splitStr) == -1) {
				indexStart = 0;
			} else {
				indexStart = str.indexOf(splitStr);
			}
			mStringBuilder.setSpan(new ForegroundColorSpan(txtColor),
					indexStart, splitStr.length() + indexStart,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} catch (Exception e) {
			// Any failure, including a null str or splitStr, yields an empty text rather than a
			// crash.
			e.printStackTrace();
			mStringBuilder = new SpannableStringBuilder();
		}
		return mStringBuilder;
	}

	/**
	 * 提示按钮是否可用
	 *
	 * @param stuNum 学生人数
	 * @param stringid 按钮文字资源ID
	 */
	private void setnoticeRightBtnIsEnable(long stuNum, int stringid) {
		// The button text is always set, even when the button is disabled, so the label matches
		// the tab.
		noticeRightBtn.setText(stringid);
		// With no students at this level the button is disabled, so no empty message dialog can be
		// opened from it.
		if (stuNum > 0) {
			noticeRightBtn.setEnabled(true);
		} else {
			noticeRightBtn.setEnabled(false);
		}
	}
}
