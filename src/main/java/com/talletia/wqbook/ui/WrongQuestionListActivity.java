/*
 * Shows a paged, pull-to-refresh list of a student's wrong questions for one subject, with a popup
 * list of knowledge points that filters it. The intent supplies the subject, an optional knowledge
 * filter and a name for the title; loadData then fetches page 1 of questions and the knowledge
 * list, and runs again on each connectivity broadcast and when the detail or eliminate screens
 * return RESULT_OK. The shared fields pageIndex and isLoadingData tie the pull handlers, the
 * popup's item clicks and the request callbacks together. Only one question request runs at a
 * time, and the page number is rolled back when a request is skipped, fails or returns an empty
 * later page. Tapping a row opens the detail screen with the whole loaded list and the tapped
 * index.
 */
package com.talletia.wqbook.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshListView;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.IntentUtils;
import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.StringUtils;
import com.talletia.wqbook.Constants;
import com.talletia.wqbook.R;
import com.talletia.wqbook.api.CtbApi;
import com.talletia.wqbook.api.entity.CtbApiEntity;
import com.talletia.wqbook.api.entity.QuestionInfoEntity;
import com.talletia.wqbook.api.entity.SubjectKnowledge;
import com.talletia.wqbook.api.entity.SubjectQuestionEntity;
import com.talletia.wqbook.listener.CtbApiListener;
import com.talletia.wqbook.ui.adapter.KnowledgeTreeAdapter;
import com.talletia.wqbook.ui.adapter.QuestionListAdapter;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 错题列表
 */

