/*
 * Shows one page of knowledge points of a single knowledge type in a pull-to-refresh list, drawing
 * on the list handed to the constructor. onCreateView builds the view and passes that list to the
 * adapter. It also sends item clicks to a student or teacher detail screen, depending on the user
 * type. Pull gestures only post EventBus events chosen by the knowledge type; this fragment loads
 * nothing itself. Whoever handles those events updates datalist and then calls refreshUIList,
 * which redraws the list, ends the refresh animation and picks the pull mode. The setParamData
 * values are read when an item is clicked, so they must be set before then.
 */
package com.talletia.knowledgemap.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talletia.iwork.framework.base.BaseFragment;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshListView;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.knowledgemap.Constants;
import com.talletia.knowledgemap.R;
import com.talletia.knowledgemap.api.entity.TeacherClassKnowledgeListEntity;
import com.talletia.knowledgemap.event.FragmentEvent;
import com.talletia.knowledgemap.ui.adapter.KnowledgeListItemFragmentAdapter;
import com.talletia.knowledgemap.ui.student.StudentKnowledgeDetailActivity;
import com.talletia.knowledgemap.ui.teacher.TecherKnowledgeDetailActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The suppression silences the lint check on fragments whose constructor takes arguments, as this
 * one does.
 */
@SuppressLint("ValidFragment")
public class KnowledgeListPageFragment extends BaseFragment {

    /**
     * Decides which refresh and next-page events the pull gestures post, and is also handed to the
     * adapter.
     */
    private Constants.KnowledgeType knowledgeType;
    private Integer pageIndex;
    /**
     * Read in refreshUIList to tell a full page from a short last page.
     */
    private Integer pageSize;

    private KnowledgeListItemFragmentAdapter mAdapter;
    private LoadFrameLayout loadFrameLayout;

    private BProgressPullToRefreshListView mPullRefreshListView;

    /**
     * Read by the adapter, the click handler and refreshUIList. It must be non-null, since
     * initView and refreshUIList call size() on it.
     */
    private List<TeacherClassKnowledgeListEntity.Details> datalist;

    private String className;
    private String subjectName;
    private String subjectId;
    private String stageId;
    private String classId;
    private String gradeId;
    private View view;

    public KnowledgeListPageFragment(Constants.KnowledgeType knowledgeType,
                                     List<TeacherClassKnowledgeListEntity.Details> mallteachClsKnwledPoint,
                                     Integer pageIndex, Integer pageSize) {
        this.knowledgeType = knowledgeType;
        this.datalist = mallteachClsKnwledPoint;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root is not attached to the container.
        view = inflater.inflate(R.layout.knowledgelist_page_fragment, null);

        initView(view);

        return view;
    }

