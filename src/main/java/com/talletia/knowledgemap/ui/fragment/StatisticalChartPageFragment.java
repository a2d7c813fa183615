/*
 * Shows the knowledge points of one knowledge type in a pull-to-refresh grid and loads them from
 * the server page by page, either for a teacher's class or for one student, as chosen by
 * setLoadTeacherKnowledgeListData. The list given to the constructor is shared with the adapter
 * and filled in place by refrshDataList. After each change a FragmentEvent for this type is posted
 * on EventBus so other pages can redraw. Pull-down resets pageIndex to 1 and pull-up increments
 * it; both reuse the ids stored by the last initTeacherKnowledgeListData or
 * initStudentKnowledgeListData call, so one of those must run after onCreateView and before any
 * pull. Tapping a point opens a detail screen, or for the unlearned type starts exercises
 * (student) or offers to message students who have not studied it (teacher).
 */
package com.talletia.knowledgemap.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.umeng.analytics.MobclickAgent;
import com.talletia.api.http.entity.GsonResult;
import com.talletia.iwork.framework.base.BaseFragment;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshGridView;
import com.talletia.iwork.framework.ui.view.HeaderGridView;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.ui.view.StyleDialog;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.ToastUtils;
import com.talletia.knowledgemap.Constants;
import com.talletia.knowledgemap.Constants.KnowledgeType;
import com.talletia.knowledgemap.R;
import com.talletia.knowledgemap.api.KMapApi;
import com.talletia.knowledgemap.api.entity.ExerciseListEntity;
import com.talletia.knowledgemap.api.entity.KMapApiEntity;
import com.talletia.knowledgemap.api.entity.TeacherClassKnowledgeListEntity;
import com.talletia.knowledgemap.api.entity.TeacherClassKnowledgeListEntity.Details;
import com.talletia.knowledgemap.event.FragmentEvent;
import com.talletia.knowledgemap.event.FragmentEvent.EventType;
import com.talletia.knowledgemap.ui.adapter.StatisticalChartItemFragmentAdapter;
import com.talletia.knowledgemap.ui.listener.ApiListener;
import com.talletia.knowledgemap.ui.student.StudentKnowledgeDetailActivity;
import com.talletia.knowledgemap.ui.teacher.TecherKnowledgeDetailActivity;
import com.talletia.wqbook.utils.DisplayUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Built only through the argument constructor below, so lint's rule that a fragment needs a public
 * no-argument constructor is suppressed here and on the constructor.
 */
@SuppressLint("ValidFragment")
public class StatisticalChartPageFragment extends BaseFragment implements OnItemClickListener {

    /**
     * One-based number of the page last requested. Boxed, so it must be set before the loaders
     * compare it with 1. It is moved back by one when a later page fails, so the next pull-up asks
     * for the same page again.
     */
    private Integer pageIndex;
    /**
     * Rows asked for per request; a later page that returns fewer rows than this ends paging.
     */
    private Integer pageSize;
    /**
     * Shared with the adapter and only changed in place (clear/addAll), never reassigned, so the
     * adapter always sees the current rows.
     */
    private List<TeacherClassKnowledgeListEntity.Details> datalist;
    private View view;
    private StatisticalChartItemFragmentAdapter mAdapter;
    /**
     * 判断是教师还是学生是显示知识图谱
     */
    private boolean isLoadTeacherKnowledgeListData;
    /**
     * Drives the circle color, the control code, the click behaviour and which EventBus event is
     * posted.
     */
    private KnowledgeType knowledgeType;
    private String subjectId;
    private String className;
    private String subjectName;
    private String stageId;
    private String gradeId;
    private String classId;
    private String userId;
    /**
     * Query code sent to both list requests. It is set in initView, so a loader that runs before
     * onCreateView sends null.
     */
    private String control;
    private BProgressPullToRefreshGridView pullToRefreshGridView;
    /**
     * When false, taps on grid items do nothing.
     */
    private boolean knowledgeItemClickable = true;
    private LoadFrameLayout loadFrameLayout;

