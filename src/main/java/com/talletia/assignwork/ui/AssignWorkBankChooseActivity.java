/*
 * Shows the questions already placed in a temporary paper, whose id comes from a stored value, as
 * a per-type count table above a list, and lets the teacher rename the paper, turn on per-question
 * weights and publish it to chosen classes. bindEvents loads both the count table and the list
 * from the server, and onActivityResult reloads them when a child screen reports changes.
 * Publishing runs as a fixed chain: the publish dialog supplies classes and a name, the paper is
 * saved, then the question order is sent and the homework is added with optional weight ratios.
 * The loaded list, the adapter's progress map and the weight switch are shared state read at
 * publish time. Leaving by the back button reports whether the selection changed and sends the
 * current question order before finishing.
 */
package com.talletia.assignwork.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.talletia.api.listener.DataListener;
import com.talletia.assignwork.adapter.AssignBankChooseAdapter;
import com.talletia.assignwork.ui.view.QuestionTableView;
import com.talletia.assignwork.util.ToastImageUtils;
import com.talletia.homework.Constants;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.GetQuesitonOrderEntity;
import com.talletia.homework.api.entity.WeightScoreEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.iteacherwork.api.entity.AddHomeworkClassSendEntity;
import com.talletia.iteacherwork.api.entity.AddHomeworkEntity;
import com.talletia.iteacherwork.api.entity.AddHomeworkSendEntity;
import com.talletia.iteacherwork.api.entity.GetQuestionListEntity;
import com.talletia.iteacherwork.api.entity.GetQuestionlistSendEntity;
import com.talletia.iteacherwork.api.entity.QueryQuestsByTypeNumsEntity;
import com.talletia.iteacherwork.api.entity.SavePaperEntity;
import com.talletia.iteacherwork.api.entity.SavePaperSendEntity;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * @desc: 练习组卷
 */
public class AssignWorkBankChooseActivity extends BaseActivity implements View.OnClickListener {

    private AssignBankChooseAdapter mAdapter;
    private List<GetQuestionListEntity.ItemListBean> mQuestionListEntitys;
    private TextView mHomeWorkTextView;
    private QuestionTableView mQuestionTableView;
    private ListView mListView;
    private String mCatalogId;
    private String mTextId;
    private String mCatalogName;
    private String mTextName;
    private String mCourseId;
    private String mCourseId2;
    private TextView mEditNameTextView;
    /**
     * Id of the paper being built, read once in initView from the stored value VALUE_TEMP_PAGE_ID,
     * or -1 when it is absent; every server request in this class sends it as a string.
     */
    private int mPaperId;
    /**
     * Classes picked in the publish dialog; the list is replaced on each publish and copied into
     * the add-homework request.
     */
    private ArrayList<AddHomeworkClassSendEntity> mChooseClass;
    private Button mBtnAssign;
    private View headerView;
    private TextView mActivityTitle;
    private CheckBox cbSwitch;
    /**
     * Mirrors the weight switch; when true, addBankHomework sends a ratio for each question,
     * otherwise it sends an empty weight list.
     */
    private boolean isSetWeight=false;
    /**
     * True until the first successful list load, which calls the adapter's updateRatio instead of
     * a plain refresh.
     */
    private boolean isFirstLoad=true;
    private ImageView mImgWeightTip;
    /**
     * Set when the adapter reports a change to the chosen items or when request 110 returns; it
     * decides the result code sent back when leaving by the back button.
     */
    private Boolean mbChooseUpdated = false;
    /**
     * Ids of every question returned by any list load in this activity; entries are added and
     * never removed here, and isInQuestionSet reads it.
     */
    private Set<String> mQuestions = new HashSet<>();
    private TextView mTvWeightTip;
    private boolean isMove = false;

    /**
     * Exact string match against the loaded ids, so a caller must pass the id in the same
     * String.valueOf form used when filling the set, e.g. "42".
     */
    public boolean isInQuestionSet(String QuestionIDStr) {
        return mQuestions.contains(QuestionIDStr);
    }



