/*
 * Shows the analysis of one photographed class test. It fetches the test detail for a test id and
 * user id, then shows the accuracy ring, the elapsed time, the answer photos and the per-question
 * analysis of the first exercise left after filtering. initView builds the two adapters,
 * initValues reads the intent extras and picks the student or teacher header, and
 * querySyncExercises loads the data, then filters and sorts the phone homework list before calling
 * initCircleProgressBar, initPhotoImgs and initAnalysis in that order. Those three methods read
 * fields that onSuccess fills (times, accuracy, mExercises, mExerciseEntity), so they only work
 * after the response arrives. Tapping a photo opens a full-screen preview over imgList.
 */
package com.talletia.homework.ui.student.classtest;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.talletia.api.RequestManager;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.ExerciseEntity;
import com.talletia.homework.api.entity.ExerciseResulListEntity;
import com.talletia.homework.api.entity.HttpHeadEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.ui.adapter.DoPhotoWorkAnalysisAdapter;
import com.talletia.homework.ui.adapter.DoPhotoWorkImgAdapter2;
import com.talletia.homework.utils.TimeUtils;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.CircleProgressBar;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.Remember;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

/**
 * 描述：手机拍照作业解析页面
 */
public class ClassTestPhotoAnalysisActivity extends BaseActivity implements View.OnClickListener, DoPhotoWorkImgAdapter2.ItemClickListener {
    private LoadFrameLayout loadFrameLayout;//加载框布局
    private RecyclerView rylv_imgs;//图片列表recyclerview
    private RecyclerView rylv_questions_anaylysis;//答案列表recyclerview
    private ArrayList<String> imgList;//图片集合
    /**
     * When non-null, the loaded list is cut down to the first exercise whose questlib id, as a
     * string, equals this value.
     */
    private String myQuestlibId;//要显示哪个答案
    /**
     * Phone homework list from the response; it is filtered, sorted and stripped in place, so
     * index 0 is the exercise the page shows.
     */
    private List<ExerciseEntity> mExercises;
    private ExerciseEntity mExerciseEntity;
    private DoPhotoWorkAnalysisAdapter mDoPhotoWorkAnalysisAdapter;//解析adapter
    private DoPhotoWorkImgAdapter2 mImgAdapter;//图片adapter
    private String testId;
    private TextView tv_resource_usedtime;
    private String userId;
    /**
     * Start and end times come as "yyyy-MM-dd HH:mm:ss" text and are turned into the elapsed-time
     * labels.
     */
    private String startTime;
    private String endTime;
    private LinearLayout ll_tea_show;
    private LinearLayout ll_stu_show;
    /**
     * Praise levels from the PUSH extra, handed out by position to the sorted and filtered
     * exercises.
     */
    private ArrayList<String> praiseLevel;

