/*
 * Carries question library identifiers as two independent Strings, a plural and a singular form.
 * Neither is parsed or linked to the other.
 */
package com.talletia.homework.api.entity;

public class QuestionLibIdBean {

	private String questlibIds;
	private String questlibId;

	public String getQuestlibIds() {
		return questlibIds;
	}

	public void setQuestlibIds(String questlibIds) {
		this.questlibIds = questlibIds;
	}

	public String getQuestlibId() {
		return questlibId;
	}

	public void setQuestlibId(String questlibId) {
		this.questlibId = questlibId;
	}

}
