/*
 * Lists picture topics in a paged pull-to-refresh list and lets the user open one in a preview
 * screen, create a new one, or delete one after confirming. Pages come from
 * HomeWorkApi.queryQuestionByType into dataList, which the adapter shares. Pull-down reloads from
 * page 1 and pull-up requests the next page. The MakePicTopicUsefulInfo extra received at launch
 * is passed unchanged to the create and preview screens. A sticky EventBus update event or a
 * successful delete triggers a full reload, and requests under the query and delete tags are
 * cancelled in onDestroy.
 */
package com.talletia.assignwork.ui.pictopic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talletia.api.RequestManager;
import com.talletia.assignwork.entity.MakePicTopicUsefulInfo;
import com.talletia.assignwork.ui.pictopic.adapter.PicTopicListAdapter;
import com.talletia.assignwork.ui.pictopic.fragment.AssignMessageNewTipDialog;
import com.talletia.assignwork.ui.pictopic.fragment.MakePicTopicUtil;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.CommonEntity;
import com.talletia.homework.api.entity.QuestionLibIdBean;
import com.talletia.homework.api.entity.QuestionLibTypeBean;
import com.talletia.homework.api.entity.QuestionTopicListBean;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.ui.teacher.classprepare.adapter.PreClassInstructionAdapter;
import com.talletia.homework.utils.LoadingDialogUtils;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshListView;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssignWorkPicTopicListAcitivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ImageButton btnBack, btnCreatePicTopic;
    private BProgressPullToRefreshListView lvTopicList;
    private PicTopicListAdapter showAdapter;

    /**
     * pageIndex is 1-based and goes up before a load-more request. It goes back down when that
     * request yields nothing or fails, so the next pull-up asks for the same page again.
     */
    private int pageSize = 10;
    private int pageIndex = 1;
    private QuestionLibTypeBean typeBean;
    /**
     * This is the same list instance that initValues hands to the adapter. It is changed in place
     * and passed back through setList after each successful load.
     */
    private List<QuestionTopicListBean.QuestionListBean.ItemsBean> dataList;
    private LoadFrameLayout loadFrameLayout;
    private MakePicTopicUsefulInfo usefulInfo;
    private AssignMessageNewTipDialog newTipDialog;
    // position of the item the reused delete dialog currently refers to
    private int delPosition;
    /**
     * Created on the first delete and reused afterwards, it shows a progress dialog while the
     * delete request runs.
     */
    private LoadingDialogUtils utils;

    @Override
    public int getLayoutId() {
        // getSerializableExtra returns null when the intent has no such extra, and that null would
        // then be forwarded to the create and preview screens.
        usefulInfo = (MakePicTopicUsefulInfo) getIntent().getSerializableExtra("VALUE_MAKE_PICTOPIC_INFO");
        return R.layout.activity_take_pic_topic_list;
    }

    @Override
    public void initView() {
        btnBack = (ImageButton) findViewById(R.id.btn_back);
        btnCreatePicTopic = (ImageButton) findViewById(R.id.btn_create_pic_topic);
        lvTopicList = (BProgressPullToRefreshListView) findViewById(R.id.rcy_pic_topic_list);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
    }

    @Override
    public void bindEvents() {
        // onDestroy undoes this registration. Because the subscriber is sticky, an update event
        // posted earlier is delivered right after registering.
        EventBus.getDefault().register(this);
        btn_back.setOnClickListener(this);
        lvTopicList.getRefreshableView().setOnItemClickListener(this);
        lvTopicList.getRefreshableView().setDividerHeight(1);
        btnBack.setOnClickListener(this);
        btnCreatePicTopic.setOnClickListener(this);
        // Adapter-level taps use the position as given, unlike onItemClick below, which subtracts
        // the list header count.
        showAdapter.setOnItemClickListener(new PreClassInstructionAdapter
                .OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                goToAssignWorkTopicPreviewActivity(position);
            }
        });
        showAdapter.setListener(new PicTopicListAdapter.DelItemListener() {
            @Override
            public void delItem(int position) {
                // The position goes into a field because the dialog and its callback are built
                // only once. Later deletes reuse them, and sure() reads the latest delPosition.
                delPosition = position;
                if (newTipDialog == null) {
                    newTipDialog = new AssignMessageNewTipDialog(AssignWorkPicTopicListAcitivity.this, getString(R.string.are_you_sure_to_delete_selected_item), getString(R.string.txt_del_tip), new AssignMessageNewTipDialog.DialogMsgCallBackLitener() {
                        @Override
                        public void sure() {
                            completeDelItem(delPosition);
                            newTipDialog.dismiss();
                        }

                        @Override
                        public void cancel() {
                            newTipDialog.dismiss();
                        }
                    });
                }
                newTipDialog.show();

            }
        });

        // Pull-down replaces the list from page 1. Pull-up bumps pageIndex first, so loadData
        // requests the next page and appends it.
        lvTopicList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex++;
                loadData(true);
            }
        });
    }

    @Override
    public void initValues() {
        typeBean = new QuestionLibTypeBean();
        // This fixed type filter is sent with every query request.
        typeBean.setType("9");
        dataList = new ArrayList<>();
        showAdapter = new PicTopicListAdapter(this, dataList);
        lvTopicList.setAdapter(showAdapter);
        loadData(false);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_back) {
            finish();
        } else if (viewId == R.id.btn_create_pic_topic) {
            gotoCreatePicTopic();
        }

    }

    private void gotoCreatePicTopic() {
        Intent intent = new Intent(AssignWorkPicTopicListAcitivity.this, AssignWorkMakePicTopicActivity.class);
        intent.putExtra("VALUE_MAKE_PICTOPIC_INFO", usefulInfo);
        startActivity(intent);
    }

    /**
     * Shows the loading view, then fetches one page of pageSize items. With isLoadMore false,
     * pageIndex resets to 1 and the results replace dataList. With true, the results are appended.
     */
    private void loadData(final boolean isLoadMore) {
        loadFrameLayout.showLoadingView();
        if (!isLoadMore) {
            pageIndex = 1;
        }
        HomeWorkApi.build().queryQuestionByType(typeBean, pageSize, pageIndex, new
                ApiListener<QuestionTopicListBean>(this) {
                    @Override
                    public void onSuccess(QuestionTopicListBean result) {
                        lvTopicList.onRefreshComplete();
                        // An unsuccessful flag and an empty page are handled the same way: nothing
                        // is merged into dataList.
                        if (result.getIsSuccess().equals("true") && !result.getQuestionList().getItems()
                                .isEmpty()) {
                            if (isLoadMore) {
                                dataList.addAll(result.getQuestionList().getItems());
                            } else {
                                dataList.clear();
                                dataList.addAll(result.getQuestionList().getItems());
                            }
                            showAdapter.setList(dataList);
                            loadFrameLayout.showContentView();
                        } else {
                            if (isLoadMore) {
                                // Example: on page 3, a pull-up sets pageIndex to 4. An empty page
                                // 4 drops it back to 3 and keeps the current content visible
                                // instead of the empty view.
                                pageIndex--;
                                loadFrameLayout.showContentView();
                            } else {
                                // Only a refresh that returns nothing switches to the empty view.
                                loadFrameLayout.showEmptyView();
                            }

                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        lvTopicList.onRefreshComplete();
                        if (isLoadMore) {
                            // This is the same rollback as for an empty load-more page. A failed
                            // refresh leaves pageIndex at 1.
                            pageIndex--;
                        }
                        loadFrameLayout.showErrorView();
                        super.onError(error);
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions count header rows, so they are shifted to dataList indexes. With one
        // header, for example, row position 1 maps to dataList index 0.
        int headerViewsCount = lvTopicList.getRefreshableView().getHeaderViewsCount();
        int pos = position - headerViewsCount;
        goToAssignWorkTopicPreviewActivity(pos);

    }

    private void goToAssignWorkTopicPreviewActivity(int position) {
        QuestionTopicListBean.QuestionListBean.ItemsBean dataBean = dataList.get(position);
        Intent intent = new Intent();
        intent.setClass(this, AssignWorkTopicPreviewActivity.class);
        // The numeric id is turned into text before it goes into the extra.
        intent.putExtra("QUESTION_ID", "" + dataBean.getQuestlibId());
        intent.putExtra("VALUE_MAKE_PICTOPIC_INFO",usefulInfo);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Any requests still queued under these two tags are cancelled as the screen goes away.
        RequestManager.cancelAll("API_QUERY_QUESTION_TYPE");
        RequestManager.cancelAll("API_DEL_QUESTION_LIST");
    }

    /**
     * Runs on the main thread and reloads from page 1 only when isUpdate is true; other events
     * change nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateListEnvent(MakePicTopicUtil.UpdatePicTopicListEvent event) {
        if (event.isUpdate()) {
            loadData(false);
        }
    }

    private void completeDelItem(int postion) {
        QuestionLibIdBean libEntity = new QuestionLibIdBean();
        // Deletes one topic by putting its id, as text, in the ids field. On success the whole
        // list reloads from page 1 instead of the row being removed locally. On failure only the
        // progress dialog closes.
        libEntity.setQuestlibIds("" + dataList.get(postion).getQuestlibId());
        if (utils == null) {
            utils = new LoadingDialogUtils(this);
        }
        utils.showDialog();
        HomeWorkApi.build().delQuestionList(libEntity, new ApiListener<CommonEntity>(this) {
            @Override
            public void onSuccess(CommonEntity result) {
                utils.dismissDialog();
                loadData(false);
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                utils.dismissDialog();
            }
        });
    }
}
