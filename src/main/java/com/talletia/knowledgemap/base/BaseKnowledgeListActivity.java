/*
 * Teacher main screen base: initView puts a statistics chart page and a hidden knowledge list page
 * in one container, then fetches the teacher's class info and course list in turn. The course list
 * fills two pull-down menus, one for subject and one for class. The selected indices live as
 * Integer tags on the two toolbar labels, and every later lookup into popMenuDataList reads those
 * tags. Each new selection is pushed to both pages through initFragmentData. Pages ask through
 * EventBus for a refresh or the next page of one of three lists, and these requests are forwarded
 * with the current selection's ids.
 */
package com.talletia.knowledgemap.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.ui.view.PopWindowPullMenu;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.knowledgemap.Constants;
import com.talletia.knowledgemap.R;
import com.talletia.knowledgemap.api.KMapApi;
import com.talletia.knowledgemap.api.entity.CourseClassListEntity;
import com.talletia.knowledgemap.api.entity.GetUserInfoEntity;
import com.talletia.knowledgemap.api.entity.TeacherClassKnowledgeListEntity;
import com.talletia.knowledgemap.event.FragmentEvent;
import com.talletia.knowledgemap.ui.fragment.KnowledgeListFragment;
import com.talletia.knowledgemap.ui.fragment.StatisticalChartFragment;
import com.talletia.knowledgemap.ui.listener.ApiListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面基类
 */
public class BaseKnowledgeListActivity extends BaseActivity implements View.OnClickListener {

    public int currentFragmentIndex = 0;
    /**
     * Page switch button; it is looked up by R.id.btn_right, so its clicks reach the btn_right
     * branch of onClick.
     */
    protected ImageButton ibtn_switchView;

    /**
     * Subject and class pull-down labels; besides text, each carries an Integer tag holding the
     * selected index into popMenuDataList (subject) or into that subject's classList (class).
     */
    protected TextView tv_pullDownBtnSubject;
    protected TextView tv_pullDownBtnStudent;

    /**
     * Built only once course data has arrived, so they stay null before then and onClick ignores
     * taps on the labels.
     */
    protected PopWindowPullMenu subjectPopMenu;
    protected PopWindowPullMenu studentPopMenu;


    /**
     * Both fragments are created before initData, because the request callbacks call into them,
     * and EventBus registration comes last so events are only taken once the pages exist.
     */
    @SuppressLint("NewApi")
    @Override
    public void initView() {
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
        title.setText(R.string.km_app_name);

        tv_pullDownBtnSubject = (TextView) findViewById(R.id.toolbar_pulldown_tv_1);
        tv_pullDownBtnStudent = (TextView) findViewById(R.id.toolbar_pulldown_tv_2);
        ibtn_switchView = (ImageButton) findViewById(R.id.btn_right);

        statisticalChartFragment = new StatisticalChartFragment(this, true);
        knowledgeListFragment = new KnowledgeListFragment(this);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The list page is added but hidden, so both pages sit in R.id.fragment_place and
        // changeFragment can swap them with hide and show.
        ft.add(R.id.fragment_place, knowledgeListFragment).hide(knowledgeListFragment);
        ft.add(R.id.fragment_place, statisticalChartFragment);
        ft.commit();

        // The chart page is shown first; changeFragment relies on this field to know which way to
        // toggle.
        currentFragment = statisticalChartFragment;

        initData();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView adds the fragments anew, so the saved ones are not restored: their pages have
        // no empty constructor.
        super.onCreate(null);
    }

    /**
     * Paired with onPause to report session time to the analytics SDK.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super to balance the register call at the end of initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        getUserInfo();
    }

    /**
     * The layout must contain every id that initView and bindEvents look up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.teacher_main_activity;
    }

    /**
     * Every listener is this activity, so all clicks are dispatched by view id in onClick.
     */
    @Override
    public void bindEvents() {
        btn_back.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        tv_pullDownBtnSubject.setOnClickListener(this);
        tv_pullDownBtnStudent.setOnClickListener(this);
        ibtn_switchView.setOnClickListener(this);
    }