    private String userName;
    private String userType;
    /**
     * Only this userType selects the student layout and the stored login id; any other value, or
     * none, takes the teacher path.
     */
    private static final String USER_TYPE_STUDENT = "00";
    private TextView tv_test_time;
    /**
     * Accuracy as text from the response; initCircleProgressBar overwrites it with its integer
     * part.
     */
    private String stuAccuracy;
    CircleProgressBar report_progress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_test_photo_analysis;
    }

    @Override
    public void initView() {
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
        ll_tea_show = (LinearLayout) findViewById(R.id.ll_tea_show);
        ll_stu_show = (LinearLayout) findViewById(R.id.ll_stu_show);
        tv_test_time =  (TextView) findViewById(R.id.tv_test_time);
        report_progress = (CircleProgressBar) findViewById(R.id.report_progress);
        tv_resource_usedtime = (TextView) findViewById(R.id.tv_resource_usedtime);
        rylv_imgs = (RecyclerView) findViewById(R.id.rylv_imgs);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The answer photos scroll as one horizontal strip.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); //设置为横向排列
        rylv_imgs.setLayoutManager(layoutManager);
        mImgAdapter = new DoPhotoWorkImgAdapter2();
        rylv_imgs.setAdapter(mImgAdapter);

        rylv_questions_anaylysis = (RecyclerView) findViewById(R.id.rylv_questions_anaylysis);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL); //设置为纵向排列
        rylv_questions_anaylysis.setLayoutManager(layoutManager2);
        mDoPhotoWorkAnalysisAdapter = new DoPhotoWorkAnalysisAdapter();
        rylv_questions_anaylysis.setAdapter(mDoPhotoWorkAnalysisAdapter);
    }

    @Override
    public void bindEvents() {
        btn_back.setOnClickListener(this);
        // The image adapter reports the tapped position back through onClickItem.
        mImgAdapter.setItemClickListener(this);  //点击图片adapter点击事件
    }

    @Override
    public void initValues() {
        testId = getIntent().getStringExtra("INTENT_TEST_ID");  //获取测试id
        userType = getIntent().getStringExtra("userType");
        // Student path: the id comes from stored preferences rather than the intent, and only the
        // student header is shown.
        if (userType!=null&&USER_TYPE_STUDENT.equals(userType)) {
            userId = Remember.getString("userId", "");
            title.setText(R.string.class_test_analysis);
            ll_tea_show.setVisibility(View.GONE);
            ll_stu_show.setVisibility(View.VISIBLE);
        } else {
            // Teacher path: the viewed student's id and name come from the intent, and the name
            // becomes the title.
            userId = getIntent().getStringExtra("userId");      //获取用户id
            userName = getIntent().getStringExtra("userName");
            title.setText(userName);
            ll_tea_show.setVisibility(View.VISIBLE);
            ll_stu_show.setVisibility(View.GONE);
        }
        praiseLevel = getIntent().getStringArrayListExtra("PUSH");

        //如果不是push过来的数据，要新建一个容器，不然会传递过去null
        if (praiseLevel == null){
            praiseLevel = new ArrayList<String>();
        }
        // Runs last because querySyncExercises needs testId and userId set.
        querySyncExercises();
    }

    /**
     * 获取同步数据
     */
    private void querySyncExercises() {
        // With either id missing no request is sent and the empty view stays up.
        if (TextUtils.isEmpty(testId) || TextUtils.isEmpty(userId)) {
            loadFrameLayout.showEmptyView();
        } else {
            loadFrameLayout.showLoadingView();
            HomeWorkApi.build().queryExercisesDetail(testId, userId, new ApiListener<HttpHeadEntity<ExerciseResulListEntity>>(this) {
                @Override
                public void onSuccess(HttpHeadEntity<ExerciseResulListEntity> result) {
                    if (result == null) {
                        loadFrameLayout.showEmptyView();
                    } else {
                        if (result.getData() == null) {
                            loadFrameLayout.showEmptyView();
                        } else {
                            endTime = result.getData().getEndTime();
                            startTime = result.getData().getStartTime();
                            stuAccuracy = result.getData().getStuAccuracy();
                            mExercises = result.getData().getPhoneHomework();
                            if (mExercises != null && mExercises.size() > 0) {
                                // Keeps at most the first match; if nothing matches the list
                                // becomes empty and ends in the empty view.
                                if (myQuestlibId != null) {
                                    List<ExerciseEntity> ecData = new ArrayList<ExerciseEntity>();
                                    for (ExerciseEntity ec : mExercises) {
                                        String qid = "" + ec.getQuestlibId();
                                        if (!TextUtils.isEmpty(qid) && qid.equals(myQuestlibId)) {
                                            ecData.add(ec);
                                            break;
                                        }
                                    }
                                    mExercises.clear();
                                    mExercises.addAll(ecData);
                                }

                                //先给每一道题目根据testOrder进行排序
                                Collections.sort(mExercises, new ComparatorValues());

                                //意外判断，如果下发的题目是作文题，听力题，口语题（类型是 7、8、6），前端不显示
                                Iterator<ExerciseEntity> it = mExercises.iterator();
                                // Removing through the iterator avoids a
                                // ConcurrentModificationException while walking the list.
                                while (it.hasNext()) {
                                    String type = it.next().getType();
                                    if (type.equals("7") || type.equals("8") || type.equals("6")) {
                                        it.remove();
                                    }
                                }
                                if (mExercises.size() > 0) {
                                    loadFrameLayout.showContentView();

                                    // Levels pair up by position until either list runs out; e.g.
                                    // two levels and three exercises set levels on the first two
                                    // only.
                                    for (int i = 0; i < praiseLevel.size() && i < mExercises.size(); i++) {
                                        mExercises.get(i).setPraiseLevel(praiseLevel.get(i));
                                    }
                                    // Only the first exercise feeds the photos and the analysis
                                    // list.
                                    mExerciseEntity = mExercises.get(0);
                                    initCircleProgressBar();
                                    initPhotoImgs();
                                    initAnalysis();
                                } else {
                                    loadFrameLayout.showEmptyView();
                                    Toast.makeText(ClassTestPhotoAnalysisActivity.this, R.string.not_support_question, Toast.LENGTH_SHORT).show();
                                    // With nothing supported left to show, the page closes after
                                    // the toast.
                                    finish();
                                }
                            } else {
                                loadFrameLayout.showEmptyView();
                            }
                        }
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    super.onError(error);
                    // The base listener handles the error first, then the empty view replaces the
                    // loading view.
                    loadFrameLayout.showEmptyView();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        }
    }

    @Override
    public void onClickItem(int position) {// 查看大图
        // The position from the image adapter indexes imgList, the same list given to the adapter
        // in initPhotoImgs.
        PhotoPreview.builder()
                .setCurrentItem(position)
                .setPhotos(imgList)
                .startOnlyPreview(ClassTestPhotoAnalysisActivity.this);
    }

    /**
     * Fills the accuracy ring and both elapsed-time labels from the fields set in onSuccess.
     */
    private  void initCircleProgressBar(){
        int rate=0;
        if(stuAccuracy==null||"".equals(stuAccuracy)){
            rate=0;
        }else{
            //只取整数部分
            int dotIndex = stuAccuracy.indexOf(".");
            if (dotIndex >= 0) {
                stuAccuracy = stuAccuracy.substring(0, dotIndex);
            }
            // e.g. "85.7" is cut to "85" and parsed to 85; null or empty text gives 0.
            rate=Integer.valueOf(stuAccuracy);
        }
        // Below 60 is red, 60 to 79 uses cicle_progress_color, 80 and up uses iwork_color; e.g. 59
        // is red and 85 is iwork_color.
        if(rate<60){
            report_progress.setProgressColor(getResources().getColor(R.color.red));
        }else if(60<=rate&&rate<80){
            report_progress.setProgressColor(getResources().getColor(R.color.cicle_progress_color));
        }else{
            report_progress.setProgressColor(getResources().getColor(R.color.iwork_color));
        }
        report_progress.setProgress(rate);

        String formatType = "yyyy-MM-dd HH:mm:ss";
        Long createTime= TimeUtils.stringToLong(startTime,formatType);
        Long updateTime=TimeUtils.stringToLong(endTime,formatType);
        // Both times must convert to non-null values; otherwise the two time labels keep their
        // layout text.
        if (createTime!=null&&updateTime!=null){
            String doHomeworkUsedTime= TimeUtils.getDistanceTime(createTime,updateTime);
            tv_resource_usedtime.setText(doHomeworkUsedTime);
            tv_test_time.setText(getString(R.string.test_use_time,doHomeworkUsedTime));
        }
    }


    /**
     * 初始化答案图片集
     */
    private void initPhotoImgs() {
        // Replaced on each call, so the preview only sees this exercise's photos.
        imgList=new ArrayList<>();   //初始化图片集合
        String contentFiles = mExerciseEntity.getContentFiles();
        if (contentFiles != null && !"".equals(contentFiles)) {      //判断图片集合是否为空
            // e.g. "a.jpg,b.jpg" splits into two entries, while "a.jpg" is added whole.
            if (!contentFiles.contains(",")) {
                imgList.add(contentFiles);       //只有一张图片
            } else {                               //多张图片以逗号分隔
                String[] strings = contentFiles.split(",");
                List<String> list = Arrays.asList(strings);
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        imgList.add(list.get(i));
                    }
                }
            }
            // The adapter receives data only when contentFiles is non-empty; otherwise it keeps
            // what it had and imgList stays empty.
            mImgAdapter.setDataList(this,imgList);
        }
    }


    /**
     * adapter中其他需要的数据
     */
    private void initAnalysis() {
        //设置解析布局数据
        mDoPhotoWorkAnalysisAdapter.setDataList(this,mExercises.get(0).getSubExerciseList());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued requests under the "viewExercise" tag when the page is destroyed.
        RequestManager.cancelAll("viewExercise");
    }

    /**
     * 比较器
     */
    public class ComparatorValues implements Comparator<ExerciseEntity> {
        @Override
        public int compare(ExerciseEntity object1, ExerciseEntity object2) {
            // Sorts by testOrder ascending; e.g. orders 3 and 1 give 2, so the exercise with order
            // 1 comes first.
            int order1 = object1.getTestOrder();
            int order2 = object2.getTestOrder();
            return order1 - order2;
        }
    }
}
