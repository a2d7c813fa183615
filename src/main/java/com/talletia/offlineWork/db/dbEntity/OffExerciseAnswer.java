/*
 * Carries one student's stored answer to one question of an offline exercise as a mutable bean,
 * with an empty constructor, a constructor for every field, and a getter and setter for each
 * field. It can also turn itself into the JSON object built for submission. That JSON holds only
 * questlibId, studentAnswer and type, so id, userId, offTestId and pageIndex never leave the
 * device through it.
 */
package com.talletia.offlineWork.db.dbEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one row of off_exercise_answer_table: a student's answer to one question of an offline
 * exercise (offTestId). Its fields follow the DAO's column ordinals 0–6.
 */
public class OffExerciseAnswer {

    /**
     * Boxed Long, so it can be null, unlike pageIndex.
     */
    private Long id;
    private String userId;
    private String offTestId;
    private String questlibId;
    private String type;
    private String studentAnswer;
    /**
     * Primitive int, so it reads 0 when never set, while every other field reads null.
     */
    private int pageIndex;

    public OffExerciseAnswer() {
    }

    /**
     * The arguments follow the field order, and five of them are adjacent Strings, so swapping two
     * of them still compiles without complaint.
     */
    public OffExerciseAnswer(Long id, String userId, String offTestId, String questlibId,
                             String type, String studentAnswer, int pageIndex) {
        this.id = id;
        this.userId = userId;
        this.offTestId = offTestId;
        this.questlibId = questlibId;
        this.type = type;
        this.studentAnswer = studentAnswer;
        this.pageIndex = pageIndex;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOffTestId() {
        return offTestId;
    }

    public void setOffTestId(String offTestId) {
        this.offTestId = offTestId;
    }

    public String getQuestlibId() {
        return questlibId;
    }

    public void setQuestlibId(String questlibId) {
        this.questlibId = questlibId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /** The answer as submitted: {questlibId, studentAnswer, type}. */
    public JSONObject toJson() {
        // put drops a key whose value is null, so a null studentAnswer gives an object without
        // that key rather than one with a JSON null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("questlibId", questlibId);
            jsonObject.put("studentAnswer", studentAnswer);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            // The catch exists only because put declares a checked exception; with literal keys
            // and String values there is nothing here for put to reject.
            e.printStackTrace();
        }
        return jsonObject;
    }
}
