package com.talletia.knowledgemap.ui.teacher;

import com.talletia.knowledgemap.ui.student.LearningSituationStudentActivity;

/**
 * The teacher's list of the class learning reports: the student list's screen and layout, started
 * with extras type 4 and userId (the teacher's id).
 */
public class LearningSituationTeacherActivity extends LearningSituationStudentActivity {
}
