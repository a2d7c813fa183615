/*
 * Shows a grid for photo homework using the sub-answers of the first question in the given list.
 * The grid is built only when the fragment is attached, its arguments carry the photo-work flag 1,
 * and the list is non-empty. Tapping any cell opens MarkedQuestionPicWorkActivity with the first
 * question's ids and the tapped position.
 */
package com.talletia.homework.ui.teacher.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.TaskAnswerListEntity;
import com.talletia.homework.ui.adapter.RightRateFrgAdapter;
import com.talletia.homework.ui.teacher.MarkedQuestionPicWorkActivity;

import java.util.List;

@SuppressLint("ValidFragment")
public class RightRatePicWorkFragment extends Fragment implements RightRateFrgAdapter.RgtRtFrgAdtCallback{
    /**
     * This holds the first entry's sub-answer list; grid positions index into it.
     */
    private List<TaskAnswerListEntity> mSubList;

    private List<TaskAnswerListEntity> mList;
    private String mTestId;
    private String homeworkId;
    private GridView mGridView;
    private RightRateFrgAdapter mAdapter;
    private int isPhotoWork;

    public RightRatePicWorkFragment(List<TaskAnswerListEntity> list , String testId,String homeworkId) {
        this.mList = list;
        this.mTestId = testId;
        this.homeworkId = homeworkId;
    }
    public RightRatePicWorkFragment() {
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_right_rate,null);
        mGridView = (GridView)view.findViewById(R.id.gridview);
        if (getActivity() != null){
            if (getArguments() != null){
                isPhotoWork = getArguments().getInt("PREFERENCE_KEY_WORK_IS_PHOTO",0);
                // In every other case no adapter is set and the grid stays empty.
                if (isPhotoWork == 1){
                    if (mList != null && mList.size()>0){
                        mSubList = mList.get(0).getSubTaskAnswerList();
                        mAdapter = new RightRateFrgAdapter(getActivity(),mSubList);
                        mAdapter.setmRtFrgAdtCallback(this);
                        mGridView.setAdapter(mAdapter);
                    }
                }
            }
        }
        return  view;
    }

    @Override
    public void onRgtFrgAdtItemClick(int position) {
        if (getActivity() == null || mList == null || mList.size() ==0)
            return;
        //跳转到批阅试题
        Intent intent = new Intent(getActivity(), MarkedQuestionPicWorkActivity.class);
        // Every tap sends entry 0's ids; only the position extra differs between cells, and it
        // indexes mSubList rather than mList.
        intent.putExtra("questlibId", mList.get(0).getQuestionId());
        intent.putExtra("testId", mTestId);
        if (mList.get(0).getQuestionLib() != null){
            intent.putExtra("knowledgeId", mList.get(0).getQuestionLib().getKnowledgeIds()+"");
            intent.putExtra("subjectName", mList.get(0).getQuestionLib().getSubjectId());
        }
        intent.putExtra("homeworkType", mList.get(0).getType()); // 试题类型
        intent.putExtra("homeworkId", homeworkId); // 获取作业id
        intent.putExtra("position", position);
        startActivity(intent);
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }
}
