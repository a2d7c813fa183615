/*
 * Shows the user's practice history as a paged pull-to-refresh list filtered by subject. initView
 * wires the list and the subject drop-down, then loadData fetches the subjects. On success an
 * "all" entry is put first and the first history page is requested with a null subject id.
 * Pull-down, pull-up and a drop-down pick all call queryMyExercise through the shared currentPage
 * counter. Its callbacks replace or append rows, and they step the page back when a load-more
 * comes back empty or fails. Tapping a row opens the result screen with that row's test id.
 */
package com.talletia.syncpractice.ui;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshListView;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.ui.view.PopWindowPullMenu;
import com.talletia.iwork.framework.ui.view.QuestionIndexView;
import com.talletia.iwork.framework.utils.IntentUtils;
import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.syncpractice.R;
import com.talletia.syncpractice.api.SyncApi;
import com.talletia.syncpractice.api.entity.QueryMyExerciseResultEntity;
import com.talletia.syncpractice.api.entity.QuerySubjectListByStageResultEntity;
import com.talletia.syncpractice.listener.PracticeApiListener;
import com.talletia.syncpractice.ui.adapter.ExerciseHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 刷题记录Activity
 */

public class ExerciseHistoryActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Built over subjectList; its selected position is used as an index into subjectList by both
     * refresh handlers.
     */
    protected PopWindowPullMenu mPopupWindow;
    private TextView textbook_num;
    TextView answer_report;
    Button go_on_exercise, look_exercises;
    QuestionIndexView qIndex;
    /**
     * loadFrameLayout shows the state of the subject request, and loadFrameLayout_down shows the
     * state of the history request.
     */
    private LoadFrameLayout loadFrameLayout,loadFrameLayout_down;
    private BProgressPullToRefreshListView recent_list;
    private ExerciseHistoryAdapter thisAdapter;
    /**
     * Index 0 is the added "all" item, which has only a name set; the server's subjects follow in
     * the order received.
     */
    private List<QuerySubjectListByStageResultEntity.QuerySubjectListByStageResultSubjects> subjectList = new ArrayList<QuerySubjectListByStageResultEntity.QuerySubjectListByStageResultSubjects>();
    /**
     * This list is handed to the adapter once and then changed in place, and each change is
     * followed by notifyDataSetChanged.
     */
    private List<QueryMyExerciseResultEntity.QueryMyExerciseResultItems> historyList = new ArrayList<QueryMyExerciseResultEntity.QueryMyExerciseResultItems>();
    /**
     * A 1-based page number shared by every history request; the page size is fixed at 10.
     */
    private int currentPage = 1;
    private static final String TAG = LogUtils.makeLogTag(ExerciseHistoryActivity.class);

    @Override
    public int getLayoutId() {
        return R.layout.practice_exercise_history;
    }

    @Override
    public void initView() {
        title.setText(R.string.exercise_history);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
        loadFrameLayout_down = (LoadFrameLayout) findViewById(R.id.loadFrameLayout_down);
        textbook_num = (TextView) findViewById(R.id.textbook_num);
        initPopupWindow();

        recent_list = (BProgressPullToRefreshListView) findViewById(R.id.recent_lists);

        recent_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Reset the page; page 1's answer replaces the old rows, so a failed refresh keeps
                // them.
                currentPage = 1;
                // Position 0 selects the "all" item, and later positions select real subjects.
                int pos = mPopupWindow.getSelectPosition();
                queryMyExercise(subjectList.get(pos).getSubjectId() + "",false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // The page advances before the request, and the callbacks undo this if that page
                // turns out empty or the request fails.
                currentPage += 1;
                int pos = mPopupWindow.getSelectPosition();
                queryMyExercise(subjectList.get(pos).getSubjectId() + "",true);
            }
        });

        ListView question_list = recent_list.getRefreshableView();
        thisAdapter = new ExerciseHistoryAdapter(this, historyList);
        question_list.setAdapter(thisAdapter);

        // This runs last because the subject callback fills subjectList and starts a history load
        // that needs the adapter.
        loadData();
    }


    private void loadData() {
        // Starting offline only shows the network view; no request is queued to run later.
        if (NetUtils.isNetworkAvailable(this)) {
            querySubjectListByStage();
        } else {
            loadFrameLayout.showNetWorkView();
        }
    }

    @Override
    public void bindEvents() {
        btn_back.setOnClickListener(this);
        textbook_num.setOnClickListener(this);
        recent_list.setOnItemClickListener(this);
    }

    @Override
    public void initValues() {


    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.textbook_num && mPopupWindow != null) {
            mPopupWindow.showAsDropDown(textbook_num);
        }
    }
    private void initPopupWindow() {
        mPopupWindow = new PopWindowPullMenu(ExerciseHistoryActivity.this,
                subjectList
        );
        mPopupWindow.setListItemClickListener(new PopWindowPullMenu.ListItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The rows are cleared at once, so the old subject's rows never mix with the new
                // one's, and paging restarts at 1.
                historyList.clear();
                currentPage = 1;
                queryMyExercise(subjectList.get(position).getSubjectId() + "",false);
                textbook_num.setText(subjectList.get(position).getSubjectName());
            }
        });
    }

    private void queryMyExercise(String subjectId, final boolean isLoadingMore) {
        // Without a network no request is sent and currentPage is left unchanged.
        if(!NetUtils.isNetworkAvailable(this)){
            loadFrameLayout_down.showNetWorkView();
        }else {
            // A load-more keeps the current rows on screen, so only a fresh load swaps in the
            // loading view.
            if(!isLoadingMore){
                loadFrameLayout_down.showLoadingView();
            }
            SyncApi.build().queryMyExercise(null,null,null, subjectId,currentPage+"",10+"", new PracticeApiListener<QueryMyExerciseResultEntity>(this){
                @Override
                public void onSuccess(QueryMyExerciseResultEntity result) {
                    super.onSuccess(result);
                    // A fresh load replaces rows only once an answer arrives, which clears them
                    // here before the new page is appended below.
                    if(!isLoadingMore){
                        historyList.clear();
                        thisAdapter.notifyDataSetChanged();
                    }
                    // An empty page means an empty view on a fresh load. On a load-more the page
                    // steps back: with pages 1 to 3 loaded, a pull-up asks for 4, finds it empty,
                    // and currentPage returns to 3, so the next pull-up asks for 4 again.
                    if(result.getDATA().getRowsCount()==0){
                        if(!isLoadingMore){
                            loadFrameLayout_down.showEmptyView();
                        }else {
                            currentPage -= 1;
                        }
                    }else {
                        if(!isLoadingMore){
                        loadFrameLayout_down.showContentView();
                        }
                        historyList.addAll(result.getDATA().getItems());
                        thisAdapter.notifyDataSetChanged();
                    }
                    // This stops the pull animation; the error path does the same so that the list
                    // never stays stuck refreshing.
                    recent_list.onRefreshComplete();

                }

                @Override
                public void onError(VolleyError error) {
                    // super shows the toast, and for a network error it sends the token.time.out
                    // broadcast, before the list state is adjusted.
                    super.onError(error);
                    // A failed fresh load shows the empty view over the list area, and a failed
                    // load-more steps the page back just as an empty page does.
                    if(!isLoadingMore){
                        loadFrameLayout_down.showEmptyView();
                    }else {
                        currentPage -= 1;
                    }
                    recent_list.onRefreshComplete();
                }
            });
        }
    }

    private void querySubjectListByStage() {
        // The subjects are fetched once at start-up, and only a non-empty answer goes on to load
        // history.
        loadFrameLayout.showLoadingView();
        SyncApi.build().querySubjectListByStage(new PracticeApiListener<QuerySubjectListByStageResultEntity>(this){
            @Override
            public void onSuccess(QuerySubjectListByStageResultEntity result) {
                super.onSuccess(result);
                // A null or empty subject list is treated the same way as having nothing to show.
                if(result.getData().getSubjects()!=null&&result.getData().getSubjects().size()!=0){
                    loadFrameLayout.showContentView();
                    //添加全选
                    QuerySubjectListByStageResultEntity.QuerySubjectListByStageResultSubjects item=new QuerySubjectListByStageResultEntity.QuerySubjectListByStageResultSubjects();
                    item.setSubjectName(getString(R.string.exercise_history_subject_all));
                    // Clearing before adding keeps the "all" item at index 0 even if this callback
                    // runs again.
                    subjectList.clear();
                    subjectList.add(item);
                    subjectList.addAll(result.getData().getSubjects());
                    // The first page is requested with a null subject id, while the menu's
                    // position 0 is the "all" item.
                    queryMyExercise(null,false);
                }else {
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (historyList != null) {
            // The list reports positions one higher than historyList, so tapping position 1 opens
            // historyList.get(0).
            startActivity(IntentUtils.buildIntent(ExerciseHistoryActivity.this, SyncExercisesResultActivity.class)
                    .putExtra("INTENT_TEST_ID", historyList.get(position - 1).getTestId() + ""));
        }
    }

    /**
     * 查看刷题结果
     */
    protected void lookExercisesResult(String testId) {
        // This builds the same intent as a row tap but takes the test id from the caller.
        startActivity(IntentUtils.buildIntent(ExerciseHistoryActivity.this, SyncExercisesResultActivity.class)
                .putExtra("INTENT_TEST_ID", testId));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name exec_record opens an analytics page span, and onPause closes it under the
        // same name, so the two calls must stay paired.
        MobclickAgent.onPageStart("exec_record"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("exec_record");
        MobclickAgent.onPause(this);
    }
}
