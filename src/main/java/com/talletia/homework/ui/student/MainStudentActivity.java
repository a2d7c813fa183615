/*
 * Student homework home screen that shows three pages of work (pending, committed and all) in a
 * swipeable pager, with three tab buttons kept in step with the pager in both directions. The
 * pending page's fragment is set as the work message listener, so commit-status broadcasts caught
 * by the receiver reach it. The receiver is registered in initValues and unregistered in
 * onDestroy. Back returns to a host main screen chosen by the running application's class name.
 */
package com.talletia.homework.ui.student;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.umeng.analytics.MobclickAgent;
import com.talletia.homework.R;
import com.talletia.homework.listener.PagerListener;
import com.talletia.homework.ui.adapter.FragmentAdapter;
import com.talletia.homework.ui.student.fragment.AllWorkFragment;
import com.talletia.homework.ui.student.fragment.WorkCommitedFragment;
import com.talletia.homework.ui.student.fragment.WorkToBeCommitFragment;
import com.talletia.homework.ui.view.ScrollViewPager;
import com.talletia.iwork.framework.base.BaseActivity;

import java.util.ArrayList;

/**
 * 作业首页
 */
public class MainStudentActivity extends BaseActivity implements View.OnClickListener
{
	/**ViewPager**/
	public ScrollViewPager viewPager = null;
	private Button tab1 = null;
	private Button tab2 = null;
	private Button tab3 = null;
	private ArrayList<Button> tabArray = null;
	/***左上角返回键**/
	ImageButton btn_back;
	
	/**
	 * Holds the pending-work fragment once initViewPager has run; while it is null, received
	 * commit statuses are dropped.
	 */
	WorkMsgListener workMsgListener;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.hw_activity_main;
	}

	@Override
	public void initView()
	{
		btn_back = (ImageButton)findViewById(R.id.btn_back);
		// The pager is built before the tabs, and both before setListener, because setListener
		// needs viewPager, the three buttons and tabArray.
		initViewPager();
		initTab();
		setListener();
	}

	@Override
	public void initValues()
	{
		super.initValues();
		/**注册作业提交状态消息监听器*/
		registerWorkReceiver();
	}

	@Override
	public void bindEvents()
	{
		// btn_back is only looked up in initView, so initView must run before this.
		btn_back.setOnClickListener(this);
	}



	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy()
	{
	    	super.onDestroy();
		// Pairs with the registration done in initValues.
		unregisterReceiver(localReceiver);
	}

	@Override
	public void onClick(View v) {
		  int i = v.getId();
	        if (i == R.id.btn_back){// 返回
	            onBackPressed();
	        }
	}
	/*响应左上角返回键*/
	@Override
	public void onBackPressed(){
		Intent intent = new Intent();
		// The target action depends on which host application class is running this screen.
		if (getApplicationInfo().className.equals("com.talletia.iwork.IWorkApplication")) {
			intent.setAction("com.talletia.iwork.ui.MainActivity");
		}
		else if (getApplicationInfo().className.equals("com.talletia.iwork.student.ISWorkApplication") ){
			intent.setAction("com.talletia.iwork.student.ui.MainActivity");
		}
          	startActivity(intent);
          	// Finishing after starting the host screen removes this screen from the back stack.
          	finish();
          	MobclickAgent.onEvent(this, "ID_WORK_BACK");
	}
	
	/**
	 * 初始化tab
	 */
	private void initTab()
	{
		tab1 = (Button) findViewById(R.id.btn_work_pending);
		tab2 = (Button) findViewById(R.id.btn_work_commited);
		tab3 = (Button) findViewById(R.id.btn_work_all);
		tabArray = new ArrayList<Button>();
		tabArray.add(tab1);
		tabArray.add(tab2);
		tabArray.add(tab3);
	}
	
	/**
	 * 初始化ViewPager
	 */
	@SuppressWarnings("deprecation")
	private void initViewPager()
	{
		viewPager = (ScrollViewPager) findViewById(R.id.fragment_container);
		viewPager.setCanScroll(true);
		ArrayList<Fragment> fragmentArray = new ArrayList<Fragment>();
		WorkToBeCommitFragment toBeConmmitFragment = new WorkToBeCommitFragment();
		// The same fragment instance is both the first page and the listener, so commit statuses
		// reach the page the user sees.
		setWorkMsgListener(toBeConmmitFragment);
		fragmentArray.add(toBeConmmitFragment);
		fragmentArray.add(new WorkCommitedFragment());
		fragmentArray.add(new AllWorkFragment());
		// With only three pages, a limit of 3 keeps every page's fragment alive, so the listener
		// fragment is not torn down while another page is shown.
		viewPager.setOffscreenPageLimit(3); 
		viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentArray));
		viewPager.setCurrentItem(0);
	}
	
	/**
	 * 设置监听器
	 */
	private void setListener()
	{
		TabListener tabListener = new TabListener(viewPager);
		tab1.setOnClickListener(tabListener);
		tab2.setOnClickListener(tabListener);
		tab3.setOnClickListener(tabListener);
		// The builder is given the tab list, a starting index of 0 and the checked and unchecked
		// colours.
		PagerListener pagerListener = new PagerListener.Builder(tabArray, 0).selectedBg(R.color.tab_btn_color_checked).
				unSelectedBg(R.color.transparent).build();
		viewPager.setOnPageChangeListener(pagerListener);
	}

	/**
	 * 点击后背景颜色的改变
	 */
	public void initTabButton(int position)
	{
		// All tabs are enabled first, then only the chosen one is disabled. For example, position
		// 1 leaves tab1 and tab3 clickable and disables tab2. A position outside 0 to 2 throws
		// IndexOutOfBoundsException.
		for (int i = 0; i < tabArray.size(); i++)
		{
			tabArray.get(i).setEnabled(true);
		}
		tabArray.get(position).setEnabled(false);
	}

	/**
	 * 切换到指定的ViewPage页
	 */
	public void selectViewPager(int selectIndex)
	{
		viewPager.setCurrentItem(selectIndex);
	}
	
	/*注册作业提交状态消息监听器*/
	private void registerWorkReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		// This is the only action and category the receiver accepts.
		intentFilter.addAction("com.talletia.homework.student.commit.BROADCAST");
		intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
		registerReceiver(localReceiver, intentFilter);
	}

	public class TabListener implements View.OnClickListener{

		private ViewPager viewPager = null;

		public TabListener(ViewPager pager) {
			viewPager = pager;
		}

		@Override
		public void onClick(View v) {
			int id = v.getId();
			// Each tab's index matches the order in which fragments were added in initViewPager.
			if (id == R.id.btn_work_pending) {
				initTabButton(0);
				viewPager.setCurrentItem(0);

			} else if (id == R.id.btn_work_commited) {
				initTabButton(1);
				viewPager.setCurrentItem(1);

			} else if (id == R.id.btn_work_all) {
				initTabButton(2);
				viewPager.setCurrentItem(2);

			}
		}
	}
	
	BroadcastReceiver localReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// If the broadcast has no status extra, 0 is forwarded.
			int status = intent.getIntExtra("com.student.commit.STATUS", 0);
			if(null != workMsgListener){
				workMsgListener.onWorkCommitStatus(status);
			}
		}
	};

	public WorkMsgListener getWorkMsgListener() {
		return workMsgListener;
	}

	public void setWorkMsgListener(WorkMsgListener workMsgListener) {
		this.workMsgListener = workMsgListener;
	}

	/**
	 * Callback through which the receiver passes the submission status, unchanged, to the
	 * pending-work page.
	 */
	public interface WorkMsgListener{
		public void onWorkCommitStatus(int status);
	}
}