public class WrongQuestionListActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener,
        PopupWindow.OnDismissListener, QuestionListAdapter.RemoveQuestionListener {

    private static final String TAG = LogUtils
            .makeLogTag(WrongQuestionListActivity.class);
    @Override
    public int getLayoutId() {
        return R.layout.ctb_wrong_question_list;
    }

    /**
     * Switches the main area between loading, content, empty and network views as question
     * requests start and finish.
     */
    protected LoadFrameLayout loadFrameLayout;

    /**
     * Shown by loadData when there is no network, and hidden again at the start of each question
     * request.
     */
    protected View ly_network_error;

    protected View ly_content;
    protected View ly_loading;

    /**
     * Shown only when page 1 comes back with no questions, and hidden again when the next request
     * starts.
     */
    protected TextView wq_empty;
    protected TextView btn_ewq;

    protected BProgressPullToRefreshListView mPullRefreshListView;

    protected QuestionListAdapter mAdapter;
    protected KnowledgeTreeAdapter mTreeAdapter;
    /**
     * Static, so one value is shared by every instance for the life of the process; only initGuide
     * clears it.
     */
    public static boolean WRONGQUEST_ISFIRST = true;

    protected LinearLayout ly_knowledge_tree;

    protected TextView knowledge_tree;
    protected ImageView knowledge_tree_arrow;

    protected PopupWindow mPopupWindow;

    /**
     * Set by showKnowledgeTree and cleared by onDismiss, which runs on every kind of popup
     * dismissal, so the toggle in showOrDismissPopWindows stays in step.
     */
    protected boolean isPopShowing = false;

    /**
     * Guards queryQuestionList against overlapping requests; it is set before a request goes out
     * and cleared in every callback and in the offline exit.
     */
    protected boolean isLoadingData = false;

    /**
     * Read from the intent; sent with both API requests and passed on to the eliminate screen.
     */
    protected String subjectId;

    /**
     * Knowledge filter for the question request; null when the intent has no such extra, and
     * replaced when a popup item is chosen.
     */
    protected String knowledgeIds;

    /**
     * One-based page number of the last page requested; pages hold 10 questions each.
     */
    protected int pageIndex = 1;

    /**
     * Status layout inside the popup's content, driven by loadKnowledge; it is only set once
     * initKnowledgeTree has run.
     */
    protected LoadFrameLayout phpWindowloadFrameLayout;

    private RelativeLayout rl_guide003;


    /**
     * Calls initKnowledgeTree last, which builds the popup and sets phpWindowloadFrameLayout;
     * initValues later passes that field to loadKnowledge, so this must run first.
     */
    @Override
    public void initView() {

        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);

        ly_network_error = findViewById(R.id.ly_network_error);

        ly_content = findViewById(R.id.ly_content);

        ly_loading = findViewById(R.id.ly_loading);

        btn_ewq = (TextView) findViewById(R.id.btn_ewq);
        wq_empty = (TextView) findViewById(R.id.wq_empty);

        mPullRefreshListView = (BProgressPullToRefreshListView) findViewById(R.id.question_list);

        ly_knowledge_tree = (LinearLayout) findViewById(R.id.ly_knowledge_tree);

        knowledge_tree = (TextView) findViewById(R.id.knowledge_tree);
        knowledge_tree_arrow = (ImageView) findViewById(R.id.knowledge_tree_arrow);

        rl_guide003 = (RelativeLayout)findViewById(R.id.rl_guide003);
        initKnowledgeTree();
    }

    @Override
    public void bindEvents() {
        btn_back.setOnClickListener(this);
        btn_ewq.setOnClickListener(this);

        mPullRefreshListView.setOnItemClickListener(this);

        ly_knowledge_tree.setOnClickListener(this);
        rl_guide003.setOnClickListener(this);
    }

    @Override
    public void initValues() {
        // Registered here and unregistered in onDestroy; each connectivity change then calls
        // loadData again.
        registerNetReceiver();

        subjectId = getIntent().getStringExtra("INTENT_SUNJECT_ID");
        knowledgeIds = getIntent().getStringExtra("INTENT_KNOWLEDGE_ID");
        String subjectName = getIntent().getStringExtra("INTENT_SUNJECT_NAME");
        // Falls back to a generic label when the subject name extra is missing or empty.
        title.setText(String.format(getString(R.string.subject_wqnotebook), TextUtils.isEmpty(subjectName) ? getString(R.string.subject_question_list) : subjectName));

        mPullRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {

                        String label = DateUtils.formatDateTime(
                                getApplicationContext(),
                                System.currentTimeMillis(),
                                DateUtils.FORMAT_SHOW_TIME
                                        | DateUtils.FORMAT_SHOW_DATE
                                        | DateUtils.FORMAT_ABBREV_ALL);

                        refreshView.getLoadingLayoutProxy()
                                .setLastUpdatedLabel(label);

                        // Going back to page 1 makes the success callback replace the list rather
                        // than append to it.
                        pageIndex = 1;

                        queryQuestionList();

                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {

                        String label = DateUtils.formatDateTime(
                                getApplicationContext(),
                                System.currentTimeMillis(),
                                DateUtils.FORMAT_SHOW_TIME
                                        | DateUtils.FORMAT_SHOW_DATE
                                        | DateUtils.FORMAT_ABBREV_ALL);

                        refreshView.getLoadingLayoutProxy()
                                .setLastUpdatedLabel(label);

                        // Checked before the increment, so a pull made while a request is pending
                        // does not move to a page that is never requested.
                        if (isLoadingData) {
                            return;
                        }
                        pageIndex++;

                        queryQuestionList();

                    }
                });

        // BOTH turns on pull-down refresh and pull-up paging together.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        ListView question_list = mPullRefreshListView.getRefreshableView();

        mAdapter = new QuestionListAdapter(this);
        mAdapter.setRemoveQuestionListener(this);
        question_list.setAdapter(mAdapter);

        loadData();
        // The caller gets RESULT_OK whenever this screen closes, unless something sets another
        // result later.
        setResult(RESULT_OK);

    }

    /**
     * While a request is in flight pageIndex is left as it is; queryQuestionList then returns at
     * its own guard, so the pending page is not disturbed.
     */
    protected void loadData() {
        if (NetUtils.isNetworkAvailable(this)) {
            if (!isLoadingData) {
                pageIndex = 1;
            }
            queryQuestionList();

            // The knowledge list and its wrong counts are fetched again on each load, so the popup
            // reflects the latest totals.
            loadKnowledge(phpWindowloadFrameLayout);
        } else {

            ly_network_error.setVisibility(View.VISIBLE);
        }
    }

    BroadcastReceiver mNetworkStateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            loadData();
        }
    };

    protected void registerNetReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetworkStateReceiver, intentFilter);
    }

    /**
     * Back first closes an open popup and consumes the key; the screen is only left when no popup
     * is showing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mPopupWindow != null
                && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("err_list");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("err_list");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a still-visible popup so it is not left attached to a window that is being
        // destroyed.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        if (mNetworkStateReceiver != null) {
            unregisterReceiver(mNetworkStateReceiver);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            MobclickAgent.onEvent(this, "ID_ERR_LIST_BACK");
            finish();
        } else if (id == R.id.btn_ewq) {
            eliminateWrongQuestion();
        } else if (id == R.id.ly_knowledge_tree) {
            showOrDismissPopWindows();
        }else if (id == R.id.rl_guide003) {
            rl_guide003.setVisibility(View.GONE);
        }
    }

    /**
     * Requests page pageIndex for the current subject and filter; the callbacks then either
     * replace the adapter's list (page 1) or append to it (later pages).
     */
    protected void queryQuestionList() {
        if (isLoadingData) {
            return;
        }

        isLoadingData = true;

        ly_network_error.setVisibility(View.GONE);
        wq_empty.setVisibility(View.GONE);

        // Offline exit. A pull-up has already raised pageIndex, so it is lowered again; for
        // example a pull for page 3 leaves the index at 2.
        if (!NetUtils.isNetworkAvailable(this)) {
            loadFrameLayout.showNetWorkView();
            isLoadingData = false;
            if (pageIndex > 1) {
                pageIndex--;
            }
            mPullRefreshListView.onRefreshComplete();
            return;
        }

        // The full loading view is only used for page 1; later pages rely on the list's own pull
        // footer.
        if (pageIndex == 1) {
            loadFrameLayout.showLoadingView();
        }

        // Asks for 10 questions per page.
        CtbApi.build().queryKnowledgeQuestions(subjectId, knowledgeIds,
                pageIndex, 10,
                new CtbApiListener<CtbApiEntity<SubjectQuestionEntity>>(this) {
                    @Override
                    public void onSuccess(
                            CtbApiEntity<SubjectQuestionEntity> result) {
                        super.onSuccess(result);

                        // The flag is cleared before the result is handled, so another pull can
                        // start as soon as the list settles.
                        isLoadingData = false;
                        mPullRefreshListView.onRefreshComplete();

                        SubjectQuestionEntity sq = result.getData();

                        if (sq != null) {

                            loadFrameLayout.showContentView();

                            if (pageIndex == 1) {
                                if (sq.getStuTestList() != null
                                        && sq.getStuTestList().size() > 0) {
                                    mAdapter.setQuestionList(sq.getStuTestList());
                                } else {
                                    wq_empty.setVisibility(View.VISIBLE);

                                    // The adapter's existing list is emptied in place and redrawn,
                                    // so an earlier filter's questions do not stay on screen.
                                    mAdapter.getQuestionList().clear();
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (sq.getStuTestList() != null
                                        && sq.getStuTestList().size() > 0) {
                                    // The old count becomes the first new row. For example, with
                                    // 10 rows loaded and 10 more added, selection 10 scrolls to
                                    // the first new question.
                                    int curPos = mAdapter.getCount();
                                    mAdapter.addQuestionList(sq.getStuTestList());
                                    mPullRefreshListView.getRefreshableView()
                                            .setSelection(curPos);
                                } else {
                                    // An empty later page is treated as the end of the list,
                                    // and the next pull asks for the same page again.
                                    pageIndex--;
                                    Toast.makeText(WrongQuestionListActivity.this,
                                            R.string.load_complete,
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            // A response without data shows the empty view whichever page was
                            // asked for.
                            loadFrameLayout.showEmptyView();
                        }

                    }

                    @Override
                    public void onError(VolleyError error) {
                        super.onError(error);
                        // Any failed request switches the main area to the empty view, including
                        // failures of later pages.
                        loadFrameLayout.showEmptyView();
                        // A failed later page is asked for again on the next pull.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }

                        isLoadingData = false;
                        mPullRefreshListView.onRefreshComplete();
                    }
                });
    }

    /**
     * Opens or closes the popup depending on isPopShowing; closing goes through onDismiss, which
     * clears the flag.
     */
    protected void showOrDismissPopWindows() {

        if (isPopShowing) {

            knowledge_tree_arrow.setImageResource(R.drawable.pull_down);

            mPopupWindow.dismiss();

        } else {

            knowledge_tree_arrow.setImageResource(R.drawable.pull_down);

            showKnowledgeTree();

        }

    }

    /**
     * Horizontal offset used when the popup is shown; recalculated on each showing.
     */
    protected int xoff;
    /**
     * Builds the knowledge popup once; its list items set the filter and reload page 1 of
     * questions.
     */
    protected void initKnowledgeTree() {
        View view = View.inflate(this, R.layout.ctb_knowledge_tree, null);

        phpWindowloadFrameLayout = (LoadFrameLayout) view
                .findViewById(R.id.loadFrameLayout);

        ListView mListView = (ListView) view.findViewById(R.id.list);

        mPopupWindow = new PopupWindow(this);
        ColorDrawable dw = new ColorDrawable(0000);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setContentView(view);


        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Both sides use half the screen width, so the popup is square; for example, a
        // 1080-pixel-wide screen gives 540 by 540.
        int wWidth = dm.widthPixels / 2;
        int wHeight = dm.widthPixels / 2;

        mPopupWindow.setWidth(wWidth);
        mPopupWindow.setHeight(wHeight);

        // Touches outside the popup dismiss it, and those dismissals also reach onDismiss.
        mPopupWindow.setOutsideTouchable(true);

        mPopupWindow.setOnDismissListener(this);

        mTreeAdapter = new KnowledgeTreeAdapter(this);

        mListView.setAdapter(mTreeAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }

                SubjectKnowledge mKnowledge = mTreeAdapter.getItem(position);

                // Choosing the added "all" item sets the filter to an empty string.
                knowledgeIds = mKnowledge.getKnowledge();

                knowledge_tree.setText(mKnowledge.getKnowledgeName());

                // Tells the tree adapter which item is now chosen.
                mTreeAdapter.setSelectedKnowledgeIds(knowledgeIds);

                // A new filter starts again at page 1, so the result replaces the list.
                pageIndex = 1;

                queryQuestionList();
            }
        });
    }

    protected void showKnowledgeTree() {
        // This horizontal offset centres the popup under the knowledge bar, measured when it is
        // shown. Example: a 600-pixel bar and a 540-pixel popup give an offset of 30.
        xoff = (ly_knowledge_tree.getWidth() - mPopupWindow.getWidth()) / 2;
        mPopupWindow.showAsDropDown(ly_knowledge_tree, xoff, 0);
        isPopShowing = true;
    }

    /**
     * Latest knowledge list from the server, including the added "all" item; it is replaced on
     * each successful load.
     */
    protected List<SubjectKnowledge> knowledges = null;
	/**
	 * Orders knowledge items by wrong count, highest first, with the "all" item's -1 ahead of
	 * everything else.
	 */
	static Comparator<SubjectKnowledge> knowledgeComp = new Comparator<SubjectKnowledge>() {
		@Override
		public int compare(SubjectKnowledge o1, SubjectKnowledge o2) {
			try {
				// A count that is not a number throws here; the catch then falls through to 0,
				// treating the pair as equal.
				int wrongTotal1 = Integer.parseInt(o1.getWrongTotal());
				int wrongTotal2 = Integer.parseInt(o2.getWrongTotal());

				// The -1 marker only comes from the item added in loadKnowledge; it sorts before
				// any real count.
				if(wrongTotal1 == -1) {
					return -1;
				}
				if (wrongTotal2 == -1) {
					return 1;
				}
				if (wrongTotal1 < wrongTotal2) {
					return 1;
				} else if (wrongTotal1 == wrongTotal2) {
					return 0;
				} else if (wrongTotal1 > wrongTotal2) {
					return -1;
				}
			} catch (Exception ignore) {
			}
			return 0;
		}
	};
    /**
     * Fetches the subject's knowledge points into the popup list, driving the given status layout
     * through the network, loading, content and empty views.
     */
    protected void loadKnowledge(final LoadFrameLayout loadFrameLayout) {

        if (!NetUtils.isNetworkAvailable(this)) {
            loadFrameLayout.showNetWorkView();
            return;
        }

        loadFrameLayout.showLoadingView();

        CtbApi.build().querySubjectKnowledges(
                subjectId,
                new CtbApiListener<CtbApiEntity<List<SubjectKnowledge>>>(this) {
                    @Override
                    public void onSuccess(CtbApiEntity<List<SubjectKnowledge>> result) {
                        if (result.isSuccess()) {
                            loadFrameLayout.showContentView();
                            knowledges = result.getData();

                            // Adds an "all wrong questions" entry with an empty id and a count of
                            // -1, so the comparator puts it first.
                            SubjectKnowledge item = new SubjectKnowledge();
                            item.setKnowledge("");
                            item.setKnowledgeName(getString(R.string.all_wrong_questions));
                            item.setWrongTotal("-1");
                            knowledges.add( item);
							// For example, counts "3", "7" and "-1" sort to "-1", "7", "3".
							Collections.sort(knowledges, knowledgeComp);
                            mTreeAdapter.setKnowledges(knowledges);
                        } else {
                            loadFrameLayout.showEmptyView();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        super.onError(error);
                        loadFrameLayout.showEmptyView();
                    }
                });
    }

    /**
     * Opens the eliminate screen for this subject; a RESULT_OK return reloads both lists through
     * onActivityResult.
     */
    protected void eliminateWrongQuestion() {
        startActivityForResult(IntentUtils.buildIntent(this,
                EliminateWqActivity.class).putExtra(
                "INTENT_SUNJECT_ID", subjectId), Constants.QUESTION_ELIMINATEWQ_ACTIVITY);
        MobclickAgent.onEvent(this, "ID_ERR_REDO");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The refreshable list reports positions one ahead of the adapter, so tapping the first
        // question (pos 1) reads adapter index 0.
        final int position = pos - 1;
        QuestionInfoEntity question = mAdapter.getItem(position);
        if (null != question) {
            Intent mIntent = new Intent(WrongQuestionListActivity.this,
                    QuestionDetailActivity.class);
            Bundle bundle = new Bundle();
            // The cast requires the adapter's list object to be Serializable; otherwise it throws
            // ClassCastException here.
            bundle.putSerializable("INTENT_QUESTION_LIST",
                    (Serializable) mAdapter.getQuestionList());
            bundle.putInt("INTENT_QUESTION_POS", position);
            bundle.putString("INTENT_QUESTION_TYPE",
                    question.getType());
            bundle.putString("studentAnswer",question.getStudentAnswer());
            mIntent.putExtras(bundle);
            startActivityForResult(mIntent, Constants.QUESTION_DETAIL_ACTIVITY);
        }
    }

    @Override
    public void onDismiss() {
        // Runs on every dismissal, including back, outside touches and item clicks, keeping
        // isPopShowing accurate.
        isPopShowing = false;
        if (StringUtils.isEmpty(knowledgeIds) && isPopShowing) {
            knowledge_tree_arrow.setImageResource(R.drawable.pull_down);
        } else {
            knowledge_tree_arrow.setImageResource(R.drawable.pull_down);
        }

    }

    /**
     * Reloads questions and knowledge counts when the detail or eliminate screens return
     * RESULT_OK; other results leave the list as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK
                && (requestCode == Constants.QUESTION_DETAIL_ACTIVITY || requestCode == Constants.QUESTION_ELIMINATEWQ_ACTIVITY)) {
            loadData();
        }
    }

    /**
     * Called by the adapter after a question is removed. It refreshes the wrong counts in the
     * popup and, once no rows remain, shows the empty view.
     */
    @Override
    public void onQuestionDeleted() {
        loadKnowledge(phpWindowloadFrameLayout);

        if (mAdapter.getCount() == 0) {
            loadFrameLayout.showEmptyView();
        }

    }

    /**
     * With guides turned on, the first call clears the shared static flag; with guides off, the
     * guide overlay is hidden.
     */
    private void initGuide() {
        if (Constants.iSGuideOpen()) {
            if (WRONGQUEST_ISFIRST) { //判断是否是第一次

                WRONGQUEST_ISFIRST = false;
            }
        } else {
            rl_guide003.setVisibility(View.GONE);
        }
    }

}
