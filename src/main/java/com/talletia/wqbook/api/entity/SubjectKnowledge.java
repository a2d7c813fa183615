/*
 * Pairs a knowledge code with its name and a wrongTotal value held as a string; all three pass
 * through plain accessors with no parsing, so a missing total is null rather than 0.
 */
package com.talletia.wqbook.api.entity;

import java.io.Serializable;

public class SubjectKnowledge implements Serializable {

	private static final long serialVersionUID = 1L;
	private String knowledge;
	private String knowledgeName;
	private String wrongTotal;
	public String getWrongTotal() {
		return wrongTotal;
	}
	public void setWrongTotal(String wrongTotal) {
		this.wrongTotal = wrongTotal;
	}
	public String getKnowledge() {
		return knowledge;
	}
	public void setKnowledge(String knowledge) {
		this.knowledge = knowledge;
	}
	public String getKnowledgeName() {
		return knowledgeName;
	}
	public void setKnowledgeName(String knowledgeName) {
		this.knowledgeName = knowledgeName;
	}


}