    /**
     * Sends the current list order to the server only when questions are loaded, then finishes at
     * once without waiting for the reply; the setResult call made before this decides what the
     * caller receives.
     */
    private void reBack(){
        if( !mQuestionListEntitys.isEmpty() ){
            // 保存 排序题目信息
            setAllQuestOrder();
        }
        finish();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            // The result code must be set before reBack calls finish so that the calling screen
            // receives it.
            if(mbChooseUpdated){
                setResult(Constants.CODE_RESULT_UPDATE_BANK);
            }else {
                setResult(Constants.CODE_RESULT_NO_CHANGE_DATE);
            }
            reBack();
        } else if (id == R.id.btn_child) {

            showAssignDialog();

        } else if (id == R.id.btn_assign_work_name_edit) {
            AssignBankChooseNameDialog changeNameDialog = new AssignBankChooseNameDialog(this, new AssignBankChooseNameDialog.DialogCallBackListener() {
                @Override
                public void changeNewWorkName(String newName) {
                    mHomeWorkTextView.setText(newName);
                }
            });
            changeNameDialog.show();

        } else if (id == R.id.img_weightTip || id == R.id.tv_WeightTip) {
            // Both the icon and its text label open the same tip popup, always anchored to the
            // icon.
            showmImgWeightPopupWindow(mImgWeightTip);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_bank_choose;
    }

    @Override
    public void initView() {
        mBtnAssign = (Button) findViewById(R.id.btn_child);
        mBtnAssign.setText(getString(R.string.assign_publish_work));

        mImgWeightTip = (ImageView) findViewById(R.id.img_weightTip);
        mImgWeightTip.setOnClickListener(this);
        mTvWeightTip = (TextView) findViewById(R.id.tv_WeightTip);

        // The header holds the title, the rename button and the count table; it is inflated with
        // no parent and becomes the list's first row, so list positions are shifted by one.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_work_bank_choose, null);
        mEditNameTextView = (TextView) headerView.findViewById(R.id.btn_assign_work_name_edit);
        mQuestionTableView = (QuestionTableView) headerView.findViewById(R.id.question_table_view);
        mListView = (ListView) findViewById(R.id.question_list);
        mPaperId = Remember.getInt("VALUE_TEMP_PAGE_ID", -1);
        cbSwitch = (CheckBox) findViewById(R.id.cb_weight_score_switch);
        cbSwitch.setChecked(false);
        mQuestionListEntitys = new ArrayList<>();
        mAdapter = new AssignBankChooseAdapter(this, mQuestionListEntitys);
        // The adapter reports selection changes through this callback; the flag then makes the
        // back button return the update code.
        mAdapter.bindListener(new AssignBankChooseAdapter.ItemUpdatedListener() {
            @Override
            public void chooseItemUpdated() {
                mbChooseUpdated = true;
            }
        });
        mListView.setAdapter(mAdapter);

        mActivityTitle = (TextView) findViewById(R.id.txt_title);
        mActivityTitle.setText(getString(R.string.assign_bank_choose_2));
        mHomeWorkTextView = (TextView) headerView.findViewById(R.id.txt_assign_bank_choose_title);

        mListView.addHeaderView(headerView);
        // Extras carry the text, catalog and course ids and names passed in by the launching
        // screen; the catalog name becomes the starting paper title.
        Bundle revData = getIntent().getExtras();
        mTextId = revData.getString("VALUE_TEXT_ID");
        mTextName = revData.getString("VALUE_TEXT_NAME");
        mCatalogName = revData.getString("VALUE_CATALOG_NAME");
        mCatalogId = revData.getString("VALUE_CATALOG_ID");
        mCourseId = revData.getString("VALUE_COURSE_ID");
        mCourseId2 = revData.getString("VALUE_COURSE_ID2");
        mChooseClass = new ArrayList<>();

        mHomeWorkTextView.setText(mCatalogName);

    }

