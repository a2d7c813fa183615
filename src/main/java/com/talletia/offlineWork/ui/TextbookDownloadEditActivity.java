/*
 * Lets the user pick downloaded textbooks in a six-column grid and delete them. The last logged-in
 * user's downloaded books are read from the database in an AsyncTask and appended to mDataList,
 * which is passed to the grid's adapter. Selection is held in the map returned by the adapter's
 * static getAllSelected. The select-all box writes every book into that map, and the adapter's
 * listener updates the box when item taps change it. Deleting asks for confirmation, removes the
 * books in the background, and ignores the back key until that task finishes.
 */
package com.talletia.offlineWork.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talletia.homework.ui.view.BlankView;
import com.talletia.assignwork.util.DisplayUtil;
import com.talletia.homework.R;
import com.talletia.homework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshGridView;
import com.talletia.iwork.framework.ui.view.StyleDialog;
import com.talletia.offlineWork.OfflineWorkConstants;
import com.talletia.offlineWork.api.entity.OffLineTextBookInfo;
import com.talletia.offlineWork.db.dbManager.OfflineBookDBManager;
import com.talletia.offlineWork.ui.adapter.TextbookDownloadEditAdapter;

import java.util.ArrayList;
import java.util.List;

public class TextbookDownloadEditActivity extends BaseActivity implements
		View.OnClickListener {

	private View mBlankLayout;
	/* 完成按钮 */
	private TextView mBtn_finish;
	/* 全选按钮 */
	private CheckBox mBtn_select_all;
	/* 删除按钮 */
	private TextView mBtn_delete;
	/* gridView控件 */
	private BProgressPullToRefreshGridView mPtr_gv;
	private TextbookDownloadEditAdapter mAdapter;

	private boolean isEnd = false;
	/**
	 * Only when this is true does the next load clear mDataList before appending; that load then
	 * resets it to false.
	 */
	private boolean isRefreshFromTop = false;
	// 首次加载时显示加载框
	private boolean isInitLoad = true;

	private int mPage = 1;
	private int mCount = 10;

	private List<OffLineTextBookInfo> mDataList = new ArrayList<OffLineTextBookInfo>();
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_textbook_download_edit);
		initView();
		initValues();
	}

	private void initView() {
		// The application context is stored here. initValues and loadData do nothing while it is
		// null, so initView must run first.
		mContext = this.getApplicationContext();
		mBlankLayout = findViewById(R.id.blankLayout);

		// 找到 全选，删除、完成 三个按钮，并设置监听器
		mBtn_select_all = (CheckBox) findViewById(R.id.btn_select_all);
		mBtn_select_all.setOnClickListener(this);

		mBtn_delete = (TextView) findViewById(R.id.btn_delete);
		mBtn_delete.setOnClickListener(this);

		mBtn_finish = (TextView) findViewById(R.id.btn_finish);
		mBtn_finish.setOnClickListener(this);

		mPtr_gv = (BProgressPullToRefreshGridView) findViewById(R.id.textbook_download_edit);

		// 设置该页面gridview单行6列
		mPtr_gv.getRefreshableView().setNumColumns(6);
		// Pull-to-refresh is turned off, so no pull gesture starts a load.
		mPtr_gv.setMode(PullToRefreshBase.Mode.DISABLED);

	}

	/*
	 * 加载第一页数据
	 */
	private void loadFirstPage() {
		// The dialog is attempted only while isInitLoad is true; any error while showing it is
		// logged and ignored.
		if (isInitLoad) {
			try {
				showDialogLoading();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		mPage = 1;
		loadData(mPage);
	}

	/**
	 * <p>
	 * Title: loadData
	 * </p>
	 * <p>
	 * Description: 加载数据
	 * </p>
	 *
	 * @param page
	 */
	private void loadData(final int page) {

		if (null == mContext) {
			return;
		}
		showDialogLoading();
		AsyncTask<Object, Object, Object> task = new AsyncTask<Object, Object, Object>() {
			@Override
			protected Object doInBackground(Object[] params) {
				// The whole list for the last logged-in user is fetched; page is not passed to the
				// query.
				return OfflineBookDBManager
						.queryDownLoadTextBookListByUserForEdit(OfflineWorkConstants
								.getLastLoginId());
			}

			@Override
			protected void onPostExecute(Object o) {
				// This runs on the main thread, so the list and the views can be changed here.
				hideProgressDialog();
				@SuppressWarnings("unchecked")
				List<OffLineTextBookInfo> result = (List<OffLineTextBookInfo>) o;
				if (isRefreshFromTop) {
					isRefreshFromTop = false;
					mDataList.clear();
				}
				// A null result adds nothing, but the grid is still refreshed.
				if (result != null) {
					mDataList.addAll(result);
				}

				mAdapter.notifyDataSetChanged();
				mPtr_gv.onRefreshComplete();

				// 当前列表没有教材
				if (mDataList == null || mDataList.size() == 0) {
					// With no books, select-all, finish and delete are all disabled, and the blank
					// view is shown with its retry button hidden.
					mBtn_select_all.setEnabled(false);
					mBtn_finish.setEnabled(false);
					mBtn_delete.setEnabled(false);
					BlankView.setBlank(0,
							this, mBlankLayout, BlankView.BLANK_TIP.BLANK_NO_ATTACH_FILE);
					mBlankLayout.findViewById(R.id.btnRetry).setVisibility(View.INVISIBLE);
					TextView tvMsg = ((TextView) (mBlankLayout).findViewById(R.id.message));
				}

			}
		};

		task.execute();

	}

	/**
	 * <p>
	 * Title: loadNextPage
	 * </p>
	 * <p>
	 * Description: 加载更多
	 * </p>
	 */
	private void loadNextPage() {
		loadData(mPage + 1);
	}

	/**
	 * <p>
	 * Title: initValues
	 * </p>
	 * <p>
	 * Description: 初始化一些数值
	 * </p>
	 */
	private void initValues() {
		if (mContext != null) {
			// mDataList is passed to the adapter; later changes to mDataList are announced with
			// notifyDataSetChanged.
			mAdapter = new TextbookDownloadEditAdapter(mContext, mDataList);
			mPtr_gv.setAdapter(mAdapter);

			// The load is asynchronous, so the listener set below is in place before any results
			// arrive.
			loadFirstPage();

			mAdapter.setOnSelectListener(new TextbookDownloadEditAdapter.OnSelectListener() {
				@Override
				public void onUnselectAll() {
					// The tag mirrors the checked state; onClick reads the tag, not isChecked, to
					// decide what a click does.
					mBtn_select_all.setChecked(false);
					mBtn_select_all.setTag(false);
				}

				@Override
				public void onSelectAll() {
					mBtn_select_all.setChecked(true);
					mBtn_select_all.setTag(true);
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_select_all) {
			// 全选
			if (v.getTag() != null && !v.getTag().equals(false)) {
				Log.e("test", "===取消选中====");
				for (int i = 0; i < mDataList.size(); i++) {
					TextbookDownloadEditAdapter.getAllSelected().put(
							mDataList.get(i), false);
				}
				v.setTag(false);
			} else {
				for (int i = 0; i < mDataList.size(); i++) {
					TextbookDownloadEditAdapter.getAllSelected().put(
							mDataList.get(i), true);
				}
				v.setTag(true);
			}
			mAdapter.notifyDataSetChanged();
		} else if (id == R.id.btn_delete) {
			// 删除
			if (mAdapter.getSelectList() == null
					|| mAdapter.getSelectList().size() == 0) { // 如果选择item为空，则提示至少选择一个
				Toast.makeText(this, R.string.offline_least_one, Toast.LENGTH_SHORT)
						.show();
			} else {
				// 弹出一个提示框
				showConfigDialog(mAdapter.getSelectList());
			}
		} else if (id == R.id.btn_finish) {
			// 完成编辑
			Log.e("CYY", "11111111111 4");
			finish();
		}

	}

	/**
	 *
	 * <p>
	 * Title: deleteBookList
	 * </p>
	 * <p>
	 * Description: 删除选中的教材
	 * </p>
	 *
	 * @param bookList
	 *          选中待删除的教材
	 */

	boolean isdeleteIng = false;

	/**
	 * Each book is deleted from storage in the background, then removed from mDataList on the
	 * main thread. Select-all is unchecked and disabled when the task ends.
	 */
	private void deleteBookList(final List<OffLineTextBookInfo> bookList) {
		showDialogLoading(R.string.off_deleting_message_lv);
		// Set before the task starts, so onBackPressed ignores the back key until onPostExecute
		// clears it.
		isdeleteIng = true;
		new AsyncTask<Object, Object, Object>() {
			protected Object doInBackground(Object[] objects) {
				if (bookList != null) {
					for (OffLineTextBookInfo bookInfo : bookList) {
						OfflineBookDBManager.deleteTextBookInfo(TextbookDownloadEditActivity.this,
								bookInfo);
					}
				}
				return null;
			}

			@Override
			protected void onPostExecute(Object o) {
				// This runs on the main thread after every deletion has finished, so the grid
				// changes only once storage is updated.
				mDataList.removeAll(bookList);
				mBtn_select_all.setChecked(false);
				mBtn_select_all.setEnabled(false);
				hideProgressDialog();
				mAdapter.notifyDataSetChanged();
				isdeleteIng = false;
			}
		}.execute();

	}

	@Override
	public void onBackPressed() {
		// Back presses are ignored while deleting; the finish button still calls finish.
		if (!isdeleteIng) {
			super.onBackPressed();
		}
	}

	/**
	 *
	 * 当点击删除按钮时,弹提示确认框
	 *
	 */
	private void showConfigDialog(final List<OffLineTextBookInfo> bookList) {
		final StyleDialog dialog = new StyleDialog(this, 1);
		dialog.setTitle(R.string.notify);
		dialog.setMessageId(R.string.offline_delete_prompt);
		dialog.setBtnSize(DisplayUtil.sp2px(this, 12f));
		dialog.setPositiveClick(R.string.ok, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The selection is read again from the adapter when OK is pressed.
				deleteBookList(mAdapter.getSelectList());// 删除教材
			}
		});

		dialog.setNegativeClick(R.string.cancel, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// The dialog can be closed only with its OK or Cancel button.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}
}
