/*
 * Lets a teacher choose a textbook catalog node and some pre-class resources, then passes that
 * selection to either the pre-instruction extraction screen or the picture-topic list. At start it
 * reads the user's last catalog record from the local database and fetches the teacher's
 * textbooks. From these it builds a lookup keyed by text id, picks the starting text and asks the
 * right-hand fragment to load classes. Sticky EventBus events drive the rest of the flow. A
 * class-choice event builds or refreshes the left catalog tree, a text-change event reloads
 * classes, and a download event enables the make button.
 */
package com.talletia.homework.ui.teacher.classprepare.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.android.volley.VolleyError;
import com.talletia.api.RequestManager;
import com.talletia.assignwork.entity.MakePicTopicUsefulInfo;
import com.talletia.assignwork.entity.TextBookEntity;
import com.talletia.assignwork.ui.pictopic.activity.AssignWorkPicTopicListAcitivity;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.GuideResourceBean;
import com.talletia.homework.api.entity.ProInfoBean;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.RecordLastCatalogBeanDao;
import com.talletia.homework.db.entity.RecordLastCatalogBean;
import com.talletia.homework.entity.TextBelongInfo;
import com.talletia.homework.ui.teacher.classprepare.fragment.PreInstructionCatalogFragment;
import com.talletia.homework.ui.teacher.classprepare.fragment.PreInstructionClassAndInfoFragment;
import com.talletia.homework.utils.ServerErrorUtils;
import com.talletia.iteacherwork.api.entity.AddHomeworkClassSendEntity;
import com.talletia.iteacherwork.api.entity.GetMyTextlistEntity;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布预习数据界面
 */
