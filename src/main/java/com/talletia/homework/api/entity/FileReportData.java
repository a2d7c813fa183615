/*
 * Holds one question's result in a homework report: the homework title and times, the student's
 * answer, score and correctness, teacher comment and postil, attached files, and counts of image,
 * voice and link answers. Most fields are private with accessors. ratingFloat,
 * studentAnswerIsRight, the two DisplayableItem lists, the count fields, quesNum, id and studentId
 * are public and are read or written directly. Of those, only ratingFloat also has accessors. Both
 * scores start at -1 instead of 0.
 */
package com.talletia.homework.api.entity;

import java.util.List;

public class FileReportData {
	private String status;//状态
	private String type;//题型
	private String answer;//答案
	private String postil;//批语
	/**
	 * The attachment list is stored by reference, so changes made to it after setFileRelList show
	 * through getFileRelList.
	 */
	private List<AttachmentFileEntity> fileRelList;

	private String symbol;//总分
	private String submitTime;//作业提交时间
	private String homeworkName;//作业标题
	/**
	 * Until setStudentScore is called, getStudentScore returns -1, which differs from a real score
	 * of 0.
	 */
	private float studentScore=-1;//学生成绩
	private String startTime;//作业开始时间
	private String content;//作业内容
	private String avgAccuracy;//平均分
	private String subjectName;//学科名称
	private String userName;//学生姓名
	private String studentAnswer;//学生答案
	private String comment;//老师评论
	private String accuracy;//正确率
	private String endTime;//作业结束时间
	// 学生批改情况
	private int iscorroect;//1:正确 0：错误 -1：未选择
	
	   /**
     * 图片作业下的批改
     * teacher_check_imgs
     * student_answer_imgs
     */

    private String studentAnswerImgs;
    private String teacherCheckImgs;

	//批改的平均分
	public float ratingFloat=-1;
	// 学生的答案是否正确
	public boolean studentAnswerIsRight;
	// 下面两个参数是传递过来的item文件解析的item图片
	public List<DisplayableItem> items_stu;
	public List<DisplayableItem> items_tea;
	
	//学生图片答案个数
	public int quesStudentImgNum;
	//老师图片答案个数
	public int quesTeacherImgNum;
	//老师语音个数
	public int quesTeacherVoiceNum;
	//学生答案路径个数
	public int quesStudentUrlLinkNum=0;
	// 问题编号
	public String quesNum;
	// id
	public int id;
	// 学生id
	public String studentId;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getPostil() {
		return postil;
	}

	public void setPostil(String postil) {
		this.postil = postil;
	}

	public List<AttachmentFileEntity> getFileRelList() {
		return fileRelList;
	}

	public void setFileRelList(List<AttachmentFileEntity> fileRelList) {
		this.fileRelList = fileRelList;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}
	public void setSubmitTime(String submitTime) {
		this.submitTime = submitTime;
	}
	public void setHomeworkName(String homeworkName) {
		this.homeworkName = homeworkName;
	}
	public void setStudentScore(float studentScore) {
		this.studentScore = studentScore;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setAvgAccuracy(String avgAccuracy) {
		this.avgAccuracy = avgAccuracy;
	}
	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setStudentAnswer(String studentAnswer) {
		this.studentAnswer = studentAnswer;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setAccuracy(String accuracy) {
		this.accuracy = accuracy;
	}
	public void setIscorroect(int iscorroect) {
		this.iscorroect = iscorroect;
	}
	public String getSymbol() {
		return symbol;
	}
	public String getSubmitTime() {
		return submitTime;
	}
	public String getHomeworkName() {
		return homeworkName;
	}
	public float getStudentScore() {
		return studentScore;
	}
	public String getStartTime() {
		return startTime;
	}
	public String getContent() {
		return content;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getAvgAccuracy() {
		return avgAccuracy;
	}
	public String getSubjectName() {
		return subjectName;
	}
	public String getUserName() {
		return userName;
	}
	public String getStudentAnswer() {
		return studentAnswer;
	}
	public String getComment() {
		return comment;
	}
	public String getAccuracy() {
		return accuracy;
	}
	public int getIscorroect() {
		return iscorroect;
	}
	public String getTeacherCheckImgs() {
		return teacherCheckImgs;
	}
	public void setTeacherCheckImgs(String teacherCheckImgs) {
		this.teacherCheckImgs = teacherCheckImgs;
	}
	public String getStudentAnswerImgs() {
		return studentAnswerImgs;
	}
	public void setStudentAnswerImgs(String studentAnswerImgs) {
		this.studentAnswerImgs = studentAnswerImgs;
	}
	
	public float getRatingFloat() {
		return ratingFloat;
	}
	public void setRatingFloat(float ratingFloat) {
		this.ratingFloat = ratingFloat;
	}

	

}
