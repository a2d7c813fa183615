/*
 * Lists micro-video resources for the subject, stage and knowledge ids passed in the intent, ten
 * per page. Pulling down reloads page 1 and replaces the list, and pulling up requests the next
 * page and appends it. A failed or offline request steps pageIndex back, so the next pull asks for
 * the same page again. Tapping a row records the view on the server, starts playback and marks the
 * row read locally.
 */
package com.talletia.knowledgemap.ui.student;

import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.mediaplayer.PlayerActivity;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshListView;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.ToastUtils;
import com.talletia.knowledgemap.R;
import com.talletia.knowledgemap.api.KMapApi;
import com.talletia.knowledgemap.api.KMapConfig;
import com.talletia.knowledgemap.api.entity.MicroVieoResourceEntity;
import com.talletia.knowledgemap.ui.listener.ApiListener;
import com.talletia.knowledgemap.ui.student.adapter.MicVListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MicroVideoListActivity extends BaseActivity {

	private String subjectId;
	private String stageId;
	private BProgressPullToRefreshListView mPullRefreshListView;
	private MicVListAdapter adapter;
	private List<MicroVieoResourceEntity.ResourceEntity> dataList;
	private String knowledgeId;
	private TextView tv_pullDownBtnStudent;
	private TextView tv_pullDownBtnSubject;
	private ImageButton ibtn_switchView;

	/**
	 * Items per request; a later page shorter than this is taken as the last one.
	 */
	private int pageSize = 10;
	/**
	 * 1-based page of the latest request; raised before a pull-up request and rolled back when it
	 * fails.
	 */
	private int pageIndex = 1;

	private LoadFrameLayout loadFrameLayout;

	@Override
	public int getLayoutId() {
		return R.layout.microvideo_list_activity;
	}

	@Override
	public void initView() {
		loadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
        TextView empytTv = (TextView) loadFrameLayout.findViewById(R.id.notify);
        empytTv.setText(R.string.microvideo_list_empty);

		title.setText(R.string.microvideo_backtitle);
		subjectId = getIntent().getStringExtra("subjectId");
		stageId = getIntent().getStringExtra("stageId");
		knowledgeId = getIntent().getStringExtra("knowledgeId");
		tv_pullDownBtnSubject = (TextView) findViewById(R.id.toolbar_pulldown_tv_1);
		tv_pullDownBtnStudent = (TextView) findViewById(R.id.toolbar_pulldown_tv_2);
		ibtn_switchView = (ImageButton) findViewById(R.id.btn_right);
		tv_pullDownBtnSubject.setVisibility(View.INVISIBLE);
		tv_pullDownBtnStudent.setVisibility(View.INVISIBLE);
		ibtn_switchView.setVisibility(View.INVISIBLE);
		mPullRefreshListView = (BProgressPullToRefreshListView) findViewById(R.id.microvideo_videolist_lv);
		dataList = new ArrayList<>();
		adapter = new MicVListAdapter(this, dataList);
		mPullRefreshListView.setAdapter(adapter);
		mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The code maps list position 1 to dataList index 0, so positions run one ahead of
				// dataList.
				MicroVieoResourceEntity.ResourceEntity re = dataList.get(position - 1);
				KMapApi.build().stuReadResourceSubmit("" + re.proId,new ApiListener<MicroVieoResourceEntity>(MicroVideoListActivity.this){
					@Override
					public void onSuccess(MicroVieoResourceEntity result) {
						Log.e("" ,"=====调用成功==stuReadResourceSubmit==");
					}
					@Override
					public void onError(VolleyError error) {
						super.onError(error);
					}
				});
				
				// Playback starts at once, using the download URL built from the resource's source
				// file id.
				PlayerActivity.play(MicroVideoListActivity.this,KMapConfig.getVideoFileDownUrl(re.srcFileId));
				// Marks the row read and bumps its view count locally, without waiting for the
				// server call.
				re.isRead = "1";
                re.viewNum++;
				adapter.notifyDataSetChanged();
			}
		});

		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				pageIndex = 1;
				getMicroVieoListData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Advances before the request; getMicroVieoListData undoes this if the request
				// cannot be sent or fails.
				pageIndex = pageIndex + 1;
				getMicroVieoListData();
			}

		});
		// Both directions start enabled; refrshDataList narrows this once a short page arrives.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		getMicroVieoListData();
	}

	@Override
	public void bindEvents() {
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MicroVideoListActivity.this.finish();
			}
		});
	}

	private void getMicroVieoListData() {
		if (!NetUtils.isNetworkAvailable(MicroVideoListActivity.this)) {
			mPullRefreshListView.onRefreshComplete();
			// Rolling back keeps the number at the last page that loaded, e.g. a failed pull-up
			// from page 2 to 3 leaves pageIndex at 2.
			if (pageIndex > 1) {
				pageIndex--;
			}
			// The network view only replaces the list when there is nothing to show; existing rows
			// stay visible.
			if (dataList.size() == 0) {
				loadFrameLayout.showNetWorkView();
			}
			return;
		}

		// The full-screen loading view is used only for the first page with no rows; later loads
		// keep the rows and show a dialog instead.
		if (pageIndex == 1 && dataList.size() == 0) {
			loadFrameLayout.showLoadingView();
		} else {
			showLoadingDialog(getString(R.string.loding));
		}

		KMapApi.build().stugetSynResourceList(subjectId, stageId, knowledgeId, pageIndex, pageSize,
				new ApiListener<MicroVieoResourceEntity>(MicroVideoListActivity.this) {

					@Override
					public void onSuccess(MicroVieoResourceEntity result) {
						refrshDataList(result.data);
						dismissLoadingDailog();
					}

					@Override
					public void onError(VolleyError error) {
						mPullRefreshListView.onRefreshComplete();
						dismissLoadingDailog();
						if (pageIndex > 1) {
							pageIndex--;
						}
						// With rows already loaded, the error only toasts; with none, the empty
						// view is shown.
						if (dataList.size() == 0) {
							loadFrameLayout.showEmptyView();
						} else {
							loadFrameLayout.showContentView();
						}
						ToastUtils.show(MicroVideoListActivity.this, R.string.load_data_error);
						super.onError(error);
					}
				});

	}

	private void refrshDataList(List<MicroVieoResourceEntity.ResourceEntity> resoList) {
		// Page 1 replaces the list and re-enables pull-up, undoing any earlier end-of-list state.
		if (pageIndex == 1 ) {
			dataList.clear();
			mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		} else if (resoList.size() < pageSize) {
			mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
		dataList.addAll(resoList);
		if (dataList.size() == 0) {
			loadFrameLayout.showEmptyView();
		} else {
			loadFrameLayout.showContentView();
		}
		adapter.notifyDataSetChanged();
		mPullRefreshListView.onRefreshComplete();
	}

}