    /**
     * Keeps the caller's list reference rather than a copy, so the caller and this fragment see
     * the same rows.
     */
    @SuppressLint("ValidFragment")
    public StatisticalChartPageFragment(KnowledgeType knowledgeType, List<Details> datalist,
                                        Integer pageIndex, Integer pageSize, boolean knowledgeItemClickable) {
        super();
        this.knowledgeType = knowledgeType;
        this.datalist = datalist;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.knowledgeItemClickable = knowledgeItemClickable;
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view.
        view = inflater.inflate(R.layout.weakness_fragment, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
    	  loadFrameLayout = (LoadFrameLayout) view.findViewById(R.id.loadFrameLayout);
        pullToRefreshGridView = (BProgressPullToRefreshGridView) view.findViewById(R.id.pull_refresh_grid);
        pullToRefreshGridView.setOnItemClickListener(this);
        // BOTH enables pull-up paging; refrshDataList narrows this to pull-down only once a short
        // page arrives, and widens it again on page 1.
        pullToRefreshGridView.setMode(Mode.BOTH);

        // If the type matches none of the four cases, the color stays 0 and control stays null.
        int circleColor = 0;
        switch (knowledgeType) {
            case WEAKNESS:
                circleColor = Color.RED;
                control = "1";
                break;
            case NORMAL:
                circleColor = getActivity().getResources().getColor(R.color.statisticchart_knwoledgektype_list_circle_ordinary_color);
                control = "2";
                break;
            case PROFIENCY:
                circleColor = getActivity().getResources().getColor(R.color.statisticchart_knwoledgektype_list_circle_profiency_color);
                control = "3";
                break;
            case UNLEARN:
                circleColor = getActivity().getResources().getColor(R.color.statisticchart_knwoledgektype_list_circle_unlearn_color);
                control = "4";
                break;
        }
        // The adapter receives the same datalist instance that the loaders fill.
        mAdapter = new StatisticalChartItemFragmentAdapter(getActivity(), datalist, circleColor, knowledgeType);
        pullToRefreshGridView.setAdapter(mAdapter);
        pullToRefreshGridView.setOnRefreshListener(new OnRefreshListener2<HeaderGridView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<HeaderGridView> refreshView) {
                // Shows the current date and time, abbreviated, as the "last updated" text on the
                // pull-down header.
                String label = DateUtils.formatDateTime(getContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                refrshFirstPageData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<HeaderGridView> refreshView) {
                loadNexPageData();
            }
        });
    }

