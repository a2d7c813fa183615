/*
 * Holds the reply to a query for the subjects of one school stage: status fields, then a
 * QuerySubjectListByStageResultData with the stage and its subject list. Each subject entry
 * extends PopWindowPullMenu.PopMenuEntity, so the list can be handed to that pull-down menu
 * directly. The menu shows each entry by the name its getPopItemShowName override returns.
 */
package com.talletia.syncpractice.api.entity;

import com.talletia.iwork.framework.ui.view.PopWindowPullMenu;

import java.util.List;

/**
* @ClassName: QuerySubjectListByStageResultEntity 
 */
public class QuerySubjectListByStageResultEntity{
	/** 键值*/
	private String resultMessageKey;

	/** 是否成功*/
	private String isSuccess;
	/** 返回的错误信息 */
	private String resultMessage;
	/** 返回结果 */
	private QuerySubjectListByStageResultData data;
	
	public void setData(QuerySubjectListByStageResultData data) {
		this.data = data;
	}
	public QuerySubjectListByStageResultData getData() {
		return data;
	}
	
	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}
	public String getIsSuccess() {
		return isSuccess;
	}
	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}
	public String getResultMessage() {
		return resultMessage;
	}
	
	/**
	 * Static holder for one stage. subjects is stored and returned as the same list reference and
	 * stays null until setSubjects is called.
	 */
	public static class QuerySubjectListByStageResultData {
		/** 学段ID*/
		private String stageId;
		/** 学段名称*/
		private String stageName;
		/** 科目列表*/
		private List<QuerySubjectListByStageResultSubjects> subjects;
		public void setStageId(String stageId) {
			this.stageId = stageId;
		}
		public String getStageId() {
			return stageId;
		}
		public void setStageName(String stageName) {
			this.stageName = stageName;
		}
		public String getStageName() {
			return stageName;
		}
		public void setSubjects(List<QuerySubjectListByStageResultSubjects> subjects) {
			this.subjects = subjects;
		}
		public List<QuerySubjectListByStageResultSubjects> getSubjects() {
			return subjects;
		}
		
	}
	
	/**
	 * Static so entries can be created on their own. subjectId and subjectIdStr are separate
	 * strings set independently; nothing here builds one from the other or from orderBy.
	 */
	public static class QuerySubjectListByStageResultSubjects extends PopWindowPullMenu.PopMenuEntity {
		 /** 科目id */
		private String subjectId;
		/** 科目id带顺序 */
		private String subjectIdStr;
		/** 科目名称 */
		private String subjectName;
		/** 操作时间  */
		private String operateTime;
		/** 排序  */
		private int orderBy;
		 /** 发布状态 */
		private String publishState;

		public void setPublishState(String publishState) {
			this.publishState = publishState;
		}

		public String getPublishState() {
			return publishState;
		}

		public void setSubjectName(String subjectName) {
			this.subjectName = subjectName;
		}

		public String getSubjectName() {
			return subjectName;
		}

		public void setOperateTime(String operateTime) {
			this.operateTime = operateTime;
		}

		public String getOperateTime() {
			return operateTime;
		}

		public void setOrderBy(int orderBy) {
			this.orderBy = orderBy;
		}

		public int getOrderBy() {
			return orderBy;
		}

		public void setSubjectId(String subjectId) {
			this.subjectId = subjectId;
		}

		public String getSubjectId() {
			return subjectId;
		}
		public void setSubjectIdStr(String subjectIdStr) {
			this.subjectIdStr = subjectIdStr;
		}
		public String getSubjectIdStr() {
			return subjectIdStr;
		}
		/**
		 * Supplies the menu label from subjectName, so an entry whose name was never set returns
		 * null.
		 */
		@Override
		public String getPopItemShowName() {
			return this.subjectName;
		}

		
	}

	/**
	 * These accessors sit after the nested classes but read and write the outer reply object's
	 * resultMessageKey.
	 */
	public void setResultMessageKey(String resultMessageKey) {
		this.resultMessageKey = resultMessageKey;
	}

	public String getResultMessageKey() {
		return resultMessageKey;
	}
}
