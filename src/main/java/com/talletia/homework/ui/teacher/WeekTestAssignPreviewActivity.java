/*
 * Shows a preview of a week-test paper's questions and lets a teacher publish it as homework to
 * chosen classes. initView wires the views and starts the researcher check. It then calls
 * initData, which reads the paper, subject, stage, text, catalog, course and parent homework ids
 * and the week number from the intent. initData fires two requests: question counts by type fill
 * the table view, and the question list fills the adapter. Tapping the ok button opens the publish
 * dialog. The dialog's callback sends an add-homework request built from those intent values, the
 * shown title, the loaded question count and the chosen classes.
 */
package com.talletia.homework.ui.teacher;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.talletia.assignwork.util.ToastImageUtils;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.WeightScoreEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.ui.adapter.WeekTestAssignPreviewAdapter;
import com.talletia.homework.ui.view.WeekTestQuestionTableView;
import com.talletia.homework.ui.view.dialog.WeekTestAssignPublishDialog;
import com.talletia.homework.utils.ToastCustom;
import com.talletia.iteacherwork.api.entity.AddHomeworkClassSendEntity;
import com.talletia.iteacherwork.api.entity.AddHomeworkEntity;
import com.talletia.iteacherwork.api.entity.AddHomeworkSendEntity;
import com.talletia.iteacherwork.api.entity.CheckResearcherEntity;
import com.talletia.iteacherwork.api.entity.GetQuestionListEntity;
import com.talletia.iteacherwork.api.entity.GetQuestionlistSendEntity;
import com.talletia.iteacherwork.api.entity.QueryQuestsByTypeNumsEntity;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.utils.Remember;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：周测试卷预览与布置页面
 */
public class WeekTestAssignPreviewActivity extends BaseActivity implements View.OnClickListener {

    private TextView back_btn;
    private TextView btn_ok;
    /**
     * Ids read from the launching intent in initData; mPaperId is sent with both queries, and all
     * of them go into the add-homework request.
     */
    private String mPaperId;
    private String subjectId;
    private String stageId;
    private String mTextId;
    private String mCatalogId;
    private String mCourseId;
    private String parentHomeworkId;
    /**
     * Falls back to 0 when the intent carries no weekNum extra.
     */
    private int weekNum;
    private TextView topTitleTV;