    /* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position is used directly as an index into datalist. The row is read before the
        // clickable flag is checked.
        TeacherClassKnowledgeListEntity.Details details = datalist.get(position);
        if (this.knowledgeItemClickable) {
            // Students and teachers take different paths, and within each path the unlearned type
            // is handled apart from the others.
            if (!Constants.getUserTypeIsTeacher()) {
                if (knowledgeType == KnowledgeType.UNLEARN) {
                    // Concatenating with an empty string turns the numeric pointId into the String
                    // id the exercise query takes.
                    gotoExercises(details.pointId + "");
                } else {
                    // The student detail screen receives only ids and the subject name. The Bundle
                    // added below is empty.
                    Intent intent = new Intent(getActivity(), StudentKnowledgeDetailActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtra("subjectId", subjectId);
                    intent.putExtra("stage", stageId);
                    intent.putExtra("subjectName", subjectName);
                    intent.putExtra("pointId", details.pointId + "");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    MobclickAgent.onEvent(getActivity(), "ID_STCHECK_ITEM");
                    MobclickAgent.onEvent(getActivity(), "ID_CHECK_ITEM");
                }
            } else {
                if (knowledgeType == KnowledgeType.UNLEARN) {
                    showToSendMessageDialog(getActivity(), details);
                } else {
                    // The teacher detail screen gets the whole row as a Serializable, plus class,
                    // grade and subject ids taken from the last loader call.
                    Intent intent = new Intent(getActivity(), TecherKnowledgeDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("details", details);
                    intent.putExtras(bundle);
                    intent.putExtra("className", className);
                    intent.putExtra("subjectName", subjectName);
                    intent.putExtra("subjectId", subjectId);
                    intent.putExtra("stage", stageId);
                    intent.putExtra("pointId", details.pointId + "");
                    intent.putExtra("classId", classId);
                    intent.putExtra("gradeId", gradeId);
                    startActivity(intent);
                    MobclickAgent.onEvent(getActivity(), "ID_CHECK_ITEM");
                }
            }
        }
    }

    /**
     * Asks for up to 10 exercises for the point and opens the exercise screen only if the reply
     * holds at least one question. An empty reply and a network error both show the same "no
     * exercises" toast.
     */
    private void gotoExercises(final String knowledgeId) {
        KMapApi.build()
                .querySyncExercisesByKnowledge(subjectId, knowledgeId, 10, stageId, new ApiListener<KMapApiEntity<ExerciseListEntity>>(getActivity()) {

                    @Override
                    public void onSuccess(KMapApiEntity<ExerciseListEntity> result) {
                        Log.e("TAG", "result =" + result.toString());
                        if (result.getData() != null && result.getData().getQuestionLists() != null
                                && result.getData().getQuestionLists().size() > 0) {

                            // Started by action string rather than by class, so it resolves to
                            // whichever installed activity declares that action. REORDER_TO_FRONT
                            // brings an existing instance forward instead of stacking a new one.
                            Intent intentExercise = new Intent("com.talletia.syncpractice.ui.SyncExercisesForKnowledgeMapActivity");
                            intentExercise.putExtra("INTENT_SUNJECT_ID", subjectId);
                            intentExercise.putExtra("INTENT_KNOWLEDGE_STAGE_ID", stageId);
                            intentExercise.putExtra("INTENT_KNOWLEDGE_ID", knowledgeId);
                            intentExercise.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(intentExercise);
                        } else {
                            Toast.makeText(getActivity(), R.string.no_knwoledgede_exercises, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        Toast.makeText(getActivity(), R.string.no_knwoledgede_exercises, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * A non-cancelable notice whose two buttons both only close it.
     */
    private void showToLeanrnDialog(Context mContext, String knowledgeId) {
        final StyleDialog dialog = new StyleDialog(mContext, 1);
        dialog.setBtnSize(DisplayUtil.sp2px(mContext, 12));
        dialog.setTitle(R.string.notify);
        dialog.setMessage(mContext.getString(R.string.knwoledgedetail_student_nostudy_to_learn_message));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setNegativeClick(R.string.cancel, new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveClick(R.string.ok, new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Teacher confirmation for the unlearned type. Outside taps and the back key cannot close it;
     * only OK sends the message, after closing the dialog.
     */
    private void showToSendMessageDialog(Context mContext, final Details details) {
        final StyleDialog dialog = new StyleDialog(mContext, 1);
        String messag = getString(R.string.knwoledgedetail_teacher_nostudy_to_send_message);
        dialog.setMessage(messag);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setNegativeClick(R.string.cancel, new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveClick(R.string.ok, new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                sendMessgae(details);
            }
        });

        dialog.show();
    }

    private void sendMessgae(Details details) {
        // The loading dialog opened here is closed in both the success and the error callbacks.
        showLoadingDialog(getString(R.string.loding));
        /**把没有学习的学生ID以,号隔开**/
        String toUserIds = "";
        // For user ids 12, 34 and 56 the loop builds "12,34,56". With a null or empty list,
        // toUserIds stays empty and the request is still sent.
        if(details.noStudUinginfo != null){
        for (int i = 0; i < details.noStudUinginfo.size(); i++) {
            if (i == 0) {
                toUserIds = details.noStudUinginfo.get(i).userId + "";
            } else {
                toUserIds += ("," + details.noStudUinginfo.get(i).userId);
            }
        }
        }
        // The current user is passed as both sender id arguments. The message text is a fixed
        // string resource, and 6005 is passed as given.
        KMapApi.build()
                .sendMessage(Constants.getUserId(), subjectName, details.knowledgeName, Constants.getUserName(), Constants.getUserId(), getString(R.string.knwoledgedetail_teacher_notice_unlearn_message_default),
                        6005, toUserIds, subjectId, stageId, classId, gradeId, details.pointId + "", new ApiListener<GsonResult>(getActivity()) {

                            @Override
                            public void onSuccess(GsonResult result) {
                                dismissLoadingDailog();
                                ToastUtils.show(getActivity(), R.string.send_message_ok);
                            }

                            @Override
                            public void onError(VolleyError error) {
                                dismissLoadingDailog();
                                ToastUtils.show(getActivity(), R.string.send_message_failure);
                                // The base listener's error handling runs after the dialog is
                                // closed and the failure toast is shown.
                                super.onError(error);
                            }

                        });
    }

    /**
     * Stores the ids so that later pulls, which pass these same fields back in, repeat the same
     * query. With isInit true on page 1, the list is emptied and the loading view is shown before
     * the request.
     */
    public void initTeacherKnowledgeListData(boolean isInit, String subjectId, String stageId, String gradeId,
                                             String classId) {
        this.subjectId = subjectId;
        this.stageId = stageId;
        this.gradeId = gradeId;
        this.classId = classId;

        // When offline, no request is made: the pull is ended and the page number rolled back. For
        // example, a pull-up that raised pageIndex from 2 to 3 leaves it at 2.
        if(!NetUtils.isNetworkAvailable(getActivity())){
            loadFrameLayout.showNetWorkView();
            pullToRefreshGridView.onRefreshComplete();
            if (pageIndex > 1) {
                pageIndex--;
            }
            // 通知其他界面刷新布局
            notifyOtherPageFragmentDataSetChanged();
        }else {
            // Only a first load clears the list up front. Pull-down refreshes keep the old rows on
            // screen until refrshDataList replaces them.
            if (pageIndex == 1 && isInit) {
                datalist.clear();
                mAdapter.notifyDataSetChanged();
                // 通知其他界面刷新布局
                notifyOtherPageFragmentDataSetChanged();
                pullToRefreshGridView.setRefreshing();
                loadFrameLayout.showLoadingView();
            }

            KMapApi.build()
                    .teacherQueryClassKnowledgeList(subjectId, stageId, control, gradeId, classId, pageIndex, pageSize,
                            new ApiListener<TeacherClassKnowledgeListEntity>(getActivity()) {
                                @Override
                                public void onSuccess(TeacherClassKnowledgeListEntity result) {
                                    // A reply missing data, list or details is treated as empty:
                                    // the empty view is shown and the existing rows are left
                                    // untouched.
                                    if (result.data != null && result.data.list != null && result.data.list.details != null) {
                                        // 刷新数据
                                        refrshDataList(result.data.list.details, result.data.list.stuTotal);
                                    } else {
                                        loadFrameLayout.showEmptyView();
                                        mAdapter.notifyDataSetChanged();
                                        // 通知其他界面刷新布局
                                        notifyOtherPageFragmentDataSetChanged();
                                        pullToRefreshGridView.onRefreshComplete();
                                    }
                                }

                                @Override
                                public void onError(VolleyError error) {
                                    pullToRefreshGridView.onRefreshComplete();
                                    // Undoes the increment made by loadNexPageData, so a failed
                                    // page can be asked for again. Page 1 is never moved below 1.
                                    if (pageIndex > 1) {
                                        pageIndex--;
                                    }
                                    // After a failure, rows already loaded stay visible; only a
                                    // list with no rows shows the empty view.
                                    if(datalist.size()==0){
                                        loadFrameLayout.showEmptyView();
                                    }else {
                                        loadFrameLayout.showContentView();
                                    }
                                    // 通知其他界面刷新布局
                                    notifyOtherPageFragmentDataSetChanged();
                                    ToastUtils.show(getActivity(), R.string.error_load_data);
                                    Log.e("", "======initTeacherKnowledgeListData===错误信息==" + error);
                                    super.onError(error);
                                }
                            });

        }
    }

    /**
     * Same flow as the teacher loader, but it also stores the student's userId and calls the
     * per-student query.
     */
    public void initStudentKnowledgeListData(boolean isInit, String subjectId, String stageId, String gradeId,
                                             String classId, String userId) {
        this.subjectId = subjectId;
        this.stageId = stageId;
        this.gradeId = gradeId;
        this.classId = classId;
        this.userId = userId;

        // Clears the grid and shows the loading state only on a first load of page 1, as in the
        // teacher loader.
        if (pageIndex == 1 && isInit) {
            datalist.clear();
            mAdapter.notifyDataSetChanged();
            // 通知其他界面刷新布局
            notifyOtherPageFragmentDataSetChanged();
            pullToRefreshGridView.setRefreshing();
            loadFrameLayout.showLoadingView();
        }

        KMapApi.build()
                .stuQueryMyKnowledgeDetailList(userId, subjectId, stageId, classId, control, pageIndex, pageSize,
                        new ApiListener<TeacherClassKnowledgeListEntity>(getActivity()) {
                            @Override
                            public void onSuccess(TeacherClassKnowledgeListEntity result) {
                                // A reply missing data, list or details shows the empty view and
                                // keeps the current rows.
                                if (result.data != null && result.data.list != null && result.data.list.details != null) {
                                    // 刷新数据
                                    refrshDataList(result.data.list.details, result.data.list.stuTotal);
                                } else {
                                	loadFrameLayout.showEmptyView();
                                    mAdapter.notifyDataSetChanged();
                                    // 通知其他界面刷新布局
                                    notifyOtherPageFragmentDataSetChanged();
                                    pullToRefreshGridView.onRefreshComplete();
                                }
                            }

                            @Override
                            public void onError(VolleyError error) {
                                // The error path ends the pull, rolls back a later page, and
                                // chooses the empty or content view by how many rows remain.
                                pullToRefreshGridView.onRefreshComplete();
                                if (pageIndex > 1) {
                                    pageIndex--;
                                }
                                if(datalist.size()==0){
                                    loadFrameLayout.showEmptyView();
                                }else {
                                    loadFrameLayout.showContentView();
                                }
                                // 通知其他界面刷新布局
                                notifyOtherPageFragmentDataSetChanged();
                                Log.e("", "======initStudentKnowledgeListData===错误信息==" + error);
                                ToastUtils.show(getActivity(), R.string.error_load_data);
                                super.onError(error);
                            }
                        });
    }

    /*
     * 刷新数据
     */
    private void refrshDataList(List<Details> dlist, long studentTotle) {
        // The empty view is shown first and then replaced by the content view below whenever at
        // least one row is present.
        loadFrameLayout.showEmptyView();
        // Page 1 replaces the rows and re-enables pull-up. A later page is appended, and if it is
        // short paging stops. For example, with pageSize 20, page 3 returning 7 rows leaves
        // pull-down only until the next page-1 load.
        if (pageIndex == 1) {
            datalist.clear();
            pullToRefreshGridView.setMode(Mode.BOTH);
        } else {
            if (dlist.size() < pageSize) {
                pullToRefreshGridView.setMode(Mode.PULL_FROM_START);
            }
        }
        datalist.addAll(dlist);
        if(datalist.size()==0){
            loadFrameLayout.showEmptyView();
        }else {
            // The student total from the reply is stored on the first row only and is overwritten
            // on every load.
            datalist.get(0).stuTotal = studentTotle;
            loadFrameLayout.showContentView();
        }
        // The adapter is told of the change before the event for the other pages is posted and the
        // pull indicator is stopped.
        mAdapter.notifyDataSetChanged();
        // 通知其他界面刷新布局
        notifyOtherPageFragmentDataSetChanged();
        pullToRefreshGridView.onRefreshComplete();
    }

    /*
     * 刷新第一页数据
     */
    public void refrshFirstPageData() {
        // Uses the ids stored by the last loader call; isInit is false, so the old rows stay until
        // the reply arrives.
        pageIndex = 1;
        if (isLoadTeacherKnowledgeListData) {
            initTeacherKnowledgeListData(false, subjectId, stageId, gradeId, classId);
        } else {
            initStudentKnowledgeListData(false, subjectId, stageId, gradeId, classId, userId);
        }
    }

    /*
     * 加载下一页数据
     */
    public void loadNexPageData() {
        // Incremented before the request. Both loaders roll it back on failure, and the teacher
        // loader also rolls it back when offline.
        pageIndex++;
        if (isLoadTeacherKnowledgeListData) {
            initTeacherKnowledgeListData(false, subjectId, stageId, gradeId, classId);
        } else {
            initStudentKnowledgeListData(false, subjectId, stageId, gradeId, classId, userId);
        }
    }

    /**
     * Posts the event that matches this fragment's type. The unlearned type, and any other value,
     * posts nothing.
     */
    private void notifyOtherPageFragmentDataSetChanged() {
        switch (knowledgeType) {
            case WEAKNESS:
                EventBus.getDefault().post(new FragmentEvent(EventType.notifyDataSetChangedWeakness));
                break;
            case NORMAL:
                EventBus.getDefault().post(new FragmentEvent(EventType.notifyDataSetChangedNormal));
                break;
            case PROFIENCY:
                EventBus.getDefault().post(new FragmentEvent(EventType.notifyDataSetChangedProfiency));
                break;
            default:
                break;
        }
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * The int is boxed into pageIndex. The next refresh or page load uses it as its starting
     * point.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * These names are used only as extras for the detail screens and, for subjectName, in the sent
     * message.
     */
    public void setParamData(String subjectName, String className) {
        this.className = className;
        this.subjectName = subjectName;

    }

    public boolean isLoadTeacherKnowledgeListData() {
        return isLoadTeacherKnowledgeListData;
    }

    /**
     * Chooses which loader refrshFirstPageData and loadNexPageData call. It defaults to false, the
     * student query.
     */
    public void setLoadTeacherKnowledgeListData(boolean loadTeacherKnowledgeListData) {
        this.isLoadTeacherKnowledgeListData = loadTeacherKnowledgeListData;
    }


}
