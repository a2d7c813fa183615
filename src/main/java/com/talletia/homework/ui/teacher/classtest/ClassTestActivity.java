/*
 * Drives a two-pane screen where a teacher picks a textbook chapter on the left and questions for
 * a class test on the right. `initValues` reads the stored user id and the last catalog record for
 * that user, then fetches the teacher's textbooks. The textbooks fill a map by text id and make
 * the first textbook the default sent to the content fragment. Sticky EventBus events coordinate
 * the panes: the first class-choice event builds the textbook tree and later ones refresh it; a
 * text id event updates the part id; a close event finishes the screen. The launch button is
 * enabled only while at least one question is selected and delegates to a listener registered from
 * outside.
 */
package com.talletia.homework.ui.teacher.classtest;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talletia.api.RequestManager;
import com.talletia.assignwork.entity.MakePicTopicUsefulInfo;
import com.talletia.assignwork.entity.TextBookEntity;
import com.talletia.assignwork.ui.pictopic.activity.AssignWorkPicTopicListAcitivity;
import com.talletia.assignwork.ui.pictopic.activity.AssignWorkTopicPreviewActivity;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.RecordLastCatalogBeanDao;
import com.talletia.homework.db.entity.RecordLastCatalogBean;
import com.talletia.homework.entity.TextBelongInfo;
import com.talletia.iteacherwork.api.entity.AddHomeworkClassSendEntity;
import com.talletia.iteacherwork.api.entity.GetMyTextlistEntity;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课堂评测页面
 *
 */
