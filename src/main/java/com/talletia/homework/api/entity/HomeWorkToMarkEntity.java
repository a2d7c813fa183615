/*
 * Carries a paging record, a question record, a list of student answers and a homework name
 * alongside result fields, all set and read through plain accessors with no logic. Every value is
 * stored as passed, so unset references read null and testOrder reads 0.
 */
package com.talletia.homework.api.entity;

import java.util.List;

public class HomeWorkToMarkEntity {

    private PageEntity page;
    private QuestionInfoEntity questionInfo;
    private String flag;
    /**
     * Unlike the boolean flag in HomeWorkListToMarkEntity, success here is a String read by
     * getIsSuccess, so callers compare text rather than test a boolean.
     */
    private String isSuccess;
    private int testOrder;
    private String resultMessage;
	private String resultMessageKey;

	/**
	 * The list is stored by reference, not copied.
	 */
	private List<StudentAnswerEntity> taskAnswerList;

	private String homeworkName;

	public void setResultMessageKey(String resultMessageKey) {
		this.resultMessageKey = resultMessageKey;
	}

	public void setTestOrder(int testOrder) {
		this.testOrder = testOrder;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setPage(PageEntity page) {
		this.page = page;
	}

	public void setQuestionInfo(QuestionInfoEntity questionInfo) {
		this.questionInfo = questionInfo;
	}

	public void setHomeworkName(String homeworkName) {
		this.homeworkName = homeworkName;
	}

	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public void setTaskAnswerList(List<StudentAnswerEntity> taskAnswerList) {
		this.taskAnswerList = taskAnswerList;
	}

    public String getResultMessageKey() {
		return resultMessageKey;
	}

	public int getTestOrder() {
        return testOrder;
    }

    public String getFlag() {
        return flag;
    }

    public PageEntity getPage() {
        return page;
    }

    public QuestionInfoEntity getQuestionInfo() {
        return questionInfo;
    }

    public String getHomeworkName() {
        return homeworkName;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public List<StudentAnswerEntity> getTaskAnswerList() {
        return taskAnswerList;
    }
}
