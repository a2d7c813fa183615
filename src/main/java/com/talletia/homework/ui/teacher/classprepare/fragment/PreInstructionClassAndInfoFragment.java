/*
 * Shows, inside the pre-class guidance of the review lesson, a list of preview materials and a
 * horizontal row of classes, and shares the teacher's class choice with other screens through
 * sticky EventBus events. The host feeds it by calling updateClassInfo, which creates the class
 * lists and fetches classes, and updateProInfoList, which stores catalog data and fetches
 * materials; both requests go through HomeWorkApi and fill the views in their success callbacks.
 * Selected class ids live in mChooseClassArray, which is rebuilt on each class tap and posted as
 * PreChooseClassEvent, while ProInfoIsDownLoadEvent reports whether any material arrived.
 * getMakePicTopicUsefulInfo packs the stored ids and the selection for later use.
 */
package com.talletia.homework.ui.teacher.classprepare.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.talletia.api.RequestManager;
import com.talletia.assignwork.entity.ClassDateEntity;
import com.talletia.assignwork.entity.MakePicTopicUsefulInfo;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.ProInfoBean;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.ui.teacher.classprepare.adapter.GuideCaseStudyListAdapter;
import com.talletia.homework.ui.teacher.classprepare.adapter.PreClassTestTeaClassListAdapter;
import com.talletia.homework.utils.DownLoadAndOpenFileUtil;
import com.talletia.homework.utils.ServerErrorUtils;
import com.talletia.iteacherwork.api.entity.AddHomeworkClassSendEntity;
import com.talletia.iteacherwork.api.entity.QueryClassListEntity;
import com.talletia.iwork.framework.base.BaseFragment;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.Remember;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 课前指导-讲评课
 * 展示课前预览中的<预习资料>列表和<班级>列表
 */
public class PreInstructionClassAndInfoFragment extends BaseFragment implements PreClassTestTeaClassListAdapter.ItemClickListener, AdapterView.OnItemClickListener {
    private View rootview;
    /**
     * 预习资料和班级显示的总的布局
     */
    private LoadFrameLayout mLoadFrameLayout;
    private ListView mPreInfoListview;
    /**
     * 预习资料列表的adapter
     */
    public GuideCaseStudyListAdapter mGuideCaseStudyListAdapter;
    private RecyclerView mClassListRecyclerView;
    private PreClassTestTeaClassListAdapter mClassListAdapter;
    /**
     * 下载/打开文件的工具类
     */
    private DownLoadAndOpenFileUtil downLoadUtils;

    private Map<Integer, Boolean> mClassSelectedMap = new HashMap<>();

    private int classNum = 0;
    /**
     * 展示的班级列表
     */
    private List<ClassDateEntity> mClassArray;
    /**
     * 存储选中状态下的ClassId
     */
    private List<AddHomeworkClassSendEntity> mChooseClassArray;

    private String catalogId;
    private String mTextId;
    private String mTermYearId;
    private String mTeacherId;
    /**
     * 选择班级界面也需要知道用户选择的教材id
     */
    private String mCourseId2;

    /**
     * 点击了哪个环节
     */
    private String mPartId;
    /**
     * 预习资料
     */
    private List<ProInfoBean.DataBean> proInfoBeanList;
    private String mCatalogName;

    /**
     * Views must be inflated first, because initRecylerView and bindEvents use the fields that
     * initView sets.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = initView(inflater);
        initRecylerView();
        bindEvents();
        return rootview;
    }

    private void bindEvents() {
        mPreInfoListview.setOnItemClickListener(this);
    }

    /**
     * Lays the classes out in one horizontal row. The adapter gets mClassArray as it is at this
     * moment, which is null unless updateClassInfo ran earlier; the real list reaches it later
     * from queryClassList.
     */
    private void initRecylerView() {

        mClassListAdapter = new PreClassTestTeaClassListAdapter();
        mClassListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mClassListRecyclerView.setAdapter(mClassListAdapter);
        mClassListAdapter.setDataList(getActivity(), mClassArray);
        mClassListAdapter.setItemClickListener(this);
    }

