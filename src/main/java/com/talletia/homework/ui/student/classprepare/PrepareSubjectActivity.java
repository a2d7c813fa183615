/*
 * Shows the preparation resources of one homework for a class in a two-column pull-to-refresh
 * grid, and sends the result button to a test or report screen. initView reads the launching
 * intent's extras into fields. initValues copies those fields into Remember storage and starts the
 * first load. bindEvents wires the back, result, refresh, empty-view retry and item-tap handlers.
 * loadData refills the shared data list and sets isQuestionsPhone, which later picks the result
 * button's target. Tapping an item downloads and opens its file, with the type taken from
 * resource_type or from the name's extension.
 */
package com.talletia.homework.ui.student.classprepare;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talletia.api.RequestManager;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.PreResourceStatictisBean;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.ui.adapter.PrepareSubjectAdapter;
import com.talletia.homework.ui.student.classtest.ClasstestMainActivity;
import com.talletia.homework.ui.student.classtest.ClasstestReportActivity;
import com.talletia.homework.ui.student.classtest.DoPhotoClassTestActivity;
import com.talletia.homework.ui.view.SubmitOfStuSpaceItemDecoration;
import com.talletia.homework.utils.DownLoadAndOpenFileUtil;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshRecyclerView;
import com.talletia.iwork.framework.ui.view.BRecyclerView;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.IntentUtils;
import com.talletia.iwork.framework.utils.Remember;

import java.util.ArrayList;
import java.util.List;

/**
 * 在预习列表中选择科目后的界面，展示此科目下的预习资源
 */
public class PrepareSubjectActivity extends BaseActivity{

    private ImageButton mImgBack;
    private TextView mTvSubjectName;
    private TextView mTvChapterName;
    private Button mBtnPreResult;
    private BProgressPullToRefreshRecyclerView mRecyclerView;
    private PrepareSubjectAdapter mAdapter;
    private LoadFrameLayout mLoadFrameLayout;

    private String mHomeWorkId;
    private String mClassId;
    private Intent mIntent;
    private String catalogName;
    private String subjectName;
    private int textId;
    /**
     * Falls back to 1000 when the extra is missing, and only the value 1 sends the result button
     * to the report screen.
     */
    private int previewStatu;
    private String testId;
    /**
     * Stays 0 until a load succeeds with a non-empty list; a value above 0 selects the photo-test
     * and photo-report paths.
     */
    private int isQuestionsPhone;
    /**
     * Cleared and refilled in place, never replaced, and read by position in the item-click
     * handler.
     */
    private List<PreResourceStatictisBean.PreResourceListBean> data = new ArrayList<>();
    /**
     * Created on the first tap of an item that has a download path, then reused.
     */
    private DownLoadAndOpenFileUtil downLoadUtils;

    @Override
    public int getLayoutId() {
        return R.layout.activity_prepare_subject;
    }

    @Override
    public void initView() {
        mIntent = getIntent();
        // Read as an int defaulting to 0 and kept as a string, for example 42 becomes "42";
        // initValues parses it back with Integer.valueOf.
        mHomeWorkId = String.valueOf(mIntent.getIntExtra("homeworkId", 0));
        mClassId = mIntent.getStringExtra("classId");
        catalogName=mIntent.getStringExtra("VALUE_CATALOG_NAME");
        subjectName=mIntent.getStringExtra("VALUE_SUBJECT_NAME");
        textId=mIntent.getIntExtra("VALUE_TEXT_ID",0);
        // Also built from an int defaulting to 0, so an absent extra gives "0", never null.
        testId = String.valueOf(mIntent.getIntExtra("testId",0));
        previewStatu = mIntent.getIntExtra("commit_status",1000);
        mTvSubjectName = (TextView) findViewById(R.id.tv_title);
        mTvSubjectName.setText(subjectName);
        mTvChapterName = (TextView) findViewById(R.id.tv_chapter_name);
        mTvChapterName.setText(catalogName);
        mImgBack = (ImageButton) findViewById(R.id.btn_back);
        mBtnPreResult = (Button) findViewById(R.id.btn_preview_result);
        mLoadFrameLayout = (LoadFrameLayout)this.findViewById(R.id.loadFrameLayout);
        mRecyclerView = (BProgressPullToRefreshRecyclerView) findViewById(R.id.rylv_prepare_subject);
        mAdapter = new PrepareSubjectAdapter(this, data);
        // Only pulling from the top refreshes, so the pull-up callback below is left empty.
        mRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mRecyclerView.getRefreshableView().setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.getRefreshableView().setAdapter(mAdapter);
        mRecyclerView.getRefreshableView().addItemDecoration(new SubmitOfStuSpaceItemDecoration(10,10,10,10));
    }

