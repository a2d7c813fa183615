/*
 * Runs the teacher's homework hub: a three-page pager (to be marked, marked, all homework) with
 * matching tab buttons, plus buttons that open the two homework-assigning screens. Intent extras
 * choose the starting page. Tab clicks go through TabListener and page swipes go through
 * PagerListener, and both keep pageIndex and the tab highlighting in step. classListItemClick
 * filters a homework's classes into progressData, then gotoCheck or gotoReport rebuilds
 * mHomeWorkDatas and opens the marking or report screen for the clicked class. Results from
 * launched screens, EventBus string events and a registered broadcast refresh pages or toggle the
 * assign area; initView must run before bindEvents, because the pager and tab list are created
 * there.
 */
package com.talletia.homework.ui.teacher;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.talletia.assignwork.ui.AssignAttachmentActivity;
import com.talletia.assignwork.ui.AssignQuestionBankActivity;
import com.talletia.homework.Constants;
import com.talletia.homework.HomeWorkApplcation;
import com.talletia.homework.R;
import com.talletia.homework.api.entity.ClassListEntity;
import com.talletia.homework.api.entity.THWorkEntity;
import com.talletia.homework.entity.HomeWorkData;
import com.talletia.homework.listener.PagerListener;
import com.talletia.homework.ui.adapter.BaseListAdapter;
import com.talletia.homework.ui.adapter.FragmentAdapter;
import com.talletia.homework.ui.teacher.fragment.AllHomeWorkFragment;
import com.talletia.homework.ui.teacher.fragment.HomeWorkMarked;
import com.talletia.homework.ui.teacher.fragment.HomeWorkTobeMarking;
import com.talletia.homework.ui.view.ScrollViewPager;
import com.talletia.homework.utils.NotEmpty;
import com.talletia.homework.utils.SubjectIconUtils;
import com.talletia.homework.utils.ToastUtils;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.wqbook.ui.adapter.PagernAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 教师 批改作业主页
 */
public class MainTeacherActivity extends BaseActivity implements View.OnClickListener{

	ImageButton btn_back;

	public ScrollViewPager viewPager = null;

	Button tab1 = null;
	Button tab2 = null;
	Button tab3 = null;
	Button btn_assign;
	/**
	 * Pages in fixed order 0 to-be-marked, 1 marked, 2 all homework; the casts in TabListener,
	 * onActivityResult and the receiver depend on this order.
	 */
	private ArrayList<Fragment> fragmentArray = null;
	/**
	 * Tab buttons in the same order as fragmentArray, so a tab's index is its page index.
	 */
	private ArrayList<Button> tabArray = null;
	
	/**
	 * Current page, also handed to PagerListener in bindEvents as its starting selection.
	 */
	private int pageIndex = 0;
	
	private FragmentAdapter mFragmentAdapter;
	
	private  PopupWindow popupWindow;
	
	/**
	 * Intent extra keys read in initView; their integer values pick the starting page.
	 */
	private static final String ASSIGN_HOMEWORK = "assign";
	private static final String MARK_HOMEWORK = "mark";

	/**
	 * Static, so it keeps its value across instances in the same process; cleared by the first
	 * VISIBLE event while the guide is enabled.
	 */
	public static boolean HOMEWORKMAINTEACHER_ISFIRST = true;
	
	/**
	 * When set, back only finishes instead of starting a host screen.
	 */
	private boolean isFromXZB = false;
	
	private RelativeLayout rl_guide005;
	LinearLayout mLl_assign_area;
	PagernAdapter fragmentAdapter;
	PagerListener pagerListener;
	
	//跳转所用的
	ArrayList<ClassListEntity> progressData;
	ArrayList<ClassListEntity> CorrectData;
	ArrayList<HomeWorkData> mHomeWorkDatas;
	BaseListAdapter<ClassListEntity> progressAdapter;
	BaseListAdapter<ClassListEntity> correctAdapter;
	