    private View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_pre_infomation_and_class_list, null);
        mLoadFrameLayout = (LoadFrameLayout) view.findViewById(R.id.loadFrameLayout);
        mPreInfoListview = (ListView) view.findViewById(R.id.lv_info_list);
        mClassListRecyclerView = (RecyclerView) view.findViewById(R.id.rclv_class_list);
        return view;
    }

    /**
     * Rebuilds the selection from the selected flags in the adapter's list, not from the tapped
     * position, so the result covers every item whose flag is set. mChooseClassArray must already
     * exist, which updateClassInfo ensures.
     */
    @Override
    public void onClickItem(int position) {
        mChooseClassArray.clear();
        //把选择班级的上次数据清空
        mClassArray = mClassListAdapter.getDataList();
        // 将选中班级的ClassId封装
        for (ClassDateEntity mClassInfo : mClassArray) {
            if (mClassInfo.isSelected()) {
                AddHomeworkClassSendEntity mSelectedCalss = new AddHomeworkClassSendEntity();
                mSelectedCalss.setClassId(String.valueOf(mClassInfo.getClassId()));
                mChooseClassArray.add(mSelectedCalss);
            }
        }
        // The event keeps a reference to mChooseClassArray itself, so later clears and additions
        // to that list are also visible through events posted earlier. Posting it as sticky lets a
        // subscriber that registers afterwards still receive the latest choice.
        EventBus.getDefault().postSticky(new PreChooseClassEvent(mChooseClassArray));
    }

    /**
     * 显示/展开预习资料列表
     *
     * @param mTextId
     * @param mCatalogId
     * @param mCatalogName
     */
    public void updateProInfoList(String mTextId, String mCatalogId, String mCatalogName, String mCourseId2) {
        // The catalog, name and course values are stored so that getMakePicTopicUsefulInfo can
        // return them, and then the materials are fetched with them.
        this.catalogId = mCatalogId;
        this.mTextId = mTextId;
        this.mCatalogName = mCatalogName;
        this.mCourseId2 = mCourseId2;
        queryProInfoList();
    }

    /**
     * 展示预习资料
     */
    private void queryProInfoList() {
        // While either id is empty, no request is made, and the list and load state stay as they
        // were.
        if (TextUtils.isEmpty(catalogId) || TextUtils.isEmpty(mTextId)) {
            return;
        }
        // The loading view stays until one of the callbacks below switches the layout to content,
        // empty or error.
        mLoadFrameLayout.showLoadingView();
        HomeWorkApi.build().queryProInfo(mTextId, catalogId, new ApiListener<ProInfoBean>(getActivity()) {
            @Override
            public void onSuccess(ProInfoBean proInfoBean) {
                // The sticky ready event reports true only when there is at least one item. On an
                // empty response, it reports false, the empty view is shown and proInfoBeanList
                // keeps its previous contents.
                if (proInfoBean.getData() != null && proInfoBean.getData().size() > 0) {
                    EventBus.getDefault().postSticky(new ProInfoIsDownLoadEvent(true));
                    mLoadFrameLayout.showContentView();

                    // The list is kept so that onItemClick can map a tapped row position back to
                    // its resource path and type.
                    proInfoBeanList = proInfoBean.getData();
                    initPreviewInfoListView(proInfoBeanList);
                } else {
                    EventBus.getDefault().postSticky(new ProInfoIsDownLoadEvent(false));
                    mLoadFrameLayout.showEmptyView();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // On failure the error view replaces the loading view and the server error is
                // shown. proInfoBeanList and the adapter keep any earlier data.
                dismissLoadingDailog();
                mLoadFrameLayout.showErrorView();
                ServerErrorUtils.showServerError(error, getActivity());
            }

        });
    }

    /**
     * 显示预习资料
     */
    private void initPreviewInfoListView(List<ProInfoBean.DataBean> dataBean) {
        // Empty or null input leaves the current adapter untouched.
        if (dataBean == null || dataBean.isEmpty()) {
            return;
        }

        // The adapter is created once and reused, so later catalogs only swap its data instead of
        // resetting the ListView.
        if (mGuideCaseStudyListAdapter == null) {
            //初始化案例列表数据
            mGuideCaseStudyListAdapter = new GuideCaseStudyListAdapter(getActivity(), dataBean);
            //给Listview设置数据
            mPreInfoListview.setAdapter(mGuideCaseStudyListAdapter);
        } else {
            //刷新数据
            mGuideCaseStudyListAdapter.updateData(dataBean);
        }
    }

    /**
     * 更新班级信息
     */
    public void updateClassInfo(String mTextId, String mPartId) {
        // Term year and teacher id come from stored preferences, with empty defaults. Both lists
        // are replaced with new ArrayLists before the fetch, so each call starts with no classes
        // and no selection until the response arrives.
        this.mPartId = mPartId;
        this.mTextId = mTextId;
        this.mTermYearId = Remember.getString("termyearId", "");
        this.mTeacherId = Remember.getString("userId", "");

        //创建一个封装班级信息的数组
        mClassArray = new ArrayList<>();
        mChooseClassArray = new ArrayList<>();
        queryClassList(true);
    }

    /**
     * @Description: 获取班级列表
     */
    private void queryClassList(final boolean isUpdateCatalog) {
        // Requests the classes for the current text id and term year.
        HomeWorkApi.build().queryClassList(mTextId, mTermYearId,

                new ApiListener<QueryClassListEntity>(getActivity()) {
                    @Override
                    public void onSuccess(QueryClassListEntity queryClassTestDetailListEntity) {
                        //显示在ListView里面，需要将获取到的班级的详细数据加入到集合中,
                        if (queryClassTestDetailListEntity.getDATA() != null && queryClassTestDetailListEntity.getDATA().size() > 0) {
                            int index = 0;
                            //清空之前的班级数据
                            mChooseClassArray.clear();
                            mClassArray.clear();
                            //将班级信息中所需的具体的信息设置好
                            for (QueryClassListEntity.DATABean dataEntity : queryClassTestDetailListEntity.getDATA()) {
                                ClassDateEntity classData = new ClassDateEntity();
                                classData.setClassId(dataEntity.getId());
                                classData.setClassName(dataEntity.getDeptName());

                                // The first class in the response is preselected, and its id
                                // becomes the only entry in mChooseClassArray, so a default
                                // selection exists before the teacher taps anything. For ids 5 and
                                // 3 the list holds only "5".
                                if (index == 0) {
                                    classData.setSelected(true);
                                    AddHomeworkClassSendEntity entity = new AddHomeworkClassSendEntity();
                                    entity.setClassId(String.valueOf(classData.getClassId()));
                                    mChooseClassArray.add(entity);

                                    EventBus.getDefault().postSticky(new PreChooseClassEvent(mChooseClassArray));
                                }
                                index++;
                                mClassArray.add(classData);
                            }
                        }

                        //去掉相同的班级
                        for (int i = 0; i < mClassArray.size() - 1; i++) {
                            // Removes later entries whose class id repeats an earlier one. j walks
                            // down from the end, so a removal does not shift indices that are
                            // still to be checked. Example: for ids 5, 3, 5, with i at 0 the entry
                            // at j = 2 matches 5 and is removed, leaving 5, 3. The first
                            // occurrence, which carries the preselection, is kept.
                            for (int j = mClassArray.size() - 1; j > i; j--) {
                                int classId1 = mClassArray.get(i).getClassId();
                                int classId2 = mClassArray.get(j).getClassId();
                                if (classId1 == classId2) {
                                    mClassArray.remove(j);
                                }
                            }
                        }
                        // 刷新列表
                        mClassListAdapter.setDataList(getActivity(), mClassArray);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // The class list, the selection and the layout state remain as they were.
                        dismissLoadingDailog();
                        ServerErrorUtils.showServerError(error, getActivity());
                    }
                }
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending class list requests by their tag when the view goes away.
        RequestManager.cancelAll("API_QUERY_CLASS_LIST");
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions in proInfoBeanList match ListView positions, because the adapter is built from
        // that same list. Empty paths are ignored, and the downloader is created on first use.
        String downLoadUrl = proInfoBeanList.get(position).getResourcePath();
        //不为空的时候才设置
        if (!TextUtils.isEmpty(downLoadUrl)) {
            if (downLoadUtils == null) {
                downLoadUtils = new DownLoadAndOpenFileUtil(getActivity());
            }
            //根据ResourceType类型设置它预览的文件
            String resourceType = proInfoBeanList.get(position).getResourceType();
            // Resource type "22" is downloaded and opened with the "doc" extension and "7" with
            // "mp4"; any other type does nothing.
            if (resourceType.equals("22")) {
                downLoadUtils.downFileWithLoadPathAndOpen(downLoadUrl, proInfoBeanList.get(position).getResourceName(), "doc");
            } else if (resourceType.equals("7")) {
                downLoadUtils.downFileWithLoadPathAndOpen(downLoadUrl, proInfoBeanList.get(position).getResourceName(), "mp4");
            }
        }
    }

    /**
     * Returns a new object holding the stored catalog, text, term year and course values and the
     * current class selection. Its type is always set to 1.
     */
    public MakePicTopicUsefulInfo getMakePicTopicUsefulInfo() {
        MakePicTopicUsefulInfo mMakePicTopicUsefulInfo = new MakePicTopicUsefulInfo();
        mMakePicTopicUsefulInfo.setmCatalogId(this.catalogId);
        mMakePicTopicUsefulInfo.setmCatalogName(mCatalogName);
        mMakePicTopicUsefulInfo.setmChooseClassArray(mChooseClassArray);
        mMakePicTopicUsefulInfo.setmTextId(mTextId);
        mMakePicTopicUsefulInfo.setmTermYearId(mTermYearId);
        mMakePicTopicUsefulInfo.setCourseId(mCourseId2);
        //因为这里只会用到讲评课中
        mMakePicTopicUsefulInfo.setType(1);
        return mMakePicTopicUsefulInfo;
    }

    /**
     * 将选中的班级的信息，发送给布置视频习题的界面,粘性事件
     */
    public static class PreChooseClassEvent {
        /**
         * Holds the selection list reference passed in; subscribers read it through
         * getSelectedClassList.
         */
        private List<AddHomeworkClassSendEntity> mChooseClassArray;

        public PreChooseClassEvent(List<AddHomeworkClassSendEntity> chooseClassArray) {
            mChooseClassArray = chooseClassArray;
        }

        public List<AddHomeworkClassSendEntity> getSelectedClassList() {
            return mChooseClassArray;
        }
    }

    /**
     * 将状态信息，发送给布置视频习题的界面,粘性事件
     */
    public static class ProInfoIsDownLoadEvent {
        /**
         * True when the last materials request returned at least one item, false when it returned
         * none.
         */
        private boolean isFinish;

        public ProInfoIsDownLoadEvent(boolean isDownLoadFinish) {
            isFinish = isDownLoadFinish;
        }

        public boolean isFinish() {
            return isFinish;
        }


    }
}
