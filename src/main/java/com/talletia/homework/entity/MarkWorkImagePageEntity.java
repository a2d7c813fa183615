/*
 * Holds one image to be marked with its user, student, test, question and test-detail ids, and
 * hands them to a cached marking fragment when it is asked for one.
 */
package com.talletia.homework.entity;

import com.talletia.homework.ui.base.PageFragmentInterface;
import com.talletia.homework.ui.fragment.ViewPenFragment;
import com.talletia.homework.ui.teacher.fragment.MarkWorkImagesFragment;

public class MarkWorkImagePageEntity implements PageFragmentInterface {

    public String userId;
    public String studentId;
    public String testId;
    public String imageUrl;
    public String questlibId;
    public String testDetailId;
    /**
     * 该页面对应的fragment
     */
    public MarkWorkImagesFragment subjectFragment;

    @Override
    public ViewPenFragment getFragment() {
        // The fragment is created only once, but all six values are copied onto it on every call.
        // Changes made to these fields after the first call therefore reach the same fragment on
        // the next call.
        if (subjectFragment == null) {
            subjectFragment = new MarkWorkImagesFragment();
        }
        subjectFragment.userId = userId;
        subjectFragment.testId = testId;
        subjectFragment.studentId = studentId;
        subjectFragment.imageUrl = imageUrl;
        subjectFragment.questlibId = questlibId;
        subjectFragment.testDetailId = testDetailId;

        return subjectFragment;
    }
}