    @Override
    public void initValues() {
        /**
         * 将参数存入Remember中*/

        Remember.putString("CLASSTEST_OR_PREPARE", "TYPE_PREPARE");
        // Relies on initView having already set mHomeWorkId from an int, so the parse always gets
        // digits.
        Remember.putInt("homeworkId", Integer.valueOf(mHomeWorkId));
        Remember.putString("VALUE_SUBJECT_NAME", subjectName);
        Remember.putString("VALUE_CATALOG_NAME",catalogName);
        Remember.putInt("VALUE_TEXT_ID",textId);
        Remember.putString("testId", testId);
        Remember.putInt("commit_status",previewStatu);
        loadData(true);
    }

    @Override
    public void bindEvents() {
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainClassprepareActivity with the class id instead of just finishing this
                // screen.
                Intent intent = new Intent(PrepareSubjectActivity.this, MainClassprepareActivity.class);
                intent.putExtra("classId", mClassId);
                startActivity(intent);

            }
        });
        mBtnPreResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 1 opens the report and closes this screen; any other status opens a
                // screen to do the test.
                if(1 == previewStatu){
                    if(isQuestionsPhone > 0){
                        // With phone questions the report also gets the TYPE_DO_PHOTO_WORK extra;
                        // CLEAR_TOP removes activities stacked above an existing report instance.
                        startActivity(IntentUtils.buildIntent(PrepareSubjectActivity.this, ClasstestReportActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .putExtra("INTENT_TEST_ID", testId)
                                .putExtra("homeworkId", mHomeWorkId)
                                .putExtra("TYPE_DO_PHOTO_WORK", "TYPE_DO_PHOTO_WORK"));
                        // Sets RESULT_FIRST_USER before finish() so a caller that started this
                        // screen for a result receives it.
                        setResult(RESULT_FIRST_USER);
                    }else{
                        startActivity(IntentUtils.buildIntent(PrepareSubjectActivity.this, ClasstestReportActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .putExtra("INTENT_TEST_ID", testId)
                                .putExtra("homeworkId", mHomeWorkId));
                        setResult(RESULT_FIRST_USER);
                    }
                    finish();
                }else{
                    // Photo questions go to DoPhotoClassTestActivity; otherwise
                    // ClasstestMainActivity, which also receives the text id.
                    if (isQuestionsPhone > 0) {
                        Intent classTestIntent =new Intent(PrepareSubjectActivity.this, DoPhotoClassTestActivity.class);
                        classTestIntent.putExtra("CLASSTEST_TOTAL_TIME", mClassId);
                        classTestIntent.putExtra("CLASSTEST_OR_PREPARE", "TYPE_PREPARE");
                        classTestIntent.putExtra("testId", testId);
                        classTestIntent.putExtra("homeworkId",mHomeWorkId);
                        startActivity(classTestIntent);
                    }
                    else {
                        Intent intent = new Intent(PrepareSubjectActivity.this, ClasstestMainActivity.class);
                        intent.putExtra("CLASSTEST_OR_PREPARE", "TYPE_PREPARE");
                        intent.putExtra("homeworkId",mHomeWorkId);
                        intent.putExtra("VALUE_TEXT_ID", textId);
                        intent.putExtra("testId",testId);
                        startActivity(intent);
                    }
                }
            }
        });
        mRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<BRecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<BRecyclerView> pullToRefreshBase) {
                // Passes false so a pull refresh keeps the current content on screen instead of
                // showing the loading view.
                loadData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<BRecyclerView> pullToRefreshBase) {

            }
        });
        mLoadFrameLayout.setEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the empty view shows the loading view again while the request
                // runs.
                loadData(true);
            }
        });
        mAdapter.setOnItemClickLitener(new PrepareSubjectAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Skips taps when the list is empty; position is used as an index into data.
                if(data!=null && data.size() >= 1){
                    String downLoadUrl = data.get(position).getResourcePath();
                    // Items without a download path do nothing.
                    if(TextUtils.isEmpty(downLoadUrl)){
                        return;
                    }
                    if(downLoadUtils==null){
                        downLoadUtils = new DownLoadAndOpenFileUtil(PrepareSubjectActivity.this);
                    }
                    String resourceType=data.get(position).getResource_type();
                    // With no resource_type, the type is the text after the last dot of the name,
                    // for example "notes.pdf" gives "pdf". A name with no dot gives lastIndexOf
                    // -1, so substring(0) returns the whole name as the type.
                    if(resourceType == null || "".equals(resourceType)){
                        String resourceName = data.get(position).getResourceName();
                        if(resourceName == null || "".equals(resourceName)){
                            return;
                        }
                        String type = resourceName.substring(resourceName.lastIndexOf(".")+1,resourceName.length());
                        downLoadUtils.downFileWithLoadPathAndOpen(data.get(position).getResourcePath(),resourceName,type);
                        return;
                    }
                    // Type "22" opens as doc and "7" as mp4; any other non-empty type is ignored.
                    if(resourceType.equals("22")){
                        downLoadUtils.downFileWithLoadPathAndOpen(downLoadUrl,data.get(position).getResourceName(),"doc");
                    }else if(resourceType.equals("7")){
                        downLoadUtils.downFileWithLoadPathAndOpen(downLoadUrl,data.get(position).getResourceName(),"mp4");
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * 加载预习资源列表
     * @param isNeedLoading 是否显示加载框
     */
    private void loadData(final boolean isNeedLoading) {
        // Shows the loading view only on the first load and on empty-view retries.
        if (isNeedLoading)
            mLoadFrameLayout.showLoadingView();
        HomeWorkApi.build().queryPreRerource(mHomeWorkId, mClassId, new ApiListener<PreResourceStatictisBean>(this) {
            @Override
            public void onSuccess(PreResourceStatictisBean preResourceStatictisEntity) {
                // Ends the pull indicator before any branch, so it stops even when the server
                // reports failure.
                mRecyclerView.onRefreshComplete();
                // Any case of "true" counts as success; any other value shows the error view.
                if (preResourceStatictisEntity.getIsSuccess().equalsIgnoreCase("true")) {
                    // A null or empty list shows the empty view and leaves the previous data and
                    // isQuestionsPhone unchanged.
                    if (preResourceStatictisEntity.getPreResourceList()!=null&&preResourceStatictisEntity.getPreResourceList().size() > 0) {
                        isQuestionsPhone = preResourceStatictisEntity.getIsQuestionsPhone();
                        data.clear();
                        data.addAll(preResourceStatictisEntity.getPreResourceList());
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.onRefreshComplete();
                        mLoadFrameLayout.showContentView();
                    }else{
                        mLoadFrameLayout.showEmptyView();
                    }
                }else{
                    mLoadFrameLayout.showErrorView();
                }
            }
            @Override
            public void onError(VolleyError error) {
                // After the base listener handles the error, the pull indicator is stopped and the
                // error view replaces the content.
                super.onError(error);
                mRecyclerView.onRefreshComplete();
                mLoadFrameLayout.showErrorView();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests under the resource query's name once the screen is destroyed.
        RequestManager.cancelAll("API_QUERY_PRERESOURCE");
    }
}
