/*
 * Extra keys and integer status codes that local broadcasts carry to report each stage of a
 * student or teacher homework submission.
 */
package com.talletia.homework.broadcast;

public class BConstants {
	
	//学生提交作业广播状态
	public static final String STUDENT_COMMIT_WORK_STATUS = "com.student.commit.STATUS";
	/**
	 * Student codes run from 0 to 5. BroadcastNotifier.broadcastStuCommitWorkStatus sends them
	 * under the STUDENT_COMMIT_WORK_STATUS extra key.
	 */
	public static final int STATUS_STUDENT_COMMIT_WORK_STARTED = 0;
	public static final int STATUS_STUDENT_COMMIT_WORK_IMAGES_SUCCESSED = 1;
	public static final int STATUS_STUDENT_COMMIT_WORK_IMAGES_FAILED = 2;
	public static final int STATUS_STUDENT_COMMIT_WORK_SUCCESSED = 3;
	public static final int STATUS_STUDENT_COMMIT_WORK_FAILED = 4;
	/**
	 * Only the student flow has a retry code; the teacher set ends at 14.
	 */
	public static final int STATUS_STUDENT_COMMIT_WORK_RETRY = 5;
	

	//教师检查作业广播状态
	public static final String TEACHER_COMMIT_WORK_STATUS = "com.teacher.commit.STATUS";
	/**
	 * Teacher codes start at 10, so they never collide with the student range 0 to 5.
	 */
	public static final int STATUS_TEACHER_COMMIT_WORK_STARTED = 10;
	public static final int STATUS_TEACHER_COMMIT_WORK_IMAGES_SUCCESSED = 11;
	public static final int STATUS_TEACHER_COMMIT_WORK_IMAGES_FAILED = 12;
	public static final int STATUS_TEACHER_COMMIT_WORK_SUCCESSED = 13;
	public static final int STATUS_TEACHER_COMMIT_WORK_FAILED = 14;
	
	
}
