/*
 * Serializable entry naming a knowledge point by code and display name, with wrongTotal as a count
 * kept as text. Each accessor stores or returns one string as given, so callers must parse
 * wrongTotal before doing arithmetic.
 */
package com.talletia.syncpractice.api.entity;

import java.io.Serializable;

public class SubjectKnowledge implements Serializable{
    
    private static final long serialVersionUID = 1L;
    private String knowledge;
    private String knowledgeName;
    private String wrongTotal;
    
    
    
    /**
     * @return the wrongTotal
     */
    public String getWrongTotal() {
        return wrongTotal;
    }

    public void setWrongTotal(String value) {
        wrongTotal = value;
    }

    /**
     * @return the knowledge
     */
    public String getKnowledge() {
        return knowledge;
    }

    public void setKnowledge(String value) {
        knowledge = value;
    }

    /**
     * @return the knowledgeName
     */
    public String getKnowledgeName() {
        return knowledgeName;
    }

    public void setKnowledgeName(String value) {
        knowledgeName = value;
    }
    
    
}
