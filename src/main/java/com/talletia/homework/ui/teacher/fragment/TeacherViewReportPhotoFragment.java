/*
 * Shows a teacher one student's report on a photo-question homework: a summary panel of times,
 * counts, badges and accuracy, plus a list of the student's answers to the first picture question.
 * onCreateView finds the views and starts the summary request, and onResume starts the answer
 * request behind a modal loading dialog. Both requests share resultReturn, which goes up on
 * success or error, and the dialog closes once it reaches 2. Tapping an answer row opens a detail
 * activity, tapping a question image opens a preview, and getQuestionOrder can reorder and flatten
 * the rows by a server-supplied order.
 */
package com.talletia.homework.ui.teacher.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talletia.api.RequestManager;
import com.talletia.api.listener.DataListener;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.GetQestionLibOrderEntity;
import com.talletia.homework.api.entity.HomeworkReportInfo;
import com.talletia.homework.api.entity.HttpHeadEntity;
import com.talletia.homework.api.entity.student.HomeworkReportInfo1;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.base.BaseFragment;
import com.talletia.homework.ui.ViewExercisePhotoDetailActivity;
import com.talletia.homework.ui.adapter.ClassTestingPhotoListAdapter;
import com.talletia.homework.ui.adapter.MyWorkObjResultPhotoAdapter;
import com.talletia.homework.ui.view.StudentAnswerHeader;
import com.talletia.homework.utils.ToastUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import me.iwf.photopicker.PhotoPreview;

/**
 * Lifecycle order matters: views are found in onCreateView before any request starts, so every
 * network callback can write to them without null checks.
 */
public class TeacherViewReportPhotoFragment extends BaseFragment {

