/*
 * Shows a picture homework from the first entry of the objectList argument: its question text, a
 * comma-separated list of image URLs for a horizontal strip, and its sub-questions in a list below
 * a header row. onCreateView binds views and creates the image adapter, then reads the arguments
 * and fills both lists, then wires clicks. That order matters because initData feeds the adapter
 * and bindEvents reads objectList. Tapping an image opens a full preview through showBigPic;
 * tapping a sub-question opens its photo detail screen.
 */
package com.talletia.homework.ui.student.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.HomeworkReportInfo;
import com.talletia.homework.base.BaseFragment;
import com.talletia.homework.ui.adapter.MyWorkObjResultPhotoAdapter;
import com.talletia.homework.ui.adapter.QuestionTitleImgAdapter;
import com.talletia.homework.ui.student.ViewStudentExercisePhotoDetailActivity;
import com.talletia.homework.utils.ToastUtils;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPickUtils;

public class ViewReportPicWorkFragment extends BaseFragment implements QuestionTitleImgAdapter.PicGalleryCallback {
    private RecyclerView mPicRecyclerView;
    private QuestionTitleImgAdapter adapter;
    /**
     * Image URLs split from the first entry's contentFiles; showBigPic hands the same list to the
     * preview.
     */
    private ArrayList<String> ImgUrls = new ArrayList<>();
    private TextView tv_question_title;
    private ArrayList<String> praiseLevel = new ArrayList<String>();
    private ArrayList<HomeworkReportInfo.StuTestListEntity> objectList = new ArrayList<>();
    /**
     * Sub-questions of the first entry, the same list the row adapter shows; click positions are
     * mapped into it.
     */
    private ArrayList<HomeworkReportInfo.StuTestListEntity> ChildList = new ArrayList<>();
    private String testId;
    private String homeworkId;
    private ListView lv_content;
    private MyWorkObjResultPhotoAdapter mAdapter;
    private String subjectId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_report_pickwork_fragment, null);
        initView(view);
        initData();
        bindEvents();
        return view;
    }

    private void bindEvents() {
        // A null content hides the title row.
        if (objectList.get(0).getContent() == null) {
            tv_question_title.setVisibility(View.GONE);
        } else {
            tv_question_title.setVisibility(View.VISIBLE);
            tv_question_title.setText(objectList.get(0).getContent());
        }
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view1, int position1, long id) {
                if (ChildList != null) {
                    // Position 0 is the header view added in initListViewData, so rows start at 1.
                    // Tapping position 3 opens ChildList index 2, while header and out-of-range
                    // taps are ignored.
                    if (position1 >= 1 && position1 <= ChildList.size()) {
                        HomeworkReportInfo.StuTestListEntity se = ChildList.get(position1 - 1);

                        // Type "6" sub-questions open no detail and show a not-supported toast
                        // instead.
                        if (!se.getType().equals("6")) {
                            String testId = String.valueOf(se.getTestId());
                            int pos = position1 - 1;
                            int parentPosition = se.getParentPosition();
                            int subPosition = se.getSubPosition();
                            // The student id passed on is the current user's id from HomeWorkApi,
                            // not an argument.
                            LookWorkCorrect(HomeWorkApi.build().getUserID(), testId, pos, parentPosition, subPosition);
                        } else {
                            ToastUtils.showStringShort(getActivity(), R.string.not_support_question);
                        }
                    }
                }
            }
        });
    }

    /**
     * Expects objectList to hold at least one entry with a non-null contentFiles string, since
     * both are read without checks.
     */
    private void initData() {
        praiseLevel = getArguments().getStringArrayList("praiselevel");
        objectList = (ArrayList<HomeworkReportInfo.StuTestListEntity>) getArguments().getSerializable("objectList");
        homeworkId = getArguments().getString("homeworkId");
        subjectId = getArguments().getString("selectedSubjectId");
        testId = getArguments().getString("testId");
        ChildList = (ArrayList<HomeworkReportInfo.StuTestListEntity>) objectList.get(0).getSubEduTestDetails();
        initAndSetImgUrls();
        initListViewData();
    }

    private void initView(View view) {
        mPicRecyclerView = (RecyclerView) view.findViewById(R.id.rv_img);
        lv_content = (ListView) view.findViewById(R.id.lv_content);
        tv_question_title = (TextView) view.findViewById(R.id.tv_question_title);
        initRecycleView();
    }

    private void initAndSetImgUrls() {
        // "a.jpg,b.jpg" gives two URLs in that order; the list is cleared first so repeated calls
        // do not duplicate entries.
        String[] ImgArrays = objectList.get(0).getContentFiles().split(",");
        ImgUrls.clear();
        for (int i = 0; i < ImgArrays.length; i++) {
            ImgUrls.add(ImgArrays[i]);
        }
        adapter.setImgUrlList(ImgUrls);
    }

    /**
     * Runs from initView, so the adapter exists before initAndSetImgUrls hands it the URLs.
     */
    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPicRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new QuestionTitleImgAdapter(getActivity(), this);
        mPicRecyclerView.setAdapter(adapter);
    }

    private void initListViewData() {
        // 初始化选项列表
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.student_photo_check_head, null);
        // The header, added before setAdapter, shifts every row's position by one, which the click
        // handler undoes.
        lv_content.addHeaderView(headerView);
        mAdapter = new MyWorkObjResultPhotoAdapter(getActivity(), objectList.get(0).getSubEduTestDetails());
        lv_content.setAdapter(mAdapter);
    }

    @Override
    public void showBigPic(int position) {
        PhotoPickUtils.goToPerviewByPad(ImgUrls, position, getActivity());

    }

    /**
     * Opens the photo detail for one sub-question: pos is its index in ChildList, the parent and
     * sub positions come from the entry, and the praise levels go under "PUSH". The analytics
     * event is logged after the activity starts.
     */
    protected void LookWorkCorrect(String studentId, String testId, int pos, int parentPosition, int subPosition) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ViewStudentExercisePhotoDetailActivity.class);
        intent.putExtra("studentId", studentId);
        intent.putExtra("INTENT_TEST_ID", testId);
        intent.putExtra("INTENT_EXERCISES_INDEX", pos);
        intent.putExtra("parentPosition", parentPosition);
        intent.putExtra("subPosition", subPosition);
        intent.putExtra("homeworkId", homeworkId);
        intent.putStringArrayListExtra("PUSH", praiseLevel);
        startActivity(intent);
        MobclickAgent.onEvent(getActivity(), "ID_WORKED_REP_DETAIL");

    }
}
