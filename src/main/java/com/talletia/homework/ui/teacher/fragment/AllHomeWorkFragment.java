/*
 * Shows a teacher's homework list for the textbook chapter picked in a child catalog tree, with
 * pull-down reload and pull-up paging. When the fragment becomes visible with no textbooks cached,
 * loadSubject fetches them. It builds mTextInfoMap and subjectMap and hands the flattened list to
 * the tree. A tree click stores the selection and calls loadFirstPage, and loadAllWork then
 * queries one page at a time into the adapter's shared list. getDataBundle packs the current
 * selection for other screens, and EventBus string events report the assign button state.
 */
package com.talletia.homework.ui.teacher.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;
import com.talletia.assignwork.adapter.TeacherAllWorkAdapter;
import com.talletia.assignwork.entity.TextBookEntity;
import com.talletia.assignwork.ui.CatalogBankFragment;
import com.talletia.assignwork.util.ToastImageUtils;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.entity.TextBelongInfo;
import com.talletia.homework.ui.student.MainStudentActivity;
import com.talletia.homework.ui.teacher.MainTeacherActivity;
import com.talletia.iteacherwork.api.entity.GetMyTextlistEntity;
import com.talletia.iteacherwork.api.entity.TaskQueryEntity;
import com.talletia.iteacherwork.api.entity.TaskQuerySendEntity;
import com.talletia.iwork.framework.base.BaseFragment;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshListView;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.Remember;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AllHomeWorkFragment extends BaseFragment {

    /**
     * Request code checked in onActivityResult; any result returned with it reloads page 1,
     * whatever the result code.
     */
    public static int REFRESH_CODE = 10001;

    private ProgressDialog loadingDialog;
    private CatalogBankFragment mCatalogTree;
    /**
     * Course id to (text id to text name), filled by loadSubject and never cleared; while it is
     * non-empty, becoming visible again does not refetch textbooks.
     */
    private HashMap<Integer, HashMap<Integer, String>> subjectMap = new HashMap<>();
    private TeacherAllWorkAdapter allWorkAdapter;
    /**
     * The adapter receives this same instance, so loadAllWork must change it in place and notify
     * the adapter rather than assign a new list.
     */
    private ArrayList<TaskQueryEntity.DATABean.ItemsBean> allWorkList;
    /**
     * Text id as a string, mapped to its grade, course and stage ids; it stays null until
     * loadSubject gets a non-empty list and is rebuilt on each such success.
     */
    private HashMap<String, TextBelongInfo> mTextInfoMap;

    private LoadFrameLayout mLoadFrameLayout;
    private BProgressPullToRefreshListView mPullRefreshListView;
    /**
     * The selection fields below are written only by the tree click listener and stay null until
     * the first click.
     */
    private String mGradeId;
    private String mCourseId;
    private String mCourseId2;
    private String mTextId;
    private String mCatalogId;
    private String mTextName;
    private String mCatalogName;

    /**
     * One-based page number that is sent to the server. It is advanced before a request and is
     * rolled back if that request fails.
     */
    private int mPageIndex = 1;
    private boolean mbFinish = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_all_work, null);

        // The tree is created only when the layout has this container, so mCatalogTree may be
        // null; initTreeTextBook and getDataBundle check for that.
        if (view.findViewById(R.id.frame_tree_container) != null) {
            mCatalogTree = new CatalogBankFragment();
            mCatalogTree.setItemClickListner(new CatalogBankFragment.TreeItemClickListner() {
                @Override
                public void onItemClickListener(String catalogId1, String catalogName1, String textId1, String textName1) {
                    // The tree is filled from subjectMap, which loadSubject builds together with
                    // mTextInfoMap, so a clicked text id has an entry here.
                    mGradeId = mTextInfoMap.get(textId1).getGradeId();
                    mCourseId = mTextInfoMap.get(textId1).getCourseId();
                    mCourseId2 = mTextInfoMap.get(textId1).getCourseId2();
                    mTextId = textId1;
                    mCatalogId = catalogId1;
                    mCatalogName = catalogName1;
                    mTextName = textName1;
                    // Resets paging to 1 and queries with the newly chosen text and catalog ids.
                    loadFirstPage();
                }
            });

            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_tree_container, mCatalogTree);
            fragmentTransaction.commit();
        }
        mPullRefreshListView = (BProgressPullToRefreshListView) view.findViewById(R.id.all_work_list);
        // BOTH enables pull-down (page 1) and pull-up (next page); loadAllWork narrows it to
        // pull-down only after the last page, and loadFirstPage restores it.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        allWorkList = new ArrayList<>();
        // The adapter gets this fragment too, and its refresh callback below reloads from page 1.
        allWorkAdapter = new TeacherAllWorkAdapter(getActivity(), allWorkList, this);
        allWorkAdapter.setAllWorkListener(new TeacherAllWorkAdapter.AllWorkListener() {
            @Override
            public void refreshHomeworkList() {
                loadFirstPage();
            }
        });
        mPullRefreshListView.getRefreshableView().setAdapter(allWorkAdapter);

        mLoadFrameLayout = (LoadFrameLayout) view.findViewById(R.id.loadFrameLayout);

        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadFirstPage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadNextPage();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 加载教材列表并初始化树形列表
     */
    private void loadSubject() {
        HomeWorkApi.build().getMyTextList(new ApiListener<GetMyTextlistEntity>(getActivity()) {

            @Override
            public void onSuccess(GetMyTextlistEntity result) {
                ArrayList<GetMyTextlistEntity.TextbookListBean> listEntities = (ArrayList<GetMyTextlistEntity.TextbookListBean>)
                        result.getTextbookList();
                // A null or empty textbook list leaves both maps and the tree untouched and posts
                // no event.
                if (listEntities != null && listEntities.size() > 0) {
                    mTextInfoMap = new HashMap<>();
                    for (GetMyTextlistEntity.TextbookListBean entity : listEntities) {
                        TextBelongInfo textInfo = new TextBelongInfo();
                        textInfo.setGradeId(entity.getGradeId());
                        textInfo.setCourseId(entity.getCourseId());
                        textInfo.setCourseName(entity.getExtendMap().getSchoolcourse().getCourseName());
                        textInfo.setStageId(entity.getStage());
                        // CourseId2 comes from the nested school course, not from the textbook's
                        // own course id read two lines up.
                        textInfo.setCourseId2(String.valueOf(entity.getExtendMap().getSchoolcourse()
                                .getCourseId()));
                        textInfo.setSubjectName(entity.getExtendMap().getSchoolcourse().getSubjectName());
                        mTextInfoMap.put(String.valueOf(entity.getTextId()), textInfo);
                        // Groups text ids by course; for example, textbooks 11 and 12 that share
                        // course 3 end up as {3: {11: nameA, 12: nameB}}, and a repeated text id
                        // replaces the earlier name.
                        HashMap<Integer, String> subjectMapTemp = subjectMap.get(Integer.valueOf(entity.getCourseId()));
                        if (subjectMapTemp == null) {
                            subjectMapTemp = new HashMap<>();
                        }
                        subjectMapTemp.put(entity.getTextId(), entity.getTextName());
                        subjectMap.put(Integer.valueOf(entity.getCourseId()), subjectMapTemp);
                    }
                    // Runs after the loop so the tree receives every textbook at once.
                    initTreeTextBook();
                    EventBus.getDefault().post("updateAssignBtnEnable_true");
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
            }
        });


    }

    /**
     * Flattens subjectMap into (text id, name) entries for the tree; their order follows HashMap
     * iteration, not the server's order.
     */
    private void initTreeTextBook() {
        List<TextBookEntity> textList = new ArrayList<>();
        for (int i : subjectMap.keySet()) {
            for (int j : subjectMap.get(i).keySet()) {
                TextBookEntity item = new TextBookEntity(String.valueOf(j), subjectMap.get(i).get(j));
                textList.add(item);
            }
        }
        if (mCatalogTree != null) {
            mCatalogTree.initTextBookList2(textList, "", "");
        }
    }

    /**
     * Each value is null until a tree item has been clicked.
     */
    public Bundle getDataBundle() {
        Bundle data = new Bundle();
        //年级id
        data.putString("VALUE_GRADE_ID", mGradeId);
        //课程id
        data.putString("VALUE_COURSE_ID", mCourseId);
        //教材id
        data.putString("VALUE_TEXT_ID", mTextId);
        //章节节点id
        data.putString("VALUE_CATALOG_ID", mCatalogId);
        //章节名称
        data.putString("VALUE_CATALOG_NAME", mCatalogName);
        //教材名称
        data.putString("VALUE_TEXT_NAME", mTextName);
        data.putString("VALUE_TEXT_NAME", mTextName);
        //树形结构列表
        if (mCatalogTree != null) {
            // Passes the tree's currently shown list so the receiver can rebuild the same tree.
            data.putSerializable("VALUE_CURRENT_TREE_LIST", mCatalogTree.getTreeShowList());
        }

        // mTextId is set only by the tree click, which already read mTextInfoMap, so the map
        // exists when this branch runs; without a selection the bundle lacks the three keys below
        // and a toast is shown.
        if (mTextId != null && !mTextInfoMap.isEmpty()) {
            //学段id
            data.putString("VALUE_STAGE_ID", mTextInfoMap.get(mTextId).getStageId());
            //学科id
            data.putString("VALUE_COURSE_ID2", mTextInfoMap.get(mTextId).getCourseId2());
            //科目名称
            data.putString("VALUE_COURSE_NAME", mTextInfoMap.get(mTextId).getSubjectName());

        } else if (getActivity() != null) {
            ToastImageUtils.show(getActivity(), getString(R.string.notify_no_userful_textbook));
        }

        return data;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 根据页码加载练习.
     *
     * @param page 页面id
     */
    private void loadAllWork(final int page) {
        // Page 1 decides whether the list is cleared, the empty view can show and the page index
        // is left alone on failure.
        final boolean isRefreshFromTop = (page == 1);
        // Offline: shows the retry view and undoes the increment done by loadNextPage, so the next
        // pull-up asks for the same page; page 1 needs no undo.
        if (!NetUtils.isNetworkAvailable(getContext())) {
            mLoadFrameLayout.showNetWorkView(onClickRetry);
            mPullRefreshListView.onRefreshComplete();
            if (!isRefreshFromTop) {
                mPageIndex = mPageIndex - 1;
            }
        } else {
            // The full-screen loading view appears only for page 1, so items already loaded stay
            // visible while the next page loads.
            if (page == 1) {
                mLoadFrameLayout.showLoadingView();
            }
            TaskQuerySendEntity taskQuerySendEntity = new TaskQuerySendEntity();
            taskQuerySendEntity.setCatalogId(mCatalogId);
            taskQuerySendEntity.setTermyearId(Remember.getString("termyearId", ""));
            taskQuerySendEntity.setTextId(mTextId);
            // Pages of 10 items; the page number comes from mPageIndex, which equals page here,
            // and the term year is read from stored preferences, defaulting to "".
            HomeWorkApi.build().taskQueryWork(taskQuerySendEntity, "10", String.valueOf(mPageIndex),
                            new ApiListener<TaskQueryEntity>(getActivity()) {


                                @Override
                                public void onSuccess(TaskQueryEntity result) {
                                    mLoadFrameLayout.showContentView();
                                    mPullRefreshListView.onRefreshComplete();

                                    // Old items are cleared only when the new first page arrives,
                                    // so they stay on screen during the reload.
                                    if (isRefreshFromTop) {
                                        mbFinish = false;
                                        allWorkList.clear();
                                        allWorkAdapter.notifyDataSetChanged();
                                    }

                                    // A page-1 response with no item list shows the empty view. A
                                    // later page without items keeps the loaded list.
                                    if (result == null || result.getDATA() == null || result.getDATA().getItems() == null) {
                                        if (isRefreshFromTop) {
                                            mLoadFrameLayout.showEmptyView();
                                        }
                                    } else {
                                        //过滤掉类型为"2"的作业
                                        ArrayList<TaskQueryEntity.DATABean.ItemsBean> temp = new ArrayList<>();
                                        // Because of the filter a page can add fewer than 10 rows;
                                        // for example, 10 items with 3 of type "2" add 7.
                                        for (int i = 0; i < result.getDATA().getItems().size(); i++) {
                                            String homeworkType = result.getDATA().getItems().get(i).getHomeworkType();
                                            if (!"2".equals(homeworkType)) {
                                                temp.add(result.getDATA().getItems().get(i));
                                            }
                                        }

                                        allWorkList.addAll(temp);
                                        allWorkAdapter.notifyDataSetChanged();
                                    }

                                    // Turns off pull-up once the last page is loaded; with
                                    // pagesCount 3 this happens after page 3, and with pagesCount
                                    // 0 it happens right after page 1.
                                    if (result != null && result.getDATA() != null
                                            && mPageIndex >= result.getDATA().getPagesCount()) {
                                        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                    }
                                }

                                @Override
                                public void onError(VolleyError error) {
                                    // The error view replaces the list only for page 1 or when
                                    // nothing has loaded yet, and a later page's index is rolled
                                    // back so pull-up retries it.
                                    if (isRefreshFromTop || allWorkList.isEmpty()) {
                                        mLoadFrameLayout.showErrorView();
                                    }
                                    mPullRefreshListView.onRefreshComplete();
                                    if (!isRefreshFromTop) {
                                        mPageIndex = mPageIndex - 1;
                                    }

                                    // A ServerError skips the base listener's error handling;
                                    // every other error goes through it.
                                    if (!(error instanceof ServerError)) {
                                        super.onError(error);
                                    }

                                }
                            });
        }
    }

    /**
     * Advances the index before the request; the offline and error paths in loadAllWork roll it
     * back.
     */
    private void loadNextPage() {
        mPageIndex = mPageIndex + 1;
        loadAllWork(mPageIndex);
    }

    /**
     * 加载第一页数据；
     */
    protected void loadFirstPage() {
        // Calls that arrive after the fragment is detached, such as late callbacks, do nothing.
        if (isAdded()) {
            mPageIndex = 1;
            loadAllWork(mPageIndex);
            // Runs right after the request starts, so a later success on the last page can still
            // switch the mode back to pull-down only.
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }


    /**
     * 刷新列表，加载第一页
     */
    public void loadFirstPageAndScrollToTop() {
        // Only reloads page 1; nothing here scrolls the list.
        loadFirstPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REFRESH_CODE) {
            loadFirstPageAndScrollToTop();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The textbook fetch runs on first visibility and again on later ones while no textbook
        // has been stored yet; the posted strings tell listeners whether to show the assign
        // button.
        if (isVisibleToUser) {
            if (subjectMap.isEmpty()) {
                loadSubject();
            }
            //布置作业按钮状态
            EventBus.getDefault().post("updateAssignBtnEnable_VISIBLE");
        } else {
            EventBus.getDefault().post("updateAssignBtnEnable_INVISIBLE");
        }
    }

    //加载失败后的重新加载处理
    View.OnClickListener onClickRetry = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The clicked view's tag picks the action: no tag becomes -1 and reloads page 1, and
            // any other tag must be an Integer or the cast throws.
            int orignType = (Integer) (v.getTag() != null ? v.getTag() : Integer.valueOf(-1));
            switch (orignType) {
                // Tag 3 requires the host to be a MainStudentActivity and tag 4 a
                // MainTeacherActivity; both switch the pager to the first tab.
                case 3:
                    if (getActivity() != null) {
                        ((MainStudentActivity) getActivity()).viewPager.setCurrentItem(0);
                        ((MainStudentActivity) getActivity()).initTabButton(0);
                    }
                    break;

                case 4:
                    if (getActivity() != null) {
                        ((MainTeacherActivity) getActivity()).viewPager.setCurrentItem(0);
                        ((MainTeacherActivity) getActivity()).initTabButton(0);
                    }
                    break;

                // These tags do nothing.
                case 1:
                case 2:
                case 5:
                    break;

                default:
                    loadFirstPage();
                    break;
            }

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Starts timing the "all_exec" analytics page, which onPause ends, so the two calls stay
        // paired.
        MobclickAgent.onPageStart("all_exec");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("all_exec");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
