/*
 * Shows the user's recent exercise results for a text and catalog as a paged pull-to-refresh list,
 * and opens the result screen for a tapped row. initView reads the two ids from the launching
 * intent, sets up the refresh callbacks, binds the adapter to historyList and loads page 1. Each
 * pull changes currentPage and then calls queryMyExercise, which shares historyList and
 * currentPage with the request callbacks. Page-1 answers replace the rows and later pages append
 * to them, while a failed or empty load-more moves the page counter back.
 */
package com.talletia.syncpractice.ui;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshListView;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.IntentUtils;
import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.syncpractice.R;
import com.talletia.syncpractice.api.SyncApi;
import com.talletia.syncpractice.api.entity.QueryMyExerciseResultEntity;
import com.talletia.syncpractice.listener.PracticeApiListener;
import com.talletia.syncpractice.ui.adapter.RecentMoreExerciseAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecentExerciseMoreActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

    private final static String TAG = LogUtils.makeLogTag(RecentExerciseMoreActivity.class);
    private LoadFrameLayout loadFrameLayout;
    private BProgressPullToRefreshListView recent_list;
    /**
     * The adapter is built on this same list instance, so changing it and then calling
     * notifyDataSetChanged is what updates the rows on screen.
     */
    private List<QueryMyExerciseResultEntity.QueryMyExerciseResultItems> historyList = new ArrayList<QueryMyExerciseResultEntity.QueryMyExerciseResultItems>();
    private RecentMoreExerciseAdapter thisAdapter;
    protected String textId,catalogId;
    /**
     * A 1-based page number that queryMyExercise sends with each request; it is kept equal to the
     * last page that was loaded successfully.
     */
    private int currentPage = 1;
    @Override
    public int getLayoutId() {
        return R.layout.practice_recent_exercise_more;
    }

    @Override
    public void initView() {
        title.setText(R.string.recent_exercise);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
        recent_list = (BProgressPullToRefreshListView) findViewById(R.id.recent_more_lists);
        // getStringExtra returns null when an extra is missing, and such a null id is passed
        // unchanged to the query.
        textId = getIntent().getStringExtra("INTENT_TEXT_ID");
        catalogId = getIntent().getStringExtra("INTENT_CATALOG_ID");
        recent_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getApplicationContext(),System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME|DateUtils.FORMAT_SHOW_DATE|DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                currentPage = 1;
                // Reset to page 1; its answer replaces the old rows, so a failed refresh keeps them.
                queryMyExercise(textId,catalogId,false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getApplicationContext(),System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME|DateUtils.FORMAT_SHOW_DATE|DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // The increment must come first because queryMyExercise reads currentPage for the
                // page argument; after page 1 has loaded, a pull-up asks for page 2.
                currentPage++;
                queryMyExercise(textId,catalogId,true);
            }
        });
        ListView question_list = recent_list.getRefreshableView();
        thisAdapter = new RecentMoreExerciseAdapter(this,historyList);
        question_list.setAdapter(thisAdapter);
        // The first load runs with currentPage at 1 and isLoadingMore false, so it shows the
        // loading view and fills an empty list.
        loadData();


    }

    private void loadData() {
        queryMyExercise(textId,catalogId,false);
    }

    @Override
    public void bindEvents() {
        // btn_back is inherited from BaseActivity, and onClick reacts only to its id.
        btn_back.setOnClickListener(this);
        recent_list.setOnItemClickListener(this);
    }

    @Override
    public void initValues() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            finish();
        }
    }

    /**
     * isLoadingMore chooses between appending and replacing, and decides whether the frame layout
     * switches between its loading, empty and content views.
     */
    private void queryMyExercise(String textId,final String catalogId,final boolean isLoadingMore){
        if(!NetUtils.isNetworkAvailable(this)){
            loadFrameLayout.showNetWorkView();
            // As on a failed request: a load-more asks for the same page on the next pull, and
            // the pull indicator stops.
            if (isLoadingMore)currentPage--;
            recent_list.onRefreshComplete();
        }else {
            // Only a first load or a pull-down covers the list with the loading view; a load-more
            // keeps the current rows visible under the pull footer.
            if (!isLoadingMore)loadFrameLayout.showLoadingView();
            // The page is sent as a string with a page size of "10", so each answer adds at most
            // ten rows.
            SyncApi.build().queryMyExercise(textId,catalogId,"3",null,currentPage+"",10+"",new PracticeApiListener<QueryMyExerciseResultEntity>(this){
                @Override
                public void onSuccess(QueryMyExerciseResultEntity response) {
                    super.onSuccess(response);
                    // A first load or pull-down's page 1 replaces the rows instead of appending.
                    if (!isLoadingMore){historyList.clear();thisAdapter.notifyDataSetChanged();}
                    // An empty load-more undoes the increment made in onPullUpToRefresh; with two
                    // pages loaded, an empty page 3 sets currentPage back to 2.
                    if(response.getDATA().getRowsCount() == 0){
                        if (!isLoadingMore)loadFrameLayout.showEmptyView();
                        else currentPage--;
                        // onRefreshComplete is called on every path so the pull indicator never
                        // stays spinning.
                        recent_list.onRefreshComplete();
                    }else {
                        if (!isLoadingMore)loadFrameLayout.showContentView();
                        historyList.addAll(response.getDATA().getItems());
                        thisAdapter.notifyDataSetChanged();
                        recent_list.onRefreshComplete();
                    }
                }

                @Override
                public void onError(VolleyError volleyError) {
                    super.onError(volleyError);
                    // A failed first load shows the empty view; a failed load-more leaves the list
                    // as it was and asks for the same page on the next pull.
                    if (!isLoadingMore)loadFrameLayout.showEmptyView();
                    else currentPage--;
                    recent_list.onRefreshComplete();
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // historyList is assigned when the field is declared and never reassigned, so this check
        // always passes.
        if(historyList != null){
            // position is offset by one for the pull-to-refresh header
            startActivity(IntentUtils.buildIntent(this,SyncExercisesResultActivity.class).putExtra("INTENT_TEST_ID",""+historyList.get(position-1).getTestId()));
        }
    }
}
