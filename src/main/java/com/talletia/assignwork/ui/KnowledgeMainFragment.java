/*
 * Uses the same two-pane bank container as the catalog page, but the left side is a
 * knowledge-point tree instead of a textbook catalog. Clicking a tree node sends its id as the
 * knowledge code, together with the stored stage and subject, to the question fragment for paged
 * loading. init stores the selection and, once the children exist, pushes it to them and reloads
 * the tree. The BankMainFragment callbacks delegate to the tree (initData, reinitData) or to the
 * question list (refreshData, updateData).
 */
package com.talletia.assignwork.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talletia.assignwork.entity.QuestionDetailEntity;
import com.talletia.homework.R;
import com.talletia.iteacherwork.api.entity.QuestionLibsSendEntity;

public class KnowledgeMainFragment extends BankMainFragment{

    /**
     * Only ever reset to an empty string in init; nothing here reads it.
     */
    private String mKownlegeCodeString;

    private QuestionContentFragment mQuestionContentFragment;

    private KnowledgeTreeFragment mKnowledgeTreeFragment  = null;

    private String mStageId ,mStageName;

    private String mSubjectId,mSubjectName ;



    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bank_container, null);
        mQuestionContentFragment = new QuestionContentFragment();
        mKnowledgeTreeFragment = new KnowledgeTreeFragment();
        // Each onCreateView replaces whatever is in the two containers with fresh instances, so
        // earlier tree and question state is not carried over.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container_left, mKnowledgeTreeFragment).commit();
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container_right, mQuestionContentFragment).commit();
        // Passes the values stored by init; for the tree to show a selection, init must be called
        // before the view is created.
        mKnowledgeTreeFragment.init(mStageId,mStageName,mSubjectId,mSubjectName);
        mKnowledgeTreeFragment.bindListner(new KnowledgeTreeFragment.TreeItemClickListner() {
            @Override
            public void onTreeItemClickListner(String itemId, String itemName) {
                QuestionLibsSendEntity questionLibsSendEntity = new QuestionLibsSendEntity();
                // The clicked node's id is sent as the knowledge code.
                questionLibsSendEntity.setKnowledgecode(itemId);
                questionLibsSendEntity.setStageId(mStageId);
                questionLibsSendEntity.setSubjectId(mSubjectId);
                questionLibsSendEntity.setType("");
                mQuestionContentFragment.getQuestionPagination(questionLibsSendEntity);
            }
        });
        return view;

    }


    public void init( String stageId,String stageName,
                     String subjectId,String subjectName ) {
        mStageId = stageId;
        mStageName = stageName;
        mSubjectId = subjectId;
        mSubjectName = subjectName;
        mKownlegeCodeString = "";
        // The children are null before onCreateView; after it, the tree gets the new values and
        // reloads at once, and the question side gets the new subject id.
        if(mKnowledgeTreeFragment!=null){
            mKnowledgeTreeFragment.init(mStageId,mStageName,mSubjectId,mSubjectName);
            mKnowledgeTreeFragment.reinitData();
        }
        if(mQuestionContentFragment!=null){//修改选重新初始化
            mQuestionContentFragment.initSubject(mSubjectId);
        }
    }
    @Override
    public void initData() {
        // mKnowledgeTreeFragment is created in onCreateView, so this must come after the view
        // exists.
        mKnowledgeTreeFragment.initData();
    }

    @Override
    public void refreshData() {
        mQuestionContentFragment.reFresh();
    }

    @Override
    public void updateData(QuestionDetailEntity updateEntity) {
        mQuestionContentFragment.updateQuestion(updateEntity);
    }

    @Override
    public void reinitData(Boolean bInitNow) {
        // True reloads the tree at once; false only clears its loaded flag so that its next
        // initData fetches again.
        if(bInitNow){
            mKnowledgeTreeFragment.reinitData();
        }else {
            mKnowledgeTreeFragment.resetInit();
        }
    }
}
