/*
 * Shows a grid of learning-situation reports in one of two modes picked by the "type" extra: 4
 * queries a teacher's class reports, 2 queries a student's subject reports, and any other value
 * shows the empty view on first display. Each load sends the report query and stores the returned
 * list. It then asks for message records so each report gets a read status and message id before
 * the adapter is refreshed. The first successful unfiltered response also builds the filter list
 * shown by the chooser popup, and picking an entry re-runs the same query with a class or subject
 * id. Tapping a report marks its message read and opens the detail screen.
 */
package com.talletia.knowledgemap.ui.student;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talletia.api.utils.GsonUtils;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshGridView;
import com.talletia.iwork.framework.ui.view.HeaderGridView;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.knowledgemap.Constants;
import com.talletia.knowledgemap.R;
import com.talletia.knowledgemap.api.KMapApi;
import com.talletia.knowledgemap.api.entity.EduSutiationReportEntity;
import com.talletia.knowledgemap.api.entity.EduTestAnalyseParamsBean;
import com.talletia.knowledgemap.api.entity.EduTestAnalyseParamsStudentBean;
import com.talletia.knowledgemap.api.entity.NotNeedDataEntity;
import com.talletia.knowledgemap.api.entity.QueryMessageEntity;
import com.talletia.knowledgemap.ui.listener.ApiListener;
import com.talletia.knowledgemap.ui.teacher.adapter.LearningReportTeaAdapter;
import com.talletia.knowledgemap.ui.teacher.adapter.ReportChooseItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class LearningSituationStudentActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView tvTitle;
    private ImageButton btn_back;
    private TextView tvChoose;
    private LearningReportTeaAdapter mAdapter;
    private BProgressPullToRefreshGridView mGridView;
    /**
     * Holds the reports of the latest successful non-empty response; the success handlers replace
     * this reference, so the adapter only sees the new list once msgQueryReport calls updateData.
     */
    private List<EduSutiationReportEntity.EduTestAnalyseListBean> eduSutiationReportEntityList = new ArrayList<>();
    /**
     * Mode read from the "type" extra: 4 for class reports, 2 for student subject reports; it is
     * also sent as the analyse type in each query and decides the isFromStu extra.
     */
    private int analyseType;
    /**
     * Filled from the "userId" extra and sent as the teacher id or the user id depending on the
     * mode; when empty, loadData shows the empty view without querying.
     */
    private String userName;
    /**
     * Stays false until a query succeeds with at least one report, so the chooser cannot open
     * before the filter list has entries.
     */
    private boolean canClick = false;
    private LoadFrameLayout loadFrameLayout;
    /**
     * Set by loadData to "8021" in teacher mode or "8020" in student mode and passed to the
     * message query.
     */
    private String msgType;
    /**
     * Becomes true after the first successful load or any chooser pick and is never reset here, so
     * the filter list comes from one unfiltered response, even across pull-to-refresh.
     */
    private boolean isFromScreen = false;
    /**
     * Entries for the chooser popup; after each build, index 0 is the "all" entry with id 0,
     * followed by one entry per distinct class or subject id.
     */
    private List<SpinnerDataBean> spinnerDataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_learning_situation_teacher;
    }

    @Override
    public void initView() {
        mGridView = (BProgressPullToRefreshGridView) findViewById(R.id.recyclerView);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        tvChoose = (TextView) findViewById(R.id.tv_mode_choose);
        tvTitle = (TextView) findViewById(R.id.btn_back_title);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
        tvTitle.setText(R.string.learning_situation);

        initData();
    }

    private void initData() {
        // A missing "type" extra gives 0, which lands in the empty view below.
        analyseType = getIntent().getIntExtra("type", 0);
        userName = getIntent().getStringExtra("userId");
        if (analyseType == 4 || analyseType == 2) {
            loadData();
        } else {
            loadFrameLayout.showEmptyView();
        }

    }

    @Override
    public void bindEvents() {
        btn_back.setOnClickListener(this);
        tvChoose.setOnClickListener(this);
        mGridView.setOnItemClickListener(this);
        mGridView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH); // 只允许下拉刷新
        mGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<HeaderGridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<HeaderGridView> refreshView) {
                // Refreshing re-runs the unfiltered query for the current mode and resets the
                // chooser label to its "all" text, dropping any chosen filter.
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<HeaderGridView> refreshView) {

            }
        });


    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.tv_mode_choose) {
            // Ignored until the first non-empty successful load sets canClick.
            if (canClick) {
                showmImgWeightPopupWindow(tvChoose);
            }
        }
    }

    // 获取数据
    private void loadData() {
        if (NetUtils.isNetworkAvailable(this)) {
            if (TextUtils.isEmpty(userName)) {
                loadFrameLayout.showEmptyView();
            } else {
                // Condition 0 means no class or subject filter, so both branches fetch every
                // report for the user.
                if (analyseType == 4) {
                    msgType = "8021";
                    queryTeacherLearningReport(userName, 0);
                    tvChoose.setText(getString(R.string.txt_all_class));
                } else if (analyseType == 2) {
                    msgType = "8020";
                    queryStudentLearningReport(userName, 0);
                    tvChoose.setText(getString(R.string.txt_all_subject));
                }
                // A new adapter is bound on every load over the current list; the request above is
                // asynchronous, so its callbacks reach mAdapter after this assignment.
                mAdapter = new LearningReportTeaAdapter(this, eduSutiationReportEntityList, analyseType);
                mGridView.setAdapter(mAdapter);
            }
        } else {
            // 断网显示网络错误界面
            loadFrameLayout.showNetWorkView();
            // Stops the pull indicator here, because no request callback will run to do it.
            mGridView.onRefreshComplete();
        }
    }

    /**
     * 老师查询班里学习报告
     *
     * @param teacherId
     * @param condition
     */
    private void queryTeacherLearningReport(String teacherId, int condition) {
        // The loading view stays until a callback below, or msgQueryReport on the non-empty path,
        // replaces it.
        loadFrameLayout.showLoadingView();
        EduTestAnalyseParamsBean bean = new EduTestAnalyseParamsBean();
        // Condition 0 leaves the class id unset; any other value is sent as text, e.g. 12 becomes
        // classId "12".
        if (condition != 0) {
            bean.setClassId("" + condition);
        }
        bean.setAnalyseType(String.valueOf(analyseType));
        bean.setTeacherId(teacherId);
        KMapApi.build().getEduTestAnalyseList(bean, new ApiListener<EduSutiationReportEntity>(this) {
            @Override
            public void onSuccess(EduSutiationReportEntity result) {
                super.onSuccess(result);


                // A response counts only when isSuccess is the string "true" and the list has at
                // least one report; otherwise the empty view replaces what was shown, including
                // when a filtered query comes back empty.
                if (result.getIsSuccess().equals("true") && (!result.getEduTestAnalyseList().isEmpty())) {
                    eduSutiationReportEntityList = result.getEduTestAnalyseList();
                    // Content is not shown here; msgQueryReport shows it after merging read
                    // states, or after its own error.
                    msgQueryReport();
                    if (!isFromScreen) {

                        // 当筛选条件为全部时,刷新筛选数据
                        fillInDataWithSpinnerTea(result);
                        isFromScreen = true;
                    }

                    canClick = true;
                } else {
                    loadFrameLayout.showEmptyView();
                }
                mGridView.onRefreshComplete();
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                loadFrameLayout.showErrorView();
                mGridView.onRefreshComplete();
            }
        });

    }

    /**
     * 学生查询学习报告
     *
     * @param userId
     * @param contionId
     */
    private void queryStudentLearningReport(String userId, int contionId) {
        loadFrameLayout.showLoadingView();
        EduTestAnalyseParamsStudentBean bean = new EduTestAnalyseParamsStudentBean();
        if (contionId != 0) {
            // Same flow as the teacher query, but the filter is a subject id and the user goes in
            // as userId; 0 means all subjects.
            bean.setSubjectId("" + contionId);
        }
        bean.setAnalyseType(String.valueOf(analyseType));
        bean.setUserId(userId);
        KMapApi.build().getEduTestAnalyseList(bean, new ApiListener<EduSutiationReportEntity>(this) {
            @Override
            public void onSuccess(EduSutiationReportEntity result) {
                super.onSuccess(result);


                if (result.getIsSuccess().equals("true") && (!result.getEduTestAnalyseList().isEmpty())) {
                    eduSutiationReportEntityList = result.getEduTestAnalyseList();
                    msgQueryReport();
                    if (!isFromScreen) {

                        // 当筛选条件为全部时,刷新筛选数据
                        fillInDataWithSpinnerStu(result);
                        // Built from the student response, so here the chooser lists subjects
                        // rather than classes.
                        isFromScreen = true;
                    }
                    canClick = true;
                } else {
                    loadFrameLayout.showEmptyView();
                }
                mGridView.onRefreshComplete();
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                loadFrameLayout.showErrorView();
                mGridView.onRefreshComplete();
            }
        });

    }


    /*学生填充筛选卡数据*/
    private void fillInDataWithSpinnerStu(EduSutiationReportEntity entity) {
        // Rebuilds from scratch: the "all subjects" entry with id 0 first, then one entry per
        // distinct subject id in response order; e.g. reports with subjects 3, 5, 3 give [all(0),
        // 3, 5].
        spinnerDataList.clear();
        SpinnerDataBean data = new SpinnerDataBean();
        data.setSubjectName(getString(R.string.txt_all_subject));
        data.setSubjectId(0);
        data.setSpinnerType(1);
        spinnerDataList.add(data);
        if (!entity.getEduTestAnalyseList().isEmpty()) {
            for (EduSutiationReportEntity.EduTestAnalyseListBean bean : entity.getEduTestAnalyseList()) {
                // A report whose subject id is 0 matches the "all" entry and adds nothing.
                if (!isAddData(spinnerDataList, bean.getSubjectId(), 1)) {
                    SpinnerDataBean spinnerData = new SpinnerDataBean();
                    spinnerData.setSubjectName(bean.getSubjectName());
                    spinnerData.setSubjectId(bean.getSubjectId());
                    spinnerData.setSpinnerType(1);
                    spinnerDataList.add(spinnerData);
                }
            }
        }

    }

    /**
     * 是否添加数据
     *
     * @param list
     * @param subjectId
     * @return
     */
    private boolean isAddData(List<SpinnerDataBean> list, int subjectId, int type) {
        // Returns true when an entry with the given id already exists, comparing classId when type
        // is 0 and subjectId otherwise; found is never changed, so any match returns true and no
        // match, or an empty list, returns false.
        boolean found = true;
        for (SpinnerDataBean dataBean : list) {
            if (type == 0) {
                if (dataBean.getClassId() == subjectId) {
                    return found;
                }
            } else {
                if (dataBean.getSubjectId() == subjectId) {
                    return found;
                }
            }

        }
        return false;
    }

    /*老师填充筛选卡数据*/
    private void fillInDataWithSpinnerTea(EduSutiationReportEntity entity) {
        // Mirrors the student version with classes: an "all classes" entry with class id 0 and
        // type 0, then one entry per distinct class id in response order.
        spinnerDataList.clear();
        SpinnerDataBean data = new SpinnerDataBean();
        data.setClassName(getString(R.string.txt_all_class));
        data.setClassId(0);
        data.setSpinnerType(0);
        spinnerDataList.add(data);
        if (!entity.getEduTestAnalyseList().isEmpty()) {
            for (EduSutiationReportEntity.EduTestAnalyseListBean bean : entity.getEduTestAnalyseList()) {
                if (!isAddData(spinnerDataList, bean.getClassId(), 0)) {
                    SpinnerDataBean spinnerData = new SpinnerDataBean();
                    spinnerData.setClassName(bean.getClassName());
                    spinnerData.setClassId(bean.getClassId());
                    spinnerData.setSpinnerType(0);
                    spinnerDataList.add(spinnerData);
                }
            }
        }
    }

    /**
     * 弹出筛选报告窗
     *
     * @param view
     */
    private void showmImgWeightPopupWindow(View view) {
        // A fresh popup is inflated on each tap and lists spinnerDataList through
        // ReportChooseItemAdapter.
        final View contentView = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.pop_choose_subject, null);

        // The final true makes the popup focusable.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                WindowManager.LayoutParams.WRAP_CONTENT, // width
                WindowManager.LayoutParams.WRAP_CONTENT, true); // height

        final ListView lvChooseClass = (ListView) contentView.findViewById(R.id.lv_choose_class);
        LinearLayout lvBg = (LinearLayout) contentView.findViewById(R.id.ll_spinner_bg);
        // 当数量小于4时 设置背景图片
        if (spinnerDataList.size() < 4) {
            lvBg.setBackgroundResource(R.drawable.bg_switch_question_or_person);
        }


        final ReportChooseItemAdapter reportChooseItemAdapter = new ReportChooseItemAdapter(spinnerDataList, this);
        lvChooseClass.setAdapter(reportChooseItemAdapter);
        lvChooseClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // The type stored in the entry, not analyseType, picks which query runs; choosing
                // the "all" entry passes 0 and so removes the filter.
                SpinnerDataBean dataBean = spinnerDataList.get(position);
                // Keeps the filtered response from rebuilding the chooser, which would otherwise
                // shrink it to the filtered classes or subjects.
                isFromScreen = true;
                int conditionId;
                if (dataBean.getSpinnerType() == 0) {
                    conditionId = dataBean.getClassId();
                    tvChoose.setText(dataBean.getClassName());
                    queryTeacherLearningReport(userName, conditionId);
                } else {
                    conditionId = dataBean.getSubjectId();
                    tvChoose.setText(dataBean.getSubjectName());
                    queryStudentLearningReport(userName, conditionId);
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Drops below the chooser label, shifted 45 pixels to the left.
        popupWindow.showAsDropDown(view, -45, 0);
    }

    // 获取未读状态
    public void msgQueryReport() {

        KMapApi.build().msgQueryReportMessage(userName, msgType, "8", "2", new ApiListener<QueryMessageEntity>(LearningSituationStudentActivity.this) {
            @Override
            public void onSuccess(QueryMessageEntity result) {
                super.onSuccess(result);

                if (result != null) {
                    // Each item's msgContent is a JSON string; it is parsed into
                    // QueryMessageContent so its analyse id can be matched below.
                    for (QueryMessageEntity.QueryMessageItems item : result.getDATA().getItems()) {
                        item.setQueryMessageContent(GsonUtils.getInstance().fromJson(item.getMsgContent(), QueryMessageEntity.QueryMessageContent.class));
                    }
                    // With no messages at all, every report is set to status "1".
                    if (result.getDATA().getItems().size() == 0) {
                        for (EduSutiationReportEntity.EduTestAnalyseListBean bean : eduSutiationReportEntityList) {
                            bean.setStatus("1");
                        }
                    } else {
                        // Otherwise a report takes the msg id and status of each message whose
                        // analyse id equals its id as text, e.g. report 57 matches content
                        // analyseId 57; if several match, the last wins, and unmatched reports
                        // keep their original status.
                        for (EduSutiationReportEntity.EduTestAnalyseListBean listBean : eduSutiationReportEntityList) {
                            for (QueryMessageEntity.QueryMessageItems item : result.getDATA().getItems()) {
                                if (String.valueOf(item.getQueryMessageContent().getAnalyseId()).equals("" + listBean.getId())) {
                                    listBean.setMsgId(item.getId());
                                    listBean.setStatus(item.getStatus());
                                }

                            }

                        }

                    }


                    // Handing the replaced list to the adapter is what makes the new reports
                    // appear.
                    mAdapter.updateData(eduSutiationReportEntityList);

                    loadFrameLayout.showContentView();
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                // If the message query fails, the reports are still shown with the statuses from
                // the report query.
                mAdapter.updateData(eduSutiationReportEntityList);
                loadFrameLayout.showContentView();
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Position is used directly as the index into the current report list.
        String msgId = eduSutiationReportEntityList.get(position).getMsgId();
        int analyseId = eduSutiationReportEntityList.get(position).getId();
        String reportName = eduSutiationReportEntityList.get(position).getAnalyseName();
        int subjectId = eduSutiationReportEntityList.get(position).getSubjectId();
        String subjectName = eduSutiationReportEntityList.get(position).getSubjectName();
        int calzzId = eduSutiationReportEntityList.get(position).getClassId();
        String teacherId = Constants.getUserId();
        // Only a report matched to a message has a msg id; that message is marked read, and on
        // success the same position is set to status "1" and redrawn.
        if (!TextUtils.isEmpty(msgId)) {
            KMapApi.build().msgUpdateStatus(msgId, new ApiListener<NotNeedDataEntity>(LearningSituationStudentActivity.this) {
                @Override
                public void onSuccess(NotNeedDataEntity result) {
                    super.onSuccess(result);
                    eduSutiationReportEntityList.get(position).setStatus("1");
                    mAdapter.updateData(eduSutiationReportEntityList);
                }

                @Override
                public void onError(VolleyError error) {
                    super.onError(error);

                }
            });
        }
        // The detail screen opens right away, without waiting for the status update.
        Intent intent = new Intent(this, LearningReportDetailsActivity.class);
        // Every value goes through string concatenation, so ids arrive as text such as "57" and a
        // null subject name arrives as "null".
        intent.putExtra("analyseId", "" + analyseId);
        intent.putExtra("analyseName", reportName);
        intent.putExtra("subjectId", "" + subjectId);
        intent.putExtra("subjectName", "" + subjectName);
        intent.putExtra("calzzId", "" + calzzId);
        // The logged-in user's id from Constants is sent as teacherId in both modes.
        intent.putExtra("teacherId", "" + teacherId);
        // isFromStu is true only in student mode (type 2).
        if (analyseType == 2) {
            intent.putExtra("isFromStu", true);
        } else {
            intent.putExtra("isFromStu", false);
        }
        startActivity(intent);
    }

    // 自定义类 装配筛选时候数据
    public static class SpinnerDataBean {

        // 类型为0时,为老师的bean, 类型为1 为学生的bean
        int spinnerType;
        /**
         * Set by entries of type 0; subject entries leave it at 0.
         */
        int classId;
        /**
         * Set by entries of type 1; class entries leave it at 0, as does the "all subjects" entry.
         */
        int subjectId;
        String className;
        String subjectName;

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public int getClassId() {
            return classId;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public int getSpinnerType() {
            return spinnerType;
        }

        public void setSpinnerType(int spinnerType) {
            this.spinnerType = spinnerType;
        }
    }
}
