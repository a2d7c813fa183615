/*
 * Groups question lists under single, judge, fill and stuTestList, along with the paging numbers
 * curIndex, pagesCount and rowsCount. Every member is a plain field with accessors, so each list
 * is held by reference and is null until set.
 */
package com.talletia.wqbook.api.entity;

import java.io.Serializable;
import java.util.List;

public class SubjectQuestionEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<QuestionInfoEntity> single;
	private List<QuestionInfoEntity> judge;
	private List<QuestionInfoEntity> fill;
	private int curIndex;
	private int pagesCount;
	private int rowsCount;
	private List<QuestionInfoEntity> stuTestList;
	
	public List<QuestionInfoEntity> getStuTestList() {
		return stuTestList;
	}
	public void setStuTestList(List<QuestionInfoEntity> stuTestList) {
		this.stuTestList = stuTestList;
	}
	public List<QuestionInfoEntity> getSingle() {
		return single;
	}
	public void setSingle(List<QuestionInfoEntity> single) {
		this.single = single;
	}
	public List<QuestionInfoEntity> getJudge() {
		return judge;
	}
	public void setJudge(List<QuestionInfoEntity> judge) {
		this.judge = judge;
	}
	public List<QuestionInfoEntity> getFill() {
		return fill;
	}
	public void setFill(List<QuestionInfoEntity> fill) {
		this.fill = fill;
	}
	public int getCurIndex() {
		return curIndex;
	}
	public void setCurIndex(int curIndex) {
		this.curIndex = curIndex;
	}
	public int getPagesCount() {
		return pagesCount;
	}
	public void setPagesCount(int pagesCount) {
		this.pagesCount = pagesCount;
	}
	/**
	 * pagesCount, rowsCount and curIndex are set independently; nothing derives the page count
	 * from the row count or checks that curIndex falls within it.
	 */
	public int getRowsCount() {
		return rowsCount;
	}
	public void setRowsCount(int rowsCount) {
		this.rowsCount = rowsCount;
	}

}
