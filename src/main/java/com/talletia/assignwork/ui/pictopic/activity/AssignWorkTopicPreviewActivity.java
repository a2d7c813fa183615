/*
 * Shows one question-library entry fetched by its id, then publishes it as homework in one of
 * three ways. The intent supplies the question id and a MakePicTopicUsefulInfo. initAdapter builds
 * the option list and a four-column image grid, and loadData requests the entry, then fills the
 * title, images and options and records whether any option has type "5". The publish button
 * branches on usefulInfo's type: in-class and before-class publishing call their APIs directly
 * unless that flag is set, while after-class publishing first collects classes and a name in a
 * dialog. Each successful publish opens another screen after a delay, and onDestroy cancels the
 * tagged requests.
 */
package com.talletia.assignwork.ui.pictopic.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.talletia.api.RequestManager;
import com.talletia.assignwork.entity.MakePicTopicUsefulInfo;
import com.talletia.assignwork.ui.AssignPublishDialog;
import com.talletia.assignwork.ui.pictopic.adapter.AssignWorkPicShowAdapter;
import com.talletia.assignwork.ui.pictopic.adapter.PicTopicPreviewAdapter;
import com.talletia.assignwork.util.TimeUtils;
import com.talletia.assignwork.util.ToastImageUtils;
import com.talletia.homework.Constants;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.ClassTestAddHomeworkEntity;
import com.talletia.homework.api.entity.CommitResult;
import com.talletia.homework.api.entity.GuideResourceBean;
import com.talletia.homework.api.entity.PicTopicPreviewEntity;
import com.talletia.homework.api.entity.PreAddHomeWorkParams;
import com.talletia.homework.api.entity.PreClassAddHomeWorkBean;
import com.talletia.homework.api.entity.PreTestClassBean;
import com.talletia.homework.api.entity.QuestionLibIdBean;
import com.talletia.homework.api.entity.WeightScoreEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.ui.teacher.classprepare.activity.PreClassInstuctionListActivity;
import com.talletia.homework.ui.teacher.classprepare.adapter.PreClassInstructionAdapter;
import com.talletia.homework.ui.teacher.classtest.ClassTestingActivity;
import com.talletia.iteacherwork.api.entity.AddHomeworkClassSendEntity;
import com.talletia.iteacherwork.api.entity.AddHomeworkEntity;
import com.talletia.iteacherwork.api.entity.AddHomeworkSendEntity;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;
import me.iwf.photopicker.entity.ImageItem;

import org.greenrobot.eventbus.EventBus;

