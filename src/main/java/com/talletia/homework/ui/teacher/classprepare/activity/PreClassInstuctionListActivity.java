/*
 * Shows a teacher's pre-class homework as a two-column grid grouped under time headers, loading
 * the first page of ten items from the server. Each load refills dataList in place: GroupDataUtils
 * groups the server items, then a header bean with paper id -1 is inserted before each group. Both
 * the span lookup and the click handler rely on that -1 marker. A pull-down refresh or a new
 * intent reloads the list. The make button opens IssuedPrepareDataActivity, and tapping an item
 * that is not a header opens its statistics.
 */
package com.talletia.homework.ui.teacher.classprepare.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talletia.api.RequestManager;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.TeacherPreClassInfoListBean;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.base.BaseActivity;
import com.talletia.homework.ui.teacher.classprepare.adapter.PreClassInstructionAdapter;
import com.talletia.homework.ui.view.SubmitOfStuSpaceItemDecoration;
import com.talletia.homework.utils.GroupDataBean;
import com.talletia.homework.utils.GroupDataUtils;
import com.talletia.homework.utils.ServerErrorUtils;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshRecyclerView;
import com.talletia.iwork.framework.ui.view.BRecyclerView;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class PreClassInstuctionListActivity extends BaseActivity implements View.OnClickListener, PreClassInstructionAdapter.OnItemClickListener {

    private ImageButton btnBack;
    private Button btnMakePreview;
    private GridLayoutManager mLayoutManger;
    private BProgressPullToRefreshRecyclerView mPreInstrutionRecyclerView;
    private PreClassInstructionAdapter adapter;
    private LoadFrameLayout loadFrameLayout;
    /**
     * The one list shared by the adapter, the span lookup and the click handler; it is cleared and
     * refilled in place, never replaced.
     */
    private List<TeacherPreClassInfoListBean.DataBean.PreClassHomeworkListBean> dataList = new ArrayList<>();
    /**
     * Only page 1 of this size is ever requested.
     */
    private static final int PAGE_SIZE = 10;
    private List<GroupDataBean<TeacherPreClassInfoListBean.DataBean.PreClassHomeworkListBean>> timeSortDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preclass_instruction_list);
        // Views have to be looked up before the recycler setup and before the data load, because
        // both use the fields set in initView.
        initView();
        initRecyclerView();
        initData();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initRecyclerView() {
        mLayoutManger = new GridLayoutManager(PreClassInstuctionListActivity.this, 2);
        mLayoutManger.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers span both columns. For example, with [header, a, b, header, c],
                // positions 0 and 3 take 2 spans, a and b share a row, and c sits alone.
                return dataList.get(position).getPaperId() == -1 ? 2 : 1;
            }
        });
        mPreInstrutionRecyclerView.getRefreshableView().setLayoutManager(mLayoutManger);
        mPreInstrutionRecyclerView.getRefreshableView().addItemDecoration(new SubmitOfStuSpaceItemDecoration(10, 10, 10, 10));
        // Pulling down reloads page 1; pulling up does nothing, so no further pages are loaded.
        mPreInstrutionRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<BRecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<BRecyclerView> refreshView) {
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<BRecyclerView> refreshView) {

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity receives a new intent, the list is fetched again.
        initData();
    }

    private void initData() {
        loadFrameLayout.showLoadingView();
        HomeWorkApi.build().getTeacherPreClassList(PAGE_SIZE, 1, new ApiListener<TeacherPreClassInfoListBean>(this) {
            @Override
            public void onSuccess(TeacherPreClassInfoListBean result) {
                // The refresh indicator is stopped on success as well as on error.
                mPreInstrutionRecyclerView.onRefreshComplete();
                if (result.getIsSuccess().equalsIgnoreCase("true")) {
                    // A null or empty homework list, like an unsuccessful result below, clears the
                    // grid and shows the empty view.
                    if (result.getData().getPreClassHomeworkList() == null || result.getData().getPreClassHomeworkList().isEmpty()) {
                        dataList.clear();
                        refreshView();
                        loadFrameLayout.showEmptyView();
                    } else {
                        loadFrameLayout.showContentView();
                        dataList.clear();
                        dataList.addAll(result.getData().getPreClassHomeworkList());
                        setDataTimeGroup();
                        refreshView();
                    }
                } else {
                    dataList.clear();
                    refreshView();
                    loadFrameLayout.showEmptyView();
                }
            }

            @Override
            public void onError(VolleyError error) {
                mPreInstrutionRecyclerView.onRefreshComplete();
                // On a network error the previous items stay in dataList while the error view is
                // shown.
                loadFrameLayout.showErrorView();
                ServerErrorUtils.showServerError(error, PreClassInstuctionListActivity.this);
            }
        });
    }

    /**
     * Rebuilds dataList from the grouped data. For example, groups A with two items and B with one
     * become [header A, a1, a2, header B, b1], five rows.
     */
    private void setDataTimeGroup() {
        timeSortDataList = GroupDataUtils.preClassHomeworkGroupByTime(dataList);
        dataList.clear();
        for (GroupDataBean<TeacherPreClassInfoListBean.DataBean.PreClassHomeworkListBean> groupDataBean : timeSortDataList) {
            // The header bean's createTime carries the group name, and paper id -1 marks it as a
            // header.
            TeacherPreClassInfoListBean.DataBean.PreClassHomeworkListBean bean = new TeacherPreClassInfoListBean.DataBean.PreClassHomeworkListBean();
            bean.setCreateTime(groupDataBean.getGroupName());
            bean.setPaperId(-1);
            dataList.add(bean);
            dataList.addAll(groupDataBean.getItemData());
        }
    }

    private void refreshView() {
        // The adapter is created once around dataList; later loads go through updateData.
        if (adapter == null) {
            adapter = new PreClassInstructionAdapter(dataList,this);
            mPreInstrutionRecyclerView.getRefreshableView().setAdapter(adapter);
            adapter.setItemClickListener(this);
        } else {
            adapter.updateData(dataList);
        }
    }

    private void initView() {
        mPreInstrutionRecyclerView = (BProgressPullToRefreshRecyclerView) findViewById(R.id.recyclerView_pre_instrution);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
        btnBack = (ImageButton) findViewById(R.id.btn_back);
        btnMakePreview = (Button) findViewById(R.id.btn_make_pre_instruction);

        btnBack.setOnClickListener(this);
        btnMakePreview.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_make_pre_instruction) {
            Intent intent = new Intent();
            intent.setClass(this, IssuedPrepareDataActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void OnItemClick(int position) {
        // The position indexes dataList, which includes the header rows.
        TeacherPreClassInfoListBean.DataBean.PreClassHomeworkListBean bean = dataList.get(position);
        // Taps on header rows are ignored.
        if (bean.getPaperId() != -1) {
            Intent intent = new Intent();
            intent.setClass(this, PreviewEffectiveStatisticsActivity.class);
            intent.putExtra("VALUE_PRECLASS_HOMEWORK", bean);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the list request if it is still pending.
        RequestManager.cancelAll("API_GET_TEACHER_PRELIST");
    }
}
