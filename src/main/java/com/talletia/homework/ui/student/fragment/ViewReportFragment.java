/*
 * Shows a student's report for one finished homework: a summary pane with title, submitter, submit
 * time, time spent, correct count, and personal against class accuracy, plus a list of the
 * student's answers grouped by question type. initData reads testId and studentId from the
 * arguments and starts two separate requests. The report reply fills the summary and stores
 * homeworkReportInfo1 for the two navigation buttons. The per-question reply sorts items by type
 * into objectList, which backs both the list adapter and the row click handler. Other helpers open
 * screens by class name or intent action, or build a question-detail dialog from HTML content.
 */
package com.talletia.homework.ui.student.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.DisplayableItem;
import com.talletia.homework.api.entity.HomeworkReportInfo;
import com.talletia.homework.api.entity.HomeworkReportInfo.StuTestListEntity;
import com.talletia.homework.api.entity.HttpHeadEntity;
import com.talletia.homework.api.entity.QuestionDetail;
import com.talletia.homework.api.entity.QuestionDetail.QuestionContentEntity.ItemListEntity;
import com.talletia.homework.api.entity.student.HomeworkReportInfo1;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.base.BaseFragment;
import com.talletia.homework.ui.ViewExerciseDetailActivity;
import com.talletia.homework.ui.adapter.MyWorkObjResultAdapter;
import com.talletia.homework.ui.view.StudentAnswerHeader;
import com.talletia.homework.ui.view.StudentSubAnswerHeader;
import com.talletia.homework.utils.AnsResultUtils;
import com.talletia.homework.utils.ImgTagHandler;
import com.talletia.homework.utils.NotEmpty;
import com.talletia.homework.utils.ToastCustom;
import com.talletia.homework.utils.ToastUtils;
import com.talletia.homework.utils.UrlImageParser;
import com.talletia.iwork.framework.ui.view.CircleProgressBar;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 作业完成，查看报告
 */

public class ViewReportFragment extends BaseFragment {
    private View view;
    private ListView answer_list;
    private StudentAnswerHeader header;
    private StudentSubAnswerHeader header_sub;
    private ProgressDialog loadingDialog;
    private TextView txt_title;
    private TextView submit_username;
    private TextView submit_time;
    private TextView work_time;
    private TextView work_test_num;
    private CircleProgressBar hw_you_rate;
    private TextView class_rate;
    private TextView rate_tip;
    private Button goto_exrecise;
    private TextView more_achievement;
    private MyWorkObjResultAdapter mMyWorkObjResultAdapter;
    private AlertDialog alertDialog;
    private HashMap<Integer, String> answerMap = new HashMap<Integer, String>();
    private String testId;//作业id
    private String studentId;//学生id
    /**
     * Stays null until the report request succeeds. Both navigation buttons read their extras from
     * it, so they do nothing until then.
     */
    private HomeworkReportInfo1 homeworkReportInfo1;
    private ArrayList<StuTestListEntity> mStuTestListEntitys;//学生答案列表
    //单选题学生答案列表
    private ArrayList<StuTestListEntity> singleChoiceList;
    //多选题学生答案列表
    private ArrayList<StuTestListEntity> multiChoiceList;
    //判断题学生答案列表
    private ArrayList<StuTestListEntity> judgeChoiceList;
    //填空题学生答案列表
    private ArrayList<StuTestListEntity> fillInList;
    //问答题学生答案列表
    private ArrayList<StuTestListEntity> qaList;
    //附件题学生答案列表
    private ArrayList<StuTestListEntity> attachments;
    //完形填空题学生列表
    private ArrayList<StuTestListEntity> clozeList;
    //阅读题学生列表
    private ArrayList<StuTestListEntity> readList;
    //客观题
    private ArrayList<StuTestListEntity> objectList=new ArrayList<StuTestListEntity>();
    /**
     * Starts at "1", and initListData only ever sets it to "2". Once any fill-in, Q&A, attachment,
     * cloze or reading item lacks status "1", the accuracy ring stays in its to-be-marked state
     * for the life of this fragment instance.
     */
    private String allTestStatus="1";
    //已返回的请求数
    int resultReturn = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflating with a null parent means the layout root's own layout_ attributes are not
        // applied; the fragment container sizes the returned view.
        view = inflater.inflate(R.layout.activity_commitedwork_watch, null);

