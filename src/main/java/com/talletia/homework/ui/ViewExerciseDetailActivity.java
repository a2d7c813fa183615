/*
 * Shows one student's exercises for a test in a pager, with a header showing the current position
 * and the total, where block questions count once per sub-question, and a button that opens the
 * good-work screen for the current question. initValues reads the intent extras, attaches the
 * pager adapter and, with a network, calls querySyncExercises. Its success stores mExercises and
 * calls getQuestionOrder, whose success and error both end in setExericesViewPager, which filters
 * the list, sets the header and fills the pager. queryGoodWork looks up test details for the
 * current question and keeps the result for lookGoodWork. curPageIndex is shared: it starts as the
 * intent index, showPageIndex rewrites it, and queryGoodWork uses it to index the flat list built
 * by cutExercise.
 */
package com.talletia.homework.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.talletia.api.listener.DataListener;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.ExerciseEntity;
import com.talletia.homework.api.entity.ExerciseResulListEntity;
import com.talletia.homework.api.entity.GetQestionLibOrderEntity;
import com.talletia.homework.api.entity.HomeworkReportInfo;
import com.talletia.homework.api.entity.HttpHeadEntity;
import com.talletia.homework.api.entity.MarketByQuestionStuListEntity;
import com.talletia.homework.api.entity.QuestionEntity;
import com.talletia.homework.api.entity.TestDetail;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.ui.adapter.ExerciseDetailPageAdapter;
import com.talletia.homework.ui.fragment.ClozeReadExerciseDetailFragment;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.NetUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ViewExerciseDetailActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    LoadFrameLayout loadFrameLayout;
    ViewPager mViewPager;
    ExerciseDetailPageAdapter mAdapter;
    boolean lastPageChange = false;
    boolean dialogShowing = false;
    String testId;
    String studentId;
    /**
     * Zero-based position counted over sub-questions once showPageIndex has run; before that it
     * holds the INTENT_EXERCISES_INDEX extra.
     */
    int curPageIndex = 0;
    private List<ExerciseEntity> mExercises;
    private ArrayList<String> praiseLevel;
    private RelativeLayout mRl_header;
    private TextView mTv_page;
    /**
     * The pager page to open on, and the sub-question inside that page for cloze/read fragments;
     * both default to 0.
     */
    int parentPosition = 0;
    int subPosition = 0;
    /**
     * When set, setExericesViewPager keeps one matching exercise and skips block splitting and the
     * good-work lookup.
     */
    private String myQuestlibId;
    /**
     * Flat list from cutExercise in which block questions are replaced by their sub-exercises; it
     * is null until cutExercise runs.
     */
    private List<ExerciseEntity> exerciseEntities;
    private String homeworkId;
    private Button btnRight;
    //存放老师看好作业后 跳转带出
    private MarketByQuestionStuListEntity marketByQuestionStuListEntity;
    private List<HomeworkReportInfo.AnswerTextEntity> answerTextEntitys;
    private List<HomeworkReportInfo.SingleEntity> singleEntitys;


    @Override
    public int getLayoutId() {
        return R.layout.view_exercise_detail_layout;
    }

    @Override
    public void initView() {
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mRl_header = (RelativeLayout) findViewById(R.id.layout_header);
        mTv_page = mRl_header.findViewById(R.id.tv_page_view_report);
        btnRight = mRl_header.findViewById(R.id.b_right);

        title.setText(R.string.look_check);  //设置此界面title

    }

    /**
     * INVISIBLE hides the button but keeps its space in the header.
     */
    public void setBtnRight(boolean isEnable) {
        if (isEnable) {
            btnRight.setVisibility(View.VISIBLE);
        } else {
            btnRight.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void bindEvents() {
        btn_back.setOnClickListener(this);
        btnRight.setOnClickListener(this);
    }

    @Override
    public void initValues() {
        super.initValues();
        myQuestlibId = getIntent().getStringExtra("QUESTLIBID_FROM_MSG");//按照题库id显示
        curPageIndex = getIntent().getIntExtra("INTENT_EXERCISES_INDEX", 0);
        parentPosition = getIntent().getIntExtra("parentPosition", 0);
        subPosition = getIntent().getIntExtra("subPosition", 0);
        testId = getIntent().getStringExtra("INTENT_TEST_ID");
        homeworkId = getIntent().getStringExtra("homeworkId");
        studentId = getIntent().getStringExtra("studentId");
        praiseLevel = getIntent().getStringArrayListExtra("PUSH");
        // A missing PUSH extra becomes an empty list, so the praise loop in setExericesViewPager
        // runs zero times.
        if (praiseLevel == null) {
            praiseLevel = new ArrayList<>();
        }

        // The adapter is attached before any data arrives; pages show up once setExericesViewPager
        // calls setExercises.
        mAdapter = new ExerciseDetailPageAdapter(getSupportFragmentManager(), this);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setOffscreenPageLimit(3);


        loadData();
    }

    private void loadData() {
        if (NetUtils.isNetworkAvailable(this)) {
            querySyncExercises();
        } else {
            loadFrameLayout.showNetWorkView();
        }
    }


    /**
     * Requests test details for the exercise at curPageIndex in exerciseEntities, passing an empty
     * student id and "1,2"; an index past the end, such as 3 in a list of 3, sends nothing and
     * leaves the button as it was.
     */
    private void queryGoodWork() {
        //当前第几题
        if (curPageIndex < exerciseEntities.size()) {
            ExerciseEntity exerciseEntity = exerciseEntities.get(curPageIndex);
            long testId = exerciseEntity.getTestId();
            long questlibId = exerciseEntity.getQuestlibId();


            //学生Id传空；没有testDetailList时隐藏按钮，有则显示按钮
            HomeWorkApi.build().getTestDetailStuList(String.valueOf(testId),
                    String.valueOf(questlibId), "", "1,2", new ApiListener<MarketByQuestionStuListEntity>(this) {
                        @Override
                        public void onError(VolleyError arg0) {
                            super.onError(arg0);
                            setBtnRight(false);
                        }

                        @Override
                        public void onSuccess(MarketByQuestionStuListEntity result) {
                            List<TestDetail> testDetailList = result.getTestDetailList();
                            result.getQuestLibList();

                            // An empty or missing list hides the button; a non-empty one shows it
                            // and keeps the whole result for lookGoodWork. A failed request hides
                            // it as well.
                            if (testDetailList == null || testDetailList.isEmpty()) {
                                //隐藏布局
                                setBtnRight(false);
                            } else {
                                setBtnRight(true);
                                marketByQuestionStuListEntity = result;//跳转时传值
                            }
                        }
                    });
        }


    }

    @Override
    public void onResume() {
        super.onResume();

        // The two page names started here are ended under the same names in onPause, so the pairs
        // must stay matched.
        MobclickAgent.onPageStart("exec_detail"); // 统计页面
        MobclickAgent.onPageStart("exec_answer_detail");
        MobclickAgent.onResume(this);// 统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("exec_detail");
        MobclickAgent.onPageEnd("exec_answer_detail");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        }
        if (v.getId() == R.id.b_right) {
            lookGoodWork();

        }
    }


    //看好作业
    private void lookGoodWork() {
        // Serializes the last stored lookup result under the key that TeacherPushGoodWorkActivity
        // reads; if no lookup has stored one, the extra is null and that screen shows its empty
        // view.
        Intent intent = new Intent(ViewExerciseDetailActivity.this, TeacherPushGoodWorkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("MARKETBYQUESTIONSTULISTENTITY", marketByQuestionStuListEntity);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {//在划出fragment前执行
        if (mExercises != null) {
            Fragment fragment = (Fragment) mAdapter.instantiateItem(mViewPager, position);//instantiateItem 如果缓存中存在 则获取  否则会重新创建(fragment中oncreate()方法会被执行)
            // The page opened from the intent starts at the intent's sub-question, any other page
            // at its first.
            showPageIndex(position, position == parentPosition ? subPosition : 0);  //  滑动顶部显示时 按照滑动

            // Runs after showPageIndex, so it uses the curPageIndex just computed for this page.
            queryGoodWork();//看好作业

        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // lastPageChange is true only while the user drags on the last page, and false for every
        // other state or page.
        int lastIdx = mAdapter.getCount() - 1;
        int curItem = mViewPager.getCurrentItem();

        if (curItem == lastIdx && state == ViewPager.SCROLL_STATE_DRAGGING) {
            lastPageChange = true;
        } else {
            lastPageChange = false;
        }
    }


    private void querySyncExercises() {
        // Without both ids no request is made and the empty view shows.
        if (TextUtils.isEmpty(testId) || TextUtils.isEmpty(studentId)) {
            loadFrameLayout.showEmptyView();
            return;
        }

        loadFrameLayout.showLoadingView();

        HomeWorkApi.build().queryExercisesDetail(testId, studentId, new ApiListener<HttpHeadEntity<ExerciseResulListEntity>>(this) {

            @Override
            public void onSuccess(HttpHeadEntity<ExerciseResulListEntity> result) {
                mExercises = result.getData().getExerciseList();
                result.getData().getQuestLibList();

                // An empty result shows the empty view; otherwise the pager is filled only after
                // the order request answers.
                if (mExercises == null || mExercises.size() <= 0) {
                    loadFrameLayout.showEmptyView();
                } else {
                    getQuestionOrder();
                }
                mViewPager.setCurrentItem(curPageIndex);

            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                // A failed request shows the empty view, and getQuestionOrder is not called.
                loadFrameLayout.showEmptyView();
            }
        });
    }


    private void setExericesViewPager() {
        // Opened for a single question: keeps only the first exercise whose questlibId text
        // matches. No match empties the list, and the screen then finishes. In this mode block
        // questions are not split and no good-work lookup is made.
        // Removing through the iterator avoids a ConcurrentModificationException during the loop.
        for (Iterator<ExerciseEntity> it = mExercises.iterator(); it.hasNext(); ) {
            ExerciseEntity value = it.next();
            // Type "6" exercises are removed before anything else, so the single-question match
            // below never picks one.
            if (value.getType().equals("6")) {
                it.remove();
            }//去掉类型为6的题目
        }

        if (myQuestlibId != null) {
            List<ExerciseEntity> ecData = new ArrayList<>();
            for (ExerciseEntity ec : mExercises) {
                // String concatenation turns the long id into decimal text, so id 1024 matches the
                // extra "1024".
                String qid = ec.getQuestlibId() + "";
                if (!TextUtils.isEmpty(qid) && qid.equals(myQuestlibId)) {
                    ecData.add(ec);
                    break;
                }
            }
            mExercises.clear();
            mExercises.addAll(ecData);

        } else {
            // cutExercise must run before queryGoodWork, which reads exerciseEntities;
            // queryGoodWork here still sees curPageIndex from the intent, because the
            // showPageIndex call below resets it to 0.
            cutExercise();//拆分block类型的题目
            queryGoodWork();//看好作业
        }
        // This runs after type "6" exercises are removed above, so the header total
        // excludes them.
        showPageIndex(0, 0);//初始化 时 按照0,0 即第一页

        if (mExercises.size() > 0) {
            loadFrameLayout.showContentView();
            // Praise levels from the PUSH extra are applied by index to the first exercises, one
            // per entry.
            for (int i = 0; i < praiseLevel.size(); i++) {
                mExercises.get(i).setPraiseLevel(praiseLevel.get(i));
            }
            mAdapter.setExercises(mExercises);//显示ViewPager数据源
            // Posted to run 500 ms later: it moves the pager to parentPosition and, when that page
            // is a cloze/read fragment, moves its inner pager to subPosition.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(parentPosition);
                    Fragment targetFragment = (Fragment) mAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
                    if (targetFragment != null && targetFragment instanceof ClozeReadExerciseDetailFragment) {
                        ((ClozeReadExerciseDetailFragment) targetFragment).mSmallQuestionVP.setCurrentItem(subPosition);
                    }
                }
            }, 500);
        } else {
            // With no exercises left, the screen shows a toast and closes.
            loadFrameLayout.showEmptyView();
            Toast.makeText(ViewExerciseDetailActivity.this, R.string.not_support_question, Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    /**
     * Keeps the order of mExercises; for example, a single question, a type "7" block with 3
     * sub-exercises and another single question give 5 entries.
     */
    private void cutExercise() {
        exerciseEntities = new ArrayList<>();
        for (ExerciseEntity entity : mExercises) {
            if (entity.getType().equals("7") || entity.getType().equals("8")) {
                List<ExerciseEntity> subExerciseList = entity.getSubExerciseList();
                exerciseEntities.addAll(subExerciseList);
            } else {
                exerciseEntities.add(entity);
            }
        }
    }

    /**
     * Reorders mExercises to follow the server's questlib order: for each order entry in turn,
     * every exercise whose questlibId matches it is appended. Exercises that match no entry are
     * dropped, so with entries for B then A and exercises A, B, C the list becomes B, A.
     */
    private void getQuestionOrder() {
        HomeWorkApi.build().getQestionLibOrder(testId, homeworkId, new DataListener<GetQestionLibOrderEntity>() {
            @Override
            public void onSuccess(GetQestionLibOrderEntity getQestionLibOrderEntity) {
                if (getQestionLibOrderEntity != null) {
                    // A reply whose isSuccess is not the text "true", or that has no data, leaves
                    // the order unchanged.
                    if (getQestionLibOrderEntity.getIsSuccess().equals("true")) {
                        List<GetQestionLibOrderEntity.DataBean> data = getQestionLibOrderEntity.getData();
                        if (data != null && !data.isEmpty()) {
                            sortEntity(data);
                            List<ExerciseEntity> temp = new ArrayList();
                            for (GetQestionLibOrderEntity.DataBean dataBean : data) {
                                for (ExerciseEntity entity : mExercises) {

                                    if (dataBean.getQuestlibId() == entity.getQuestlibId()) {
                                        temp.add(entity);
                                    }
                                }
                            }
                            mExercises.clear();
                            mExercises.addAll(temp);
                        }
                    }
                }
                // Success and error both continue to setExericesViewPager, so the pager is filled
                // even when the order cannot be fetched.
                setExericesViewPager();
            }

            @Override
            public void onError(VolleyError volleyError) {
                setExericesViewPager();
            }
        });
    }

    /**
     * Sorts data in place by ascending questlibOrder through a TreeMap keyed on it. Equal orders
     * collapse to one key, which leaves the map with fewer entries than data, and data is then
     * left untouched: orders 3, 1, 2 become 1, 2, 3, while 1, 1, 2 stay as they were.
     */
    private void sortEntity(List<GetQestionLibOrderEntity.DataBean> data) {
        Map<Integer, GetQestionLibOrderEntity.DataBean> sort = new TreeMap<>();
        for (GetQestionLibOrderEntity.DataBean bean : data) {
            sort.put(bean.getQuestlibOrder(), bean);
        }
        Iterator<Map.Entry<Integer, GetQestionLibOrderEntity.DataBean>> iterator = sort.entrySet().iterator();
        if (sort.size() >= data.size()) {
            data.clear();
            while (iterator.hasNext()) {
                Map.Entry<Integer, GetQestionLibOrderEntity.DataBean> next = iterator.next();
                data.add(next.getValue());
            }
        }

    }

    /**
     * Writes the current position and total into the header, counting each block sub-question as
     * its own page, and sets curPageIndex to the zero-based current position. With no exercises
     * loaded, the header and curPageIndex stay unchanged.
     */
    public void showPageIndex(int parentPosition, int subPosition) {
        if (mExercises == null || mExercises.size() == 0) {
            return;
        }

        //计算第几页
        int curPagePosition = 0;
        int allSmallQuestionCount = 0;
        List<QuestionEntity> allSmallQuestionList = new ArrayList<QuestionEntity>();

        for (int i = 0; i < mExercises.size(); i++) {
            String type = mExercises.get(i).getType();


            // Only the size of this list is used; types "7" and "8" add one entry per
            // sub-exercise, and any other type adds one.
            if ("7".equals(type) || "8".equals(type)) {
                List<ExerciseEntity> subQuestions = mExercises.get(i).getSubExerciseList();
                for (int j = 0; j < subQuestions.size(); j++) {
                    QuestionEntity entity = new QuestionEntity();
                    entity.setType(type);
                    allSmallQuestionList.add(entity);
                }
            } else {
                QuestionEntity entity = new QuestionEntity();
                entity.setType(type);
                allSmallQuestionList.add(entity);
            }
        }

        //计算当前页
        for (int i = 0; i < mExercises.size(); i++) {
            // Walks pages up to parentPosition, adding every sub-question of earlier blocks and,
            // in that block, those up to subPosition. For a single question, a block of 3 and
            // another single question, with parentPosition 1 and subPosition 2, the count is 1 + 3
            // = 4 of 5, and curPageIndex becomes 3.
            String type = mExercises.get(i).getType();
            if ("7".equals(type) || "8".equals(type)) {
                for (int j = 0; j < mExercises.get(i).getSubExerciseList().size(); j++) {
                    curPagePosition++;
                    if (subPosition == j && parentPosition == i) {
                        break;
                    }
                }
            } else {
                curPagePosition++;
            }
            // A parentPosition beyond the list lets the loop count every page, so the current
            // position equals the total.
            if (parentPosition == i) {
                break;
            }
        }

        allSmallQuestionCount = allSmallQuestionList.size();
        mTv_page.setText(String.format(getString(R.string.txt_page_index), curPagePosition, allSmallQuestionCount));
        // curPageIndex is zero-based, one less than the number shown in the header.
        curPageIndex = curPagePosition - 1;
    }


    public class ComparatorValues implements Comparator<ExerciseEntity> {

        @Override
        public int compare(ExerciseEntity object1, ExerciseEntity object2) {
            int m1 = object1.getTestOrder();
            int m2 = object2.getTestOrder();

            return m1 - m2;
        }
    }
}
