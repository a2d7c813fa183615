/*
 * Holds one student's answer to a question-library item, with user, answer text, answer type and
 * page index, and turns the question id, answer and type into a JSON object for a request. The
 * constructors fill different subsets of the fields, and any field left unset stays 0 or null.
 */
package com.talletia.wqbook.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 练习答案实体类
 */

public class ExerciseAnswer {
    private long questlibId;
    private String userId;
    private String studentAnswer;
    private String type;
    private int pageIndex;

    public ExerciseAnswer() {
    }

    public ExerciseAnswer(long questlibId) {
        this.questlibId = questlibId;
    }

    public ExerciseAnswer(long questlibId, String type, String studentAnswer) {
        this.questlibId = questlibId;
        this.type = type;
        this.studentAnswer = studentAnswer;
    }

    public ExerciseAnswer(long questlibId, String userId, String studentAnswer, String type, int pageIndex) {
        this.questlibId = questlibId;
        this.userId = userId;
        this.studentAnswer = studentAnswer;
        this.type = type;
        this.pageIndex = pageIndex;
    }

    public long getQuestlibId() {
        return questlibId;
    }

    public void setQuestlibId(long questlibId) {
        this.questlibId = questlibId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Only questlibId, studentAnswer and type go into the JSON, while userId and pageIndex are
     * left out. The id is written as a string, so 42 becomes "42". A null answer or type leaves
     * that key out, and if org.json throws a JSONException the method returns null, so callers
     * must check for null.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("questlibId", "" + questlibId);
            jsonObject.put("studentAnswer", studentAnswer);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        // Labels are joined without separators, e.g. 'questlibId:5studentAnswer:Atype:1'.
        return "'questlibId:" + questlibId + "studentAnswer:" + studentAnswer + "type:" + type + "'";
    }
}