public class IssuedPrepareDataActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton btnBack;
    public Button btnGotoPicTopicList;
    private Button btnMakePreInstruction;

    private PreInstructionCatalogFragment preInstructionCatalogFragment;
    private PreInstructionClassAndInfoFragment preInstructionClassAndInfoFragment;

    /**
     * Keyed by text id as a decimal string and filled only by a successful loadSubject, so it is
     * null until then; the tree click listener reads it.
     */
    private HashMap<String, TextBelongInfo> mTextInfoMap;
    /**
     * Keyed by course id; only its emptiness is read here, to decide whether initValues fetches
     * textbooks.
     */
    private HashMap<Integer, HashMap<String, TextBelongInfo>> subjectMap = new HashMap<>();
    /**
     * Textbooks from the last successful load; initTreeTextBook iterates it, so it has to be
     * loaded before the first class-choice event is handled.
     */
    private ArrayList<GetMyTextlistEntity.TextbookListBean> listEntities;
    private List<AddHomeworkClassSendEntity> mChooseClassArray;
    /**
     * mCourseId holds the textbook's own course id and mCourseId2 the school-course id; only
     * mCourseId2 goes to the info fragment and to the extraction screen. mTestName holds the text
     * name.
     */
    private String mSubjectId, mCatalogId, mCatalogName, mTextId, mCourseId, mCourseId2, mTestName;
    /**
     * Part id of the first textbook in the list; it is sent with every class reload.
     */
    private String mPartId;

    /**
     * Mirrors the latest download event and is applied directly to the make button.
     */
    private boolean canClickPublish = false;

    //记录点击页面还是组合数据显示
    private boolean isFisrtLoadView = true;

    /**
     * Read from Remember; when it is empty no record is queried and the last* fields below stay
     * null.
     */
    private String userId;
    private RecordLastCatalogBeanDao recordLastCatalogBeanDao;
    private RecordLastCatalogBean lastCatalogBean;
    /**
     * Selection restored from the database record; handed to the catalog tree so it can reopen
     * where the user left off.
     */
    private String lastCatalogId, lastTextId, lastTextName;
    /**
     * Rebuilt from the right fragment's checked items on every button click.
     */
    private List<GuideResourceBean> guideResourceBeanList;

    /**
     * Returns the catalog id restored in initValues: empty when the user has no saved record, null
     * when no user id is stored.
     */
    public String getLastCatalogId() {
        return lastCatalogId;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_make_pre_instruction) {
            // getResourceBeanList never returns null, so an empty list is what means nothing is
            // checked; the toast then stops navigation.
            guideResourceBeanList = getResourceBeanList();
            if (guideResourceBeanList != null && !guideResourceBeanList.isEmpty()) {
                Intent intent = new Intent(this, PreTopicExtractActivity.class);
                intent.putExtra("VALUE_STUDY_RESOURCE_LIST", (Serializable) guideResourceBeanList);
                // The class id string is read from the catalog fragment at click time, not cached
                // here.
                intent.putExtra("VALUE_CLASS_ID", preInstructionCatalogFragment.getmClassIdString());
                intent.putExtra("VALUE_SUBJECT_ID", mSubjectId);
                intent.putExtra("VALUE_CATALOG_ID", mCatalogId);
                intent.putExtra("VALUE_TEXT_ID", mTextId);
                intent.putExtra("VALUE_COURSE_ID", mCourseId2);
                intent.putExtra("VALUE_TEXT_NAME", mTestName);
                intent.putExtra("VALUE_CATALOG_NAME", mCatalogName);
                startActivity(intent);
            } else {
                ToastUtils.show(this, R.string.must_need_pre_resource);
            }
        } else if (id == R.id.btn_goto_pic_list) {
            // The resource list is attached to the info object before validation, so by the time
            // the check below runs its resource list is never null.
            MakePicTopicUsefulInfo info = preInstructionClassAndInfoFragment.getMakePicTopicUsefulInfo();
            guideResourceBeanList = getResourceBeanList();
            if (guideResourceBeanList == null || guideResourceBeanList.isEmpty()) {
                ToastUtils.show(this, R.string.must_need_pre_resource);
            } else {
                info.setGuideResourceBeanList(guideResourceBeanList);
                // Navigation also needs chosen classes, a course id and a catalog id; if any is
                // missing, a tip is shown instead.
                if (info.getmChooseClassArray() == null || TextUtils.isEmpty(info.getCourseId()) || info.getGuideResourceBeanList() == null
                        || TextUtils.isEmpty(info.getmCatalogId())) {
                    ToastUtils.show(this, getString(R.string.txt_goto_pic_list_tip));
                } else {
                    Intent intentPicTopic = new Intent(this, AssignWorkPicTopicListAcitivity.class);
                    intentPicTopic.putExtra("VALUE_MAKE_PICTOPIC_INFO", info);
                    startActivity(intentPicTopic);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_issued_prepare_data;
    }

    @Override
    public void initView() {
        // Sticky events left over from an earlier screen are cleared first; handlers run on the
        // main thread.
        EventBus.getDefault().removeStickyEvent(PreInstructionCatalogFragment.SendTextIdUpdateClassEvent.class);
        EventBus.getDefault().removeStickyEvent(PreInstructionClassAndInfoFragment.PreChooseClassEvent.class);
        EventBus.getDefault().removeStickyEvent(PreInstructionClassAndInfoFragment.ProInfoIsDownLoadEvent.class);
        EventBus.getDefault().register(this);
        btnBack = (ImageButton) findViewById(R.id.btn_back);
        btnGotoPicTopicList = (Button) findViewById(R.id.btn_goto_pic_list);
        btnMakePreInstruction = (Button) findViewById(R.id.btn_make_pre_instruction);
        // Stays disabled until a ProInfoIsDownLoadEvent reports that the download has finished.
        btnMakePreInstruction.setEnabled(false);

        // Each fragment is created only when its container exists in the inflated layout.
        if (findViewById(R.id.fragment_container_left) != null) {
            preInstructionCatalogFragment = new PreInstructionCatalogFragment();

            // A tree click stores the new selection, looks up both course ids for the clicked
            // text, and asks the right fragment to reload preview info for that text and catalog.
            preInstructionCatalogFragment.setItemClickListner(new PreInstructionCatalogFragment.TreeItemClickListner() {
                @Override
                public void onItemClickListener(String catalogId, String catalogName, String textId, String textName, String subjectId) {
                    mTextId = textId;
                    mCatalogId = catalogId;
                    mCatalogName = catalogName;
                    mTestName = textName;
                    mSubjectId = subjectId;

                    // Needs mTextInfoMap to be loaded and to contain textId, that is, the clicked
                    // text must come from the textbooks fetched by loadSubject.
                    mCourseId = mTextInfoMap.get(textId).getCourseId();
                    mCourseId2 = mTextInfoMap.get(textId).getCourseId2();
                    preInstructionClassAndInfoFragment.updateProInfoList(textId, catalogId, catalogName, mCourseId2);
                }
            });


        }

        if (findViewById(R.id.fragment_container_right) != null) {
            preInstructionClassAndInfoFragment = new PreInstructionClassAndInfoFragment();
        }

        // Both fragments are placed in one transaction, so they are attached together.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container_left, preInstructionCatalogFragment)
                .replace(R.id.fragment_container_right, preInstructionClassAndInfoFragment).commit();

    }

    @Override
    public void bindEvents() {
        btn_back.setOnClickListener(this);
        btnGotoPicTopicList.setOnClickListener(this);
        btnMakePreInstruction.setOnClickListener(this);
    }

    @Override
    public void initValues() {
        userId = Remember.getString("userId", "");

        recordLastCatalogBeanDao = WorkDBManager.newSession().getRecordLastCatalogBeanDao();

        if (!TextUtils.isEmpty(userId)) {
            // Fetches the user's last-opened catalog record stored under key 1201.
            lastCatalogBean = recordLastCatalogBeanDao.queryLastCalatogByUserId(userId, 1201);
            if (lastCatalogBean != null) {
                lastTextId = lastCatalogBean.getTextId();
                lastCatalogId = lastCatalogBean.getCatalogId();
                lastTextName = lastCatalogBean.getTextName();
            } else {
                // Empty strings stand for no saved record; the matching loop in loadSubject then
                // keeps the first textbook.
                lastTextId = "";
                lastCatalogId = "";
                lastTextName = "";
            }
        }
        // Textbooks are fetched only while subjectMap is still empty.
        if (subjectMap.isEmpty()) {
            loadSubject();
        }
    }

    private void loadSubject() {
        HomeWorkApi.build().getMyTextList(new ApiListener<GetMyTextlistEntity>(this) {

            @Override
            public void onSuccess(GetMyTextlistEntity result) {
                listEntities = (ArrayList<GetMyTextlistEntity.TextbookListBean>) result.getTextbookList();

                // With a null or empty list nothing is built and the right fragment is never asked
                // to load classes.
                if (listEntities != null && listEntities.size() > 0) {
                    // A fresh map is built on every load, with one entry per text id; a repeated
                    // text id overwrites the earlier entry.
                    mTextInfoMap = new HashMap<>();
                    for (GetMyTextlistEntity.TextbookListBean entity : listEntities) {
                        TextBelongInfo textInfo = new TextBelongInfo();
                        // Numeric ids are turned into strings by concatenating them with "".
                        textInfo.setGradeId(entity.getExtendMap().getSchoolcourse().getGradeId() + "");
                        textInfo.setCourseId(entity.getCourseId());
                        textInfo.setCourseName(entity.getExtendMap().getSchoolcourse().getCourseName());
                        textInfo.setStageId(entity.getStage());
                        textInfo.setCourseId2(entity.getExtendMap().getSchoolcourse().getCourseId() + "");
                        textInfo.setSubjectName(entity.getExtendMap().getSchoolcourse().getSubjectName());
                        textInfo.setSubjectId(entity.getExtendMap().getSchoolcourse().getSubjectId() + "");
                        textInfo.setTextId(entity.getTextId() + "");
                        textInfo.setTextName(entity.getTextName());
                        mTextInfoMap.put(String.valueOf(entity.getTextId()), textInfo);

                        subjectMap.put(Integer.valueOf(entity.getCourseId()), mTextInfoMap);
                    }
                    // The default is the first textbook, replaced by lastTextId if any textbook
                    // matches it. For example, with texts 11 and 12 and lastTextId "12", the
                    // result is "12"; with lastTextId "" or null it stays "11".
                    mTextId = listEntities.get(0).getTextId() + "";
                    for (GetMyTextlistEntity.TextbookListBean textbookListBean : listEntities) {
                        if ((textbookListBean.getTextId() + "").equals(lastTextId)) {
                            mTextId = lastTextId;
                        }
                    }

                    // The part id always comes from the first textbook, even when the restored
                    // text is a different one.
                    mPartId = listEntities.get(0).getExtendMap().getSchoolcourse().getPartId() + "";

                    // Starts class loading in the right fragment for the chosen text.
                    preInstructionClassAndInfoFragment.updateClassInfo(mTextId, mPartId);
                }
            }

            @Override
            public void onError(VolleyError error) {
                // On failure the loading dialog is dismissed and the server error is shown; no
                // maps are built.
                dismissLoadingDailog();
                ServerErrorUtils.showServerError(error, IssuedPrepareDataActivity.this);
            }
        });
    }

    /**
     * Replaces the current text id and reloads classes, keeping the part id from the textbook
     * load.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateClassEnvent(PreInstructionCatalogFragment.SendTextIdUpdateClassEvent event) {
        mTextId = event.getNewTextId();
        preInstructionClassAndInfoFragment.updateClassInfo(mTextId, mPartId);
    }


    /**
     * The first class-choice event builds the whole catalog tree; each later one only refreshes
     * the catalog for the new class selection.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onChooseClassEvent(PreInstructionClassAndInfoFragment.PreChooseClassEvent event) {
        mChooseClassArray = event.getSelectedClassList();
        if (isFisrtLoadView) {
            initTreeTextBook();
            isFisrtLoadView = false;
        } else {
            preInstructionCatalogFragment.updateCatalog(mChooseClassArray);
        }
    }

    /**
     * The make button follows each download event, so it can also be disabled again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPreviewResourceDownLoadEvent(PreInstructionClassAndInfoFragment.ProInfoIsDownLoadEvent event) {
        canClickPublish = event.isFinish();
        btnMakePreInstruction.setEnabled(canClickPublish);
    }

    /**
     * Converts each loaded textbook into a TextBookEntity and passes the restored last selection
     * with it. mCourseId is whatever the last tree click set, which is null before any click.
     */
    private void initTreeTextBook() {
        showLoadingDialog(getString(R.string.loading_info));
        List<TextBookEntity> textList = new ArrayList<>();

        for (GetMyTextlistEntity.TextbookListBean bean : listEntities) {
            TextBookEntity item = new TextBookEntity();
            item.setTextId(bean.getTextId() + "");
            item.setTextName(bean.getTextName());
            item.setSubjectId(bean.getExtendMap().getSchoolcourse().getSubjectId() + "");
            textList.add(item);
        }

        preInstructionCatalogFragment.initTextBookList(textList, mChooseClassArray, lastCatalogId, mCourseId, lastTextId, lastTextName);
    }

    /**
     * Converts each checked preview item in the right fragment's adapter into a GuideResourceBean.
     * It returns a new, possibly empty list and never null.
     */
    public List<GuideResourceBean> getResourceBeanList() {
        List<GuideResourceBean> resourceBeanList = new ArrayList<>();
        // A missing adapter, a null check list or an empty check list all produce an empty result.
        if (preInstructionClassAndInfoFragment.mGuideCaseStudyListAdapter != null
                && preInstructionClassAndInfoFragment.mGuideCaseStudyListAdapter.getCheckList() != null
                && !preInstructionClassAndInfoFragment.mGuideCaseStudyListAdapter.getCheckList().isEmpty()) {
            List<ProInfoBean.DataBean> proInfoSelectList = preInstructionClassAndInfoFragment.mGuideCaseStudyListAdapter.getCheckList();
            if (proInfoSelectList != null && !proInfoSelectList.isEmpty()) {
                for (ProInfoBean.DataBean data : proInfoSelectList) {
                    GuideResourceBean bean = new GuideResourceBean();
                    // The resource id is turned into a string by concatenating it with "".
                    bean.setResourceId(data.getResourceId() + "");
                    bean.setResourceName(data.getResourceName());
                    bean.setResourcePath(data.getResourcePath());
                    bean.setResourceType(data.getResourceType());
                    resourceBeanList.add(bean);
                }
            }
        }

        return resourceBeanList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering further events to the destroyed activity.
        EventBus.getDefault().unregister(this);
        // Cancels pending requests under the tags used by this screen and its fragments.
        RequestManager.cancelAll("API_QUERY_CATALOG_PRE_CLASS");
        RequestManager.cancelAll("API_GET_MY_TEXTBOOKLIST");
        RequestManager.cancelAll("API_QUERY_PRO_INFO");
        RequestManager.cancelAll("API_QUERY_CLASS_LIST");
    }
}
