/*
 * Lets the user pick attachment files from a bank. A catalog tree fragment fills the left pane,
 * and a pager on the right holds one file-list fragment per type tab. initView reads the tabs and
 * launching extras before building the pager, because every page gets the chosen-file list and its
 * tab's type code. Catalog and tab clicks reload pages, updateChooseFiles keeps the selection and
 * the sure button in step, and sure or back either returns the list or cancels.
 */
package com.talletia.assignwork.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talletia.homework.ui.adapter.FragmentAdapter;
import com.talletia.assignwork.entity.AttachBankFile;
import com.talletia.assignwork.entity.TextBookEntity;
import com.talletia.assignwork.listener.AssignPagerListener;
import com.talletia.homework.ui.view.ScrollViewPager;
import com.talletia.assignwork.ui.view.TreeElement;
import com.talletia.assignwork.util.ToastImageUtils;
import com.talletia.homework.Constants;
import com.talletia.homework.R;
import com.talletia.iwork.framework.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AssignAttachmentFromBankActivity extends BaseActivity
		implements View.OnClickListener {

	private TextView mTxtTitle;
	private Button mBtnSure;
	private TextView mTxtJiaoan;
	private TextView mTxtDaoxuean;
	private TextView mTxtKejian;
	private TextView mTxtSucai;
	private TextView mTxtShijuan;
	private TextView mTxtWeike;
	private ScrollViewPager mScrViewAttachBank;
	private ArrayList<Fragment> bankfragmentArray;
	private FragmentAdapter mAttachBankFragmentAdapter;
	private CatalogBankFragment mCatalogBankFragment;
	private AssignPagerListener mPagerListener;
	private ArrayList<TextView> mTabArray;
	/**
	 * Type code for each tab label. initMainRight puts it in that tab's page arguments as
	 * VALUE_ATTACH_FILE_TYPE.
	 */
	private HashMap<TextView, String> mTabTypeMap;
	private ArrayList<AttachBankFile> mChooseFileArray;
	/**
	 * True means reBack returns the selection as the result. Each updateChooseFiles call clears
	 * it, and the sure button sets it again.
	 */
	private boolean mbConfirmChoose;
	private String mTextId;
	private String mTextName;
	private String mCatalogId;
	private String mCatalogName;
	/**
	 * Tree from the extras, which may be null. onStart uses it to choose between the two catalog
	 * setups.
	 */
	private ArrayList<TreeElement> mTreeElements;

	@Override
	public int getLayoutId() {
		return R.layout.activity_work_attachment_bank;
	}

	@Override
	public void initView() {
		mTxtTitle = (TextView) findViewById(R.id.txt_title);
		mTxtTitle.setText(getText(R.string.assign_attachment_bank));
		mBtnSure = (Button) findViewById(R.id.btn_child);
		mBtnSure.setText(getString(R.string.assign_file_select));
		mTxtJiaoan = (TextView) findViewById(R.id.txt_attach_bank_jiaoan);
		mTxtDaoxuean = (TextView) findViewById(R.id.txt_attach_bank_daoxuean);
		mTxtKejian = (TextView) findViewById(R.id.txt_attach_bank_kejian);
		mTxtSucai = (TextView) findViewById(R.id.txt_attach_bank_sucai);
		mTxtShijuan = (TextView) findViewById(R.id.txt_attach_bank_shijuan);
		mTxtWeike = (TextView) findViewById(R.id.txt_attach_bank_weike);
		// Order matters: initResource fills mTabArray and mChooseFileArray from the views found
		// above, and initMainRight reads both to build one page per tab.
		initResource();
		initMainRight();
		initMainLeft();
	}

	@Override
	public void bindEvents() {
		btn_back.setOnClickListener(this);
		mBtnSure.setOnClickListener(this);
		mTxtJiaoan.setOnClickListener(this);
		mTxtDaoxuean.setOnClickListener(this);
		mTxtKejian.setOnClickListener(this);
		mTxtSucai.setOnClickListener(this);
		mTxtShijuan.setOnClickListener(this);
		mTxtWeike.setOnClickListener(this);
	}

	private void initMainLeft() {
		if (findViewById(R.id.frame_assign_attach_subjects) != null) {
			mCatalogBankFragment = new CatalogBankFragment();
			mCatalogBankFragment
					.setItemClickListner(new CatalogBankFragment.TreeItemClickListner() {

						@Override
						public void onItemClickListener(String catalogId,
								String catalogName, String textId,
								String textName) {
							// A catalog click reloads only the page now on screen. Other pages
							// load when their tab is next clicked.
							mTextId = textId;
							mTextName = textName;
							mCatalogId = catalogId;
							mCatalogName = catalogName;
							((AttachBankFileFragment) bankfragmentArray
									.get(mScrViewAttachBank.getCurrentItem()))
											.loadAttachFile(mTextId, mCatalogId,
													true);
						}
					});
			FragmentTransaction fragmentTransaction = getSupportFragmentManager()
					.beginTransaction();
			fragmentTransaction.replace(R.id.frame_assign_attach_subjects,
					mCatalogBankFragment);
			fragmentTransaction.commit();
		}

	}

	private void initMainRight() {
		mScrViewAttachBank = (ScrollViewPager) findViewById(
				R.id.scrviewpager_attach_bank);
		mScrViewAttachBank.setCanScroll(true);
		bankfragmentArray = new ArrayList<Fragment>();
		// Pages are added in mTabArray order, so page i belongs to tab i. onClick and the pager
		// listener both rely on this.
		for (TextView txtV : mTabArray) {
			Bundle sendBundle = new Bundle();
			sendBundle.putSerializable("VALUE_ATTACH_FILE_LIST",
					mChooseFileArray);
			sendBundle.putString("VALUE_ATTACH_FILE_TYPE",
					mTabTypeMap.get(txtV));
			bankfragmentArray
					.add(AttachBankFileFragment.newInstance(sendBundle));
		}
		// A limit equal to the tab count (six) keeps every other page alive while the user swipes.
		mScrViewAttachBank.setOffscreenPageLimit(mTabArray.size());
		mAttachBankFragmentAdapter = new FragmentAdapter(
				getSupportFragmentManager(), bankfragmentArray);
		mScrViewAttachBank.setAdapter(mAttachBankFragmentAdapter);
		// Building the listener with position 0 marks the first tab at once. It is added after
		// setCurrentItem(0), so only later page changes reach it.
		mPagerListener = new AssignPagerListener.Builder(mTabArray, 0)
				.selectedBg(R.drawable.img_tab_green)
				.unSelectedBg(R.color.transparent).build();
		mScrViewAttachBank.setCurrentItem(0);
		mScrViewAttachBank.addOnPageChangeListener(mPagerListener);
	}

	private void initResource() {
		mTabArray = new ArrayList<TextView>();
		mTabArray.add(mTxtJiaoan);
		mTabArray.add(mTxtDaoxuean);
		mTabArray.add(mTxtKejian);
		mTabArray.add(mTxtSucai);
		mTabArray.add(mTxtShijuan);
		mTabArray.add(mTxtWeike);
		mTabTypeMap = new HashMap<TextView, String>();
		mTabTypeMap.put(mTxtJiaoan, "21");
		mTabTypeMap.put(mTxtDaoxuean, "22");
		mTabTypeMap.put(mTxtKejian, "23");
		mTabTypeMap.put(mTxtSucai, "05");
		mTabTypeMap.put(mTxtShijuan, "25");
		mTabTypeMap.put(mTxtWeike, "07");
		// Starts true, so backing out without touching the selection returns the received list
		// unchanged.
		mbConfirmChoose = true;
		// The launching intent must carry extras with a non-null list under
		// VALUE_ATTACH_FILE_LIST, because its size is read straight away. Sure is enabled only
		// when that list holds at least one file.
		Bundle receiveData = getIntent().getExtras();
		mTextId = receiveData.getString("VALUE_TEXT_ID");
		mTextName = receiveData.getString("VALUE_TEXT_NAME");
		mCatalogId = receiveData.getString("VALUE_CATALOG_ID");
		mCatalogName = receiveData.getString("VALUE_CATALOG_NAME");
		mChooseFileArray = (ArrayList<AttachBankFile>) receiveData
				.getSerializable("VALUE_ATTACH_FILE_LIST");
		if (mChooseFileArray.size() > 0) {
			mBtnSure.setEnabled(true);
		} else {
			mBtnSure.setEnabled(false);
		}
		mTreeElements = (ArrayList<TreeElement>) receiveData
				.getSerializable("VALUE_CURRENT_TREE_LIST");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start. The catalog fragment gets one text book built from the current text
		// id and name, plus the tree when one was passed in.
		List<TextBookEntity> texts = new ArrayList<TextBookEntity>();
		texts.add(new TextBookEntity(mTextId, mTextName));
		if (mTreeElements != null) {
			mCatalogBankFragment.initTextBookList3(texts, mTreeElements,
					mCatalogId, mCatalogName);
		} else {
			mCatalogBankFragment.initTextBookList2(texts, mCatalogId,
					mCatalogName);
		}
	}

	/**
	 * Add skips a file the list already contains, remove skips one it lacks, and other ids only
	 * refresh the button. Any call clears mbConfirmChoose, so back then cancels. Example: list [a]
	 * with DATA_REMOVE a becomes empty, sure is disabled, and back returns RESULT_CANCELED.
	 */
	public void updateChooseFiles(AttachBankFile file, int updateId) {
		mbConfirmChoose = false;
		switch (updateId) {
		case Constants.DATA_ADD:
			if (!mChooseFileArray.contains(file)) {
				mChooseFileArray.add(file);
			}
			break;
		case Constants.DATA_REMOVE:
			if (mChooseFileArray.contains(file)) {
				mChooseFileArray.remove(file);
			}
			break;
		default:
			break;

		}
		if (mChooseFileArray.size() > 0) {
			mBtnSure.setEnabled(true);
		} else {
			mBtnSure.setEnabled(false);
		}
	}

	/**
	 * Sends the list with CODE_RESULT_FILE when the choice stands, otherwise RESULT_CANCELED, and
	 * closes the activity in both cases.
	 */
	private void reBack() {
		if (mbConfirmChoose) {
			Intent intent = new Intent();
			intent.putExtra("VALUE_ATTACH_FILE_LIST", mChooseFileArray);
			setResult(Constants.CODE_RESULT_FILE, intent);
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_child) {
			// Setting the flag here makes reBack return the list even after edits that cleared it.
			mbConfirmChoose = true;
			ToastImageUtils.show(this, R.string.attach_bank_toast_choose);
			reBack();
		} else if (id == R.id.btn_back) {
			reBack();
		} else if (id == R.id.txt_attach_bank_jiaoan
				|| id == R.id.txt_attach_bank_daoxuean
				|| id == R.id.txt_attach_bank_kejian
				|| id == R.id.txt_attach_bank_sucai
				|| id == R.id.txt_attach_bank_shijuan
				|| id == R.id.txt_attach_bank_weike) {
			// Gives the clicked tab the green underline and the others a transparent one, loading
			// the page if needed. Switching pages below also lets the pager listener apply the
			// same marks.
			for (int i = 0; i < mTabArray.size(); i++) {
				if (mTabArray.get(i).getId() == v.getId()) {
					((TextView) v).setCompoundDrawablesWithIntrinsicBounds(0, 0,
							0, R.drawable.img_tab_green);
					// Files are fetched on the page's first load or after the catalog changed.
					// Other clicks reuse what is shown.
					if (!((AttachBankFileFragment) bankfragmentArray.get(i))
							.isShowing(mTextId, mCatalogId)) {
						((AttachBankFileFragment) bankfragmentArray.get(i))
								.loadAttachFile(mTextId, mCatalogId, true);
					}
				} else {
					mTabArray.get(i).setCompoundDrawablesWithIntrinsicBounds(0,
							0, 0, R.color.transparent);
				}
			}
			mScrViewAttachBank.setCurrentItem(mTabArray.indexOf((TextView) v));
		}
	}
}
