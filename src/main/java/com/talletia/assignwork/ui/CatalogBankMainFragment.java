/*
 * Hosts two child fragments side by side in the shared bank container layout: a textbook catalog
 * tree on the left and a question list on the right. The selection values are stored by init or
 * initTextBookList before the view exists, and they are handed to the catalog fragment when the
 * view is created. initTextBookList2 also pushes new values into children that already exist and
 * reloads them. Clicking a catalog node looks up that node's textbook, builds a query entity and
 * hands it to the question fragment for paged loading. The BankMainFragment callbacks go to the
 * catalog side (initData, reinitData) or to the question side (refreshData, updateData).
 */
package com.talletia.assignwork.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talletia.assignwork.entity.QuestionDetailEntity;
import com.talletia.assignwork.entity.TextBookEntity;
import com.talletia.assignwork.ui.view.TreeElement;
import com.talletia.homework.R;
import com.talletia.iteacherwork.api.entity.QuestionLibsSendEntity;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 录入课本界面
 */
public class CatalogBankMainFragment extends BankMainFragment {

    /**
     * Tree nodes set through init and passed to the catalog fragment in onCreateView; nothing else
     * here reads them.
     */
    private ArrayList<TreeElement> mTreeElements;

    private String mGrageString;//试卷年级

    private List<TextBookEntity> mTextList = new ArrayList<TextBookEntity>();

    private String mCoursesString;

    private String mTextidString;

    private String mCataLogString;

    private CatalogBankFragment mCatalogBankFragment;

    private QuestionContentFragment mQuestionBankFragment;


    @Override
    public void initData() {
        mCatalogBankFragment.initData();
    }

    @Override
    public void refreshData() {
        mQuestionBankFragment.reFresh();
    }

    @Override
    public void updateData(QuestionDetailEntity updateEntity) {
        mQuestionBankFragment.updateQuestion(updateEntity);
    }

    @Override
    public void reinitData(Boolean bInitNow) {
        if(bInitNow){
            mCatalogBankFragment.reinitData();
        }else {
            mCatalogBankFragment.resetInit();
        }

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bank_container, null);
        // Existing children are looked up first so that fragments restored by the child fragment
        // manager are reused; new ones are added only when none is found, which avoids a second
        // copy in the same container.
        mCatalogBankFragment = (CatalogBankFragment) getChildFragmentManager().findFragmentById(R.id.fragment_container_left);
        mQuestionBankFragment = (QuestionContentFragment) getChildFragmentManager().findFragmentById(R.id.fragment_container_right);
        if (mCatalogBankFragment == null) {
            mCatalogBankFragment = new CatalogBankFragment();
            getChildFragmentManager().beginTransaction().add(R.id.fragment_container_left, mCatalogBankFragment).commit();
        }
        if (mQuestionBankFragment == null) {
            mQuestionBankFragment = new QuestionContentFragment();
            getChildFragmentManager().beginTransaction().add(R.id.fragment_container_right, mQuestionBankFragment).commit();
        }
        // Uses the values stored by init; if init was not called first, every value passed here is
        // null.
        mCatalogBankFragment.initTextBookList(mTreeElements, mGrageString, mCoursesString, mTextidString, mCataLogString);
        mCatalogBankFragment.setItemClickListner(new CatalogBankFragment.TreeItemClickListner() {
            @Override
            public void onItemClickListener(String catalogId, String cataName, String textId, String textName) {
                TextBookEntity textBookEntity = mCatalogBankFragment.getTextBookEntityByTextId(textId);
                QuestionLibsSendEntity questionLibsSendEntity = new QuestionLibsSendEntity();
                questionLibsSendEntity.setCatalogIds(catalogId);
                questionLibsSendEntity.setTextId(textId);
                questionLibsSendEntity.setStageId(textBookEntity.getStageId());
                // Parsing the subject id as an Integer and printing it again normalizes it, e.g.
                // "07" becomes "7"; a non-numeric id throws NumberFormatException.
                questionLibsSendEntity.setSubjectId(String.valueOf(Integer.valueOf(textBookEntity.getSubjectId())));
                // Type goes out as an empty string, as it does in the other bank fragments.
                questionLibsSendEntity.setType("");
                mQuestionBankFragment.getQuestionPagination(questionLibsSendEntity);

            }
        });
        return view;

    }


    /**
     * 选中或者非选中事件
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 传入选取的参数
     *
     * @param sGradeid
     * @param sCourseId
     * @param sTextId
     * @param sCatalogString
     */
    public void init(String sGradeid, String sCourseId, String sTextId, String sCatalogString,
                     ArrayList<TreeElement> treeElements) {
        // Only stores the values; onCreateView reads them, so this has to be called before the
        // view is created to take effect.
        mGrageString = sGradeid;
        mCoursesString = sCourseId;
        mTextidString = sTextId;
        mCataLogString = sCatalogString;
        mTreeElements = treeElements;

    }

    /**
     * Updates the stored values only and leaves the children as they are, so the change shows at
     * the next onCreateView.
     */
    public void initTextBookList(String sGradeid, String sCourseId, String sTextId, String sCatalogString) {
        mGrageString = sGradeid;
        mCoursesString = sCourseId;
        mTextidString = sTextId;
        mCataLogString = sCatalogString;


    }
    public void initTextBookList2(String sGradeid, String sCourseId, String sTextId, String sCatalogString, String mSubjectId) {
        mGrageString = sGradeid;
        mCoursesString = sCourseId;
        mTextidString = sTextId;
        mCataLogString = sCatalogString;

        // Both children are null until onCreateView has run; once they exist, the new selection
        // goes to the tree, which reloads at once, and the question side gets the new subject id.
        if(mCatalogBankFragment!=null) {
            mCatalogBankFragment.initTextBookList4(mGrageString, mCoursesString, mTextidString, mCataLogString);
            mCatalogBankFragment.reinitData();
        }
        if(mQuestionBankFragment!=null) {
            mQuestionBankFragment.initSubject(mSubjectId);
        }
    }
}
