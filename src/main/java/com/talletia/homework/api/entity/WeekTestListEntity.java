/*
 * Holds one week-test list response: the list of week-test entries, the current week number, and
 * status fields. Each entry is an instance of the inner WeekTestEntity class, so it has to be
 * created through an enclosing list object (list.new WeekTestEntity()). The list field stays null
 * until setListHomeWork runs.
 */
package com.talletia.homework.api.entity;

import java.util.List;

/***
 * 周测列表实体类
 */
public class WeekTestListEntity {

	/**
	 * Stored by reference: setListHomeWork keeps the caller's list, so later changes made through
	 * that list show up here.
	 */
	private List<WeekTestEntity> listHomeWork;
	/**
	 * Defaults to 0 until set; entries carry their own week_num, and nothing here checks that one
	 * matches this value.
	 */
	private int current_week_num; 
	
	/**
	 * Status fields are Strings, not boolean or numeric types, so callers compare them as text.
	 */
	private String isSuccess;       
	private String resultMessage;    
	private String resultMessageKey; 
	private String statusCode;

	
	public String getResultMessageKey() {
		return resultMessageKey;
	}

	public void setResultMessageKey(String resultMessageKey) {
		this.resultMessageKey = resultMessageKey;
	}

	public String getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	/**
	 * 周测实体类
	 */
	public class WeekTestEntity {
		
		/**
		 * Three separate homework identifiers kept side by side; this class sets no link between
		 * them.
		 */
		private String homework_id;
		private String parent_homeworkid;
		private String base_homework_id;
		private int week_num;
		
		/**
		 * Count fields are plain ints defaulting to 0; no ratio such as submitted over class total
		 * is computed here.
		 */
		private int question_count;
		private int un_correct;
		private int class_total;
		private int submit_number;
		
		private int usedCount; // 班级平均使用次数
		/**
		 * Stored as a String, so any averaging or formatting is done before the value reaches this
		 * object.
		 */
		private String avg_accuracy; // 班级平均正确率
		private int rank;
		
		private String homework_name;// 作业名称
		private String text_id;// 教材ID
		private String paper_id;// 试卷ID
		private String catalog_id;// 目录ID
		private String course_id;// 课程ID
		private String end_time;// 截止时间
		private String flag;// 周测标识
		private int participationNum; // 参与人数
		/**
		 * Set and read only through its own accessors; it is not derived from paper_id or
		 * homework_id.
		 */
		private String test_id;
		
		public String getHomework_name() {
			return homework_name;
		}
		public void setHomework_name(String homework_name) {
			this.homework_name = homework_name;
		}
		public String getHomework_id() {
			return homework_id;
		}
		public void setHomework_id(String homework_id) {
			this.homework_id = homework_id;
		}
		public String getParent_homeworkid() {
			return parent_homeworkid;
		}
		public void setParent_homeworkid(String parent_homeworkid) {
			this.parent_homeworkid = parent_homeworkid;
		}
		public String getBase_homework_id() {
			return base_homework_id;
		}
		public void setBase_homework_id(String base_homework_id) {
			this.base_homework_id = base_homework_id;
		}
		public int getWeek_num() {
			return week_num;
		}
		public void setWeek_num(int week_num) {
			this.week_num = week_num;
		}
		public int getQuestion_count() {
			return question_count;
		}
		public void setQuestion_count(int question_count) {
			this.question_count = question_count;
		}
		public int getUn_correct() {
			return un_correct;
		}
		public void setUn_correct(int un_correct) {
			this.un_correct = un_correct;
		}
		public int getClass_total() {
			return class_total;
		}
		public void setClass_total(int class_total) {
			this.class_total = class_total;
		}
		public int getSubmit_number() {
			return submit_number;
		}
		public void setSubmit_number(int submit_number) {
			this.submit_number = submit_number;
		}
		public int getUsedCount() {
			return usedCount;
		}
		public void setUsedCount(int usedCount) {
			this.usedCount = usedCount;
		}
		public int getRank() {
			return rank;
		}
		public void setRank(int rank) {
			this.rank = rank;
		}
		public String getEnd_time() {
			return end_time;
		}
		public void setEnd_time(String end_time) {
			this.end_time = end_time;
		}
		public String getFlag() {
			return flag;
		}
		public void setFlag(String flag) {
			this.flag = flag;
		}
		public String getText_id() {
			return text_id;
		}
		public void setText_id(String text_id) {
			this.text_id = text_id;
		}
		public String getPaper_id() {
			return paper_id;
		}
		public void setPaper_id(String paper_id) {
			this.paper_id = paper_id;
		}
		public String getCatalog_id() {
			return catalog_id;
		}
		public void setCatalog_id(String catalog_id) {
			this.catalog_id = catalog_id;
		}
		public String getCourse_id() {
			return course_id;
		}
		public void setCourse_id(String course_id) {
			this.course_id = course_id;
		}
		public int getParticipationNum() {
			return participationNum;
		}
		public void setParticipationNum(int participationNum) {
			this.participationNum = participationNum;
		}
		public String getAvg_accuracy() {
			return avg_accuracy;
		}
		public void setAvg_accuracy(String avg_accuracy) {
			this.avg_accuracy = avg_accuracy;
		}

		public String getTest_id() {
			return test_id;
		}
		public void setTest_id(String test_id) {
			this.test_id = test_id;
		}
	}

	/**
	 * Returns the stored list itself, not a copy, or null if none was set.
	 */
	public List<WeekTestEntity> getListHomeWork() {
		return listHomeWork;
	}

	public void setListHomeWork(List<WeekTestEntity> listHomeWork) {
		this.listHomeWork = listHomeWork;
	}

	public int getCurrent_week_num() {
		return current_week_num;
	}

	public void setCurrent_week_num(int current_week_num) {
		this.current_week_num = current_week_num;
	}
}
