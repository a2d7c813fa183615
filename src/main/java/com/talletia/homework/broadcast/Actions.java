/*
 * Intent action names for the app's local broadcasts about student and teacher homework
 * submissions.
 */
package com.talletia.homework.broadcast;

public class Actions {
	//学生提交作业
	public final static String ACTION_STUDENT_COMMIT_WORK = "com.talletia.homework.student.commit.BROADCAST";
	//教师检查作业
	public final static String ACTION_TEACHER_COMMIT_WORK = "com.talletia.homework.teacher.commit.BROADCAST";
}