/**作业预览，拍照布置作业必经之路*/
public class AssignWorkTopicPreviewActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvPulish;
    private ImageButton btnBack;
    /** 供拍照作业布置 章节练习布置选择的班级 */
    private ArrayList<AddHomeworkClassSendEntity> mChooseClass;
    /**
     * Library id from the QUESTION_ID extra; it is sent in the detail request and becomes the
     * questsId of the single weighted question in each of the three publish requests.
     */
    private String questionId = "";
    /**
     * Holds the same list object as dataList, so refilling dataList in place and calling
     * setDataList updates the option ListView.
     */
    private PicTopicPreviewAdapter optionAdater;
    private AssignWorkPicShowAdapter picShowAdapter;
    /**
     * Created once in initAdapter and shared with optionAdater; it is cleared and refilled rather
     * than replaced so the adapter keeps pointing at it.
     */
    private List<PicTopicPreviewEntity.EduQuestionLibsBean> dataList;
    private ListView lvQuestion;
    private RecyclerView rcyPic;
    private TextView edtTopicTitle;
    private LoadFrameLayout loadFrameLayout;
    /**
     * Shared with picShowAdapter in the same way as dataList; each item wraps one path from the
     * entry's contentFiles.
     */
    private List<ImageItem> imgItemList;
    /**
     * Filled in the same loop as imgItemList, so index N here is the path of grid cell N; the
     * preview click passes the grid position straight through as the current item.
     */
    private ArrayList<String> imgPathList = new ArrayList<>();
    /**
     * Set only by the dialog's publish callback and read by addBankHomework.
     */
    private String homeWorkName;
    /**
     * Read from the intent extra; its type chooses the publish path, and it supplies the course,
     * text, catalog, term year and class data for the requests.
     */
    private MakePicTopicUsefulInfo usefulInfo;
    /**
     * The three values below are compared against usefulInfo.getType() in onClick; any other type
     * makes the publish button do nothing.
     */
    private static final int HOMEWORK_TYPE_BEFORE_ACLASS = 1;
    private static final int HOMEWORK_TYPE_AFTER_ACLASS = 2;
    private static final int HOMEWORK_TYPE_IN_ACLASS = 3;
    /**
     * True once a loaded option has type "5"; it blocks the in-class and before-class paths. It
     * stays false until the detail request succeeds, so a tap during loading is not blocked.
     */
    private boolean hasTypeQa = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_preview;
    }

    @Override
    public void initValues() {
        // The extra names must match those used by the activity that starts this screen; a missing
        // question id means there is nothing to preview.
        questionId = getIntent().getStringExtra("QUESTION_ID");
        usefulInfo = (MakePicTopicUsefulInfo) getIntent().getSerializableExtra("VALUE_MAKE_PICTOPIC_INFO");
        if (TextUtils.isEmpty(questionId)) {
            finish();
        }
        // initAdapter uses lvQuestion and rcyPic, so initView must already have assigned them; it
        // must also run before loadData, whose callback fills the lists it creates.
        initAdapter();
        loadData();
    }

    @Override
    public void initView() {
        tvPulish = (TextView) findViewById(R.id.tv_pubish);
        btnBack = (ImageButton)findViewById(R.id.btn_back);
        lvQuestion = (ListView)findViewById(R.id.lv_option);
        rcyPic = (RecyclerView)findViewById(R.id.rcy_add_pic);
        edtTopicTitle = (TextView) findViewById(R.id.edt_topic_title);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
        // Lets a long title scroll inside the TextView instead of being cut off.
        edtTopicTitle.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void bindEvents() {
        tvPulish.setOnClickListener(this);
        btnBack.setOnClickListener(this);
    }

    private void loadData() {
        // The loading view stays up until the callback switches to content or error.
        loadFrameLayout.showLoadingView();
        QuestionLibIdBean bean = new QuestionLibIdBean();
        bean.setQuestlibId(questionId);
        HomeWorkApi.build().questionListDetail(bean, new ApiListener<PicTopicPreviewEntity>(this) {
            @Override
            public void onSuccess(PicTopicPreviewEntity result) {
                // Success needs isSuccess to equal "true" exactly (case-sensitive, unlike the
                // publish callbacks), plus a non-empty option list; a successful response with no
                // options still shows the error view.
                if (result.getIsSuccess().equals("true") && result.getEduQuestionLibs() != null && !result.getEduQuestionLibs().isEmpty()) {
                    loadFrameLayout.showContentView();
                    //加载标题
                    edtTopicTitle.setText(result.getQuestionLib().getContent());
                    //加载图片
                    initPicData(result);
                    //加载选项
                    initOptionData(result);
                } else {
                    loadFrameLayout.showErrorView();
                }
            }
            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                loadFrameLayout.showErrorView();
            }
        });
    }


    /**
     * Splits the comma-separated contentFiles into image items. For example, "a.jpg,b.jpg" adds
     * two items and two paths. String.split drops trailing empty pieces, so "a.jpg," yields one.
     * An empty or null value leaves the grid empty.
     */
    private void initPicData(PicTopicPreviewEntity result) {
        // Clears first so a repeated load does not add items twice to the list the grid shows.
        imgItemList.clear();
        String contentFiles = result.getQuestionLib().getContentFiles();
        if (!TextUtils.isEmpty(contentFiles)) {
            String[] picStrs = contentFiles.split(",");
            List<String> picPaths = Arrays.asList(picStrs);
            for(String imgPath: picPaths) {
                ImageItem item = new ImageItem();
                item.setImagePath(imgPath);
                imgItemList.add(item);
                imgPathList.add(imgPath);
            }
            picShowAdapter.setTempBitmap(imgItemList);
        }
    }

    /**
     * Computes the type "5" flag from the response, then copies the options into the shared list
     * and notifies the adapter through setDataList.
     */
    private void initOptionData(PicTopicPreviewEntity result) {
        dataList.clear();
        hasTypeQa = getDatalistContainQaType(result.getEduQuestionLibs());
        dataList.addAll(result.getEduQuestionLibs());
        optionAdater.setDataList(dataList);
    }

    /**
     * Checks every element without stopping early and returns true if any type equals "5"; an
     * empty list returns false. Calling equals on the literal also makes a null type count as
     * false rather than throw.
     */
    private boolean getDatalistContainQaType(List<PicTopicPreviewEntity.EduQuestionLibsBean> dataList) {
        boolean isContainQa = false ;
        for (PicTopicPreviewEntity.EduQuestionLibsBean bean : dataList) {
            if ("5".equals(bean.getType())) {
                isContainQa = true;
            }
        }
        return isContainQa;
    }

    /**
     * Builds both adapters around lists created here, which the load callbacks later fill in
     * place.
     */
    private void initAdapter() {
        dataList = new ArrayList<>();
        optionAdater = new PicTopicPreviewAdapter(this, dataList);
        lvQuestion.setAdapter(optionAdater);

        imgItemList = new ArrayList<>();
        // Four images per row in the picture grid.
        GridLayoutManager ms = new GridLayoutManager(this, 4);
        rcyPic.setLayoutManager(ms);
        picShowAdapter = new AssignWorkPicShowAdapter(this, imgItemList);
        picShowAdapter.setOnItemClickListener(new PreClassInstructionAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(final int position) {
                // Opens a read-only preview of all paths, starting at the tapped cell.
                PhotoPreview.builder().setCurrentItem(position).setPhotos(imgPathList).startOnlyPreview(AssignWorkTopicPreviewActivity.this);
            }
        });
        rcyPic.setAdapter(picShowAdapter);
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Publishing depends on usefulInfo's type. Types 3 and 1 are refused with a toast when
        // hasTypeQa is set. Type 2 goes through the class dialog without that check.
        if (viewId == R.id.tv_pubish) {
            // 布置作业
            if (usefulInfo.getType() == HOMEWORK_TYPE_IN_ACLASS) {
                if (hasTypeQa) {
                    ToastUtils.show(this, getString(R.string.txt_this_topic_contain_qa));
                } else {
                    addTakePicHomeWork();
                }
            } else if (usefulInfo.getType() == HOMEWORK_TYPE_BEFORE_ACLASS) {
                if (hasTypeQa) {
                    ToastUtils.show(this, getString(R.string.txt_this_topic_contain_qa));
                } else {
                    publishPreClassTest();
                }
            } else if (usefulInfo.getType() == HOMEWORK_TYPE_AFTER_ACLASS) {
                // 弹出班级选择框
                showAssignDialog();
            }
        } else if (viewId == R.id.btn_back) {
            finish();
        }
    }

    /**
     * 弹出布置作业对话框
     */
    private void showAssignDialog() {
        // Created on first use and kept across dialog openings; the publish callback clears and
        // refills it each time.
        if (mChooseClass == null) {
            mChooseClass = new ArrayList<>();
        }
        // The dialog receives the bank-publish mode and the text id, and reports back through one
        // of two callbacks.
        AssignPublishDialog dialog = new AssignPublishDialog(this, Constants.DIALOG_BANK_PUBLISH, usefulInfo.getmTextId(),
                new AssignPublishDialog.CallBackLitener() {

                    @Override
                    public void publishAttachWork(
                            ArrayList<AddHomeworkClassSendEntity> chooseArray) {
                        // This callback only logs analytics and ends the page timing; nothing is
                        // published.
                        MobclickAgent.onEvent(AssignWorkTopicPreviewActivity.this,
                                "ID_PUB_CANCEL");
                        MobclickAgent.onPageEnd("publish_exec");
                    }

                    @Override
                    public void pubishBankWork(
                            ArrayList<AddHomeworkClassSendEntity> chooseArray,
                            String workName) {
                        // Copies the classes chosen in the dialog into the field that
                        // addBankHomework reads.
                        mChooseClass.clear();
                        mChooseClass.addAll(chooseArray);
                        homeWorkName = workName;
                        // homeWorkName and mChooseClass must be set before this call because
                        // addBankHomework reads both.
                        addBankHomework();
                        MobclickAgent.onEvent(AssignWorkTopicPreviewActivity.this,
                                "ID_PUB_WORK");
                        MobclickAgent.onPageEnd("publish_exec");
                    }
                });
        dialog.setWorkCatalogInfo(usefulInfo.getmCatalogName(),usefulInfo.getmCatalogName());
        dialog.show();
        // Starts the page timing that either dialog callback ends with onPageEnd.
        MobclickAgent.onPageStart("publish_exec");
    }

    /**
     * Publishes the question to the classes chosen in the dialog under the name typed there. The
     * loading dialog is shown first and dismissed in both callbacks.
     */
    private void addBankHomework() {
        showLoadingDialog(getString(R.string.loading_submit));
        AddHomeworkSendEntity bankSendEntity = new AddHomeworkSendEntity();
        List<AddHomeworkClassSendEntity> attachClassList = new ArrayList<>();
        bankSendEntity.setHomeworkName(homeWorkName);
        bankSendEntity.setPaperId("-1");
        bankSendEntity.setPageType("9");//说明是选题库 所有要传值
        bankSendEntity.setTextId(usefulInfo.getmTextId());
        bankSendEntity.setCatalogId(usefulInfo.getmCatalogId());
        // The term year comes from the Remember store, defaulting to "", whereas
        // addTakePicHomeWork takes it from usefulInfo.
        bankSendEntity.setTermyearId(Remember.getString("termyearId", ""));
        bankSendEntity.setCourseId(usefulInfo.getCourseId());
        // The count of "1" matches the single WeightScoreEntity built below.
        bankSendEntity.setQuestionCount(String.valueOf(1));

        attachClassList.addAll(mChooseClass);
        List<WeightScoreEntity> weightScoreEntities = new ArrayList<WeightScoreEntity>();
        WeightScoreEntity entity = new WeightScoreEntity();
        entity.setPaperId("-1");
        entity.setQuestsId(questionId);
        weightScoreEntities.add(entity);
        // The send entity, the one-question weight list and the class list go in one addHomework
        // request.
        HomeWorkApi.build().addHomework(bankSendEntity,
                weightScoreEntities, attachClassList,
                new ApiListener<AddHomeworkEntity>(this) {
                    @Override
                    public void onSuccess(AddHomeworkEntity result) {
                        dismissLoadingDailog();
                        if (result.getIsSuccess().equalsIgnoreCase("true")) {
                            ToastUtils.show(AssignWorkTopicPreviewActivity.this, getString(R.string.publish_success));
                            Handler handler = new Handler();
                            // After 2000 ms, opens MainTeacherActivity by class name and finishes
                            // this screen.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent();
                                    intent.setClassName(
                                            AssignWorkTopicPreviewActivity.this,
                                            "com.talletia.iwork.teacher.ui.MainTeacherActivity");
                                    // CLEAR_TOP brings an existing MainTeacherActivity in the task
                                    // forward and removes the activities above it.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                }
                            }, 2000);
                        } else {
                            ToastUtils.show(AssignWorkTopicPreviewActivity.this, getString(R.string.publish_failed));
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        super.onError(error);
                        dismissLoadingDailog();
                        // For a DataError whose code is "008899", this shows the login-invalid
                        // toast, stores 3 under last_operation and broadcasts "token.time.out".
                        // Every other error only shows the failure toast.
                        if (error instanceof DataError && ((DataError)error).getErrorCode().equals("008899")) {
                            ToastImageUtils.show(AssignWorkTopicPreviewActivity.this, getString(R.string.user_login_invalid));
                            Remember.putInt("last_operation",3);
                            Intent token_intent = new Intent("token.time.out");
                            sendBroadcast(token_intent);
                        } else {
                            ToastUtils.show(AssignWorkTopicPreviewActivity.this, getString(R.string.publish_failed));
                        }

                    }
                });

    }


    /**
     * Publishes the question as an in-class test to the classes in usefulInfo. Missing course or
     * text ids return silently, and an empty class list returns with a toast. The loading dialog
     * appears only after these checks, so an early return leaves no dialog to dismiss.
     */
    private void addTakePicHomeWork(){
        AddHomeworkSendEntity bankSendEntity = new AddHomeworkSendEntity();
        List<AddHomeworkClassSendEntity> attachClassList = new ArrayList<>();
        bankSendEntity.setPaperId("-1");//说明是选题库 所有要传值
        bankSendEntity.setQuestionCount("1");
        bankSendEntity.setHomeworkName(usefulInfo.getmCatalogName());
        if(TextUtils.isEmpty(usefulInfo.getCourseId())||TextUtils.isEmpty(usefulInfo.getmTextId())){
            return;
        }
        bankSendEntity.setTermyearId(usefulInfo.getmTermYearId());
        bankSendEntity.setCourseId(usefulInfo.getCourseId());
        bankSendEntity.setTextId(usefulInfo.getmTextId());
        bankSendEntity.setPageType("9");
        if(usefulInfo.getmChooseClassArray() == null || usefulInfo.getmChooseClassArray().isEmpty()){
            Log.e("pic","mChooseClassArray is null or empty;    mChooseClassArray==>"+usefulInfo.getmChooseClassArray());
            ToastUtils.show(this,R.string.no_choose_class);
            return;
        }
        for (AddHomeworkClassSendEntity seletClassData : usefulInfo.getmChooseClassArray()) {
            // This writes the time setting onto the same entity objects that usefulInfo holds, and
            // those objects are then sent as the class list.
            seletClassData.setDuringMinutes(usefulInfo.getmTimeSettingValue());
        }
        attachClassList.addAll(usefulInfo.getmChooseClassArray());
        List<WeightScoreEntity> weightScoreEntities = new ArrayList<WeightScoreEntity>();
        WeightScoreEntity entity = new WeightScoreEntity();
        entity.setPaperId("-1");
        // The single question gets a ratio of "1", as in the before-class path; addBankHomework
        // sets no ratio.
        entity.setRatio("1");
        entity.setQuestsId(questionId);
        weightScoreEntities.add(entity);
        showLoadingDialog(getString(R.string.loading_submit));
        HomeWorkApi.build().addInClassHomework(bankSendEntity,
                weightScoreEntities, attachClassList,
                new ApiListener<ClassTestAddHomeworkEntity>(this) {
                    @Override
                    public void onSuccess(final ClassTestAddHomeworkEntity result) {
                        dismissLoadingDailog();
                        // On success, a toast is shown and ClassTestingActivity is opened 500 ms
                        // later with the test, homework, user and group ids as strings.
                        if (result.getIsSuccess().equalsIgnoreCase("true")) {
                            ToastUtils.show(AssignWorkTopicPreviewActivity.this, getString(R.string.publish_success));
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(AssignWorkTopicPreviewActivity.this, ClassTestingActivity.class);
                                    intent.putExtra("testId", String.valueOf(result.getTestId()));
                                    intent.putExtra("homeworkId", String.valueOf(result.getHomeworkId()));
                                    intent.putExtra("userId", String.valueOf(result.getUserId()));
                                    intent.putExtra("classId", String.valueOf(result.getGroupIds()));
                                    long mEndTime = TimeUtils.stringToLong(result.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                                    long mStartTime = TimeUtils.stringToLong(result.getStartTime(), "yyyy-MM-dd HH:mm:ss");
                                    // Subtracts the two parsed times. For example, a start of
                                    // 10:00:00 and an end of 10:20:00 give the 20-minute span, in
                                    // whatever unit TimeUtils.stringToLong returns.
                                    long mMaxTimeValue = mEndTime-mStartTime;
                                    intent.putExtra("max_time_value_tea", mMaxTimeValue);
                                    // Posted as sticky before starting the next activity, so a
                                    // subscriber that registers later still receives the latest
                                    // SengMsgCloseActivityEvent.
                                    EventBus.getDefault().postSticky(new SengMsgCloseActivityEvent(true));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                }
                            }, 500);
                        } else {
                            dismissLoadingDailog();
                            ToastUtils.show(AssignWorkTopicPreviewActivity.this, getString(R.string.publish_failed));
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        super.onError(error);
                        dismissLoadingDailog();
                        if (error instanceof DataError && ((DataError)error).getErrorCode().equals("008899")) {
                            ToastUtils.show(AssignWorkTopicPreviewActivity.this, getString(R.string.user_login_invalid));
                        }
                        ToastUtils.show(AssignWorkTopicPreviewActivity.this, getString(R.string.publish_failed));
                    }
                });
    }

    /**
     * Publishes a before-class test. It builds PreAddHomeWorkParams from the question, guide
     * resources, homework fields and the chosen classes. An empty catalog id, an empty course id
     * or no classes each return silently before any request or loading dialog.
     */
    private void publishPreClassTest(){
        PreAddHomeWorkParams params = new PreAddHomeWorkParams();
        List<WeightScoreEntity> weightScoreEntities = new ArrayList<WeightScoreEntity>();
        WeightScoreEntity entity = new WeightScoreEntity();
        entity.setPaperId("-1");
        entity.setRatio("1");
        entity.setQuestsId(questionId);
        weightScoreEntities.add(entity);
        params.setPaperQuests(weightScoreEntities);
        // The guide resource list is passed through from usefulInfo as given.
        List<GuideResourceBean> guideResourceBeanList = usefulInfo.getGuideResourceBeanList();
        params.setGuideResourceList(guideResourceBeanList);
        AddHomeworkSendEntity sendEntity = new AddHomeworkSendEntity();
        if(TextUtils.isEmpty(usefulInfo.getmCatalogId())){
            return;
        }
        sendEntity.setCatalogId(usefulInfo.getmCatalogId());
        sendEntity.setPaperId("-1");
        if(TextUtils.isEmpty(usefulInfo.getCourseId())){
            return;
        }
        sendEntity.setCourseId(usefulInfo.getCourseId());
        sendEntity.setHomeworkName(usefulInfo.getmCatalogName());
        // As in addBankHomework, the term year is read from the Remember store with "" as default.
        sendEntity.setTermyearId(Remember.getString("termyearId", ""));
        sendEntity.setQuestionCount("1");
        sendEntity.setTextId(usefulInfo.getmTextId());
        params.setHomework(sendEntity);

        if(usefulInfo.getmChooseClassArray() == null ||usefulInfo.getmChooseClassArray().isEmpty()){
            return;
        }
        // Only each chosen class's id is carried into a PreTestClassBean; other class fields are
        // not sent.
        List<PreTestClassBean> classBeenList = new ArrayList<>();
        for (AddHomeworkClassSendEntity classBean:usefulInfo.getmChooseClassArray()){
            PreTestClassBean bean = new PreTestClassBean();
            bean.setClassId(classBean.getClassId());
            classBeenList.add(bean);
        }
        params.setTestClasses(classBeenList);
        showLoadingDialog(getString(R.string.loading_submit));
        HomeWorkApi.build().addPreClassHomework(params, new ApiListener<PreClassAddHomeWorkBean>(this) {
            @Override
            public void onSuccess(final PreClassAddHomeWorkBean result) {
                dismissLoadingDailog();
                if (result.getIsSuccess().equalsIgnoreCase("true")) {
                    // The extra notify call is made only when the server reports isRepeat as 1 and
                    // returns non-empty test ids.
                    if(result.getIsRepeat()==1
                            &&!TextUtils.isEmpty(result.getTestIds())){//重复布置时再次推送消息给学生
                        sendNotifyToStudents(result.getTestIds());
                    }
                    // After 2000 ms, this sets RESULT_FIRST_USER for the caller, toasts the
                    // server's message, opens PreClassInstuctionListActivity and finishes.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AssignWorkTopicPreviewActivity.this.setResult(RESULT_FIRST_USER);
                            ToastImageUtils.show(AssignWorkTopicPreviewActivity.this, result.getResultMessage() + " ");
                            startActivity(new Intent(AssignWorkTopicPreviewActivity.this, PreClassInstuctionListActivity.class));
                            finish();
                        }
                    }, 2000);

                } else {
                    ToastImageUtils.show(AssignWorkTopicPreviewActivity.this, getString(R.string.publish_failed));
                }

            }

            @Override
            public void onError(VolleyError error) {
                // This failure dismisses the dialog; super.onError shows the error's toast.
                super.onError(error);
                dismissLoadingDailog();
            }
        });

    }

    /**
     * A request with no follow-up: onSuccess does nothing, and failures get ApiListener's default
     * handling.
     */
    private void sendNotifyToStudents(String testId) {
        HomeWorkApi.build().sendNotifyToStudentsPreClass(testId,new ApiListener<CommitResult>(this) {
            @Override
            public void onSuccess(CommitResult result) {

            }
        });
    }

    /**
     * Payload posted sticky just before ClassTestingActivity opens; the only instance built here
     * carries true.
     */
    public class SengMsgCloseActivityEvent {

        boolean isClose = false;

        public SengMsgCloseActivityEvent(boolean isClose) {
            this.isClose = isClose;
        }

        public boolean isClose() {
            return isClose;
        }

        public void setClose(boolean close) {
            isClose = close;
        }
    }

    /**
     * On destroy, asks RequestManager to cancel the requests under each tag this screen can start:
     * the detail load, the three publish calls and the student notification.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        RequestManager.cancelAll("API_QUERY_QUESTION_LIST_DETAIL");
        RequestManager.cancelAll("API_PUBISH_CLASS_TEST");
        RequestManager.cancelAll("API_SEND_NOTIFY_TO_STUDENTS_PRECLASS");
        RequestManager.cancelAll("API_ADD_IN_CLASS_HOMEWORK");
        RequestManager.cancelAll("API_ADD_HOMEWORK");

    }
}