    /**
     * 初始化ViewS 设置Listener
     */
    private void initView(View view) {
        loadFrameLayout = view.findViewById(R.id.loadFrameLayout);

        mPullRefreshListView = view.findViewById(R.id.lv_knowledgelist);

        mAdapter = new KnowledgeListItemFragmentAdapter(getActivity(), datalist, knowledgeType);
        mPullRefreshListView.setAdapter(mAdapter);
        // For non-teachers the progress column header is hidden and the count header switches to
        // its student wording.
        if (!Constants.getUserTypeIsTeacher()) {
            TextView knowledgeTypPTv = view.findViewById(R.id.knwoledgelist_page_item_type_progress);
            TextView stuNumTv = view.findViewById(R.id.knwoledgelist_page_item_stuNum);
            knowledgeTypPTv.setVisibility(View.GONE);
            stuNumTv.setText(R.string.knwoledgelist_page_item_stuNum_stu);
        }
        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions are one higher than list indexes, so position 1 maps to
                // datalist.get(0).
                TeacherClassKnowledgeListEntity.Details details = datalist.get(position - 1);

                // Students get only identifiers, with pointId turned into a string and sent under
                // two keys.
                if (!Constants.getUserTypeIsTeacher()) {//学生跳转
                    Intent intent = new Intent(getActivity(), StudentKnowledgeDetailActivity.class);
                    intent.putExtra("subjectId", subjectId);
                    intent.putExtra("subjectName", subjectName);
                    intent.putExtra("stage", stageId);
                    intent.putExtra("pointId", details.pointId + "");
                    intent.putExtra("INTENT_KNOWLEDGE_CODE", details.pointId + "");
                    startActivity(intent);
                } else {//老师跳转
                    // Teachers get the whole clicked Details object serialized into the bundle,
                    // plus the class and grade ids.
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
                }
            }
        });

        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // The label shows the current date and time as the last update of the list.
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Only posts an event; the list changes later, when refreshUIList is called.
                notifyOtherPageFragmentRefresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                notifyOtherPageFragmentToNextPage();
            }
        });
        // Both pulls start enabled whatever the data size; refreshUIList narrows this after data
        // arrives.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        // An empty list shows the empty view, and any other size shows the content.
        if(datalist.size() == 0){
            loadFrameLayout.showEmptyView();
        }else{
            loadFrameLayout.showContentView();
        }
    }

    /**
     * 通知其他fragment 刷新
     */
    private void notifyOtherPageFragmentRefresh() {
        // Maps the knowledge type to its refresh event. A type without a case posts nothing, and a
        // null type throws a NullPointerException when the switch runs.
        switch (knowledgeType) {
            case WEAKNESS:
                EventBus.getDefault().post(new FragmentEvent(FragmentEvent.EventType.REFRESHWeakness));
                break;
            case NORMAL:
                EventBus.getDefault().post(new FragmentEvent(FragmentEvent.EventType.REFRESHNormal));
                break;
            case PROFIENCY:
                EventBus.getDefault().post(new FragmentEvent(FragmentEvent.EventType.REFRESHProfiency));
                break;
        }
    }

    /**
     * 通知其他fragment 加载下一页
     */
    private void notifyOtherPageFragmentToNextPage() {
        // Same mapping as the refresh switch, but posts the next-page event for each type.
        switch (knowledgeType) {
            case WEAKNESS:
                EventBus.getDefault().post(new FragmentEvent(FragmentEvent.EventType.NEXTPAGEWeakness));
                break;
            case NORMAL:
                EventBus.getDefault().post(new FragmentEvent(FragmentEvent.EventType.NEXTPAGENormal));
                break;
            case PROFIENCY:
                EventBus.getDefault().post(new FragmentEvent(FragmentEvent.EventType.NEXTPAGEProfiency));
                break;
        }
    }

    /**
     * Called after datalist has changed. The null checks make it a no-op for views not yet built
     * by onCreateView.
     */
    public void refreshUIList() {

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mPullRefreshListView != null) {
            mPullRefreshListView.onRefreshComplete();
            // A short last page means nothing more to load, so pulling up is turned off. Example:
            // pageSize 10, 17 items leaves a remainder of 7, so the mode becomes
            // PULL_FROM_START. Otherwise both pulls are enabled again. pageSize must be
            // non-null here, because it is unboxed.
            if (datalist.size() == 0 || datalist.size() % pageSize != 0) {
                mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
            // Emptiness is decided again, because the list may have gone from empty to filled or
            // back.
            if(datalist.size() == 0){
                loadFrameLayout.showEmptyView();
            }else{
                loadFrameLayout.showContentView();
            }
        }
    }

    /**
     * Only stores values; they are read when an item is clicked, so a later call still applies to
     * later clicks.
     */
    public void setParamData(String subjectName, String className, final String subjectId, String stageId, String classId,
                             String gradeId) {
        this.className = className;
        this.subjectName = subjectName;
        this.subjectId = subjectId;
        this.stageId = stageId;

        this.classId = classId;
        this.gradeId = gradeId;

    }

}
