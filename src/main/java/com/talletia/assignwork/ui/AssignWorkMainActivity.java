/*
 * Hosts a teacher homework screen as a three-page swipeable pager whose third page lists all
 * assigned work, with tab buttons, a back button and two buttons that launch assignment screens.
 * initView finds the views and builds the pager before bindEvents attaches one shared TabListener,
 * so that order must hold. The assign buttons take the current selection bundle from the
 * third-page fragment and start a child activity for a result, and onActivityResult then reloads
 * that fragment. The activity keeps the last saved attachment state and reopens it only while the
 * text and catalog ids still match.
 */
package com.talletia.assignwork.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.talletia.homework.ui.adapter.FragmentAdapter;
import com.talletia.assignwork.listener.PagerListener;
import com.talletia.homework.ui.view.ScrollViewPager;
import com.talletia.homework.Constants;
import com.talletia.homework.R;
import com.talletia.homework.ui.teacher.fragment.AllHomeWorkFragment;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.base.BaseFragment;

import java.util.ArrayList;

public class AssignWorkMainActivity extends BaseActivity{

	private ArrayList<Fragment> fragmentArray;
	private FragmentAdapter mFragmentAdapter;
    private RelativeLayout leftMenu;
    private RelativeLayout rightMenu;
    private DrawerLayout mDrawerLayoutLeftMenu;
    private DrawerLayout mDrawerLayoutRightMenu;
	private ScrollViewPager viewPager = null;
	private Button tab1 = null;
	private Button tab2 = null;
	private Button tab3 = null;
	private int tab = 0;
	private Button mBtnAssignAttachWork;
	private Button mBtnAssignBankWork;
	private Bundle mAttachSaveBundle; //用于记录附件列表中上次页面退出时的状态。
	private ArrayList<Button> tabArray = null;
	/**
	 * Request code for the question-bank screen; its result always asks the all-work page to
	 * reload.
	 */
	private int REFRESH_CODE = 10001;
	PagerListener pagerListener;


	@Override
	public int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	public void initView() {
		tab1 = (Button) findViewById(R.id.btn_work_pending);
		tab2 = (Button) findViewById(R.id.btn_work_commited);
		tab3 = (Button) findViewById(R.id.btn_work_all);
		tabArray =  new ArrayList<Button>();
		tabArray.add(tab1);
		tabArray.add(tab2);
		tabArray.add(tab3);
		mBtnAssignAttachWork = (Button) findViewById(R.id.btn_assign_attachment);
		mBtnAssignBankWork = (Button) findViewById(R.id.btn_assign_questionbank);
		// activity_main also holds the update test screen's button
		findViewById(R.id.check).setVisibility(View.GONE);

		// Opens on index 2, the AllHomeWorkFragment page.
		initViewPager(2);
	}

	@Override
	public void bindEvents() {
		// One listener serves every button and dispatches on view id; it captures viewPager, so
		// initView must run first or it would hold null.
		TabListener tl = new TabListener(viewPager);
		btn_back.setOnClickListener(tl);
		tab1.setOnClickListener(tl);
		tab2.setOnClickListener(tl);
		tab3.setOnClickListener(tl);
		mBtnAssignAttachWork.setOnClickListener(tl);
		mBtnAssignBankWork.setOnClickListener(tl);
		// Given the tab buttons, index 2 (the same index the pager opens on) and the selected and
		// unselected backgrounds; registering it on the pager lets it see page changes from swipes
		// as well as from tab clicks.
		pagerListener =
				new PagerListener.Builder(tabArray, 2).selectedBg(R.drawable.tab_nav_homework)
						.unSelectedBg(R.color.transparent).build();
		viewPager.addOnPageChangeListener(pagerListener);
	}
	
