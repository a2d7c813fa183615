/*
 * Shows one student's knowledge statistics chart for a chosen subject. initView reads the student,
 * grade and name from the intent, adds the chart fragment and calls getUserInfo. A successful
 * user-info response stores the class and grade ids in Constants and then requests the subject
 * list. initSubjectMenu builds the drop-down, picks the starting subject and keeps its position as
 * the tag of tv_pullDownBtnSubject. initFragmentData and the EventBus handler read that tag to
 * send stage, subject and class ids to the fragment.
 */
package com.talletia.knowledgemap.ui.teacher;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.ui.view.PopWindowPullMenu;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.knowledgemap.Constants;
import com.talletia.knowledgemap.R;
import com.talletia.knowledgemap.api.KMapApi;
import com.talletia.knowledgemap.api.entity.GetUserInfoEntity;
import com.talletia.knowledgemap.api.entity.StuSubjectListEntity;
import com.talletia.knowledgemap.api.entity.TeacherClassKnowledgeListEntity;
import com.talletia.knowledgemap.event.FragmentEvent;
import com.talletia.knowledgemap.ui.fragment.PersonStatisticalChartFragment;
import com.talletia.knowledgemap.ui.listener.ApiListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KnowledgeMapActivity extends BaseActivity implements View.OnClickListener {

   /**
    * Stays null until a subject list with entries arrives, so onClick checks it and a tap before
    * then does nothing.
    */
   protected PopWindowPullMenu subjectPopMenu;
    protected TextView tv_pullDownBtnSubject;

    protected PersonStatisticalChartFragment statisticalChartFragment;

    protected Fragment currentFragment;

    /**
     * Set from the subject-list response and replaced by an empty StuSubject when the response has
     * no data, so hasSubjects can run on it.
     */
    StuSubjectListEntity.StuSubject stuSubjectListEntity;
    //knowledge list
    public int currentFragmentIndex=0;

    public List<TeacherClassKnowledgeListEntity.Details> weakDatalist=new ArrayList<TeacherClassKnowledgeListEntity.Details>();
    public List<TeacherClassKnowledgeListEntity.Details> normalDatalist=new ArrayList<TeacherClassKnowledgeListEntity.Details>();
    public List<TeacherClassKnowledgeListEntity.Details> profiencyDatalist=new ArrayList<TeacherClassKnowledgeListEntity.Details>();
    public List<TeacherClassKnowledgeListEntity.Details> unlearnDatalist=new ArrayList<TeacherClassKnowledgeListEntity.Details>();

    public Integer PageSize=14;
    public Integer weakPageIndex=1;
    public Integer normalPageIndex=1;
    public Integer profiencyPageIndex=1;
    public Integer unlearnPageIndex=1;

    private LoadFrameLayout loadFrameLayout;
    /**
     * Filled from the "userId" intent extra and passed to the fragment as the student whose data
     * is loaded.
     */
    private String studentId="";
    private String classId="";
    private String gradeId="";
    private String className="";


    @Override
    public int getLayoutId() {
        return R.layout.activity_knowledge_map;
    }

    @Override
    public void initView() {
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
        studentId=getIntent().getStringExtra("userId");
        gradeId=getIntent().getStringExtra("gradeId");
        String userName=getIntent().getStringExtra("userName");
        // Java string concatenation writes "null" after the dash when the "userName" extra is
        // absent.
        String titleStr=getString(R.string.km_app_name)+"—"+userName;
        title.setText(titleStr);
        tv_pullDownBtnSubject = (TextView) findViewById(R.id.toolbar_pulldown_tv_1);
        statisticalChartFragment = new PersonStatisticalChartFragment(this,false);

        // The fragment object exists from here on, so the asynchronous network callbacks below
        // always have a target for setParamData and initData.
        FragmentTransaction dftransaction = getSupportFragmentManager().beginTransaction();
        dftransaction.add(R.id.fragment_place, statisticalChartFragment);
        dftransaction.commit();
        currentFragment = statisticalChartFragment;

        // The requests finish asynchronously, so subject data is only ready once the callbacks
        // chain through initPopMenuData.
        initData();

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }
    protected void initData(){
        getUserInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView adds the fragment anew, so the saved one is not restored: its pages have no
        // empty constructor.
        super.onCreate(null);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Requires stuSubjectListEntity to be non-null; both callbacks in initPopMenuData assign it
     * before calling this.
     */
    private boolean hasSubjects(){
        return null!=stuSubjectListEntity.subjects&&!stuSubjectListEntity.subjects.isEmpty();
    }
    @Override
    public void bindEvents() {
        btn_back.setOnClickListener(this);
        tv_pullDownBtnSubject.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (R.id.btn_back==i) {
            finish();
        } else if (R.id.toolbar_pulldown_tv_1==i) {
            if(null!=subjectPopMenu) {
                subjectPopMenu.showAsDropDown(tv_pullDownBtnSubject);
            }
        }
    }
    /**
     * Used whenever no subjects can be shown, so the user cannot open an empty menu.
     */
    protected void hideButton(){
        tv_pullDownBtnSubject.setVisibility(View.GONE);
    }
    protected void getUserInfo(){
        // Without a network no request is sent and the network view stays up, since nothing in
        // this class retries.
        if (!NetUtils.isNetworkAvailable(this)) {
            loadFrameLayout.showNetWorkView();
            return;
        }
        loadFrameLayout.showLoadingView();
        KMapApi.build().getUserInfo(new ApiListener<GetUserInfoEntity>(this) {
            @Override
            public void onSuccess(GetUserInfoEntity result) {
                // Both ids are needed before subjects are requested; if either is missing the
                // empty view is shown instead.
                if(null!=result.getCLASS_ID()&&null!=result.getGRADE_ID()){
                    loadFrameLayout.showContentView();
                    // Stored globally because the chart requests and the paging events read the
                    // class id back through Constants.getClassId.
                    Constants.setClassId(result.getCLASS_ID());
                    Constants.setGradeId(result.getGRADE_ID());
                    initPopMenuData();
                }else{
                    loadFrameLayout.showEmptyView();
                    hideButton();
                }
            }

            @Override
            public void onError(VolleyError error) {
                loadFrameLayout.showEmptyView();
                hideButton();
                // The layout is switched to the empty state before the shared error handling runs.
                super.onError(error);
            }
        });
    }

    protected void initPopMenuData(){
        // Queried with the grade from the intent, not the grade returned by getUserInfo.
        KMapApi.build().stuQuerySubjectListByStage(studentId, gradeId, new ApiListener<StuSubjectListEntity>(this) {
            @Override
            public void onSuccess(StuSubjectListEntity result) {
                stuSubjectListEntity = result.data;
                if(null==stuSubjectListEntity){
                    stuSubjectListEntity=new StuSubjectListEntity().new StuSubject();
                }
                // An empty or null subjects list ends the load with the empty view and no menu.
                if(!hasSubjects()){
                    dismissLoadingDailog();
                    loadFrameLayout.showEmptyView();
                    hideButton();
                    return;
                }
                initSubjectMenu();
                dismissLoadingDailog();
                // initSubjectMenu, called just above, set the tag to an Integer position, so the
                // cast reads the chosen subject.
                initFragmentData(stuSubjectListEntity.stageId, stuSubjectListEntity.subjects.get((int) tv_pullDownBtnSubject.getTag()).subjectId, Constants.getClassId(), gradeId);
            }
            @Override
            public void onError(VolleyError error) {
                // Only a missing list is replaced; if an earlier response already filled it, the
                // menu is rebuilt from that list.
                if(null==stuSubjectListEntity){
                    stuSubjectListEntity=new StuSubjectListEntity().new StuSubject();
                }
                if(hasSubjects()){
                    initSubjectMenu();
                }else{
                    hideButton();
                }
                dismissLoadingDailog();
                super.onError(error);
            }
        });
    }

    /**
     * Picks the starting subject in one pass. If the intent carries a non-empty subjectId, the
     * matching subject wins and the chart is switched to page 3. Otherwise the label saved under
     * "StuMainActivity" plus the user id is compared with each label. For example, stage "Junior"
     * and subjects "Math" and "Physics" give the labels "JuniorMath" and "JuniorPhysics"; a saved
     * "JuniorPhysics" selects position 1. With no match the position stays 0, and with duplicate
     * labels the last match wins.
     */
    protected void initSubjectMenu() {
        String saveValue = Remember.getString("StuMainActivity" + Constants.getUserId(), "");
        String subjectId= getIntent().getStringExtra("subjectId");
        int savePosition = 0;
        ArrayList<String> dataList = new ArrayList<String>();
        for (int i = 0; i < stuSubjectListEntity.subjects.size(); i++) {
            // Labels are stage name followed directly by subject name, with no separator; the
            // saved value must match this exact form.
            dataList.add(stuSubjectListEntity.stageName + stuSubjectListEntity.subjects.get(i).subjectName);
            if(null!=subjectId&&subjectId.length()>0){
                if(subjectId.equals(stuSubjectListEntity.subjects.get(i).subjectId)){
                    savePosition=i;
                    statisticalChartFragment.setSelectPageByIndex(3);
                }
            }else{
                if (saveValue.equals(dataList.get(i))) {
                    savePosition = i;
                }
            }

        }

        subjectPopMenu = new PopWindowPullMenu<String>(this, dataList);
        // A choice is saved, shown, written to the tag and then loaded. The tag must change before
        // initFragmentData, because that method reads the subject name from the tag.
        subjectPopMenu.setListItemClickListener(new PopWindowPullMenu.ListItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                Remember.putString("StuMainActivity" + Constants.getUserId(), stuSubjectListEntity.stageName + stuSubjectListEntity.subjects.get(position).subjectName);
                tv_pullDownBtnSubject.setText(stuSubjectListEntity.stageName + stuSubjectListEntity.subjects.get(position).subjectName);
                tv_pullDownBtnSubject.setTag(position);
                initFragmentData(stuSubjectListEntity.stageId, stuSubjectListEntity.subjects.get((int) tv_pullDownBtnSubject.getTag()).subjectId, Constants.getClassId(), gradeId);

            }
        });
        // Sets the tag that initPopMenuData reads right after this method returns.
        tv_pullDownBtnSubject.setText(stuSubjectListEntity.stageName + stuSubjectListEntity.subjects.get(savePosition).subjectName);
        tv_pullDownBtnSubject.setTag(savePosition);
        subjectPopMenu.setSelectPosition(savePosition);
    }
    protected void initFragmentData(String stageId, String subjectId, String classId, String gradeId){
        // The subject id comes in as an argument, but the label is rebuilt from the tagged
        // position; the two agree because callers derive both from the same tag.
        statisticalChartFragment.setParamData(stuSubjectListEntity.stageName + stuSubjectListEntity.subjects.get((int) tv_pullDownBtnSubject.getTag()).subjectName, "", subjectId, stageId);
        statisticalChartFragment.initData(stageId,subjectId,classId,gradeId,studentId);
    }

    /**
     * Maps paging and refresh events to fragment page indexes: 0 for weakness, 1 for normal and 2
     * for proficiency. Other event types are ignored. Each case reads the current subject from the
     * tag, so it relies on initSubjectMenu having run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FragmentEvent event) {
        switch (event.eventType) {
            case NEXTPAGEWeakness:
                statisticalChartFragment.loadNextPageFragmentData(0,stuSubjectListEntity.stageId, stuSubjectListEntity.subjects.get((int) tv_pullDownBtnSubject.getTag()).subjectId,Constants.getClassId());
                break;
            case REFRESHWeakness :
                statisticalChartFragment.refreshPageFragmentData(0,stuSubjectListEntity.stageId, stuSubjectListEntity.subjects.get((int) tv_pullDownBtnSubject.getTag()).subjectId,Constants.getClassId());
                break;
            case NEXTPAGENormal:
                statisticalChartFragment.loadNextPageFragmentData(1,stuSubjectListEntity.stageId, stuSubjectListEntity.subjects.get((int) tv_pullDownBtnSubject.getTag()).subjectId,Constants.getClassId());
                break;
            case REFRESHNormal :
                statisticalChartFragment.refreshPageFragmentData(1,stuSubjectListEntity.stageId, stuSubjectListEntity.subjects.get((int) tv_pullDownBtnSubject.getTag()).subjectId,Constants.getClassId());
                break;
            case NEXTPAGEProfiency:
                statisticalChartFragment.loadNextPageFragmentData(2,stuSubjectListEntity.stageId, stuSubjectListEntity.subjects.get((int) tv_pullDownBtnSubject.getTag()).subjectId,Constants.getClassId());
                break;
            case REFRESHProfiency :
                statisticalChartFragment.refreshPageFragmentData(2,stuSubjectListEntity.stageId, stuSubjectListEntity.subjects.get((int) tv_pullDownBtnSubject.getTag()).subjectId,Constants.getClassId());
                break;
            default:
                break;
        }

    }

}