    private WeekTestQuestionTableView mQuestionTableView;
    /**
     * List handed to the adapter; queryQuestionList clears and refills it, and its size becomes
     * the question count sent on publish.
     */
    private List<GetQuestionListEntity.ItemListBean> mQuestionListEntitys;
    private ListView mListView;
    private WeekTestAssignPreviewAdapter mAdapter;
    /**
     * Starts false and changes only on a successful researcher reply, so an error leaves btn_ok's
     * visibility untouched.
     */
    private boolean isReseacher = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_week_test_assign_preview;
    }

    @Override
    public void initView() {
        back_btn = (TextView) findViewById(R.id.tv_back);
        topTitleTV = (TextView) findViewById(R.id.tv_top_title);
        back_btn.setText(R.string.week_test_page_preview);
        back_btn.setOnClickListener(this);
        // The title from the intent is also reused, trimmed, as the homework name in
        // addBankHomework.
        topTitleTV.setText(getIntent().getStringExtra("title"));

        btn_ok = (TextView) findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);

        mQuestionTableView = (WeekTestQuestionTableView) findViewById(R.id.question_table_view);
        mListView = (ListView) findViewById(R.id.question_list);
        mQuestionListEntitys = new ArrayList<>();
        mAdapter = new WeekTestAssignPreviewAdapter(this,mQuestionListEntitys);
        mListView.setAdapter(mAdapter);
        // All three requests are asynchronous, and each callback updates only its own views or
        // fields.
        checkReseacher();
        initData();
    }

    private void checkReseacher() {
        HomeWorkApi.build().isResearcher(new ApiListener<CheckResearcherEntity>(this) {
            @Override
            public void onSuccess(CheckResearcherEntity checkResearcherEntity) {
                if (checkResearcherEntity != null) {
                    // Boolean.valueOf(String) is true only for "true" in any letter case; any
                    // other value, including null, gives false.
                    isReseacher = Boolean.valueOf(checkResearcherEntity.getIsResearcher());
                }

                // 教研员不能布置作业
                if (isReseacher) {
                    btn_ok.setVisibility(View.GONE);
                } else {
                    btn_ok.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
            }
        });
    }

    @Override
    public void bindEvents() {

    }

    @Override
    public void initValues() {

    }


    private void initData() {
        mPaperId = getIntent().getStringExtra("mPaperId");
        subjectId = getIntent().getStringExtra("subjectId");
        stageId = getIntent().getStringExtra("stageId");
        mTextId = getIntent().getStringExtra("VALUE_TEXT_ID");
        parentHomeworkId = getIntent().getStringExtra("parentHomeworkId");
        mCatalogId = getIntent().getStringExtra("mCatalogId");
        mCourseId = getIntent().getStringExtra("mCourseId");
        weekNum = getIntent().getIntExtra("weekNum", 0);
        queryQuestionNums();
        queryQuestionList();
    }

    public void queryQuestionNums() {
        HomeWorkApi.build().queryQuestsByTypeNums(String.valueOf(mPaperId), new ApiListener<QueryQuestsByTypeNumsEntity>(this) {

            @Override
            public void onSuccess(QueryQuestsByTypeNumsEntity getQuestionNumEntity) {
                // The reply's type list goes straight to the table view through initTableView.
                initTableView(getQuestionNumEntity);
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                // After the base handling, a DataError whose code equals "008899" also shows the
                // login-invalid message; other errors add nothing here.
                if (error != null && error instanceof DataError && ((DataError) error).getErrorCode().equals("008899")) {
                    ToastImageUtils.show(WeekTestAssignPreviewActivity.this, getString(R.string.user_login_invalid));
                }
            }
        });
    }

    private void initTableView(QueryQuestsByTypeNumsEntity queryQuestsByTypeNumsEntity) {
        List<QueryQuestsByTypeNumsEntity.EduQuestListBean> listEntity = queryQuestsByTypeNumsEntity.getEduQuestList();
        mQuestionTableView.initView(listEntity);
    }

    public void queryQuestionList() {
        // Both callbacks below dismiss this dialog, so it closes whether the request succeeds or
        // fails.
        showLoadingDialog(getString(R.string.loading_info));
        GetQuestionlistSendEntity getQuestionlistSendEntity = new GetQuestionlistSendEntity();
        getQuestionlistSendEntity.setPaperId(String.valueOf(mPaperId));
        getQuestionlistSendEntity.setSubjectId(subjectId);
        getQuestionlistSendEntity.setStageId(stageId);
        HomeWorkApi.build().getQuestionList(getQuestionlistSendEntity, new ApiListener<GetQuestionListEntity>(this) {
            @Override
            public void onSuccess(GetQuestionListEntity getQuestionListEntity) {
                // Clearing first keeps a repeated call from duplicating rows; a null item list
                // leaves the list empty.
                mQuestionListEntitys.clear();
                if (getQuestionListEntity.getItemList() != null) {
                    mQuestionListEntitys.addAll(getQuestionListEntity.getItemList());
                    for (GetQuestionListEntity.ItemListBean itemListBean : mQuestionListEntitys) {
                        // Every question gets ratio "1" before updateRatio runs, so all rows start
                        // with the same weight.
                        itemListBean.setRatio("1");
                    }
                }
                mAdapter.updateRatio();
                dismissLoadingDailog();
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                dismissLoadingDailog();
            }
        });
    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            finish();
        } else if (v.getId() == R.id.btn_ok) {
            showAssignDialog();
        }

    }

    /**
     * @Description 展示布置
     */
    private void showAssignDialog() {
        // The dialog receives mTextId. Its callback publishes first, then records the ID_PUB_WORK
        // event and ends the publish_exec page.
        WeekTestAssignPublishDialog dialog = new WeekTestAssignPublishDialog(this, mTextId, new WeekTestAssignPublishDialog.CallBackLitener() {
            /**
             * 发布作业
             *
             * @param chooseArray
             */
            @Override
            public void pubishBankWork(ArrayList<AddHomeworkClassSendEntity> chooseArray) {
                addBankHomework(chooseArray);
                MobclickAgent.onEvent(WeekTestAssignPreviewActivity.this, "ID_PUB_WORK");
                MobclickAgent.onPageEnd("publish_exec");
            }
        });
        dialog.show();
        // Starts the publish_exec page that the callback's onPageEnd closes after publishing.
        MobclickAgent.onPageStart("publish_exec");
    }

    /**
     * @param chooseArray
     * @Description 从题库中添加作业
     */
    private void addBankHomework(ArrayList<AddHomeworkClassSendEntity> chooseArray) {
        showLoadingDialog(getString(R.string.loading_submit));
        AddHomeworkSendEntity bankSendEntity = new AddHomeworkSendEntity();
        List<AddHomeworkClassSendEntity> attachClassList = new ArrayList<>();
        // The name is the displayed title trimmed, e.g. " Week 3 " becomes "Week 3".
        bankSendEntity.setHomeworkName(topTitleTV.getText().toString().trim());
        bankSendEntity.setPaperId(String.valueOf(mPaperId));
        bankSendEntity.setTextId(mTextId);
        bankSendEntity.setCatalogId(mCatalogId);
        // Reads the stored term year id, or an empty string when none has been saved.
        bankSendEntity.setTermyearId(Remember.getString("termyearId", ""));
        bankSendEntity.setCourseId(mCourseId);
        // Uses the number of questions loaded at the moment of publishing, e.g. 12 loaded rows
        // send "12".
        bankSendEntity.setQuestionCount(String.valueOf(mQuestionListEntitys.size()));
        bankSendEntity.setParentHomeworkId(parentHomeworkId);
        bankSendEntity.setWeekNum(weekNum);
        // The classes chosen in the dialog are copied into a new list passed with the request.
        attachClassList.addAll(chooseArray);

        // 加权信息传空列表
        List<WeightScoreEntity> weightScoreEntities = new ArrayList<>();
        // The request carries the homework fields, an empty weight list and the class list.
        HomeWorkApi.build().addHomework(bankSendEntity, weightScoreEntities, attachClassList, new ApiListener<AddHomeworkEntity>(this) {
            @Override
            public void onSuccess(AddHomeworkEntity addHomeworkEntity) {
                dismissLoadingDailog();
                // Compares isSuccess case-insensitively, so "TRUE" also counts as success; any
                // other value shows the publish-failed toast and keeps the page open.
                if (addHomeworkEntity.getIsSuccess().equalsIgnoreCase("true")) {
                    ToastCustom.showToast(getApplicationContext(), getString(R.string.publish_success), null, getResources().getDrawable(R.drawable.week_test_assing_icon_ok));
                    // The page closes only after a successful publish.
                    finish();
                } else {
                    ToastImageUtils.show(WeekTestAssignPreviewActivity.this, getString(R.string.publish_failed));
                }

            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                dismissLoadingDailog();
                // For a DataError with code "008899", this also stores 3 under last_operation and
                // broadcasts an intent with action token.time.out.
                if (error instanceof DataError && ((DataError) error).getErrorCode().equals("008899")) {
                    ToastImageUtils.show(WeekTestAssignPreviewActivity.this, getString(R.string.user_login_invalid));
                    Remember.putInt("last_operation", 3);
                    Intent login = new Intent("token.time.out");
                    sendBroadcast(login);
                } else {
                    // Every other error, such as a network failure, shows the publish-failed
                    // message and leaves the page open for another try.
                    ToastImageUtils.show(WeekTestAssignPreviewActivity.this, getString(R.string.publish_failed));
                }
            }
        });

    }

}