	/**
	 * The next four fields are set by classListItemClick and read by gotoCheck and gotoReport.
	 */
	String HomeworkType;
	int  homeworkId;
	String testId;
	String subjectName;
	/**
	 * Form values returned by the attachment assign screen; reused only while its text and catalog
	 * ids still match the current selection.
	 */
	Bundle mAttachSaveBundle;
	
	/**
	 * Request code for the marking and question-bank screens; onActivityResult uses it to rebuild
	 * or reload pages.
	 */
	private int REFRESH_CODE=10001;

	@Override
	public int getLayoutId() {
		// Lollipop and newer get a separate layout variant.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			return R.layout.hw_activity_main_teacher_5;
		}else {
			return R.layout.hw_activity_main_teacher;
		}
	}

	@Override
	public void initView() {
		
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		// As a standalone app the back button shows the homework icon instead.
		if (!HomeWorkApplcation.isAsLibary()) {
			btn_back.setImageResource(R.drawable.ico_homework);
		}
		tab1 = (Button) findViewById(R.id.btn_work_pending);
		tab2 = (Button) findViewById(R.id.btn_work_commited);
		tab3 = (Button) findViewById(R.id.btn_work_all);
		btn_assign = (Button) findViewById(R.id.btn_assign);
		mLl_assign_area = (LinearLayout) findViewById(R.id.ll_assign_area);
		rl_guide005 = (RelativeLayout)findViewById(R.id.rl_guide005);
		
		// ASSIGN 10000 opens page 2; MARK 10001 opens page 0 and 10002 page 1; anything else,
		// including the missing-extra defaults -1 and -2, opens page 0.
		if(getIntent().getIntExtra(ASSIGN_HOMEWORK, -1) == 10000){
			initViewPager(2);
			pageIndex = 2;
		}else if(getIntent().getIntExtra(MARK_HOMEWORK, -2) == 10001){
			initViewPager(0);
			pageIndex = 0;
		}else if(getIntent().getIntExtra(MARK_HOMEWORK, -2) == 10002){
			initViewPager(1);
			pageIndex = 1;
		}else{
			initViewPager(0);
			pageIndex = 0;
		}
		
		// Only onBackPressed reads this.
		isFromXZB = getIntent().getBooleanExtra("isFromXZB", false);
		
	}
	
	/**
	 * Builds a fresh set of fragments and a fresh adapter on every call, so calling it again (as
	 * onActivityResult does) replaces every page; the parameter shadows the pageIndex field, which
	 * callers set themselves.
	 */
	private void initViewPager(int pageIndex){
		// 确定FragmentViewPager布局
		viewPager = (ScrollViewPager) findViewById(R.id.fragment_container);
		viewPager.setCanScroll(true);
		// 确定fragment列表
		fragmentArray = new ArrayList<Fragment>();
		fragmentArray.add(new HomeWorkTobeMarking());
		fragmentArray.add(new HomeWorkMarked());
		fragmentArray.add(new AllHomeWorkFragment());
		
		// 设置OffscreenPageLimi
		viewPager.setOffscreenPageLimit(3);
		
		// 设置fragmentAdapter;
		mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(),fragmentArray);
		viewPager.setAdapter(mFragmentAdapter);
		viewPager.setCurrentItem(pageIndex);

		tabArray = new ArrayList<Button>();
		tabArray.add(tab1);
		tabArray.add(tab2);
		tabArray.add(tab3);
		
		// This sets the single legacy listener, used only for analytics; PagerListener is added
		// separately in bindEvents, and both are called.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				if(position == 0) {
					// 友盟统计
					MobclickAgent.onEvent(MainTeacherActivity.this, "ID_COR_WAIT");
				}else if(1 == position) {
					// 友盟统计
					MobclickAgent.onEvent(MainTeacherActivity.this, "ID_COR_OK");
				}else if(2 == position) {
					// 友盟统计
					MobclickAgent.onEvent(MainTeacherActivity.this, "ID_COR_ALL");
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});

	}

	@Override
	public void bindEvents() {
		btn_back.setOnClickListener(this);
		// One TabListener serves the three tabs, both assign buttons and the guide overlay.
		TabListener tl = new TabListener(viewPager);
		tab1.setOnClickListener(tl);
		tab2.setOnClickListener(tl);
		tab3.setOnClickListener(tl);
		// PagerListener gets the tab list, the starting index and the selected and unselected
		// backgrounds.
		pagerListener = new PagerListener
				.Builder(tabArray, pageIndex)
				.selectedBg(com.talletia.homework.R.color.tab_btn_color_checked).unSelectedBg(R.color.transparent).build();
		viewPager.addOnPageChangeListener(pagerListener);
		btn_assign.setOnClickListener(tl);
		findViewById(R.id.btn_assign_attachment).setOnClickListener(tl);
		rl_guide005.setOnClickListener(tl);
	}

	@Override
	public void initValues() {
		// Paired with the unregister calls in onDestroy.
		EventBus.getDefault().register(this);
		// 注册提交作业广播
		registerWorkReceiver();		
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		// Requires the receiver registered in initValues; unregisterReceiver throws
		// IllegalArgumentException for a receiver that is not registered.
		unregisterReceiver(receiver);
		// A popup still showing when the activity is destroyed would leak its window.
		if(popupWindow != null && popupWindow.isShowing()){
			popupWindow.dismiss();
		}
		super.onDestroy();
	}
	
	@Subscribe
	public void onEventMainThread(String btnEntableString){
		if(btnEntableString.equals("updateAssignBtnEnable_true")){
		}else if(btnEntableString.equals("updateAssignBtnEnable_VISIBLE")){
			showCreateHomeWorkBtn();
			if(Constants.iSGuideOpen()){
				if(HOMEWORKMAINTEACHER_ISFIRST){
				}
				HOMEWORKMAINTEACHER_ISFIRST = false;
			}
		}else if(btnEntableString.equals("updateAssignBtnEnable_INVISIBLE")){
			hidenCreateHomeWorkBtn();
		}
	}

	/**
	 * Stores the homework's type and id, then picks a subject by scanning SubjectIconUtils for a
	 * constant contained in the text name; the last match wins, and with no match subjectName
	 * keeps its earlier value.
	 */
	public void classListItemClick(THWorkEntity dataInfor,int position) {
		HomeworkType = dataInfor.getHomeworkType();
		homeworkId = dataInfor.getHomeworkId();
		if (dataInfor.getTextName() != null) {
			for (SubjectIconUtils subject : SubjectIconUtils.values()) {
				if (dataInfor.getTextName().contains(subject.toString())) {
					subjectName = subject.toString();
				}
			}
		}
			// On page 0 a class is kept when it has a test record; on other pages it also needs
			// submissions. E.g. submit counts [0, 3] keep both on page 0 but only the second
			// elsewhere.
			progressData = new ArrayList<ClassListEntity>();
			for(ClassListEntity classListEntity : dataInfor.getExtendMap().getClassList()){
				if(viewPager.getCurrentItem() == 0){
					if(classListEntity.getStatistics().getTestClass() != null){
						progressData.add(classListEntity);
					}
				}else{
					if(classListEntity.getStatistics().getTestClass() != null && classListEntity.getStatistics().getTestClass().getSubmitNumber()!=0){
						progressData.add(classListEntity);
					}
				}
			}
			// Built here, but gotoCheck and gotoReport replace this list before it is passed on.
			mHomeWorkDatas = new ArrayList<HomeWorkData>();
			if(!NotEmpty.isEmpty(progressData)){
				for(int i=0;i<progressData.size();i++){
					HomeWorkData mHomeWorkData = new HomeWorkData();
					mHomeWorkData.setClassName(progressData.get(i).getDeptName());
					if(!NotEmpty.isEmpty(progressData.get(i).getStatistics()) && !NotEmpty.isEmpty(progressData.get(i).getStatistics().getTestClass()) && !NotEmpty.isEmpty(progressData.get(i).getStatistics().getTestClass().getHomeworkId())){
						mHomeWorkData.setHomeworkId(progressData.get(i).getStatistics().getTestClass().getHomeworkId());
					}
					if(!NotEmpty.isEmpty(progressData.get(i).getStatistics()) && !NotEmpty.isEmpty(progressData.get(i).getStatistics().getTestClass()) && !NotEmpty.isEmpty(progressData.get(i).getStatistics().getTestClass().getTestId())){
						mHomeWorkData.setTestId(progressData.get(i).getStatistics().getTestClass().getTestId());
					}
					mHomeWorkDatas.add(mHomeWorkData);
				}
			}
			// position indexes the filtered progressData, not the homework's original class list.
			if(progressData != null && position < progressData.size()){
				int num = progressData.get(position).getStatistics().getTestClass().getSubmitNumber();
				if(num <= 0){
					ToastUtils.showSadImageString(MainTeacherActivity.this, R.string.no_homework_txt3);
				}else{			
					testId = progressData.get(position).getStatistics().getTestClass().getTestId();
					// No uncorrected submissions left opens the report; otherwise marking
					// continues.
					if(progressData.get(position).getStatistics().getUncorrectCount() ==0){
						gotoReport(position);//跳查看报告
					}else{
						gotoCheck(position);
					}
				}
			}
		
	}

	/**
	 * 继续批改<br>
	 */
	private void gotoCheck(int position){//跳去批改 
			// Keeps only classes with submissions and uncorrected work, filling ids and
			// mHomeWorkDatas in parallel, then finds the clicked class among them. E.g. ids [7, 9,
			// 12] with only 9 and 12 eligible and id 12 clicked gives ids [9, 12] and index 1; an
			// unfound id leaves index 0.
			mHomeWorkDatas = new ArrayList<HomeWorkData>();
			List<Integer> ids = new ArrayList<Integer>();
			int id = progressData.get(position).getId();
			for(int i = 0 ; i<progressData.size(); i++){
				if(progressData.get(i).getStatistics().getTestClass() != null
						&& progressData.get(i).getStatistics().getTestClass().getSubmitNumber() > 0 && progressData.get(i).getStatistics().getUncorrectCount() > 0){
					ids.add(progressData.get(i).getId());
					HomeWorkData mHomeWorkData = new HomeWorkData();
					mHomeWorkData.setClassName(progressData.get(i).getDeptName());
					if(!NotEmpty.isEmpty(progressData.get(i).getStatistics()) && !NotEmpty.isEmpty(progressData.get(i).getStatistics().getTestClass()) && !NotEmpty.isEmpty(progressData.get(i).getStatistics().getTestClass().getHomeworkId())){
						mHomeWorkData.setHomeworkId(progressData.get(i).getStatistics().getTestClass().getHomeworkId());
					}
					if(!NotEmpty.isEmpty(progressData.get(i).getStatistics()) && !NotEmpty.isEmpty(progressData.get(i).getStatistics().getTestClass()) && !NotEmpty.isEmpty(progressData.get(i).getStatistics().getTestClass().getTestId())){
						mHomeWorkData.setTestId(progressData.get(i).getStatistics().getTestClass().getTestId());
					}
					mHomeWorkDatas.add(mHomeWorkData);
				}
			}
			if(progressData != null && position < progressData.size()){
				testId = progressData.get(position).getStatistics().getTestClass().getTestId();
			}
			int index = 0;
			for(int i = 0 ; i< ids.size();i++){
				// Integer compared with int unboxes, so this compares values rather than
				// references.
				if(ids.get(i) == id){
					index = i;
				}
			}
			// Homework type "2" goes to the adjunct marking screen, other types to the marking screen; both receive testId.
			if ("2".equals(HomeworkType)) {
				Intent intent = new Intent();
				intent.setClass(this, MarkAdjunctHWMainActivity.class);
				// The homework id comes from the eligible list at index, while testId comes from
				// the clicked class.
				intent.putExtra("homeworkId", mHomeWorkDatas.get(index).getHomeworkId());
				intent.putExtra("testId", testId);
				intent.putExtra("index", index);
				startActivityForResult(intent,REFRESH_CODE);
			}else{
				Intent intent = new Intent();
				intent.setClass(this, MarkHomeWorkMainActivity.class);
				intent.putExtra("homeworkId", mHomeWorkDatas.get(index).getHomeworkId());
				intent.putExtra("testId", testId);
				intent.putExtra("index", index);
				startActivityForResult(intent,REFRESH_CODE);
			}
			
	}
	
	
	
	/**
	 * 查看报告<br>
	 */
	private void gotoReport(int position){//跳去查看报告
		// Same matching as gotoCheck, but the eligible classes are those fully corrected with at
		// least one submission.
		mHomeWorkDatas = new ArrayList<HomeWorkData>();
		List<Integer> ids = new ArrayList<Integer>();
		int id = progressData.get(position).getId();
			for(int i = 0 ; i<progressData.size(); i++){
				if(progressData.get(i).getStatistics().getTestClass() != null
						&& progressData.get(i).getStatistics().getUncorrectCount() == 0 && progressData.get(i).getStatistics().getTestClass().getSubmitNumber() > 0){
					ids.add(progressData.get(i).getId());
					HomeWorkData mHomeWorkData = new HomeWorkData();
					mHomeWorkData.setClassName(progressData.get(i).getDeptName());
					if(!NotEmpty.isEmpty(progressData.get(i).getStatistics()) && !NotEmpty.isEmpty(progressData.get(i).getStatistics().getTestClass()) && !NotEmpty.isEmpty(progressData.get(i).getStatistics().getTestClass().getHomeworkId())){
						mHomeWorkData.setHomeworkId(progressData.get(i).getStatistics().getTestClass().getHomeworkId());
					}
					if(!NotEmpty.isEmpty(progressData.get(i).getStatistics()) && !NotEmpty.isEmpty(progressData.get(i).getStatistics().getTestClass()) && !NotEmpty.isEmpty(progressData.get(i).getStatistics().getTestClass().getTestId())){
						mHomeWorkData.setTestId(progressData.get(i).getStatistics().getTestClass().getTestId());
					}
					mHomeWorkDatas.add(mHomeWorkData);
				}
			}
		if(progressData != null && position < progressData.size()){
			testId = progressData.get(position).getStatistics().getTestClass().getTestId();
		}
		int index = 0;
		for(int i = 0 ; i< ids.size();i++){
			if(ids.get(i) == id){
				index = i;
			}
		}
		// Both report screens get the whole mHomeWorkDatas list under "homeworkId"; the adjunct
		// screen reads the position as "eIndex", the other as "index". No result is requested.
		if ("2".equals(HomeworkType)) {
			Intent intent = new Intent();
			intent.setClass(this, ViewAdjunctReportActivity.class);
			intent.putExtra("subjectName", subjectName);
			intent.putExtra("homeworkId", mHomeWorkDatas);
			intent.putExtra("eIndex", index);
			startActivity(intent);
		}else{
			Intent intent = new Intent();
			intent.setClass(this, ViewReportActivity.class);
			intent.putExtra("subjectName", subjectName);
			intent.putExtra("homeworkId", mHomeWorkDatas);
			intent.putExtra("index", index);
			startActivity(intent);
		}
	}
	

	public class TabListener implements View.OnClickListener {

		/**
		 * Shadows the activity's viewPager with the instance passed in bindEvents.
		 */
		private ViewPager viewPager = null;

		public TabListener(ViewPager v) {
			viewPager = v;
		}

		@Override
		public void onClick(View v) {
			int id = v.getId();
			// A tab click moves the pager, records pageIndex and disables that tab as its selected
			// look.
			if (id == R.id.btn_work_pending) {
				initTabButton(0);
				viewPager.setCurrentItem(0);
				pageIndex = 0;
			} else if (id == R.id.btn_work_commited) {
				initTabButton(1);
				viewPager.setCurrentItem(1);
				pageIndex = 1;
			} else if (id == R.id.btn_work_all) {
				initTabButton(2);
				viewPager.setCurrentItem(2);
				pageIndex = 2;
			}
			//赋值作业——设计到跳转AssignAttachmentActivity界面
			else if (v.getId() == R.id.btn_assign_attachment) {
				// 赋值作业
				AllHomeWorkFragment fragment = 
						(AllHomeWorkFragment) fragmentArray.get(2);

				// Attachment assigning reads its text and catalog selection from the all-homework
				// page.
				Bundle dataAttach = fragment.getDataBundle();
				Intent intentAttach = new Intent();
				// 跳转附件作业
				intentAttach.setClass(MainTeacherActivity.this, 
						AssignAttachmentActivity.class);
				if(null != mAttachSaveBundle) {
					
					// 核对textid和catalogid是否一致
					String oldTextId = mAttachSaveBundle.getString("VALUE_TEXT_ID");
					String oldCatalogId = mAttachSaveBundle.getString("VALUE_CATALOG_ID");
							
					String newTextId = dataAttach.getString("VALUE_TEXT_ID");
					String newCatalogId = dataAttach.getString("VALUE_CATALOG_ID");
					
					// Matching ids restore the saved form under CODE_REQUEST_RESTORE; otherwise
					// the fresh bundle is sent under CODE_REQUEST_NO_RESTORE.
					if(oldTextId.equals(newTextId) && oldCatalogId.equals(newCatalogId))  {
						intentAttach.putExtras(mAttachSaveBundle);
						startActivityForResult(intentAttach, Constants.CODE_REQUEST_RESTORE);
						return;
					}
				}
				intentAttach.putExtras(dataAttach);
				startActivityForResult(intentAttach, Constants.CODE_REQUEST_NO_RESTORE);
			}
			// 赋值作业 ——设计到跳转AssignQuestionBankActivity界面
			else if (v.getId() == R.id.btn_assign) {
				
				AllHomeWorkFragment fragment = (AllHomeWorkFragment) fragmentArray.get(2);
				Bundle dataBank = fragment.getDataBundle();
				Intent intentBank = new Intent();
				// The flag is written into the fragment's bundle before it is copied into the
				// intent.
				dataBank.putBoolean("MAIN_TO", false);
				intentBank.putExtras(dataBank);
				
				// 跳转题库作业
				intentBank.setClass(MainTeacherActivity.this, AssignQuestionBankActivity.class);

				// REFRESH_CODE lets a published homework reload the all-homework page.
				startActivityForResult(intentBank, REFRESH_CODE);
			} else if (v.getId() ==  R.id.rl_guide005) {
			}
		}
	}

	@Override
	public void onBackPressed() {
		if(isFromXZB){
			finish();
		}else{
			Intent intent=new Intent();
			// The return target is chosen by the host application's class name. Any other host
			// just finishes.
			if (getApplicationInfo().className.equals("com.talletia.iwork.IWorkApplication")) {
				intent.setAction("com.talletia.iwork.ui.MainTeacherActivity");
			}else if (getApplicationInfo().className.equals("com.talletia.iwork.teacher.ITWorkApplication")) {
				intent.setAction("com.talletia.iwork.teacher.ui.MainTeacherActivity");
			}
			// Action stays null for any other host class, so nothing is started.
			if (intent.getAction() != null) {
				startActivity(intent);
			}
			this.finish();
		}
	}
	
	/**
	 * Enables every tab, then disables the chosen one; an index outside 0 to 2 or a null list
	 * changes nothing.
	 */
	public void initTabButton(int position) {
		if (tabArray != null && position >= 0 && position < tabArray.size()) {
			for (int i = 0; i < tabArray.size(); i++) {
				tabArray.get(i).setEnabled(true);
			}
			tabArray.get(position).setEnabled(false);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);	
		// After RESULT_OK from a REFRESH_CODE screen, waits 500 ms, then rebuilds all pages at
		// page 0 and tells pagerListener so the first tab is highlighted.
		if(resultCode == Activity.RESULT_OK && requestCode == REFRESH_CODE){
			new Handler().postDelayed(new Runnable() {
					public void run() {
						initViewPager(0);
						pagerListener.onPageSelected(0);
						pageIndex = 0;
					}
					}, 500);
			}
		if (requestCode == REFRESH_CODE) {
			if(resultCode==Constants.CODE_RESULT_ASSIGN_HOMEWORK){
				AllHomeWorkFragment fragment = (AllHomeWorkFragment) fragmentArray.get(2);
				// isAdded guards against a fragment not yet attached to the activity.
				if(fragment !=null && fragment.isAdded()){
					fragment.loadFirstPageAndScrollToTop();
				}
			}
		}else if (requestCode == Constants.CODE_REQUEST_RESTORE || requestCode == Constants.CODE_REQUEST_NO_RESTORE) {
			// 保存附件作业界面值
			if (resultCode == Constants.CODE_RESULT_SAVE_ATTACHMENT) {
				// The saved extras are what a later attachment click offers for restoring.
				mAttachSaveBundle = data.getExtras();
			}
			// 下次不保存界面值
			else if (resultCode == Constants.CODE_RESULT_NO_SAVE_ATTACHMENT) {
				mAttachSaveBundle = null;
			}
			// 作业发布成功，刷新全部作业
			else if (resultCode == Constants.CODE_RESULT_ASSIGN_HOMEWORK) {
				mAttachSaveBundle = null;
				AllHomeWorkFragment fragment = (AllHomeWorkFragment) fragmentArray.get(2);
				if(fragment !=null && fragment.isAdded()){
					fragment.loadFirstPageAndScrollToTop();
				}
			}
		}
	}
	/***
	 * 显示作业发布按钮
	 */
   public void showCreateHomeWorkBtn() 
   {
	   mLl_assign_area.setVisibility(View.VISIBLE);
   }
	/***
	 * 隐藏作业发布按钮
	 */
   public void hidenCreateHomeWorkBtn() 
   {
	   // INVISIBLE keeps the area's layout space, unlike GONE.
	   mLl_assign_area.setVisibility(View.INVISIBLE);
   }
	/**
	 * 创建作业的提示
	 */
	private void showCreateHomeWorkPrompt(View penBtn) {
		// measure(0, 0) passes UNSPECIFIED specs, so the measured size is the content's natural
		// size, which sizes the popup.
		View penMenuview = LayoutInflater.from(this).inflate(R.layout.createhomework_btn_popprompt, null);
        penMenuview.measure(0, 0);
        popupWindow=new PopupWindow(penMenuview,
        		penMenuview.getMeasuredWidth() , penMenuview.getMeasuredHeight());
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // On older Android a popup needs a background for outside touches to dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // Shifts the popup left by a third of its width below the anchor.
        popupWindow.showAsDropDown(penBtn, -penMenuview.getMeasuredWidth()/3, 0); 
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled here; the other clicks go to TabListener.
		int id = v.getId();
		if (id == R.id.btn_back) {
			onBackPressed();
		}
	}

	private void initGuide(){
		// With the guide turned off the overlay is removed from layout.
		if (Constants.iSGuideOpen()) 
		{//使用引导图
		}else {	//不使用引导图
			rl_guide005.setVisibility(View.GONE);
		}
	}
	
	private TeacherSubmitWorkReceiver receiver;

	/**
	 * 注册提交作业的广播接收者
	 */
	private void registerWorkReceiver() {
		IntentFilter filter = new IntentFilter();
		// Must match the action checked in onReceive.
		filter.addAction("com.talletia.homework.teacher.commit.BROADCAST");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		receiver = new TeacherSubmitWorkReceiver();
		registerReceiver(receiver, filter);
	}

	/**
	 * 接收提交状态变化的广播，刷新待批改列表
	 */
	class TeacherSubmitWorkReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context content, Intent intent) {

			Log.e("", "============activity收到广播了=====提交状态有变化=====");
			// Any status, including the missing-extra default -1, falls to default and reloads the
			// first page of the to-be-marked list.
			if (intent.getAction().equals(
					"com.talletia.homework.teacher.commit.BROADCAST")) {
				int status = intent
						.getIntExtra(
								"com.teacher.commit.STATUS",
								-1);
				switch (status) {
				default:
					// 通知给待批改
					HomeWorkTobeMarking homeWorkTobeMarking = (HomeWorkTobeMarking) fragmentArray.get(0);
					homeWorkTobeMarking.loadFirstPage();
					break;
				}
			}
		}
	}

}
