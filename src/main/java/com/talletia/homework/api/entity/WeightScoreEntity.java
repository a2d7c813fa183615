/*
 * Holds a weight entry tying a paper ID and a question-library ID to a ratio, all kept as Strings.
 */
package com.talletia.homework.api.entity;

/**
 * 分数对象
 */
public class WeightScoreEntity {
	private String paperId;
	/**
	 * Exposed as QuestsId by the accessor names below.
	 */
	private String questlibId;
	private String ratio;

	public WeightScoreEntity() {
		
	}

	public String getPaperId() {
		return paperId;
	}

	public void setPaperId(String paperId) {
		this.paperId = paperId;
	}

	public String getQuestsId() {
		return questlibId;
	}

	public void setQuestsId(String questlibId) {
		this.questlibId = questlibId;
	}

	public String getRatio() {
		return ratio;
	}

	public void setRatio(String ratio) {
		this.ratio = ratio;
	}
}
