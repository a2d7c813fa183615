/*
 * Holds one student's answer record for marking, with user, test, student, region and
 * homework-type values, and passes them to a cached marking fragment each time getFragment runs.
 * The question id and the test-detail id sent to the fragment are read from the answer record, not
 * stored separately here.
 */
package com.talletia.homework.entity;

import com.talletia.homework.api.entity.HomeworkReportInfo;
import com.talletia.homework.ui.base.PageFragmentInterface;
import com.talletia.homework.ui.fragment.ViewPenFragment;
import com.talletia.homework.ui.teacher.fragment.MarkWorkFragment;

public class MarkWorkPageEntity implements PageFragmentInterface {

    private HomeworkReportInfo.StuTestListEntity pageData;

    public String userId;

    public String testId;

    public String studentId;
    public String regionCode;

    public String homeWorkType;

    /**
     * 该页面对应的fragment
     */
    public MarkWorkFragment subjectFragment;

    public HomeworkReportInfo.StuTestListEntity getPageData() {
        return pageData;
    }

    public void setPageData(HomeworkReportInfo.StuTestListEntity testDetail) {
        this.pageData = testDetail;
    }
    /**
     * @return 该页对应的fragment
     */
    @Override
    public ViewPenFragment getFragment() {
        // Created once and reused. The copies below run on every call, so updated fields reach the
        // same fragment instance.
        if (subjectFragment == null) {
            subjectFragment = new MarkWorkFragment();
        }
        subjectFragment.setPageData(pageData);
        subjectFragment.testId = testId;
        subjectFragment.userId = userId;
        subjectFragment.homeWorkType = homeWorkType;
        subjectFragment.regionCode=regionCode;
        subjectFragment.studentId=studentId;
        // setPageData must run before getFragment; with a null record these two reads throw
        // NullPointerException.
        subjectFragment.questlibId=pageData.getQuestlibId();
        subjectFragment.testDetailId=pageData.getTestDetailId();
        return subjectFragment;
    }
}
