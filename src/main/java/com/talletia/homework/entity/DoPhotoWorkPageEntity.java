/*
 * Holds one page of a photo homework pager: the question, the page index and total, the test and
 * user ids, and the fragment that shows the page, built on demand. getFragment picks the fragment
 * by the question's type string. Types 1, 2 and 3 build an objective-question fragment that
 * receives the question itself. Types outside 1–3, 7 and 8 build a subjective fragment that
 * receives only ids, page data and the type. A built fragment is cached and reused, so every
 * setter must run before the first getFragment call for its value to reach the fragment.
 */
package com.talletia.homework.entity;

import com.talletia.homework.api.entity.QuestionContentEntity;
import com.talletia.homework.ui.base.PageFragmentInterface;
import com.talletia.homework.ui.fragment.ViewPenFragment;
import com.talletia.homework.ui.student.fragment.DoPhotoSubjectFragment;
import com.talletia.homework.ui.student.fragment.DoWorkPhotoObjectQuestionFragment;

public class DoPhotoWorkPageEntity implements PageFragmentInterface {
    private String testId;
    private String userId;
    private String parentQuestlibId;


    /**
     * 该页的正文
     * 内容可以是文字、图片等
     */
    private QuestionContentEntity.EduQuestionLibs questionListsEntity;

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
        // The question must be set through setQuestionLibsEntity first, because calling getType()
        // on a null question throws NullPointerException.
        String type = questionListsEntity.getType();
        //客观题
        if ("1".equals(type)
                || "2".equals(type)
                || "3".equals(type)
                ) {
            // A fragment is built only on the first call; later calls return the cached one
            // unchanged, even if the page position, count or ids were reset in between.
            if (fragment == null) {
                DoWorkPhotoObjectQuestionFragment objectFragment = new DoWorkPhotoObjectQuestionFragment();
                objectFragment.setQuestionListsEntity(questionListsEntity);
                objectFragment.pagePosition = pagePosition;
                objectFragment.pageCount = pageCount;
                objectFragment.testId = testId;
                objectFragment.userId = userId;
                // Each id is turned into text with + "", so a question id of 12 becomes "12", and
                // a null value would become the text "null".
                objectFragment.parentQuestlibId = questionListsEntity.getParentQuestlibId() + "";
                objectFragment.questlibId = questionListsEntity.getQuestlibId() + "";
                fragment = objectFragment;
            }
        }
        //7：完形填空
        else if ("7".equals(type)
                //8：阅读理解
                || "8".equals(type)
                ) {
            if (fragment == null) {

            }
        }
        //主观题
        else {
            // Reached for any type outside 1–3, 7 and 8, including a null type, since
            // "1".equals(null) is false. The type string itself is passed on as queType.
            if (fragment == null) {
                DoPhotoSubjectFragment sujectFragment = new DoPhotoSubjectFragment();
                sujectFragment.pagePosition = pagePosition;
                sujectFragment.pageCount = pageCount;
                sujectFragment.testId = testId;
                sujectFragment.userId = userId;
                sujectFragment.parentQuestlibId =questionListsEntity.getParentQuestlibId()+"";
                sujectFragment.questlibId =questionListsEntity.getQuestlibId() + "";
                sujectFragment.queType=questionListsEntity.getType();
                fragment = sujectFragment;
            }

        }
        return fragment;
    }

    public QuestionContentEntity.EduQuestionLibs getQuestionLibsEntity() {
        return questionListsEntity;
    }

    public void setQuestionLibsEntity(QuestionContentEntity.EduQuestionLibs questionListsEntity) {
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

    public String getParentQuestlibId() {
        return parentQuestlibId;
    }

    public void setParentQuestlibId(String parentQuestlibId) {
        this.parentQuestlibId = parentQuestlibId;
    }
}
