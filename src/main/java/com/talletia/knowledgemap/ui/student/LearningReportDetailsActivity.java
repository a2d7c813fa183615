/*
 * Shows a learning report page in a WebView and turns the custom links clicked on that page into
 * native screens or API calls. initView reads the report, subject, class and teacher ids from the
 * launching Intent. On each resume, loadWebView builds the student or teacher report URL and loads
 * it, and its WebViewClient intercepts links by substring match. Links with question ids open
 * question details after a HomeWorkApi or CtbApi lookup. A padhomework link asks for confirmation
 * and then runs four chained requests (course info, temporary paper, adding questions, publishing
 * homework), each storing fields that the next one reads, so they must run in that order.
 */
package com.talletia.knowledgemap.ui.student;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talletia.api.listener.DataListener;
import com.talletia.assignwork.entity.QuestionDetailEntity;
import com.talletia.assignwork.ui.AssignMessageTipDialog;
import com.talletia.assignwork.ui.QuestionDetailH5Activity;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.QuestionDetailEntityH5;
import com.talletia.homework.api.entity.WeightScoreEntity;
import com.talletia.homework.utils.LoadingDialogUtils;
import com.talletia.iteacherwork.api.entity.AddHomeworkClassSendEntity;
import com.talletia.iteacherwork.api.entity.AddHomeworkEntity;
import com.talletia.iteacherwork.api.entity.AddHomeworkSendEntity;
import com.talletia.iteacherwork.api.entity.AddQuestionLibsEntity;
import com.talletia.iteacherwork.api.entity.CreatePaperTempEntity;
import com.talletia.iteacherwork.api.entity.EduPaperSendEntity;
import com.talletia.iteacherwork.api.entity.GetCourseInfoEntity;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.IntentUtils;
import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.iwork.framework.utils.ToastUtils;
import com.talletia.knowledgemap.Constants;
import com.talletia.knowledgemap.R;
import com.talletia.knowledgemap.api.KMapConfig;
import com.talletia.knowledgemap.ui.listener.ApiListener;
import com.talletia.wqbook.api.CtbApi;
import com.talletia.wqbook.api.entity.CtbApiEntity;
import com.talletia.wqbook.api.entity.QuestionInfoEntity;
import com.talletia.wqbook.listener.CtbApiListener;
import com.talletia.wqbook.ui.EliminateWqActivity;
import com.talletia.wqbook.ui.QuestionDetailActivity;
import com.talletia.wqbook.ui.SyncExercisesActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LearningReportDetailsActivity extends BaseActivity {
    
    private ImageButton btn_back;
    private TextView btn_back_title;
    private Context mContext;
    private WebView mWebView;
    /**
     * Rebuilt on every resume from the current server address, token and analyseId.
     */
    private String url;
    private String analyseName;
    private String analyseId;
    private String subjectId;
    private String subjectName;
    private boolean isFromStu;
    LoadFrameLayout loadFrameLayout;
    /**
     * Set from the temporary paper response and read by addQuestionLibs and SendWork.
     */
    private int paperId;
    /**
     * Comma-separated question ids taken from the padhomework link; they are added to the paper,
     * and their count becomes the homework's question count.
     */
    private String strquestlibid;
    LoadingDialogUtils mLoadingDialogUtils;
    /**
     * The empty defaults are replaced in initView by getStringExtra, which yields null when the
     * extra is missing.
     */
    private String teacherId = "";
    private String calzzId = "";
    private String paperName = "";
    private String homeworkName = "";
    /**
     * catalogId, textId, courseId and termyearId are filled from the course info response before
     * the paper is created.
     */
    private String catalogId = "";
    private String textId = "";
    private String startTimeStr = "";
    private String endTimeStr = "";
    private String questionCount = "";
    private String courseId = "";
    private String termyearId = "";
    /**
     * Holds the last padhomework link until the user confirms in the dialog, because the
     * confirmation callback runs later.
     */
    private String padhomeworkUrl = "";
    private AssignMessageTipDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.layout_learning_report_details;
    }

    @Override
    public void initView() {
        mContext = this;
        mLoadingDialogUtils = new LoadingDialogUtils(this);
        // The loading dialog stays up during requests until each callback dismisses it.
        mLoadingDialogUtils.setCanceledOnTouchOutside(false);
        
        Intent it = getIntent();
        if(it != null) {
            analyseName = it.getStringExtra("analyseName");
            analyseId = it.getStringExtra("analyseId");
            subjectId = it.getStringExtra("subjectId");
            subjectName = it.getStringExtra("subjectName");
            isFromStu = it.getBooleanExtra("isFromStu", false);
            calzzId = it.getStringExtra("calzzId");
            teacherId = it.getStringExtra("teacherId");
        }
        
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_back_title = (TextView) findViewById(R.id.btn_back_title);
        if(analyseName != null) {
            btn_back_title.setText(analyseName);
        }
        mWebView = (WebView) findViewById(R.id.score_report_webview);
        loadFrameLayout = (LoadFrameLayout)findViewById(R.id.loadFrameLayout);
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        
        // The paper and the homework share one name, built from the report name, subject name and
        // a fixed suffix string.
        paperName = analyseName + subjectName + getString(R.string.easily_wrong_question);
        homeworkName = paperName;
    }

    @Override
    public void bindEvents() {
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Loading here rather than in initView means the report reloads whenever the user comes back
     * from a screen opened by one of its links.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadWebView();
    }

    @SuppressWarnings("deprecation")
    private void loadWebView() {
        //定义webview的配置
        WebSettings webSettings = mWebView.getSettings();
        //android 支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        //全屏显示网页
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // Student and teacher pages differ only in the page path and the jobs parameter; both pass
        // the login token and analyseId in the query.
        if(isFromStu) {
            url = "http://" + KMapConfig.getIP() + ":" + KMapConfig.getPORT() + "/eduSpace/task/studentReport/padstudentReport.html?" +
                "type=pad&CONSUMER_ID=" + Constants.getToken() + "&jobs=student&analyseId=" + analyseId;
        } else {
            url = "http://" + KMapConfig.getIP() + ":" + KMapConfig.getPORT() + "/eduSpace/task/studentReport/padteacherReport.html?" +
                "type=pad&CONSUMER_ID=" + Constants.getToken() + "&jobs=teacher&analyseId=" + analyseId;
        }
        
        LogUtils.LOGD("LearningReportDetailsActivity", "analyseId:" + analyseId);
        mWebView.setWebViewClient(new WebViewClient() {

            // Links are tested in order with contains, so the first matching scheme wins.
            // Returning true stops the WebView from navigating itself. Only unrecognised links
            // return false and load normally.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean isTure = true;
                LogUtils.LOGD("LearningReportDetailsActivity shouldOverrideUrlLoading", "url:" + url);
                try {
                    // Reaching the portal login page means the session is gone, so the app logs
                    // out by user type instead of showing that page.
                    if (url.contains("/portal/login.html")) {
                        Constants.loginOutByUserType(mContext);
                    } else if (url.contains("webxq:")) {
                        gotToSyncExercisesForKnowledgeMapActivityByknowledgeId(url);
                    } else if(url.contains("padwrongt://")) {
                        goToEliminateWqActivity(url);
                    } else if(url.contains("padhomework://")) {

                        // Kept in a field so the dialog's confirm callback can parse it later.
                        padhomeworkUrl = url;

                        dialog = new AssignMessageTipDialog(LearningReportDetailsActivity.this,
                            mContext.getString(R.string.assign_error_question), dialogListener);
                        dialog.show();
                    } else if (url.contains("studentggu://")) {
                        goToSyncExercisesActivity(url);
                    } else if (url.contains("teacherwrong://questLibId=")) { //教师端试题筐中
                        goToQestionLibListById(url);
                    } else if (url.contains("studentwrong://")) { //学生端题筐中
                        goToWrongQestionLibListById(url);
                    } else {
                        isTure = false;
                    }
                } catch (Exception e) {

                }

                return isTure;

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Together with onPageFinished, this shows the loading view while a page loads and
                // the content once it is done.
                loadFrameLayout.showLoadingView();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadFrameLayout.showContentView();
            }
        });

        //加载需要显示的网页
        mWebView.loadUrl(url);
        // Shown at once so the loading view appears before the first onPageStarted callback.
        loadFrameLayout.showLoadingView();
    }

    /**
     * The link text is not read; the screen is opened only with the subject id and a flag marking
     * the learning report as its source.
     */
    public void goToEliminateWqActivity(String data) {
        Intent intent = new Intent(mContext, EliminateWqActivity.class);
        intent.putExtra("INTENT_SUNJECT_ID", subjectId);
        intent.putExtra("IS_FORM_LEARN_REPORT", true);
        startActivity(intent);
    }

    public void gotToSyncExercisesActivity(String data) {
    }

    public void gotToSyncExercisesForKnowledgeMapActivityByknowledgeId(String data) {
        // Everything after the first 20 characters of the link is taken as the knowledge id list.
        String knowledgeIds = data.substring(20, data.length());
        if (dataIsEmpty(knowledgeIds)) {
            ToastUtils.show(this, getString(R.string.learning_report_no_knowledge_point));
        } else {
            try {
                // The screen class is looked up by name at runtime; if it is absent from the app,
                // the exception is printed and nothing opens.
                Class clazz = Class.forName("com.talletia.syncpractice.ui.SyncExercisesForKnowledgeMapActivity");
                Intent intent = new Intent(LearningReportDetailsActivity.this, clazz);
                intent.putExtra("INTENT_KNOWLEDGE_ID", knowledgeIds);
                intent.putExtra("INTENT_SUNJECT_ID", subjectId);
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public void goToSyncExercisesActivity(String data) {
    	String typeValue = "studentggu://questLibId=";
        String id = data.substring(typeValue.length() , data.length());
        // Without a "/" after the id, indexOf returns -1 and substring throws; the exception is
        // caught in shouldOverrideUrlLoading.
        String questionId = id.substring(0, id.indexOf("/"));
        
        String knowledge = "knowledgeIds=";
        int index = data.indexOf(knowledge);
        String knowledgeIds = data.substring(index + knowledge.length(), data.length());
        if (dataIsEmpty(questionId) || dataIsEmpty(knowledgeIds)) {
            ToastUtils.show(this, getString(R.string.learning_report_no_knowledge_point));
        } else {
            startActivity(IntentUtils.buildIntent(mContext, SyncExercisesActivity.class).putExtra(
                    "INTENT_SUNJECT_ID", subjectId)
                    .putExtra("INTENT_QUESTION_ID", questionId)
                    .putExtra("INTENT_KNOWLEDGE_ID", knowledgeIds));
        }
        
    }

    /**
     * 判断一个字符串是否是空
     *
     * @param str
     * @return
     */
    private boolean dataIsEmpty(String str) {
        // "undefined" counts as empty because that is the text JavaScript produces when a page
        // inserts a missing value into a link.
        return (str == null || TextUtils.isEmpty(str) || "undefined".equals(str));
    }

    /**
     * 教师端题筐中
     * @param data
     */
    public void goToQestionLibListById(String data) {
        String knowledge = "teacherwrong://questLibId=";
        String questionId = data.substring(knowledge.length(), data.length());
        if (!dataIsEmpty(questionId)) {
            mLoadingDialogUtils.showDialog();
            // Looks up the question library entry on the homework server; only its first entry is
            // converted and shown.
            HomeWorkApi.build().getQestionLibListById(
            questionId,new ApiListener<QuestionDetailEntityH5>(this){
                @Override
                public void onSuccess(QuestionDetailEntityH5 result) {
                    super.onSuccess(result);
                    mLoadingDialogUtils.dismissDialog();
                    if(result != null && result.getQuestionLib().size()>0) {
                        QuestionDetailEntity entity = QuestionDetailH5Activity.paraseDataQuestionDetailEntity(
                                mContext,result.getQuestionLib().get(0));
                        Intent questionDetailIntent = new Intent(mContext,
                                QuestionDetailH5Activity.class);
                        questionDetailIntent.putExtra("VALUE_QUESTION_DETAIL", entity);
                        questionDetailIntent.setClass(mContext, QuestionDetailH5Activity.class);
                        startActivity(questionDetailIntent);
                    } else {
                        ToastUtils.show(mContext, "获取试题详情失败！");
                    }

                }

                @Override
                public void onError(VolleyError error) {
                    // The loading dialog is dismissed before the shared handler shows its error
                    // toast.
                    mLoadingDialogUtils.dismissDialog();
                    super.onError(error);
                }
            });
        }
    }

    /**
     * 学生端题筐试题
     * @param data
     */
    public void goToWrongQestionLibListById(String data) {
        String knowledge = "studentwrong://questLibId=";
        String typeValue = data.substring(knowledge.length(), data.length());
        String questionId = typeValue.substring(0, typeValue.indexOf("/"));
        int index = data.indexOf("studentanswer");
        // The +14 skips the 13-letter key "studentanswer" and one separator, so the answer is "A";
        // it runs to the end of the link.
        String studentAnswer = data.substring(index + 14, data.length());

        int index_type = data.indexOf("type");
        // The +5 skips "type" and its separator, giving "1/studentanswer=A"; the text before the
        // next "/" gives type "1". indexOf finds the first "type" anywhere in the link.
        String typeStr = data.substring(index_type + 5, data.length());
        String type = typeStr.substring(0, typeStr.indexOf("/"));

        if (!dataIsEmpty(questionId) && !dataIsEmpty(type)) {
            mLoadingDialogUtils.showDialog();
            // A non-numeric id throws NumberFormatException here, before any request is sent.
            CtbApi.build().queryQuestionDetail(Long.valueOf(questionId),
            new CtbApiListener<CtbApiEntity<com.talletia.wqbook.api.entity.QuestionDetailEntity>>(this) {
                @Override
                public void onSuccess(CtbApiEntity<com.talletia.wqbook.api.entity.QuestionDetailEntity> result) {
                    mLoadingDialogUtils.dismissDialog();
                    super.onSuccess(result);
                    try {
                        com.talletia.wqbook.api.entity.QuestionDetailEntity questionDetail = result.getData();
                        List<QuestionInfoEntity> list = new ArrayList<QuestionInfoEntity>();
                        // The link's id is copied onto the returned question so the detail screen
                        // knows which library entry it shows.
                        questionDetail.getQuestionInfo().setQuestlibId(Long.valueOf(questionId));
                        list.add(questionDetail.getQuestionInfo());
                        Intent theintent = new Intent(mContext, QuestionDetailActivity.class);

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("INTENT_QUESTION_LIST",
                                (Serializable) list);
                        // The question is sent as a one-item list at position 0, with its type and
                        // the student's answer.
                        bundle.putInt("INTENT_QUESTION_POS", 0);
                        bundle.putString("INTENT_QUESTION_TYPE",
                                questionDetail.getQuestionInfo().getType());

                        bundle.putString("studentAnswer", studentAnswer);

                        theintent.putExtras(bundle);
                        startActivity(theintent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show(LearningReportDetailsActivity.this, "获取试题详情失败！");
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    mLoadingDialogUtils.dismissDialog();
                    super.onError(error);
                }
            });
        }

    }

    /**
     * 创建复习作业
     * @param data
     */
    private void createReviewWork(String data) {
        //获取题库id
        String id = "strquestlibid=";
        int index = data.indexOf(id);
        strquestlibid = data.substring(index + id.length(), data.length());

        // The search key must appear somewhere in the link; without it the method does nothing.
        if (index != -1) {
            if (dataIsEmpty(strquestlibid)) {
                ToastUtils.show(this, "没有易错题！");
            } else {
                mLoadingDialogUtils.showDialog();
                // Step one of the chain: fetch the course for this subject, class and teacher, so
                // the paper and homework can be filed under the right catalog, textbook, course
                // and term.
                HomeWorkApi.build().getCourseInfoByTeacherId(subjectId, calzzId, teacherId,
                        new DataListener<GetCourseInfoEntity>() {
                            @Override
                            public void onSuccess(GetCourseInfoEntity getCourseInfoEntity) {
                                mLoadingDialogUtils.dismissDialog();
                                if (getCourseInfoEntity != null) {
                                    // The numeric ids are turned into strings by concatenation
                                    // because the send entities take strings.
                                    catalogId = getCourseInfoEntity.getCatalogId();
                                    textId = getCourseInfoEntity.getTextbookId() + "";
                                    courseId = getCourseInfoEntity.getCourseId() + "";
                                    termyearId = getCourseInfoEntity.getTermyearId() + "";
                                    
                                    // The next step runs only when a response arrived; a null
                                    // response just closes the loading dialog.
                                    creatTempPaper();
                                }
                            }

                            @Override
                            public void onError(VolleyError volleyError) {
                                mLoadingDialogUtils.dismissDialog();
                                ToastUtils.show(mContext, R.string.create_review_work_fail);
                            }
                        });
                
            }
        }
    }
    
    /**
     * Step two: create a temporary paper named after the report, using the catalog and textbook
     * from step one.
     */
    private void creatTempPaper() {
        EduPaperSendEntity eduPaperSendEntity = new EduPaperSendEntity();
        eduPaperSendEntity.setPaperName(paperName);//名称
        eduPaperSendEntity.setCatalogId(catalogId);//目录id
        eduPaperSendEntity.setSubject(subjectId);//学科类型
        eduPaperSendEntity.setTextId(textId);//课本ID（教材id）
        eduPaperSendEntity.setPaperStatus("1");

        mLoadingDialogUtils.showDialog();
        HomeWorkApi.build().createTempPaper(eduPaperSendEntity,
                new DataListener<CreatePaperTempEntity>() {
            @Override
            public void onSuccess(CreatePaperTempEntity createPaperTempEntity) {
                mLoadingDialogUtils.dismissDialog();
                if (createPaperTempEntity != null && createPaperTempEntity.getPaper() != null) {
                    // The new paper's id is needed by both addQuestionLibs and SendWork.
                    paperId = createPaperTempEntity.getPaper().getPaperId();
                    addQuestionLibs();
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                mLoadingDialogUtils.dismissDialog();
                ToastUtils.show(mContext, R.string.create_review_work_fail);
            }
        });
    }

    /**
     * Step three: attach the question ids from the link to the new paper.
     */
    private void addQuestionLibs() {
        mLoadingDialogUtils.showDialog();
        HomeWorkApi.build().addQuestionLibs(strquestlibid, paperId + "",
                new DataListener<AddQuestionLibsEntity>() {
            @Override
            public void onSuccess(AddQuestionLibsEntity addQuestionLibsEntity) {
                mLoadingDialogUtils.dismissDialog();
                // Any successful callback goes on to publishing; the response body is not
                // inspected.
                SendWork();
            }

            @Override
            public void onError(VolleyError volleyError) {
                mLoadingDialogUtils.dismissDialog();
                ToastUtils.show(mContext, R.string.create_review_work_fail);
            }
        });
    }

    /**
     * Step four: publish the paper as homework to the single class from the Intent.
     */
    private void SendWork() {

        startTimeStr = getCurData();
        endTimeStr = getEndTime();// yyyy-MM-dd HH:mm:ss
        AddHomeworkSendEntity addHomeworkSendEntity = new AddHomeworkSendEntity();
        addHomeworkSendEntity.setTextId(textId);// 课本ID（教材id）
        // Example: strquestlibid "11,12,13" splits into 3 parts, so the question count sent is
        // "3".
        addHomeworkSendEntity.setQuestionCount(strquestlibid.split(",").length + "");//试题数量
        addHomeworkSendEntity.setCatalogId(catalogId);// 目录id
        addHomeworkSendEntity.setCourseId(courseId);//课程id
        addHomeworkSendEntity.setHomeworkName(homeworkName);//作业名称
        addHomeworkSendEntity.setPaperId(paperId + "");//试卷id
        addHomeworkSendEntity.setTermyearId(termyearId);//学年学期id

        // An empty weight list is sent, so no per-question scores are given.
        List<WeightScoreEntity> scoreList = new ArrayList<>();

        // One class entry carries the time window, from now until the same time one day later.
        List<AddHomeworkClassSendEntity> classList = new ArrayList<>();
        AddHomeworkClassSendEntity entity = new AddHomeworkClassSendEntity();
        entity.setClassId(calzzId);
        entity.setStartTimeStr(startTimeStr);
        entity.setEndTimeStr(endTimeStr);


        classList.add(entity);

        mLoadingDialogUtils.showDialog();
        HomeWorkApi.build().addHomework(addHomeworkSendEntity, scoreList, classList,
                new DataListener<AddHomeworkEntity>() {
            @Override
            public void onSuccess(AddHomeworkEntity addHomeworkEntity) {
                mLoadingDialogUtils.dismissDialog();
                // Success is reported only when isSuccess is the exact string "true".
                if (addHomeworkEntity != null && "true".equals(addHomeworkEntity.getIsSuccess())) {
                    ToastUtils.show(mContext, R.string.create_review_work);
                } else {
                    ToastUtils.show(mContext, R.string.create_review_work_fail);
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                mLoadingDialogUtils.dismissDialog();
                ToastUtils.show(mContext, R.string.create_review_work_fail);
            }
        });

    }

    /**
     * Current local time in the same pattern the end time uses.
     */
    private String getCurData() {
        Calendar c = Calendar.getInstance();

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String str = formatter.format(c.getTime());
        return str;
    }

    private String getEndTime() {
        Calendar c = Calendar.getInstance();

        int day = c.get(Calendar.DATE);
        // Calendar is lenient by default, so setting the day past the month's end rolls over: day
        // 31 of a 31-day month plus one becomes day 1 of the next month, which keeps the window at
        // 24 hours.
        c.set(Calendar.DATE, day + 1);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String str = formatter.format(c.getTime());
        return str;

    }


    /**
     * Confirming starts the homework chain with the link saved in padhomeworkUrl; cancelling only
     * closes the dialog.
     */
    AssignMessageTipDialog.DialogMsgCallBackLitener dialogListener = new AssignMessageTipDialog.DialogMsgCallBackLitener() {
        @Override
        public void sure() {
            createReviewWork(padhomeworkUrl);
        }

        @Override
        public void cancel() {
            if(dialog != null) {
                dialog.dismiss();
            }
        }
    };
}