    /**
     * 切换fragment页面
     */
    protected void changeFragment() {
        // Toggles using currentFragment as the record of which page is visible: going from chart
        // to list slides left, going back slides right.
        if (currentFragment == statisticalChartFragment) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();

            fragmentTransaction.setCustomAnimations(R.anim.km_push_left_in, R.anim.km_push_left_out, R.anim.km_push_left_in, R.anim.km_push_left_out);
            // The add branch covers a list page not yet in the fragment manager; initView already
            // adds it, so the show path is the usual one.
            if (!knowledgeListFragment.isAdded()) {
                fragmentTransaction.hide(statisticalChartFragment).add(R.id.fragment_place, knowledgeListFragment).commit();
            } else {
                fragmentTransaction.hide(statisticalChartFragment).show(knowledgeListFragment).commit();
            }
            // Updated with each switch so the next call toggles the other way.
            currentFragment = knowledgeListFragment;

        } else {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();

            fragmentTransaction.setCustomAnimations(R.anim.km_push_right_in, R.anim.km_push_right_out, R.anim.km_push_right_in, R.anim.km_push_right_out);
            if (!knowledgeListFragment.isAdded()) {
                fragmentTransaction.hide(knowledgeListFragment).add(R.id.fragment_place, statisticalChartFragment).commit();
            } else {
                fragmentTransaction.hide(knowledgeListFragment).show(statisticalChartFragment).commit();
            }
            currentFragment = statisticalChartFragment;
        }
    }

    @Override
    public void onClick(View v) {
        // Besides its action, the back and switch branches each log two analytics event ids.
        int viewId = v.getId();
        if (R.id.btn_back == viewId) {
            finish();
            MobclickAgent.onEvent(this, "ID_STCHECK_BACK");
            MobclickAgent.onEvent(this, "ID_CHECK_BACK");

        } else if (R.id.btn_right == viewId) {
            changeFragment();
            MobclickAgent.onEvent(this, "ID_STCHECK_SWITCH");
            MobclickAgent.onEvent(this, "ID_CHECK_SWITCH");

        } else if (R.id.toolbar_pulldown_tv_1 == viewId) {
            // Null until initSubjectMenu has run, so taps before the course list loads do nothing.
            if (subjectPopMenu != null)
                subjectPopMenu.showAsDropDown(tv_pullDownBtnSubject);

        } else if (R.id.toolbar_pulldown_tv_2 == viewId) {
            if (studentPopMenu != null) {
                // The class menu is sized to the label's current width each time it opens.
                studentPopMenu.setPopMenuWith(tv_pullDownBtnStudent.getWidth());
                studentPopMenu.showAsDropDown(tv_pullDownBtnStudent);
            }
        }
    }

    /**
     * 未获取到课程信息 则隐藏按钮
     */
    protected void hideButton() {
        // Used when class info or course data is missing, so the user cannot open menus or switch
        // pages that have nothing to show.
        tv_pullDownBtnSubject.setVisibility(View.GONE);
        tv_pullDownBtnStudent.setVisibility(View.GONE);
        ibtn_switchView.setVisibility(View.GONE);
    }

    /**
     * 教师信息(班级gradeId,classId 缓存后续使用)
     */
    protected void getUserInfo() {
        // With no network nothing is requested, and the network view stays until this method is
        // called again.
        if (!NetUtils.isNetworkAvailable(this)) {
            loadFrameLayout.showNetWorkView();
        } else {
            loadFrameLayout.showLoadingView();
            KMapApi.build().getUserInfo(new ApiListener<GetUserInfoEntity>(this) {
                @Override
                public void onSuccess(GetUserInfoEntity result) {
                    // Both ids must be present; if either is missing, the chain ends with the
                    // empty view and initPopMenuData is never started.
                    if (result.getCLASS_ID() != null && result.getGRADE_ID() != null) {
                        loadFrameLayout.showContentView();
                        //缓存班级信息至后续使用
                        Constants.setClassId(result.getCLASS_ID());
                        Constants.setGradeId(result.getGRADE_ID());
                        initPopMenuData();
                    } else {
                        loadFrameLayout.showEmptyView();
                        hideButton();
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    loadFrameLayout.showEmptyView();
                    hideButton();
                    // The empty view is set before the error is handed to the base listener.
                    super.onError(error);
                }
            });
        }
    }

    protected void initPopMenuData() {
        // Fetches the teacher's current courses, each holding its classes; the result becomes
        // popMenuDataList, which every later selection index points into.
        KMapApi.build().getTeacherCurCourseList(Constants.getUserId(), Constants.getpartID(), new ApiListener<CourseClassListEntity>(this) {
            @Override
            public void onSuccess(CourseClassListEntity result) {
                popMenuDataList = result.data;
                // A null result becomes an empty list so later size checks do not fail; no view
                // change is made on this path.
                if (popMenuDataList == null) {
                    popMenuDataList = new ArrayList<>();
                } else if (popMenuDataList.size() > 0) {
                    // initSubjectMenu must run first: it sets the subject tag and, through
                    // initStudentMenu, the class tag that the next call reads. Example: subject at
                    // index 1 and class at index 0 give the stage and subject of entry 1 and the
                    // class and grade of its first class.
                    initSubjectMenu();
                    initFragmentData(popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).stageId,
                            popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).subjectId,
                            popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).classList.get((Integer) tv_pullDownBtnStudent.getTag()).classId,
                            popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).classList.get((Integer) tv_pullDownBtnStudent.getTag()).gradeId);
                } else {
                    loadFrameLayout.showEmptyView();
                    hideButton();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // On failure the previous list is kept, so the subject menu is rebuilt from
                // earlier data if there is any.
                if (popMenuDataList == null)
                    popMenuDataList = new ArrayList<>();
                // 无课程数据时不能初始化菜单
                if (!popMenuDataList.isEmpty())
                    initSubjectMenu();
                super.onError(error);
            }
        });
    }

    /**
     * Course entries from the last successful request; null until the first response.
     */
    public List<CourseClassListEntity.SubjectEntity> popMenuDataList;


    /**
     * 弹出学科
     */
    protected void initSubjectMenu() {
        // Selection defaults to the first entry. An intent carrying both subjectId and stageId
        // takes priority; otherwise the label stored per user in Remember at the last pick is
        // matched.
        int savePosition = 0;
        String saveValue = Remember.getString("TeaMainActivity_SubjectList" + Constants.getUserId(), "");
        String subjectId = getIntent().getStringExtra("subjectId");
        String stageId = getIntent().getStringExtra("stageId");

        ArrayList<String> dataList = new ArrayList<>();
        for (int i = 0; i < popMenuDataList.size(); i++) {
            dataList.add(popMenuDataList.get(i).stageName + popMenuDataList.get(i).subjectName);
            if (subjectId != null && subjectId.length() > 0 && stageId != null && stageId.length() > 0) {
                // Matches on subjectId and stageId joined into one string, and a match also
                // switches the chart to page index 3. If several entries match, the last one wins
                // because the loop does not stop.
                if ((subjectId + stageId).equals(popMenuDataList.get(i).subjectId + popMenuDataList.get(i).stageId)) {
                    savePosition = i;
                    statisticalChartFragment.setSelectPageByIndex(3);
                }
            } else {
                // Labels are stageName followed by subjectName, the same form stored on item
                // click; e.g. stored "SeniorMath" against entries "JuniorMath", "SeniorMath" gives
                // position 1.
                if (saveValue.equals(dataList.get(i))) {
                    savePosition = i;
                }
            }
        }


        subjectPopMenu = new PopWindowPullMenu<>(this, dataList);
        subjectPopMenu.setListItemClickListener(new PopWindowPullMenu.ListItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //缓存上次选中的项
                Remember.putString("TeaMainActivity_SubjectList" + Constants.getUserId(), popMenuDataList.get(position).stageName + popMenuDataList.get(position).subjectName);
                tv_pullDownBtnSubject.setText(popMenuDataList.get(position).stageName + popMenuDataList.get(position).subjectName);
                // The tag is set before initStudentMenu and initFragmentData because both read the
                // subject index from it.
                tv_pullDownBtnSubject.setTag(position);
                // Passing true drops the remembered class and resets the class tag to an index
                // that is valid for the new subject's class list.
                initStudentMenu(position, true);
                initFragmentData(popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).stageId, popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).subjectId, popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).classList.get((Integer) tv_pullDownBtnStudent.getTag()).classId,
                        popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).classList.get((Integer) tv_pullDownBtnStudent.getTag()).gradeId);
                MobclickAgent.onEvent(BaseKnowledgeListActivity.this, "ID_STCHECK_COUR");
                MobclickAgent.onEvent(BaseKnowledgeListActivity.this, "ID_CHECK_COUR");
            }
        });

        // Unlike a menu click, the initial selection is not written back to Remember.
        tv_pullDownBtnSubject.setText(popMenuDataList.get(savePosition).stageName + popMenuDataList.get(savePosition).subjectName);
        tv_pullDownBtnSubject.setTag(savePosition);
        subjectPopMenu.setSelectPosition(savePosition);

        // false keeps the remembered class for this first build.
        initStudentMenu(savePosition, false);
    }

    /**
     * 弹出学生列表
     */
    protected void initStudentMenu(int courListPosition, boolean isChangeSubject) {
        // Builds the class menu for the subject at courListPosition, choosing the first class
        // unless the intent's classId or, without one, the class name last stored for this user
        // matches.
        int savePosition = 0;
        String saveValue = Remember.getString("TeaMainActivity_StudentList" + Constants.getUserId(), "");
        // After a subject change the stored name belongs to another subject, so it is not used for
        // matching.
        if (isChangeSubject)
            saveValue = "";
        String classId = getIntent().getStringExtra("classId");

        ArrayList<String> dataList = new ArrayList<>();
        // An out-of-range subject index leaves the menu list empty.
        if (popMenuDataList.size() > courListPosition) {
            for (int i = 0; i < popMenuDataList.get(courListPosition).classList.size(); i++) {
                dataList.add(popMenuDataList.get(courListPosition).classList.get(i).className);
                if (classId != null && classId.length() > 0) {
                    if (classId.equals(popMenuDataList.get(courListPosition).classList.get(i).classId)) {
                        savePosition = i;
                    }
                } else {
                    if (saveValue.equals(dataList.get(i))) {
                        savePosition = i;
                    }
                }
            }
        }


        studentPopMenu = new PopWindowPullMenu<>(this, dataList);
        studentPopMenu.setTextGravity(Gravity.CENTER);
        studentPopMenu.setListItemClickListener(new PopWindowPullMenu.ListItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //缓存上次选中的项
                Remember.putString("TeaMainActivity_StudentList" + Constants.getUserId(), popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).classList.get(position).className);
                tv_pullDownBtnStudent.setText(popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).classList.get(position).className);
                // Keeps the class tag in step with the label; initFragmentData reads it right
                // after.
                tv_pullDownBtnStudent.setTag(position);
                initFragmentData(popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).stageId, popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).subjectId, popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).classList.get((Integer) tv_pullDownBtnStudent.getTag()).classId,
                        popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).classList.get((Integer) tv_pullDownBtnStudent.getTag()).gradeId);
            }
        });
        // On a subject change the first class of the new subject becomes the remembered class; the
        // caller already updated the subject tag, so this reads the new subject.
        if (isChangeSubject)
            Remember.putString("TeaMainActivity_StudentList" + Constants.getUserId(), popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).classList.get(0).className);
        tv_pullDownBtnStudent.setText(popMenuDataList.get(courListPosition).classList.get(savePosition).className);
        // Index into the current subject's classList, which every later lookup casts back to
        // Integer.
        tv_pullDownBtnStudent.setTag(savePosition);
        studentPopMenu.setSelectPosition(savePosition);
    }

    /**
     * fragment 参数传递， 进行数据请求
     */
    protected void initFragmentData(String stageId, String subjectId, String classId, String gradeId) {
        // Both pages get the display labels read from the current tags plus the ids passed in;
        // only the chart page is told to load (initData with true), while the list page only
        // stores the parameters.
        statisticalChartFragment.setParamData(
                popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).stageName + popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).subjectName,
                popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).classList.get((Integer) tv_pullDownBtnStudent.getTag()).className,
                subjectId,
                stageId);
        statisticalChartFragment.initData(stageId, subjectId, classId, gradeId, true);
        knowledgeListFragment.setParamData(
                popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).stageName + popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).subjectName,
                popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).classList.get((Integer) tv_pullDownBtnStudent.getTag()).className,
                subjectId,
                stageId,
                classId,
                gradeId);
    }



    /**
     * Per-level knowledge lists and page counters are public so other code holding this activity
     * can use them; this class itself never reads or changes them.
     */
    public List<TeacherClassKnowledgeListEntity.Details> weakDatalist = new ArrayList<>();
    public List<TeacherClassKnowledgeListEntity.Details> normalDatalist = new ArrayList<>();
    public List<TeacherClassKnowledgeListEntity.Details> profiencyDatalist = new ArrayList<>();
    public List<TeacherClassKnowledgeListEntity.Details> unlearnDatalist = new ArrayList<>();

    public Integer PageSize = 14;
    public Integer weakPageIndex = 1;
    public Integer normalPageIndex = 1;
    public Integer profiencyPageIndex = 1;
    public Integer unlearnPageIndex = 1;

    /**
     * eventbus页面数据传输
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final FragmentEvent event) {
        // Event levels map to page indices 0 weakness, 1 normal and 2 profiency. The
        // notifyDataSetChanged events redraw the list page, while NEXTPAGE and REFRESH make the
        // chart page load with the ids of the current subject and class tags. Event types not
        // listed are ignored.
        switch (event.eventType) {
            case notifyDataSetChangedWeakness:
                knowledgeListFragment.refreshPageFragment(0);
                break;
            case notifyDataSetChangedNormal:
                knowledgeListFragment.refreshPageFragment(1);
                break;
            case notifyDataSetChangedProfiency:
                knowledgeListFragment.refreshPageFragment(2);
                break;
            case NEXTPAGEWeakness:
                // The menus must already be built, since both tags must hold valid indices here.
                statisticalChartFragment.loadNextPageFragmentData(0,
                        popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).stageId,
                        popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).subjectId,
                        popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).classList.get((Integer) tv_pullDownBtnStudent.getTag()).classId);
                break;
            case REFRESHWeakness:
                statisticalChartFragment.refreshPageFragmentData(0,
                        popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).stageId,
                        popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).subjectId,
                        popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).classList.get((Integer) tv_pullDownBtnStudent.getTag()).classId);
                break;
            case NEXTPAGENormal:
                statisticalChartFragment.loadNextPageFragmentData(1,
                        popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).stageId,
                        popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).subjectId,
                        popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).classList.get((Integer) tv_pullDownBtnStudent.getTag()).classId);
                break;
            case REFRESHNormal:
                statisticalChartFragment.refreshPageFragmentData(1,
                        popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).stageId,
                        popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).subjectId,
                        popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).classList.get((Integer) tv_pullDownBtnStudent.getTag()).classId);
                break;
            case NEXTPAGEProfiency:
                statisticalChartFragment.loadNextPageFragmentData(2,
                        popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).stageId,
                        popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).subjectId,
                        popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).classList.get((Integer) tv_pullDownBtnStudent.getTag()).classId);
                break;
            case REFRESHProfiency:
                statisticalChartFragment.refreshPageFragmentData(2,
                        popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).stageId,
                        popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).subjectId,
                        popMenuDataList.get((Integer) tv_pullDownBtnSubject.getTag()).classList.get((Integer) tv_pullDownBtnStudent.getTag()).classId);
                break;
        }
    }



    /**
     * Created in initView; currentFragment is only ever set to one of these two.
     */
    protected StatisticalChartFragment statisticalChartFragment;
    protected KnowledgeListFragment knowledgeListFragment;

    protected Fragment currentFragment;

    /**
     * Switches between network, loading, content and empty states around the pages; found in
     * initView.
     */
    private LoadFrameLayout loadFrameLayout;
}