	public void setTab(int tab)
	{
		this.tab = tab;
	}
	private void initViewPager(int index) {
		viewPager = (ScrollViewPager) findViewById(R.id.fragment_container);
		viewPager.setCanScroll(true);
		fragmentArray = new ArrayList<Fragment>();
		// Indices are fixed: pages 0 and 1 are plain BaseFragment placeholders and page 2 is
		// AllHomeWorkFragment, which the click and result handlers cast from fragmentArray.get(2),
		// so reordering would break those casts.
		fragmentArray.add(new BaseFragment());
		fragmentArray.add(new BaseFragment());
		fragmentArray.add(new AllHomeWorkFragment());
		// A limit of 3 exceeds the two neighbours any page can have, so no page is torn down while
		// swiping between them.
		viewPager.setOffscreenPageLimit(3);
        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(),fragmentArray);
        viewPager.setAdapter(mFragmentAdapter);
		viewPager.setCurrentItem(index);
	}

    public void openLeftLayout(){
        if(mDrawerLayoutLeftMenu.isDrawerOpen(leftMenu)){
        	mDrawerLayoutLeftMenu.closeDrawer(leftMenu);
        }else {
        	mDrawerLayoutLeftMenu.openDrawer(leftMenu);
        }
    }
    public void openRightLayout(){
        if(mDrawerLayoutRightMenu.isDrawerOpen(rightMenu)){
        	mDrawerLayoutRightMenu.closeDrawer(rightMenu);
        }else {
        	mDrawerLayoutRightMenu.openDrawer(rightMenu);
        }
    }
    /**
     * Returns true when neither drawer is showing, meaning there is nothing to close; otherwise
     * closes both and returns false.
     */
    public boolean closeMenu()
    {
    	if (!rightMenu.isShown() && !leftMenu.isShown())
    		return true;
    	else
    	{
    		mDrawerLayoutRightMenu.closeDrawer(rightMenu);
    		mDrawerLayoutLeftMenu.closeDrawer(leftMenu);
    		return false;
    	}
    	
    }
    
    @Override
    public void onBackPressed(){
    	
    	finish();
		}

    /**
     * 设置布置作业两个按钮的显示存在状态
     *
     * @param visible View.VISIBLE; View.GONE; View.INVISIBLE
     */
    private void setAssignBtnVisible(int visible) {
        mBtnAssignAttachWork.setVisibility(visible);
        mBtnAssignBankWork.setVisibility(visible);
	}

	/**
	 * Dispatches clicks by view id; the tab branches move the pager, record the index in tab, and
	 * show the assign buttons only on page 2.
	 */
	public class TabListener implements View.OnClickListener {
		
		private ViewPager viewPager = null;
		public TabListener (ViewPager viewPager) {
			this.viewPager = viewPager;
		}
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btn_back) {
				finish();
			} else if (v.getId() == R.id.btn_work_pending) {
				viewPager.setCurrentItem(0);
				setAssignBtnVisible(View.INVISIBLE);
				tab = 0;
			} else if (v.getId() == R.id.btn_work_commited) {
				viewPager.setCurrentItem(1);
				setAssignBtnVisible(View.INVISIBLE);
				tab = 1;
			} else if (v.getId() == R.id.btn_work_all) {
				viewPager.setCurrentItem(2);
				setAssignBtnVisible(View.VISIBLE);
				tab = 2;
			} else if (v.getId() == R.id.btn_assign_attachment) {
				// Takes the current selection from the all-work page; its VALUE_TEXT_ID and
				// VALUE_CATALOG_ID decide whether the previous attachment session can be resumed.
				Bundle dataAttach = ((AllHomeWorkFragment) fragmentArray.get(2))
						.getDataBundle();

				Intent intentAttach = new Intent();
				intentAttach.setClass(AssignWorkMainActivity.this, AssignAttachmentActivity.class);

				if (mAttachSaveBundle != null) {
					String oldTextId = mAttachSaveBundle.getString("VALUE_TEXT_ID");
					String oldCatalogId = mAttachSaveBundle.getString("VALUE_CATALOG_ID");
					String newTextId = dataAttach.getString("VALUE_TEXT_ID");
					String newCatalogId = dataAttach.getString("VALUE_CATALOG_ID");
					// Resumes only when both saved ids are present and equal the new ones; for
					// example, saved text id A with catalog C and a new selection of A and C
					// reopens with the saved bundle under CODE_REQUEST_RESTORE, while a changed
					// catalog falls through to a fresh start with the current data.
					if (oldTextId != null && oldCatalogId != null &&
							oldTextId.equals(newTextId) && oldCatalogId.equals(newCatalogId)) {
						intentAttach.putExtras(mAttachSaveBundle);
						startActivityForResult(intentAttach, Constants.CODE_REQUEST_RESTORE);
						return;
					}
				}
				intentAttach.putExtras(dataAttach);
				startActivityForResult(intentAttach, Constants.CODE_REQUEST_NO_RESTORE);

			} else if (v.getId() == R.id.btn_assign_questionbank) {

				// The question-bank screen always starts from the current selection; no saved
				// state is kept for it.
				Bundle dataBank = ((AllHomeWorkFragment) fragmentArray.get(2))
						.getDataBundle();
				Intent intentBank = new Intent();
				intentBank.putExtras(dataBank);
				intentBank.setClass(AssignWorkMainActivity.this, AssignQuestionBankActivity.class);
				startActivityForResult(intentBank, REFRESH_CODE);
			}
		}

	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REFRESH_CODE) {
			AllHomeWorkFragment teacherAllWorkFragment = (AllHomeWorkFragment) fragmentArray
					.get(2);
			if (teacherAllWorkFragment != null) {
				// The reload is skipped when the fragment is not attached.
				if (teacherAllWorkFragment.isAdded()) {
					teacherAllWorkFragment.loadFirstPageAndScrollToTop();
				}
				return;
			}
		}else if (requestCode == Constants.CODE_REQUEST_RESTORE || requestCode == Constants.CODE_REQUEST_NO_RESTORE) {
			// Result codes other than these two leave the saved attachment state unchanged.
			if (resultCode == Constants.CODE_RESULT_SAVE_ATTACHMENT)
				mAttachSaveBundle = data.getExtras();
			if (resultCode == Constants.CODE_RESULT_NO_SAVE_ATTACHMENT)
				mAttachSaveBundle = null;
			// After either attachment request the list reloads, but only while the fragment is
			// attached to the activity.
			AllHomeWorkFragment freshWorkFragment = (AllHomeWorkFragment) fragmentArray
					.get(2);
			if (freshWorkFragment == null ||
					!freshWorkFragment.isAdded()){
				return;
			}
			freshWorkFragment.loadFirstPageAndScrollToTop();
		}
	}

	@Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