    /**
     * 事件绑定
     */
    @Override
    public void bindEvents() {
        mBtnAssign.setOnClickListener(this);
        mEditNameTextView.setOnClickListener(this);
        btn_back.setOnClickListener(this); //back键返回
        mTvWeightTip.setOnClickListener(this);

        // The switch state is copied into isSetWeight, and the adapter is told to show or hide
        // each row's weight seek bar.
        cbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    isSetWeight=true;
                }else{
                    isSetWeight=false;
                }
                mAdapter.showSeekBarNotify(isChecked);
            }
        });

        // queryQuestionNums does not dismiss the loading dialog on success; the list query issued
        // right after it does, so the two are called together and in this order.
        queryQuestionNums();
        queryQuestionList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 110 is treated as a change to the chosen questions: both views reload and the
        // back button will report an update.
        if(requestCode == 110 ){
            queryQuestionNums();
            queryQuestionList();
            mbChooseUpdated = true;
        }
        //如果是从排序返回的更新排序结果
        if( resultCode == Constants.CODE_RESULT_UPDATE_QUESTION_CLOZE ){
            queryQuestionNums();
            queryQuestionList();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void showAssignDialog() {
        // The dialog answers through one of two callbacks: a cancel that only records analytics,
        // or a publish that carries the chosen classes and a work name.
        AssignPublishDialog dialog = new AssignPublishDialog(this, Constants.DIALOG_BANK_PUBLISH, mTextId, new AssignPublishDialog.CallBackLitener() {
            @Override
            public void publishAttachWork(ArrayList<AddHomeworkClassSendEntity> chooseArray) {
                //友盟点击取消发布
                MobclickAgent.onEvent(AssignWorkBankChooseActivity.this, "ID_PUB_CANCEL");
                MobclickAgent.onPageEnd("publish_exec");

            }

            @Override
            public void pubishBankWork(ArrayList<AddHomeworkClassSendEntity> chooseArray, String workName) {
                // Earlier choices are dropped so that only the classes from this dialog are sent.
                mChooseClass.clear();
                mChooseClass.addAll(chooseArray);
                // saveBankHomework reads the title before the setText below runs; addBankHomework,
                // called later from the save callback, reads the new name.
                saveBankHomework();
                mHomeWorkTextView.setText(workName);
                //友盟分层统计，不同班级题库组卷数
                MobclickAgent.onEvent(AssignWorkBankChooseActivity.this, "ID_PUB_WORK");
                MobclickAgent.onPageEnd("publish_exec");

            }
        });
        // The dialog is seeded with the current title and the catalog name.
        dialog.setWorkCatalogInfo(mHomeWorkTextView.getText().toString().trim(), mCatalogName);
        // The publish_exec page start that follows is paired with onPageEnd in both callbacks
        // above.
        dialog.show();
        //友盟页面统计,从题库组卷页面点击"布置并发布" button
        MobclickAgent.onPageStart("publish_exec");
    }


    /**
     * 保存组卷信息到服务器
     */
    private void saveBankHomework() {
        showLoadingDialog(getString(R.string.loading_submit));
        SavePaperSendEntity saveSendEntity = new SavePaperSendEntity();
        saveSendEntity.setPaperId(String.valueOf(mPaperId));
        String paperName = mHomeWorkTextView.getText().toString().trim();
        // Names longer than 30 characters are cut to their first 29 for the paper; addBankHomework
        // still sends the full title as the homework name.
        if (paperName.length() > 30) {
            paperName= paperName.substring(0, 29);
        }
        saveSendEntity.setPaperName(paperName);
        saveSendEntity.setTypes(0);
        saveSendEntity.setTextId(mTextId);
        saveSendEntity.setCatalogId(mCatalogId);
        HomeWorkApi.build().savePaper(saveSendEntity, new ApiListener<SavePaperEntity>(this) {
            @Override
            public void onSuccess(SavePaperEntity result) {
                dismissLoadingDailog();
                // Only the exact string "true" continues to adding the homework; any other value
                // shows the save error and stops the chain.
                if (result.getIsSuccess().equals("true")) {
                    addBankHomework();
                } else {
                    ToastImageUtils.show(AssignWorkBankChooseActivity.this, getString(R.string.bank_work_save_error));
                }
            }

            @Override
            public void onError(VolleyError error) {
                dismissLoadingDailog();


                // Code 008899 is handled as an expired login: a toast, last_operation stored as 3,
                // and a token.time.out broadcast; the save-error toast below still shows for every
                // error.
                if (error != null && error instanceof DataError) {
                    DataError dataError = (DataError) error;
                    String errorCode = dataError.getErrorCode();

                    if (errorCode.equals("008899")) {
                        ToastImageUtils.show(AssignWorkBankChooseActivity.this, getString(R.string.user_login_invalid));
                        Remember.putInt("last_operation", 3);
                        Intent login = new Intent("token.time.out");
                        sendBroadcast(login);
                    }
                }
                ToastImageUtils.show(AssignWorkBankChooseActivity.this, getString(R.string.bank_work_save_error));


            }
        });

    }

    /**
     *  保存题目排序到服务器
     */
    private void setAllQuestOrder(){
        // Builds a comma-joined id string in list order, e.g. ids 12, 7 and 30 give "12,7,30"; an
        // empty list gives an empty string.
        String questIds = "";
        for (GetQuestionListEntity.ItemListBean bean : mQuestionListEntitys) {
            // The empty check only decides whether a separator is needed before the next id.
            if( TextUtils.isEmpty(questIds) ){
                questIds = String.valueOf(bean.getQuestlibId());
            }else {
                questIds = questIds+","+bean.getQuestlibId();
            }
        }
        HomeWorkApi.build()
                .setAllQuestOrderByQuestIds("" + mPaperId, questIds, new DataListener<GetQuesitonOrderEntity>() {

                    @Override
                    public void onSuccess(GetQuesitonOrderEntity getQuesitonOrderEntity) {
                        // This call counts only "SUCCESS" as success, unlike the save and add
                        // calls, which compare with "true".
                        if( !getQuesitonOrderEntity.getIsSuccess().equals("SUCCESS") ){
                            ToastUtils.show(AssignWorkBankChooseActivity.this, getString(R.string.move_fail));
                        }

                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        ToastUtils.show(AssignWorkBankChooseActivity.this, getString(R.string.move_fail));
                    }
                });
    }

    private void addBankHomework() {
        // The order request is started but not awaited, so it runs alongside the add-homework
        // request below.
        setAllQuestOrder();
        showLoadingDialog(getString(R.string.loading_submit));
        AddHomeworkSendEntity bankSendEntity = new AddHomeworkSendEntity();
        List<AddHomeworkClassSendEntity> attachClassList = new ArrayList<>();
        bankSendEntity.setHomeworkName(mHomeWorkTextView.getText().toString().trim());
        bankSendEntity.setPaperId(String.valueOf(mPaperId));
        bankSendEntity.setTextId(mTextId);
        bankSendEntity.setCatalogId(mCatalogId);
        bankSendEntity.setTermyearId(Remember.getString("termyearId", ""));
        bankSendEntity.setCourseId(mCourseId2);
        // The question count is the number of loaded rows, not the count table's total.
        bankSendEntity.setQuestionCount(String.valueOf(mQuestionListEntitys.size()));
        attachClassList.addAll(mChooseClass);


        List<WeightScoreEntity> weightScoreEntities = new ArrayList<>();
        // Weights are sent only while the switch is on; otherwise the empty list goes to the
        // server.
        if(isSetWeight){
            List<GetQuestionListEntity.ItemListBean> list = mAdapter.getList();
            for (GetQuestionListEntity.ItemListBean bean : list) {
                int progress = mAdapter.getMap().get(bean.getQuestlibId());
                // Seek-bar progress becomes a ratio through integer division plus one: 0 to 24
                // give 1, 25 gives 2, 60 gives 3, and 100 gives 5.
                String ratio = String.valueOf((progress / 25) + 1);
                WeightScoreEntity scoreEntity = new WeightScoreEntity();
                scoreEntity.setPaperId("" + mPaperId);
                scoreEntity.setRatio(ratio);
                scoreEntity.setQuestsId("" + bean.getQuestlibId());
                weightScoreEntities.add(scoreEntity);
            }
        }

        HomeWorkApi.build().addHomework(bankSendEntity, weightScoreEntities, attachClassList, new ApiListener<AddHomeworkEntity>(this) {
            @Override
            public void onSuccess(AddHomeworkEntity result) {
                dismissLoadingDailog();
                // On success a toast shows, then after 2 seconds the activity returns
                // RESULT_FIRST_USER to the caller and closes.
                if (result.getIsSuccess().equalsIgnoreCase("true")) {
                    ToastImageUtils.show(AssignWorkBankChooseActivity.this, getString(R.string.publish_success));

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setResult(RESULT_FIRST_USER);
                            finish();
                        }
                    }, 2000);
                } else {
                    ToastImageUtils.show(AssignWorkBankChooseActivity.this, getString(R.string.publish_failed));
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                dismissLoadingDailog();
                // An expired login (008899) gets the login toast and broadcast; every other error,
                // data error or not, shows the publish-failed toast.
                if (error instanceof DataError) {
                    DataError dataError = (DataError) error;
                    //Token失效，先跳到登录界面，然后回到原界面。
                    if (dataError.getErrorCode().equals("008899")) {
                        ToastImageUtils.show(AssignWorkBankChooseActivity.this, getString(R.string.user_login_invalid));
                        Remember.putInt("last_operation", 3);
                        Intent login = new Intent("token.time.out");
                        sendBroadcast(login);
                    } else {
                        ToastImageUtils.show(AssignWorkBankChooseActivity.this, getString(R.string.publish_failed));
                    }
                } else {
                    ToastImageUtils.show(AssignWorkBankChooseActivity.this, getString(R.string.publish_failed));
                }

            }
        });
    }

    /**
     * Builds two parallel rows for the table view, a header row and a count row, each opening with
     * a label and ending with the total, with one column per question type between. For types 1
     * and 4 holding 3 and 2 questions and an amount of 5, the rows are [type label, single choice,
     * completion, total] and [count label, 3, 2, 5]. A null type list leaves two columns in each
     * row.
     */
    private void initTableView(QueryQuestsByTypeNumsEntity entity) {

        List<QueryQuestsByTypeNumsEntity.EduQuestListBean> listEntity = entity.getEduQuestList();
        ArrayList<String> headerArrayList = new ArrayList<>();
        headerArrayList.add(getString(R.string.question_type));
        if (listEntity != null) {

            for (QueryQuestsByTypeNumsEntity.EduQuestListBean item : listEntity) {
                headerArrayList.add(getTypeName(String.valueOf(item.getType())));
            }
        }

        headerArrayList.add(getString(R.string.question_allnums));

        ArrayList<String> contentArrayList = new ArrayList<>();
        contentArrayList.add(getString(R.string.hw_iteacher_question_nums));
        if (listEntity != null) {

            for (QueryQuestsByTypeNumsEntity.EduQuestListBean item : listEntity) {
                contentArrayList.add(String.valueOf(item.getQuestNum()));
            }
        }

        contentArrayList.add(String.valueOf(entity.getAmount()));

        mQuestionTableView.initView(headerArrayList, contentArrayList);


    }

    /**
     * Maps the server's numeric type code to a localized name; codes 1 to 5, 7 and 8 are known,
     * and any other code, such as 6, yields an empty header cell.
     */
    private String getTypeName(String typeString) {
        String typeName = "";
        if (typeString.equalsIgnoreCase("1")) {
            typeName = getString(R.string.single_choices);
        } else if (typeString.equalsIgnoreCase("2")) {
            typeName = getString(R.string.multiple_choices);
        } else if (typeString.equalsIgnoreCase("3")) {
            typeName = getString(R.string.true_false);
        } else if (typeString.equalsIgnoreCase("4")) {
            typeName = getString(R.string.completion);
        } else if (typeString.equalsIgnoreCase("5")) {
            typeName = getString(R.string.question);
        } else if (typeString.equalsIgnoreCase("7")) {
            typeName = getString(R.string.cloze);
        } else if (typeString.equalsIgnoreCase("8")) {
            typeName = getString(R.string.reading_comprehension);
        }

        return typeName;
    }


    /**
     * 查询选中试题数量与类型
     */
    public void queryQuestionNums() {
        // On success only the table is rebuilt, and the loading dialog is left for
        // queryQuestionList to dismiss.
        showLoadingDialog(getString(R.string.loading_info));
        HomeWorkApi.build().queryQuestsByTypeNums(String.valueOf(mPaperId), new ApiListener<QueryQuestsByTypeNumsEntity>(this) {
            @Override
            public void onSuccess(QueryQuestsByTypeNumsEntity result) {
                initTableView(result);
            }

            @Override
            public void onError(VolleyError error) {
                // On error the dialog is dismissed here; an expired login only shows a toast,
                // without the broadcast used by the publish path.
                super.onError(error);
                dismissLoadingDailog();
                if (error != null && error instanceof DataError) {
                    DataError dataError = (DataError) error;
                    String errorCode = dataError.getErrorCode();

                    if (errorCode.equals("008899")) {
                        ToastImageUtils.show(AssignWorkBankChooseActivity.this, getString(R.string.user_login_invalid));
                    }
                }
            }
        });
    }


    /**
     * 查询已选（组卷）中试题内容
     */
    public void queryQuestionList() {
        showLoadingDialog(getString(R.string.loading_info));
        GetQuestionlistSendEntity getQuestionlistSendEntity = new GetQuestionlistSendEntity();
        getQuestionlistSendEntity.setPaperId(String.valueOf(mPaperId));
        // Subject and stage come from stored values with a default of "0", not from the intent
        // extras read in initView.
        getQuestionlistSendEntity.setSubjectId(Remember.getString("VALUE_COURSE_ID","0"));
        getQuestionlistSendEntity.setStageId(Remember.getString("VALUE_STAGE_ID","0"));

        HomeWorkApi.build().getQuestionList(getQuestionlistSendEntity, new ApiListener<GetQuestionListEntity>(this) {
            @Override
            public void onSuccess(GetQuestionListEntity result) {
                // The list is cleared before refilling, so reloads replace rather than append; a
                // null item list leaves it empty.
                mQuestionListEntitys.clear();
                if (result.getItemList() != null) {
                    for (GetQuestionListEntity.ItemListBean listbean:result.getItemList()) {
                        mQuestions.add(String.valueOf(listbean.getQuestlibId()));
                    }
                    mQuestionListEntitys.addAll(result.getItemList());


                     //修改试题的初始权重
                    for (Iterator iterator = mQuestionListEntitys.iterator(); iterator.hasNext(); ) {
                        GetQuestionListEntity.ItemListBean bean = (GetQuestionListEntity.ItemListBean) iterator.next();
                        // Every loaded question starts at ratio 1, so any ratio sent by the server
                        // is overwritten.
                        bean.setRatio("1");
                    }
                }

                // Only the first load asks the adapter to rebuild its ratio data; later loads just
                // refresh the rows.
                if(isFirstLoad){
                    mAdapter.updateRatio();
                    isFirstLoad=false;
                }else{
                    mAdapter.notifyDataSetChanged();
                }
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
    protected void onResume() {
        super.onResume();
        //友盟页面统计打开页面
        MobclickAgent.onPageStart("selected_question");
        // The page start and session resume here pair with the page end and pause in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟页面统计关闭页面
        MobclickAgent.onPageEnd("selected_question");
        MobclickAgent.onPause(this);
    }
    /**
     * 底部checkbox 提示的 popwindow
     *
     */
    private void showmImgWeightPopupWindow(View view) {
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_img_weight, null);
        // Being focusable and having a background drawable lets a tap outside the popup dismiss
        // it.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // 设置PopupWindow是否能响应点击事件
        popupWindow.setTouchable(true);
        // 设置背景，点击外部可关闭
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // The popup opens below the anchor, shifted 45 pixels to the left.
        popupWindow.showAsDropDown(view, -45,0);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 发生了移动
     */
    public void isMove(){
        isMove = true;
    }
}