public class ClassTestActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTxtTitle;
    private Button btn_launch_test;
    private Button btn_goto_pic_list;
    private TextView question_select_count;
    // 班级数据
    private List<AddHomeworkClassSendEntity> mChooseClassArray;
    private String mGradeId;   //阶段id
    private String mSubjectId;   //科目id
    private String mPartId;//上下册id
    private String mCourseId;  //课程id
    private String mCourseId2;
    private String mTextId;   //教材id
    private String mCatalogId; //目录id
    private String mCatalogName; //目录名字
    private String mTextName;   //教材名字

    private ArrayList<GetMyTextlistEntity.TextbookListBean> listEntities;

    private ClassTestCatalogFragment mClassTestCatalogFragment;
    private ClassTestContentFragment mClassTestContentFragment;

    /**
     * Filled by `loadSubject` and read by the catalog item click listener to find the grade and
     * course ids of the clicked textbook.
     */
    private HashMap<String, TextBelongInfo> mTextInfoMap; //Map<textId,TextBelongInfo>

    /**
     * Each course id key refers to the same `mTextInfoMap` instance, so every entry holds all
     * textbooks; in this class it is only checked for emptiness.
     */
    private HashMap<Integer, HashMap<String, TextBelongInfo>> subjectMap = new HashMap<>(); //Map<courseId, mTextInfoMap>

    //记录上次选中的教材Id和目录Id
    private RecordLastCatalogBean lastCatalogBean;
    private RecordLastCatalogBeanDao recordLastCatalogBeanDao;
    private String userId;
    private String lastTextId;
    private String lastCatalogId;
    private String lastTextName;

    private BtnLaunchTestClickListener mBtnLaunchTestClickListener;


    /**
     * Makes the first class-choice event build the textbook tree, and each later one only update
     * the catalog.
     */
    private boolean isFirstLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_test_tea;
    }

    @Override
    public void initView() {
        // Registering at the start lets sticky events posted before this screen opened reach its
        // subscribers.
        EventBus.getDefault().register(this);
        mTxtTitle = (TextView) findViewById(R.id.txt_title);
        btn_goto_pic_list = (Button) findViewById(R.id.btn_goto_pic_list);
        mTxtTitle.setText(getString(R.string.class_test));
        btn_launch_test = (Button) findViewById(R.id.btn_launch_test);
        btn_launch_test.setEnabled(false);
        question_select_count = (TextView) findViewById(R.id.question_select_count);
        // Starting the count at zero also disables the launch button until questions are selected.
        setQuestionSelectCount(0);

        if (findViewById(R.id.fragment_container_left) != null) {
            mClassTestCatalogFragment = new ClassTestCatalogFragment();
            mClassTestCatalogFragment.setItemClickListner(new ClassTestCatalogFragment.TreeItemClickListner() {
                @Override
                public void onItemClickListener(String catalogId, String catalogName, String textId, String textName, String subjectId) {
                    mGradeId = mTextInfoMap.get(textId).getGradeId();
                    mCourseId = mTextInfoMap.get(textId).getCourseId();
                    mCourseId2 = mTextInfoMap.get(textId).getCourseId2();
                    mTextId = textId;
                    mCatalogId = catalogId;
                    mCatalogName = catalogName;
                    mTextName = textName;
                    mSubjectId = subjectId;
                    mClassTestContentFragment.updateQuestionList(mTextId, mCatalogId, mSubjectId, mCourseId, mCourseId2, mCatalogName, mTextName, userId);
                }
            });
        }

        if (findViewById(R.id.fragment_container_right) != null) {
            mClassTestContentFragment = new ClassTestContentFragment();
        }

        // Both panes are placed in a single transaction.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_left, mClassTestCatalogFragment).
                replace(R.id.fragment_container_right, mClassTestContentFragment).commit();

    }

    @Override
    public void bindEvents() {
        btn_goto_pic_list.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        btn_launch_test.setOnClickListener(this);
    }

    @Override
    public void initValues() {
        // An empty user id skips the last-catalog lookup and leaves the last ids null.
        userId = Remember.getString("userId", "");
        recordLastCatalogBeanDao = WorkDBManager.newSession().getRecordLastCatalogBeanDao();

        if (!TextUtils.isEmpty(userId)) {
            lastCatalogBean = recordLastCatalogBeanDao.queryLastCalatogByUserId(userId, 1202);

            if (lastCatalogBean != null) {
                lastTextId = lastCatalogBean.getTextId();
                lastCatalogId = lastCatalogBean.getCatalogId();
                lastTextName = lastCatalogBean.getTextName();
            } else {
                lastTextId = "";
                lastCatalogId = "";
                lastTextName = "";
            }
        }
        // The textbook list is fetched only while `subjectMap` is still empty.
        if (subjectMap.isEmpty()) {
            loadSubject();
        }
    }

    private void loadSubject() {
        HomeWorkApi.build().getMyTextList(new ApiListener<GetMyTextlistEntity>(this) {
            @Override
            public void onSuccess(GetMyTextlistEntity result) {
                listEntities = (ArrayList<GetMyTextlistEntity.TextbookListBean>) result.getTextbookList();

                if (listEntities != null && listEntities.size() > 0) {
                    mTextInfoMap = new HashMap<String, TextBelongInfo>();

                    // Each textbook is stored under its text id; a repeated text id replaces the
                    // earlier entry.
                    for (GetMyTextlistEntity.TextbookListBean entity : listEntities) {
                        TextBelongInfo textInfo = new TextBelongInfo();
                        textInfo.setGradeId(entity.getGradeId());
                        textInfo.setCourseId(entity.getCourseId());
                        textInfo.setCourseName(entity.getExtendMap().getSchoolcourse().getCourseName());
                        textInfo.setStageId(entity.getStage());
                        textInfo.setCourseId2(String.valueOf(entity.getExtendMap().getSchoolcourse().getCourseId()));
                        textInfo.setSubjectName(entity.getExtendMap().getSchoolcourse().getSubjectName());
                        textInfo.setSubjectId(entity.getExtendMap().getSchoolcourse().getSubjectId() + "");
                        textInfo.setTextId(entity.getTextId() + "");
                        textInfo.setTextName(entity.getTextName());
                        mTextInfoMap.put(String.valueOf(entity.getTextId()), textInfo);
                        subjectMap.put(Integer.valueOf(entity.getCourseId()), mTextInfoMap);
                    }

                    // The first textbook is the default selection, and its part id is stored in
                    // mPartId until another textbook is chosen.
                    mTextId = listEntities.get(0).getTextId() + "";
                    mPartId = listEntities.get(0).getExtendMap().getSchoolcourse().getPartId() + "";

                    // The content fragment receives the default text and part ids.
                    mClassTestContentFragment.updateClassInfo(mTextId, mPartId);

                } else {
                    // With no textbooks the screen shows a message and closes.
                    ToastUtils.show(ClassTestActivity.this, R.string.jc_null);
                    ClassTestActivity.this.finish();
                }

            }

            @Override
            public void onError(VolleyError error) {
                dismissLoadingDailog();
                super.onError(error);
            }
        });
    }

    /**
     * 实例化教材-章-节 结构树
     */
    private void initTreeTextBook() {
        // Turns `listEntities` into tree items, so `loadSubject` must have succeeded before the
        // first class-choice event arrives.
        List<TextBookEntity> textList = new ArrayList<TextBookEntity>();
        for (GetMyTextlistEntity.TextbookListBean bean : listEntities) {
            TextBookEntity item = new TextBookEntity();
            item.setTextId(bean.getTextId() + "");
            item.setTextName(bean.getTextName());
            item.setSubjectId(bean.getExtendMap().getSchoolcourse().getSubjectId() + "");
            textList.add(item);
        }


        // `mCourseId` is still null here unless a catalog item has been clicked.
        mClassTestCatalogFragment.initTextBookList5(textList, mChooseClassArray, lastCatalogId, "", lastTextId, lastTextName, mCourseId);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onChooseClassEvent(ClassTestContentFragment.ChooseClassEvent event) {
        mChooseClassArray = event.getSelectedClassList();
        // The first event builds the tree with the chosen classes, and each later one only
        // refreshes the catalog.
        if (isFirstLoad) {
            initTreeTextBook();
            isFirstLoad = false;
        } else {
            mClassTestCatalogFragment.updateCatalog(mChooseClassArray);
        }

    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateClassEnvent(ClassTestCatalogFragment.SendTextIdUpdateClassEvent event) {
        // The new text id is matched against the loaded textbooks; for example "12" takes the part
        // id of the textbook whose id is 12. If nothing matches, or the list is not loaded yet,
        // `mPartId` keeps its previous value.
        mTextId = event.getNewTextId();
        // The part id follows the selected textbook.
        if (listEntities != null) {
            for (GetMyTextlistEntity.TextbookListBean bean : listEntities) {
                if (mTextId != null && mTextId.equals(bean.getTextId() + "")) {
                    mPartId = bean.getExtendMap().getSchoolcourse().getPartId() + "";
                    break;
                }
            }
        }
        mClassTestContentFragment.updateClassInfo(mTextId, mPartId);
    }

    public void setQuestionSelectCount(int questionSelectCount) {
        // For example, 0 shows a total of 0 and disables the button, while 3 shows 3 and enables
        // it.
        question_select_count.setText(getString(R.string.total_title, "" + questionSelectCount));
        if (questionSelectCount > 0) {
            btn_launch_test.setEnabled(true);
        } else {
            btn_launch_test.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_launch_test) {
            // A listener must have been set through `setLaunchTestClickListener` before the button
            // can be used.
            mBtnLaunchTestClickListener.onClickLaunchTestListener();
        } else if (id == R.id.btn_goto_pic_list) {
            MakePicTopicUsefulInfo info = mClassTestContentFragment.getMakePicTopicUsefulInfo();

            // Opening the picture question list needs selected classes, a course id and a catalog
            // id; otherwise a hint is shown.
            if (info.getmChooseClassArray() == null || TextUtils.isEmpty(info.getCourseId()) || TextUtils.isEmpty(info.getmCatalogId())) {
                ToastUtils.show(this, getString(R.string.txt_goto_pic_list_tip));
            } else {
                Intent intent = new Intent(this, AssignWorkPicTopicListAcitivity.class);
                intent.putExtra("VALUE_MAKE_PICTOPIC_INFO", info);
                startActivity(intent);
            }
        }
    }


    /**
     * Calls no superclass method, so no state is saved for this screen.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every sticky event on the default bus, not only this screen's, before
        // unregistering and cancelling the textbook request.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        RequestManager.cancelAll("API_GET_MY_TEXTBOOKLIST");
    }

    public interface BtnLaunchTestClickListener {
        void onClickLaunchTestListener();
    }

    public void setLaunchTestClickListener(BtnLaunchTestClickListener btnLaunchTestClickListener) {
        mBtnLaunchTestClickListener = btnLaunchTestClickListener;
    }

    /**
     * Finishes this screen only when the event's close flag is true.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void closeThisActivityEvent(AssignWorkTopicPreviewActivity.SengMsgCloseActivityEvent event) {
        if (event.isClose()) {
            finish();
        }
    }
}
