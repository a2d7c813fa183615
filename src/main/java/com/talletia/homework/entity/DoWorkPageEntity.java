/*
 * Holds one page of a homework pager: the question, the page index and total, the test and user
 * ids, and the fragment that shows the page, built on demand. getFragment chooses the fragment
 * class from the question's type string. Types 1, 2 and 3 get an objective fragment, 7 and 8 a
 * cloze/reading fragment, 9 a photo fragment, and any other value, null included, a subjective
 * fragment. Every choice receives the same data: the question, page position and count, test id,
 * user id and question id. The fragment is built once and cached, so setters must run before the
 * first getFragment call to take effect.
 */
package com.talletia.homework.entity;

import com.talletia.homework.api.entity.QuestionEntity;
import com.talletia.homework.ui.base.PageFragmentInterface;
import com.talletia.homework.ui.fragment.ViewPenFragment;
import com.talletia.homework.ui.student.fragment.DoWorkClozeReadFragment;
import com.talletia.homework.ui.student.fragment.DoWorkObjectFragment;
import com.talletia.homework.ui.student.fragment.DoWorkPhotoFragment;
import com.talletia.homework.ui.student.fragment.DoWorkSubjectFragment;

public class DoWorkPageEntity implements PageFragmentInterface {

    private String testId;
    private String userId;

    /**
     * 该页的正文
     * 内容可以是文字、图片等
     */
    private QuestionEntity questionListsEntity;

    /**
     * 当前页位置
     */
    private int pagePosition;

    /**
     * 总页码数
     */
    private int pageCount;

    /**
     * 该页面对应的fragment
     */
    ViewPenFragment fragment;


    /**
     * @return 该页对应的fragment
     */
    @Override
    public ViewPenFragment getFragment() {
        // setQuestionEntity must be called before this, because with no question set, getType() is
        // called on null and throws NullPointerException.
        String type = questionListsEntity.getType();
        // Equality is tested as "1".equals(type), so a null type fails every test without throwing
        // and falls through to the final else.
        if ("1".equals(type)
                || "2".equals(type)
                || "3".equals(type)
                ) {
            // Only the first call builds a fragment. Later calls return the cached one, even if
            // the page position, count or ids were changed through the setters in between.
            if (fragment == null) {
                DoWorkObjectFragment objectFragment = new DoWorkObjectFragment();
                objectFragment.setQuestionListsEntity(questionListsEntity);
                objectFragment.pagePosition =pagePosition;
                objectFragment.pageCount = pageCount;
                objectFragment.testId =testId;
                objectFragment.userId =userId;
                objectFragment.questlibId =questionListsEntity.getQuestlibId();
                fragment = objectFragment;
            }
        } else if ("7".equals(type) || "8".equals(type)) {
            if (fragment == null) {
                DoWorkClozeReadFragment clozeReadFragment = new DoWorkClozeReadFragment();
                clozeReadFragment.setQuestionListsEntity(questionListsEntity);
                clozeReadFragment.pagePosition =pagePosition;
                clozeReadFragment.pageCount = pageCount;
                clozeReadFragment.testId =testId;
                clozeReadFragment.userId =userId;
                clozeReadFragment.questlibId =questionListsEntity.getQuestlibId();
                fragment = clozeReadFragment;
            }
        } else if ("9".equals(type)) {
            if (fragment == null) {
                DoWorkPhotoFragment photoObjectFragment = new DoWorkPhotoFragment();
                photoObjectFragment.setQuestionListsEntity(questionListsEntity);
                photoObjectFragment.pagePosition =pagePosition;
                photoObjectFragment.pageCount = pageCount;
                photoObjectFragment.testId =testId;
                photoObjectFragment.userId =userId;
                photoObjectFragment.questlibId =questionListsEntity.getQuestlibId();
                fragment = photoObjectFragment;
            }
        }else {
            if (fragment == null) {
                DoWorkSubjectFragment subjectFragment = new DoWorkSubjectFragment();
                subjectFragment.setQuestionListsEntity(questionListsEntity);
                subjectFragment.pagePosition =pagePosition;
                subjectFragment.pageCount = pageCount;
                subjectFragment.testId =testId;
                subjectFragment.userId =userId;
                subjectFragment.questlibId =questionListsEntity.getQuestlibId();
                fragment = subjectFragment;
            }
        }
        return fragment;
    }

    public QuestionEntity getQuestionEntity() {
        return questionListsEntity;
    }

    public void setQuestionEntity(QuestionEntity questionListsEntity) {
        this.questionListsEntity = questionListsEntity;
    }

    public int getPagePosition() {
        return pagePosition;
    }

    public void setPagePosition(int pagePosition) {
        this.pagePosition = pagePosition;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