        initView();
        initData();
        return view;
    }

    //初始化视图
    private void initLeftView() {
        // Looks up each summary-pane view once and keeps it in a field, so the report callback can
        // fill the views later without searching again.
        txt_title =  (TextView) view.findViewById(R.id.txt_title);
        submit_username =  (TextView) view.findViewById(R.id.submit_username);
        submit_time =  (TextView) view.findViewById(R.id.submit_time);
        work_time =  (TextView) view.findViewById(R.id.work_time);
        work_test_num =  (TextView) view.findViewById(R.id.work_test_num);
        hw_you_rate =  (CircleProgressBar) view.findViewById(R.id.hw_you_rate);
        class_rate =  (TextView) view.findViewById(R.id.class_rate);
        rate_tip =  (TextView) view.findViewById(R.id.rate_tip);
        goto_exrecise =  (Button) view.findViewById(R.id.goto_exrecise);
        more_achievement = (TextView) view.findViewById(R.id.more_achievement);
        goto_exrecise.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                try {
                    // The target activity is loaded by class name at run time. If it is absent
                    // from the app, the ClassNotFoundException is caught and the click does
                    // nothing. The extras read homeworkReportInfo1, which is set only when the
                    // report response succeeds, so until then the click does nothing.
                    if (homeworkReportInfo1 == null) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), Class.forName("com.talletia.syncpractice.ui.SyncExercisesActivity"));
                    intent.putExtra("INTENT_SUNJECT_ID", homeworkReportInfo1.getSubjectId());
                    intent.putExtra("INTENT_TEXT_ID",homeworkReportInfo1.getTextId());
                    intent.putExtra("INTENT_CATALOG_ID", homeworkReportInfo1.getCatalogId());
                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        more_achievement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    // 报告未返回时没有学科、班级信息
                    if (homeworkReportInfo1 == null) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(),Class.forName("com.talletia.knowledgemap.ui.ScoreAnalyzeActivity"));
                    intent.putExtra("INTENT_SUNJECT_ID",homeworkReportInfo1.getSubjectId());// 学科id
                    intent.putExtra("INTENT_CLASS_ID",homeworkReportInfo1.getClassId());// 班级id
                    intent.putExtra("VALUE_STAGE_ID",homeworkReportInfo1.getStageId());// 学段id
                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds both panes. The answer list gets a header view before any adapter is set, which
     * shifts every data row down by one position.
     */
    private void initView() {
        //初始化左侧视图
        initLeftView();
        //初始化右侧视图
        answer_list =  (ListView) view.findViewById(R.id.answer_list);
        header = new StudentAnswerHeader(getActivity());
        answer_list.addHeaderView(header.getView());
        answer_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                // The ListView position counts the header as row 0, so data rows start at 1. For
                // example, position 3 maps to objectList index 2.
                String testId = "";
                int pos =0;
                // Clicks on the header (position 0) and on positions past the end of objectList
                // fall through with no action. This also covers clicks before the list reply
                // arrives, while objectList is still empty.
                if(objectList != null && position>=1 && position<=objectList.size()) {
                    StuTestListEntity se = objectList.get(position-1);
                    // Per the type codes in initListData, 6 is attachment, 7 is cloze and 8 is
                    // reading. These rows show a "not supported" toast instead of opening the
                    // detail screen.
                    if(se.getType().equals("7") || se.getType().equals("8") || se.getType().equals("6")) {
                        ToastUtils.showStringShort(getActivity(), R.string.not_support_question);
                    } else {
                        testId =  String.valueOf(objectList.get(position-1).getTestId());
                        pos = objectList.get(position-1).getTestOrder();
                        // The detail screen gets the user ID from HomeWorkApi, not the studentId
                        // field. The index passed is the item's test order, not its list position.
                        lookExerciseDetail(HomeWorkApi.build().getUserID(),testId,pos);
                    }
                }
            }
        });
    }

    /**
     * getArguments() must be non-null and must hold "homeworkType", since equals is called on that
     * value directly. testId and studentId are read first because both requests below use them.
     */
    private void initData() {
        Bundle b = getArguments();
        testId = b.getString("testId");
        studentId = b.getString("studentId");
        initReportData();
        initReportRightData();
        // homeworkType "2" puts the attachment icon on the title, and any other value puts the
        // paper icon. setBounds with the drawable's minimum size is required, because
        // setCompoundDrawables draws nothing for a drawable with empty bounds.
        if (b.getString("homeworkType").equals("2")) {
            Drawable drawable1 = getResources().getDrawable(
                    R.drawable.icon_attachment);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
                    drawable1.getMinimumHeight());
            txt_title.setCompoundDrawables(drawable1, null, null, null);
        } else {
            Drawable drawable1 = getResources().getDrawable(
                    R.drawable.icon_paper);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
                    drawable1.getMinimumHeight());
            txt_title.setCompoundDrawables(drawable1, null, null, null);
        }
    }

    private void initReportData() {
        // When the caller passes no studentId, the stored "userId" is used, so a student viewing
        // their own report needs no argument. initReportRightData repeats this check, so either
        // request may run first.
        if (TextUtils.isEmpty(studentId)) {
            studentId = Remember.getString("userId", "");
        }
        // Fetches the summary report for testId and studentId. The reply arrives later through the
        // listener, so this method returns before any view is filled.
        HomeWorkApi.build().queryViewReport(testId, studentId, new ApiListener<HttpHeadEntity<HomeworkReportInfo1>>(getActivity()) {
            @Override
            public void onSuccess(HttpHeadEntity<HomeworkReportInfo1> result) {
                // An answer that comes after the report screen was left is dropped: the views and
                // resources below need the fragment attached.
                if (!isAdded()) {
                    return;
                }
                homeworkReportInfo1 = result.getData();
                initLeftReportViewData(result);
                // resultReturn is shared with the per-question request. Each callback of either
                // request adds one, so it reaches 2 once both have answered, whether they
                // succeeded or failed.
                resultReturn++;
                if (resultReturn == 2) {
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                if (!isAdded()) {
                    return;
                }
                // The error toast needs resources, so it comes after the attachment check. A
                // failed reply still counts toward resultReturn.
                String erroString = getResources().getString(R.string.unconnect_message1);
                ToastUtils.showSadImageString(getActivity(), erroString);
                resultReturn++;
                if (resultReturn == 2) {}
            }
        });
    }


    //初始化左侧数据
    private void initLeftReportViewData(final HttpHeadEntity<HomeworkReportInfo1> result) {
        // Fills the summary pane from one report reply. Text is set first and then reread through
        // getText() to add colour spans, so the order of the setText calls here matters.
        txt_title.setText(result.getData().getHomeworkName());
        submit_username.setText(getString(R.string.submit_username)+ result.getData().getUserName());

        long sdate = 0l;
        long edate = 0l;
        try {
            result.getData().getEndTime();
            // Both TimeUtils classes are used here: the unqualified name is the imported framework
            // class, and the fully qualified one is the homework utils class. If either call
            // throws, the exception is logged, submit_time may keep its old text, and sdate and
            // edate stay 0.
            submit_time.setText(getString(R.string.submit_time)
                    + TimeUtils.getTimeWthHour(result.getData().getEndTime()));
            sdate = com.talletia.homework.utils.TimeUtils.stringToLong(
                    result.getData().getStartTime(), "yyyy-MM-dd HH:mm:ss");
            edate = com.talletia.homework.utils.TimeUtils.stringToLong(
                    result.getData().getEndTime(), "yyyy-MM-dd HH:mm:ss");
        } catch (Exception e) {
            e.printStackTrace();
        }
        com.talletia.homework.utils.TimeUtils.getOrHourAndMinAndSec(edate - sdate);
        String userId = Remember.getString("userId", "");
        // The time shown comes from a locally stored count, read through queryTestTimeCount under
        // the current user's ID, not from the start and end times of the reply.
        work_time.setText(getString(R.string.work_use_time) + com.talletia.homework.utils.TimeUtils.getOrHourAndMinAndSec(queryTestTimeCount(userId, testId)));
            String testNumStr = getString(R.string.hw_wordk_test_num);
            // The format string takes two arguments. For example, correctCount 8 and questionCount
            // 10 give "8/10" as the first argument, and notCorrect 2 gives "2" as the second.
            work_test_num.setText(String.format(testNumStr,new StringBuilder().append(result.getData().getCorrectCount())
                    .append("/").append(result.getData().getQuestionCount())
                    .toString(), result.getData().getNotCorrect() + ""));

        if(result.getData().getNotCorrect()>0) {
            SpannableStringBuilder builder1 = new SpannableStringBuilder(
                    work_test_num.getText().toString());
            ForegroundColorSpan redSpan1 = new ForegroundColorSpan(
                    Color.parseColor("#F5AD35"));
            // Colours the text from the first "(" to the end. The formatted string must therefore
            // contain a "(", or indexOf returns -1 and setSpan rejects the range.
            builder1.setSpan(redSpan1, work_test_num.getText().toString()
                    .indexOf("("), work_test_num.getText().toString().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
             work_test_num.setText(builder1);
        } else {
            String str = work_test_num.getText().toString();
            // With no items awaiting marking, everything from the first "(" on is cut off. For
            // example, text of the form "X (Y)" becomes "X ".
            work_test_num.setText(str.subSequence(0, str.indexOf("(")));
        }
        // getMyAccuracy is parsed as a plain integer, with no "%" removed, while the class average
        // below is stripped of "%" before parsing.
        int youRate = Integer.parseInt(result.getData()
                .getMyAccuracy());
        // -100 is the value used when no class average arrives. Any non-negative personal accuracy
        // then counts as above the class.
        int classRate = -100;
        if (result.getData().getAvgAccuracy() != null) {
            classRate = Integer.parseInt(result.getData()
                    .getAvgAccuracy().replace("%", ""));
            // For example, an average of "75%" gives classRate 75 and the text "<label>75%". An
            // average of "0%" shows the zero-rate wording instead. A negative value leaves
            // class_rate text unchanged.
            if (classRate > 0) {
                class_rate.setText(getString(R.string.hw_class_rate)
                        + result.getData().getAvgAccuracy()
                        .replace("%", "") + "%");
            } else if (classRate == 0) {
                class_rate.setText(getString(R.string.hw_class_rate)
                        + getString(R.string.hw_class_rate_when_zero));
            }
        } else {
            class_rate.setText(getString(R.string.hw_class_rate));

        }
        hw_you_rate.setProgress(youRate);
        // For example, youRate 80 and classRate 75 show the award tip and hide the practice
        // button. youRate 60 against 75 shows the trumpet tip and leaves the button as it is.
        // Equal rates hide the tip.
        if (youRate > classRate) {
            rate_tip.setVisibility(View.VISIBLE);
            rate_tip.setText(R.string.hw_achievement_tip_ok);
            Drawable rightDrawable = getResources().getDrawable(
                    R.drawable.icon_award);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                    rightDrawable.getMinimumHeight());
            rate_tip.setCompoundDrawables(rightDrawable, null, null, null);
            goto_exrecise.setVisibility(View.GONE);


        } else if (youRate < classRate) {
            rate_tip.setVisibility(View.VISIBLE);
            rate_tip.setText(R.string.hw_achievement_tip);
            Drawable rightDrawable = getResources()
                    .getDrawable(R.drawable.icon_trumpet);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                    rightDrawable.getMinimumHeight());
            rate_tip.setCompoundDrawables(rightDrawable, null, null,
                    null);
        } else {
            rate_tip.setVisibility(View.GONE);

        }
        SpannableStringBuilder builder = new SpannableStringBuilder(
                class_rate.getText().toString());
        ForegroundColorSpan redSpan = new ForegroundColorSpan(
                Color.parseColor("#F5AD35"));
        // The colour span starts at a fixed character offset, 6, and runs to the end of
        // class_rate's current text, so the text must be at least that long.
        builder.setSpan(redSpan, 6, class_rate.getText().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        class_rate.setText(builder);

    }

    private long queryTestTimeCount(String userId, String testId) {
        // The key joins userId, a fixed character and testId. For example, "u1" and "t9" give
        // "u1", that character, then "t9". A missing entry (-1) is returned as 0, so the screen
        // then shows a zero duration.
        long time = Remember.getLong(userId + "ё" + testId, -1);
        if (time == -1) {
            time = 0;
        }
        return time;
    }
    /**
     * A null message is treated as empty.
     */
    public void showLoadingDialog(String message) {
        if (message == null) {
            message = "";
        }
        // A dialog is created only when none is held. A second call while one is showing keeps the
        // first dialog and its message. The dialog cannot be cancelled by the user, so only
        // dismissLoadingDailog closes it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity(),
                    R.style.iWorkProgressDialog);
            loadingDialog.setMessage(message);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        }
    }

    /**
     * Clearing the field after dismiss lets the next showLoadingDialog create a fresh dialog.
     */
    public void dismissLoadingDailog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private void initReportRightData() {
        // The loading dialog is opened before the request. Both callbacks dismiss it, so it closes
        // whether the request succeeds or fails.
        showLoadingDialog(getResources().getString(R.string.loading_message));
        if (TextUtils.isEmpty(studentId)) {
            studentId = Remember.getString("userId", "");
        }
        // Fetches the per-question answers for the same testId and studentId. Its reply drives the
        // right-hand list and can arrive before or after the summary reply.
        HomeWorkApi.build().queryStudentHomeWorkReport( testId,  studentId, new ApiListener<HttpHeadEntity<HomeworkReportInfo>>(
                getActivity()) {
            @Override
            public void onSuccess(HttpHeadEntity<HomeworkReportInfo> result) {
                // The list is filled only while the fragment is attached; the loading dialog is
                // closed either way.
                if (isAdded()) {
                    initListData(result.data);
                }
                Log.e("Mine","HomeworkReportInfo====>"+ String.valueOf(result.data));
                resultReturn++;
                if (resultReturn == 2) {
                }
                dismissLoadingDailog();
            }
            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                // The error path only counts the reply and closes the dialog. The list keeps
                // whatever adapter it had, or none.
                resultReturn++;
                if (resultReturn == 2) {
                }
                dismissLoadingDailog();
            }
        });
    }

    /**
     * A null reply changes nothing. Otherwise, new per-type lists are built on each call, items
     * are sorted by type code, and type codes outside "1" to "8" are dropped.
     */
    private void initListData(HomeworkReportInfo results) {
        if (results != null) {
            singleChoiceList = new ArrayList<StuTestListEntity>();
            multiChoiceList = new ArrayList<StuTestListEntity>();
            judgeChoiceList = new ArrayList<StuTestListEntity>();
            fillInList = new ArrayList<StuTestListEntity>();
            qaList = new ArrayList<StuTestListEntity>();
            attachments = new ArrayList<StuTestListEntity>();
            clozeList = new ArrayList<StuTestListEntity>();
            readList = new ArrayList<StuTestListEntity>();
            // Types 1 to 3 are added as they are. Types 4 to 8 also get counts derived from their
            // answer content before they are added.
            for (StuTestListEntity questionListsEntity : results.getStuTestList()) {
                //如果是单选
                if ("1".equals(questionListsEntity.getType())) {
                    singleChoiceList.add(questionListsEntity);
                }
                //如果是多选
                else if ("2".equals(questionListsEntity.getType())) {
                    multiChoiceList.add(questionListsEntity);
                }
                //如果是判断
                else if ("3".equals(questionListsEntity.getType())) {
                    judgeChoiceList.add(questionListsEntity);
                }
                //如果是填空
                else if ("4".equals(questionListsEntity.getType())) {
                    // Status "1" means the teacher's note (postil) is parsed for image and voice
                    // counts. Any other status, empty included, is rewritten to "2" and marks the
                    // whole report as awaiting marking.
                    if (!TextUtils.isEmpty(questionListsEntity.getStatus()) && "1".equals(questionListsEntity.getStatus())) {
                        List<DisplayableItem> items2 = AnsResultUtils.getAnsItems(questionListsEntity.getPostil());
                        questionListsEntity.setQuesTeacherImgNum(AnsResultUtils.getPicNum(items2));
                        questionListsEntity.setQuesTeacherVoiceNum(AnsResultUtils.getVoiceNum(items2));
                    } else {
                        questionListsEntity.setStatus("2");
                        allTestStatus="2";
                    }

                    // The student's answer content is parsed once. The text, image count and link
                    // count are each taken from that same item list and stored on the entity for
                    // the adapter.
                    List<DisplayableItem> item_results = AnsResultUtils.getAnsItems(questionListsEntity.getStudentAnswer());
                    questionListsEntity.setQuesStudentTxt(AnsResultUtils.getTextString(item_results));
                    questionListsEntity.setQuesStudentImgNum(AnsResultUtils.getPicNum(item_results));
                    questionListsEntity.quesStudentUrlLinkNum = AnsResultUtils.getLinkUrlNum(item_results);
                    fillInList.add(questionListsEntity);
                }
                //如果是问答
                else if ("5".equals(questionListsEntity.getType())) {
                    if (!TextUtils.isEmpty(questionListsEntity.getStatus()) && "1".equals(questionListsEntity.getStatus())) {
                        List<DisplayableItem> items2 = AnsResultUtils.getAnsItems(questionListsEntity.getPostil());
                        questionListsEntity.setQuesTeacherImgNum(AnsResultUtils.getPicNum(items2));
                        questionListsEntity.setQuesTeacherVoiceNum(AnsResultUtils.getVoiceNum(items2));
                    } else {
                        questionListsEntity.setStatus("2");
                        allTestStatus="2";
                    }

                    List<DisplayableItem> item_results = AnsResultUtils.getAnsItems(questionListsEntity.getStudentAnswer());
                    questionListsEntity.setQuesStudentTxt(AnsResultUtils.getTextString(item_results));
                    questionListsEntity.setQuesStudentImgNum(AnsResultUtils.getPicNum(item_results));
                    questionListsEntity.quesStudentUrlLinkNum = AnsResultUtils.getLinkUrlNum(item_results);
                    qaList.add(questionListsEntity);
                }
                //如果是附件
                else if ("6".equals(questionListsEntity.getType())) {
                    if (!TextUtils.isEmpty(questionListsEntity.getStatus()) && "1".equals(questionListsEntity.getStatus())) {
                        List<DisplayableItem> items2 = AnsResultUtils.getAnsItems(questionListsEntity.getPostil());
                        questionListsEntity.setQuesTeacherImgNum(AnsResultUtils.getPicNum(items2));
                        questionListsEntity.setQuesTeacherVoiceNum(AnsResultUtils.getVoiceNum(items2));
                    } else {
                        questionListsEntity.setStatus("2");
                        allTestStatus="2";
                    }
                    List<DisplayableItem> item_results = AnsResultUtils.getAnsItems(questionListsEntity.getStudentAnswer());
                    questionListsEntity.setQuesStudentTxt(AnsResultUtils.getTextString(item_results));
                    questionListsEntity.setQuesStudentImgNum(AnsResultUtils.getPicNum(item_results));
                    questionListsEntity.quesStudentUrlLinkNum = AnsResultUtils.getLinkUrlNum(item_results);
                    attachments.add(questionListsEntity);
                }
                //如果是完形填空
                else if ("7".equals(questionListsEntity.getType())) {
                    if (!TextUtils.isEmpty(questionListsEntity.getStatus()) && "1".equals(questionListsEntity.getStatus())) {
                        List<DisplayableItem> items2 = AnsResultUtils.getAnsItems(questionListsEntity.getPostil());
                        questionListsEntity.setQuesTeacherImgNum(AnsResultUtils.getPicNum(items2));
                        questionListsEntity.setQuesTeacherVoiceNum(AnsResultUtils.getVoiceNum(items2));
                    } else {
                        questionListsEntity.setStatus("2");
                        allTestStatus="2";
                    }
                    List<DisplayableItem> item_results = AnsResultUtils.getAnsItems(questionListsEntity.getStudentAnswer());
                    questionListsEntity.setQuesStudentTxt(AnsResultUtils.getTextString(item_results));
                    questionListsEntity.setQuesStudentImgNum(AnsResultUtils.getPicNum(item_results));
                    questionListsEntity.quesStudentUrlLinkNum = AnsResultUtils.getLinkUrlNum(item_results);
                    clozeList.add(questionListsEntity);
                }
                //如果是阅读
                else if ("8".equals(questionListsEntity.getType())) {
                    if (!TextUtils.isEmpty(questionListsEntity.getStatus()) && "1".equals(questionListsEntity.getStatus())) {
                        List<DisplayableItem> items2 = AnsResultUtils.getAnsItems(questionListsEntity.getPostil());
                        questionListsEntity.setQuesTeacherImgNum(AnsResultUtils.getPicNum(items2));
                        questionListsEntity.setQuesTeacherVoiceNum(AnsResultUtils.getVoiceNum(items2));
                    } else {
                        questionListsEntity.setStatus("2");
                        allTestStatus="2";
                    }
                    List<DisplayableItem> item_results = AnsResultUtils.getAnsItems(questionListsEntity.getStudentAnswer());
                    questionListsEntity.setQuesStudentTxt(AnsResultUtils.getTextString(item_results));
                    questionListsEntity.setQuesStudentImgNum(AnsResultUtils.getPicNum(item_results));
                    questionListsEntity.quesStudentUrlLinkNum = AnsResultUtils.getLinkUrlNum(item_results);
                    readList.add(questionListsEntity);
                }
            }
            // The order of these calls sets the row order: choice, multi-choice, judge, cloze,
            // reading, fill-in, Q&A, attachment. The click handler indexes into this same list.
            // The field outlives the view, so a rebuilt view's answer replaces the earlier rows.
            objectList.clear();
            objectList.addAll(singleChoiceList);
            objectList.addAll(multiChoiceList);
            objectList.addAll(judgeChoiceList);
            objectList.addAll(clozeList);
            objectList.addAll(readList);
            objectList.addAll(fillInList);
            objectList.addAll(qaList);
            objectList.addAll(attachments);

            // A new adapter is made over objectList on each reply. The subject ID is joined to ""
            // so a numeric ID is passed as a string.
            mMyWorkObjResultAdapter = new MyWorkObjResultAdapter(getActivity(), objectList);
            mMyWorkObjResultAdapter.setSubjectId(""+ results.getSubjectId());
            answer_list.setAdapter(mMyWorkObjResultAdapter);
            // When any item is still awaiting marking, the ring's progress is hidden and "to be
            // marked" text is shown in its place. This overrides the accuracy set by the summary
            // reply.
            if(allTestStatus.equals("2")){
                hw_you_rate.setHidenProgress(true);
                hw_you_rate.setShowText(getString(R.string.to_be_marked));
            }
        }
    }

    /**
     * Fetches one question's detail and shows it in a dialog. The progress indicator opened first
     * is hidden in both callbacks, after the dialog is built on success.
     */
    private void initQuestionDetail(String questionId) {
        showDialogLoading();
        HomeWorkApi.build().queryStudentViewReportWrokDetail(questionId,new ApiListener<HttpHeadEntity<QuestionDetail>>(getActivity()){
            @Override
            public void onSuccess(HttpHeadEntity<QuestionDetail> arg0) {
                showDetailDialog(arg0.getData());
                hideProgressDialog();
            }
            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                // A network toast is shown only when the device has no connection. Other failures
                // close the indicator silently, beyond whatever the base listener's onError does.
                if (!NetUtils.isNetworkAvailable(getActivity()))
                {
                    ToastCustom.showToast(getActivity(),R.string.error_network, 1900);
                }
                hideProgressDialog();
            }
        });
    }
    /**
     * Builds a detail dialog with three HTML text views: question stem, correct answer and
     * analysis. The width comes from a dimension resource, and the height is the full display
     * height.
     */
    private void showDetailDialog(QuestionDetail questionDetail) {
        this.alertDialog = new AlertDialog.Builder(getActivity()).create();
        this.alertDialog.setCanceledOnTouchOutside(true);
        // show() runs before setContentView and before the window attributes are applied, because
        // an AlertDialog installs its own content when first shown; content set earlier would be
        // replaced.
        this.alertDialog.show();
        Window window = this.alertDialog.getWindow();
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();

        int reduceWidth = (int)getResources().getDimension(R.dimen.y2008);
        lp.width = reduceWidth;

        lp.height = display.getHeight(); //设置高度

        this.alertDialog.getWindow().setAttributes(lp);
        window.setContentView(R.layout.dialog_showdetail);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        TextView question_title = (TextView) window
                .findViewById(R.id.question_title);
        TextView question_answer = (TextView) window
                .findViewById(R.id.question_answer);
        TextView question_analysis = (TextView) window
                .findViewById(R.id.question_analysis);

        question_title.setText(getSpanned(question_title,questionDetail.getQuestionInfo().getEduQuestionLib()
                .getContent()));
        String answerString = questionDetail.getQuestionContent().getAnswer();
        StringBuilder answerBuilder = new StringBuilder();
        for (ItemListEntity itemListEntity : questionDetail
                .getQuestionContent().getItemList()) {
            // An item is counted as part of the answer when its ID appears in the answer string.
            // For example, answer "3,5" with items 3, 4 and 5 selects items 3 and 5.
            if (answerString.contains(String.valueOf(itemListEntity
                    .getQuestionitemId()))) {

                // Item content is preferred. The item's own answer is used only when content is
                // empty or the literal text "null". Each selected piece ends with "<br />" so the
                // HTML shows one per line.
                if (!NotEmpty.isEmpty(itemListEntity.getItemContent()) && !itemListEntity.getItemContent().equals("null")) {
                    /*判断空指针和字符串null情况*/
                    answerBuilder.append(itemListEntity.getItemContent());
                    answerBuilder.append("<br />");
                }
                else if (!NotEmpty.isEmpty(itemListEntity.getAnswer())) {
                    answerBuilder.append(itemListEntity.getAnswer());
                    answerBuilder.append("<br />");
                }

            }
        }

        question_answer.setText(getSpanned(question_answer, answerBuilder.toString()));
        // A null analysis clears the view instead of rendering, so no text from an earlier use of
        // the layout remains.
        if (questionDetail.getQuestionContent().getAnalysis()!= null) {
            question_analysis.setText(getSpanned(question_analysis, questionDetail.getQuestionContent().getAnalysis()));
        } else {
            question_analysis.setText("");
        }
    }

    /**
     * Turns server HTML into a Spanned for the given TextView. The image getter is bound to that
     * view, so each field needs its own call.
     */
    private Spanned getSpanned(TextView textView, String content) {
        UrlImageParser imageGetter = new UrlImageParser(textView, getActivity());
        String itemContent = "";
        if(content != null){
            // "<image" tags are renamed to "<img" so Html.fromHtml passes them to the image
            // getter. Null content becomes an empty string, giving an empty Spanned.
            itemContent = content.replace("<image", "<img");
        }
        Spanned spanned = Html.fromHtml(itemContent,
                imageGetter, new ImgTagHandler(getActivity()));
        return spanned;
    }
    private void gotoErrorDetailActivity(String questionId,String studentAnswer,boolean isError) {
        // Opens the target screen by intent action, not by class. There is no try here, so
        // startActivity throws ActivityNotFoundException when no installed app handles that
        // action.
        Intent intent = new Intent("com.talletia.wqbook.ui.QuestionDetailActivityForOtherAPP");
        intent.putExtra("questionId", questionId);
        intent.putExtra("isError", isError);
        intent.putExtra("studentAnswer", studentAnswer);
        startActivity(intent);
    }
    //查看作业练习详情
    protected void lookExerciseDetail(String studentId, String testId, int index) {
        // The extras are the student ID, the test ID and the question's index within the test, as
        // passed in by the caller.
        Intent intent = new Intent();
        intent.setClass(getActivity(), ViewExerciseDetailActivity.class);
        intent.putExtra("studentId", studentId);
        intent.putExtra("INTENT_TEST_ID", testId);
        intent.putExtra("INTENT_EXERCISES_INDEX", index);
        startActivity(intent);
    }
    private void gotoKnowledgeMapDetailActivity(String knowledgeId) {
        // Opens a knowledge-point detail screen by intent action, passing the point's ID as
        // "pointId". As with the error detail above, no handler for the action means startActivity
        // throws.
        Intent intent = new Intent("com.talletia.knowledgemap.ui.student.StudentKnowledgeDetailActivity");
        intent.putExtra("pointId", knowledgeId);
        startActivity(intent);
    }

}