    private View view;
    private TextView tvTip;
    private Button btnGotoExrecise;
    private StudentAnswerHeader header;
    private TextView question_content;
    private ImageView ivInTimeSubmit;
    private ImageView ivSoreGood;
    private ProgressBar pbClassSore;
    private ProgressBar pbMySore;
    private String testId;
    private String studentId;
    /**
     * Rows for the answer list; row i of this list is shown at list position i + 1 because of the
     * header view.
     */
    private ArrayList<HomeworkReportInfo.StuTestListEntity> objectList = new ArrayList<>();
    private TextView tvTitle;
    private TextView tvStuName;
    private TextView tvSubmitTime;
    private TextView tvWorkTime;
    private TextView tvWorkTestNum;
    private TextView tvAvgAccuracy;
    private TextView tvMyAccuracy;
    private String allTestStatus = "1";
    private ListView mListView;
    /**
     * Kept parallel to objectList when filled in initListData, so index i holds the praise level
     * of row i, with "0" for a row that had none.
     */
    private ArrayList<String> praiseLevel = new ArrayList<String>();
    private ProgressDialog loadingDialog;
    private HomeworkReportInfo1 homeworkReportInfo1;
    private String homeworkId;
    private MyWorkObjResultPhotoAdapter mMyWorkObjResultAdapter;
    private TextView mTvSoreWord;
    private TextView mTvClassSoreWord;
    private static final int SUCCESS = 1;
    private static final int FAIL = 2;
    private RecyclerView question_photos;
    private ClassTestingPhotoListAdapter mPhotoListAdapter;
    private ArrayList<String> mImgUrlList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before initData, because initData starts a request whose callback
        // fills the views initView looks up.
        view = inflater.inflate(R.layout.activity_commitedwork_watch_photo, null);
        initView();
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the counter is 0 or 1, so the answer list loads. Once both requests
        // have reported back, the counter stays at 2 or more and later resumes skip the reload.
        if (resultReturn < 2) {
            requestRightReportData();
        }
    }

    /**
     * initLeftView runs first because it finds tvTip and btnGotoExrecise, which the end of this
     * method hides again.
     */
    private void initView() {
        initLeftView();
        question_content = (TextView) view.findViewById(R.id.question_content);
        question_photos = (RecyclerView) view.findViewById(R.id.question_photos);
        mListView = (ListView) view.findViewById(R.id.answer_list);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        header = new StudentAnswerHeader(getActivity(),1);
        header.setTvAserName(getString(R.string.aser_name));
        header.setTvTaAser(getString(R.string.ta_anser));
        // The header takes list position 0, so every data row sits one position below its index in
        // objectList.
        mListView.addHeaderView(header.getView());
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressWarnings("unchecked")
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                if (objectList != null) {
                    // Rejects the header (position 0) and anything past the last row, so position
                    // - 1 is always a valid index into objectList below.
                    if (position < 1 || position > objectList.size()) {
                        return;
                    }

                    HomeworkReportInfo.StuTestListEntity se = objectList.get(position - 1);

                    // Rows of type "6", "7" or "8" only show a not-supported toast; every other
                    // type opens the detail screen.
                    if (se.getType().equals("7")||se.getType().equals("8")||se.getType().equals("6")){
                        ToastUtils.showStringShort(getActivity() , R.string.not_support_question);
                    }else{
                        String testId2 = String.valueOf(se.getTestId());
                        int pos = position - 1;
                        LookWorkCorrect(pos);
                    }
                }
            }
        });

        tvTip.setVisibility(View.INVISIBLE);
        btnGotoExrecise.setVisibility(View.GONE);
    }

    /**
     * Finds the summary-panel views and sets the two accuracy captions; the data itself arrives
     * later in setLeftReportData.
     */
    private void initLeftView() {
        tvTitle = (TextView) view.findViewById(R.id.txt_title);
        tvStuName = (TextView) view.findViewById(R.id.student_name);
        tvStuName.setVisibility(View.VISIBLE);
        tvSubmitTime = (TextView) view.findViewById(R.id.submit_time);
        tvWorkTime = (TextView) view.findViewById(R.id.work_time);
        tvWorkTestNum = (TextView) view.findViewById(R.id.work_test_num);
        tvAvgAccuracy = (TextView) view.findViewById(R.id.tv_avg_accuracy);
        tvMyAccuracy = (TextView) view.findViewById(R.id.tv_my_accuracy);

        tvTip = (TextView) view.findViewById(R.id.tv_tip);
        ivInTimeSubmit = (ImageView) view.findViewById(R.id.in_time_submit);
        ivSoreGood = (ImageView) view.findViewById(R.id.iv_sore_good);
        pbClassSore = (ProgressBar) view.findViewById(R.id.pb_class_sore);
        pbMySore = (ProgressBar) view.findViewById(R.id.pb_my_sore);
        btnGotoExrecise = (Button) view.findViewById(R.id.goto_exrecise);
        mTvSoreWord = (TextView) view.findViewById(R.id.tv_my_sore_word);
        mTvClassSoreWord = (TextView) view.findViewById(R.id.tv_class_sore_word);
        mTvSoreWord.setText(getString(R.string.ta_right_rate));
        mTvClassSoreWord.setText(getString(R.string.class_right_rate));
        tvTip.setVisibility(View.INVISIBLE);
        btnGotoExrecise.setVisibility(View.GONE);
    }

    /**
     * Counts how many of the two report requests have answered, either way. The loading dialog is
     * closed when it reaches 2.
     */
    int resultReturn = 0;

    /**
     * Reads testId, studentId and homeworkId from the fragment arguments, so the fragment needs
     * arguments set before it is shown.
     */
    private void initData() {
        Bundle b = getArguments();
        testId = b.getString("testId");
        studentId = b.getString("studentId");
        homeworkId = b.getString("homeworkId");

        requestLeftReportData();
    }

    private void requestLeftReportData() {
        // With no studentId argument, the report is fetched for the user id stored on the device,
        // or an empty id if none is stored.
        if (TextUtils.isEmpty(studentId)) {
            studentId = Remember.getString("userId", "");
        }

        HomeWorkApi.build().queryViewReport(testId, studentId, new ApiListener<HttpHeadEntity<HomeworkReportInfo1>>(getActivity()) {
            @Override
            public void onSuccess(HttpHeadEntity<HomeworkReportInfo1> result) {
                homeworkReportInfo1 = result.getData();
                // The counter goes up only after the views are filled, so if this is the second
                // reply, the dialog closes after the panel is complete.
                setLeftReportData(result);
                resultReturn++;
                if (resultReturn >= 2) {
                    dismissLoadingDailog();
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                resultReturn++;
                if (resultReturn >= 2) {
                    dismissLoadingDailog();
                }
            }
        });
    }

    /**
     * A null data payload leaves every panel view unchanged.
     */
    private void setLeftReportData(HttpHeadEntity<HomeworkReportInfo1> result) {
        HomeworkReportInfo1 reportInfo = result.getData();
        if (reportInfo != null) {
            HomeworkReportInfo1.MyUserTest myUserTest = reportInfo.getMyUserTest();
            if (myUserTest != null){
                int submitTop3 = myUserTest.getSubmitTop3();
                int scoreTop3 = myUserTest.getScoreTop3();
                // A flag of 1 lights a badge and any other value grays it. For example, submitTop3
                // = 1 with scoreTop3 = 0 gives a lit on-time badge and a gray score badge.
                if (submitTop3 == 1) {
                    ivInTimeSubmit.setImageResource(R.drawable.in_time_submit_light);
                } else {
                    ivInTimeSubmit.setImageResource(R.drawable.in_time_submit_gray);
                }

                if (scoreTop3 == 1) {
                    ivSoreGood.setImageResource(R.drawable.sore_good_light);
                } else {
                    ivSoreGood.setImageResource(R.drawable.sore_good_gary);
                }

            }else{
                // No ranking data at all shows both badges gray.
                ivInTimeSubmit.setImageResource(R.drawable.in_time_submit_gray);
                ivSoreGood.setImageResource(R.drawable.sore_good_gary);
            }

            tvTitle.setText(reportInfo.getHomeworkName());
            // The number passed is how many leading characters get the label color.
            setCommonTvColor(tvStuName, getString(R.string.report_submitter) + reportInfo.getUserName(),4);

            // All three time steps share one try, so a parse failure on the end time leaves both
            // the submit-time and work-time labels unset.
            try {
                setCommonTvColor(tvSubmitTime, getString(R.string.report_submit_time) + TimeUtils.getTimeWthHour(reportInfo.getEndTime()),5);
                long sdate = com.talletia.homework.utils.TimeUtils.stringToLong(reportInfo.getStartTime() , "yyyy-MM-dd HH:mm:ss");
                // The work time is the parsed end time minus the parsed start time, both read with
                // the pattern yyyy-MM-dd HH:mm:ss, then formatted as hours, minutes and seconds.
                String useTimeStr = com.talletia.homework.utils.TimeUtils.getOrHourAndMinAndSec(com.talletia.homework.utils.TimeUtils.stringToLong(reportInfo.getEndTime() , "yyyy-MM-dd HH:mm:ss") - sdate);
                setCommonTvColor(tvWorkTime, getString(R.string.work_use_time) + useTimeStr, 5);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String testNumStr = "";
            try {
                // If the format string can't be loaded, testNumStr stays empty and the formatted
                // count text is empty too.
                testNumStr = getString(R.string.hw_wordk_test_num);
            } catch (Exception e) {
                e.printStackTrace();
            }

            int questionCount = reportInfo.getQuestionCount();
            int correctCount = reportInfo.getCorrectCount();
            int notCorrect = reportInfo.getNotCorrect();
            // The first format argument joins the two counts, so 8 correct out of 10 with 2 not
            // correct fills in "8/10" and "2".
            tvWorkTestNum.setText(String.format(testNumStr, correctCount + "/" + questionCount, notCorrect + ""));
            // Must run after setText above, because setTvColor reads back the formatted text to
            // place its colors.
            setTvColor(correctCount, notCorrect);

            int classRate = 0;
            int youRate = 0;

            // A fractional accuracy is cut to whole percent, so "85.5" gives 85. A null value
            // leaves 0, and the same number sets both the label and its progress bar.
            String myAccuracy = reportInfo.getMyAccuracy();
            if (myAccuracy != null){
                youRate =   (int) Double.parseDouble(reportInfo.getMyAccuracy());
            }

            String avgAccuracy = reportInfo.getAvgAccuracy();
            if (avgAccuracy != null){
                classRate = (int) Double.parseDouble(reportInfo.getAvgAccuracy());
            }
            tvMyAccuracy.setText(String.valueOf(youRate));
            tvAvgAccuracy.setText(String.valueOf(classRate));
            pbClassSore.setProgress(classRate);
            pbMySore.setProgress(youRate);
        }
    }

    /**
     * Colors parts of the already-formatted count text, assuming the correct count starts at index
     * 5 and the not-correct count follows the first "(".
     */
    private void setTvColor(int correctCount, int notCorrect) {
        String workString = tvWorkTestNum.getText().toString();
        // One past the first "("; with no "(" indexOf gives -1, so startIndex becomes 0.
        int startIndex = workString.indexOf("(") + 1;
        String cc = String.valueOf(correctCount);
        String nc = String.valueOf(notCorrect);
        SpannableStringBuilder builder1 = new SpannableStringBuilder(workString);
        ForegroundColorSpan redSpan1 = new ForegroundColorSpan(Color.parseColor("#48D0BD"));
        ForegroundColorSpan redSpan2 = new ForegroundColorSpan(Color.parseColor("#FB6A6A"));
        ForegroundColorSpan redSpan3 = new ForegroundColorSpan(Color.parseColor("#4b4b4b"));
        // The correct count spans its digit length from index 5, so correctCount 12 colors indices
        // 5 and 6.
        builder1.setSpan(redSpan1, 5, 5 + cc.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // With the first "(" at index 12 and notCorrect 3, only index 13 gets this color.
        builder1.setSpan(redSpan2, startIndex, startIndex + nc.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The first five characters get the label color, the same one setCommonTvColor uses.
        builder1.setSpan(redSpan3, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvWorkTestNum.setText(builder1);
    }

    /**
     * Wraps the text in a span builder so the first index characters get the label color and the
     * rest keeps the TextView's own color.
     */
    private void setCommonTvColor(TextView tv , String workString  , int index) {
        SpannableStringBuilder builder1 = new SpannableStringBuilder(workString);
        ForegroundColorSpan redSpan3 = new ForegroundColorSpan(Color.parseColor("#4b4b4b"));
        builder1.setSpan(redSpan3, 0, index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(builder1);
    }

    /**
     * Reads a stored long under a key made of userId, a separator character and testId; a missing
     * entry reads as -1 and comes back as 0.
     */
    private long queryTestTimeCount(String userId, String testId) {
        long time = Remember.getLong(userId + "ё" + testId, -1);
        if (time == -1) {
            time = 0;
        }
        return time;

    }

    /**
     * A null message becomes an empty one. Only one dialog exists at a time: a second call while
     * one is showing changes nothing, not even the message.
     */
    public void showLoadingDialog(String message) {
        if (message == null) {
            message = "";
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity(), R.style.iWorkProgressDialog);
            loadingDialog.setMessage(message);
            loadingDialog.setCancelable(false); // 返回键，不能被关闭
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        }
    }

    /**
     * Clearing the field lets the next showLoadingDialog build a new dialog; calling this with no
     * dialog does nothing.
     */
    public void dismissLoadingDailog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private void requestRightReportData() {
        // The dialog is shown before the request starts, so the reply that brings the counter to 2
        // always finds it there to close.
        showLoadingDialog(getResources().getString(R.string.loading_message));
        // Same fallback as the summary request, so both requests ask about the same student.
        if (TextUtils.isEmpty(studentId)) {
            studentId = Remember.getString("userId", "");
        }
        HomeWorkApi.build().queryStudentHomeWorkReport(testId, studentId, new ApiListener<HttpHeadEntity<HomeworkReportInfo>>(getActivity()) {
            @Override
            public void onSuccess(HttpHeadEntity<HomeworkReportInfo> result) {
                // The list is filled before the counter changes, so the dialog closes only after
                // the rows are set.
                initListData(result.data);
                resultReturn++;
                // Only the second response to arrive closes the dialog. The left request checks the
                // same count, so either order of arrival ends with no dialog.
                if (resultReturn >= 2) {
                    dismissLoadingDailog();
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                resultReturn++;
                if (resultReturn >= 2) {
                    dismissLoadingDailog();
                }
            }
        });
    }

    /**
     * Only the first entry of the picture-question list is shown; a null result or an empty list
     * leaves the current rows and adapter as they were.
     */
    private void initListData(HomeworkReportInfo results) {
        if (results != null) {
            List<HomeworkReportInfo.StuTestListEntity> picQuestions = results.getPicQuestion();
            if (picQuestions == null || picQuestions.size() <= 0)
                return;
            HomeworkReportInfo.StuTestListEntity picQuestion = picQuestions.get(0);
            if (picQuestion != null) {
                // Both lists are cleared before refilling, so a second reply replaces the rows
                // instead of adding to them.
                praiseLevel.clear();
                objectList.clear();
                List<HomeworkReportInfo.StuTestListEntity> stuTestList = picQuestion.getSubEduTestDetails();
                // Builds the praise levels in the same order the rows are added below, which keeps
                // the two lists index-aligned.
                for (HomeworkReportInfo.StuTestListEntity stuTestListEntity : stuTestList) {
                    String level = stuTestListEntity.getPraiseLevel();
                    if (TextUtils.isEmpty(level))
                        level = "0";
                    praiseLevel.add(level);
                }
                objectList.addAll(stuTestList);
                // A new adapter is built on each reply; getQuestionOrder later relies on this
                // adapter already existing when it calls notifyDataSetChanged.
                mMyWorkObjResultAdapter = new MyWorkObjResultPhotoAdapter(getActivity(), objectList);
                mMyWorkObjResultAdapter.setSubjectId(results.getSubjectId()+"");
                mListView.setAdapter(mMyWorkObjResultAdapter);
                question_content.setText(picQuestion.getContent());
                setPicQuestionPhotos(picQuestion.getContentFiles());
            }
        }
    }

    /**
     * Reorders the rows by the server's question order, then replaces each row of type "7" or "8"
     * with its numbered sub-items. A failed or unsuccessful reply leaves the rows unchanged.
     */
    private void getQuestionOrder() {
        HomeWorkApi.build().getQestionLibOrder(testId, homeworkId, new DataListener<GetQestionLibOrderEntity>() {
            @Override
            public void onSuccess(GetQestionLibOrderEntity getQestionLibOrderEntity) {
                if (getQestionLibOrderEntity != null){
                    String result = "true";
                    String isSuccess = getQestionLibOrderEntity.getIsSuccess();
                    if (isSuccess.equals(result)){
                        List<GetQestionLibOrderEntity.DataBean> data = getQestionLibOrderEntity.getData();
                        // An empty order list leaves the rows in their current order.
                        if (data == null || data.isEmpty()) {
                            return;
                        }
                        sortEntity(data);

                        ArrayList<HomeworkReportInfo.StuTestListEntity> temp = new ArrayList<>();
                        for (GetQestionLibOrderEntity.DataBean bean : data) {
                            for (int i = 0; i < objectList.size(); i++) {
                                // The row's questlibId string is parsed as an integer and compared
                                // with the bean's id. Rows matching no bean are dropped, and a row
                                // matching two beans appears twice.
                                if (bean.getQuestlibId() == Integer.valueOf(objectList.get(i).getQuestlibId())) {
                                    temp.add(objectList.get(i));
                                }
                            }
                        }
                        objectList.clear();
                        objectList.addAll(temp);
                        List<HomeworkReportInfo.StuTestListEntity> tempStuTestList = new ArrayList<>();
                        // Flattening happens after reordering, so sub-items take their parent's
                        // place in the ordered list.
                        for (HomeworkReportInfo.StuTestListEntity entity : objectList) {
                            if (entity.getType().equals("7") || entity.getType().equals("8")) {
                                List<HomeworkReportInfo.StuTestListEntity> subEduTestDetails = entity.getSubEduTestDetails();
                                for (int i = 0; i < subEduTestDetails.size(); i++) {
                                    String content = subEduTestDetails.get(i).getContent();
                                    // Each sub-item's content gets a fixed prefix and its 1-based
                                    // number, so the second sub-item is numbered 2.
                                    content = "小题" + (i + 1) + content;
                                    subEduTestDetails.get(i).setContent(content);
                                }
                                tempStuTestList.addAll(subEduTestDetails);
                            } else {
                                tempStuTestList.add(entity);
                            }
                        }
                        objectList.clear();
                        objectList.addAll(tempStuTestList);
                        // The adapter was given objectList itself, so refilling that list and
                        // notifying is enough to redraw the rows.
                        mMyWorkObjResultAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(VolleyError volleyError) {

            }
        });
    }

    /**
     * Sorts the beans in place by ascending questlibOrder, using a TreeMap keyed on that order.
     * Orders 3, 1, 2 become 1, 2, 3.
     */
    private void sortEntity(List<GetQestionLibOrderEntity.DataBean> data) {
        Map<Integer, GetQestionLibOrderEntity.DataBean> sort = new TreeMap<>();
        for (GetQestionLibOrderEntity.DataBean bean : data) {
            // Beans with the same order collide, and the later one replaces the earlier in the
            // map.
            sort.put(bean.getQuestlibOrder(), bean);
        }
        Iterator<Map.Entry<Integer, GetQestionLibOrderEntity.DataBean>> iterator = sort.entrySet().iterator();
        // The list is rewritten only when no orders collided. With orders 1, 1, 2 the map holds 2
        // entries for 3 beans, so the server order is kept.
        if (sort.size() >= data.size()) {
            data.clear();
            while (iterator.hasNext()) {
                data.add(iterator.next().getValue());
            }
        }
    }

    /**
     * 显示图片信息列表
     *
     * @param contentFiles
     */
    private void setPicQuestionPhotos(String contentFiles) {
        // Builds a new adapter and a horizontal layout on every call, so repeated calls fully
        // replace the image strip.
        mPhotoListAdapter = new ClassTestingPhotoListAdapter();
        question_photos.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        question_photos.setAdapter(mPhotoListAdapter);
        // Tapping an image opens a preview-only gallery of the adapter's URL list, starting at the
        // tapped image.
        mPhotoListAdapter.setPreviewPhotoListener(new ClassTestingPhotoListAdapter.PreviewPhotoListener() {
            @Override
            public void previewPhoto(ArrayList<String> mImgUrlList, int position) {
                PhotoPreview.builder()
                        .setCurrentItem(position)
                        .setPhotos(mImgUrlList)
                        .startOnlyPreview(getActivity());
            }
        });
        // Null or empty contentFiles leaves mImgUrlList as it was, so the strip shows the previous
        // images or none.
        if (!TextUtils.isEmpty(contentFiles)) {
            // A comma-separated value is split into separate URLs, so "a,b" gives two images; a
            // value without a comma gives one.
            if (contentFiles.contains(",")) {
                String[] files = contentFiles.split(",");
                List<String> strings = Arrays.asList(files);
                mImgUrlList.clear();
                mImgUrlList.addAll(strings);
            } else {
                mImgUrlList.clear();
                mImgUrlList.add(contentFiles);
            }
        }
        // The adapter always gets the list, even when it was not refilled above.
        mPhotoListAdapter.setDataList(getActivity(), mImgUrlList);
    }

    /**
     * The row index goes both as the exercise index and as subPosition, with parentPosition 0
     * because only the first picture question is ever listed.
     */
    protected void LookWorkCorrect(int pos) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ViewExercisePhotoDetailActivity.class);
        intent.putExtra("studentId", studentId);
        intent.putExtra("INTENT_TEST_ID", testId);
        intent.putExtra("INTENT_EXERCISES_INDEX", pos);
        intent.putExtra("parentPosition", 0);
        intent.putExtra("subPosition", pos);
        // Sends the whole praise-level list; since it is index-aligned with objectList, the detail
        // screen can look up the level at pos.
        intent.putStringArrayListExtra("PUSH", praiseLevel);
        intent.putExtra("homeworkId", homeworkId);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any requests still queued under these three tags and closes the dialog, so
        // neither outlives the fragment.
        RequestManager.cancelAll("getQestionLibOrder");
        RequestManager.cancelAll("queryViewReport");
        RequestManager.cancelAll("queryStudentHomeWorkReport");
        dismissLoadingDailog();
    }
}
