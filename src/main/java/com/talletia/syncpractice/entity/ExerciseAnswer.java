/*
 * Holds one practice answer: a question id, a user id, the answer text, a type and a page index,
 * and constructors fill different subsets of these fields. toJson and toString cover only
 * questlibId, studentAnswer and type, so userId and pageIndex never leave the object through them.
 */
package com.talletia.syncpractice.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: ExerciseAnswer
 * @Description: 同步练习的每道题
 */
public class ExerciseAnswer {

    private long questlibId;

    private String userId;

    private String studentAnswer;

    private String type;

    private int pageIndex;

    public ExerciseAnswer(){
    }

    public ExerciseAnswer(long _questlibId){
        questlibId = _questlibId;
    }

    /**
     * With this constructor userId stays null and pageIndex stays 0.
     */
    public ExerciseAnswer(long _questlibId,String _type,String _studentAnswer){
        questlibId = _questlibId;
        type = _type;
        studentAnswer = _studentAnswer;
    }

    public ExerciseAnswer(long _questlibId,String _userId,String _studentAnswer,String _type,int _pageIndex){
        questlibId = _questlibId;
        userId = _userId;
        studentAnswer = _studentAnswer;
        type = _type;
        pageIndex = _pageIndex;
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

    public JSONObject toJson(){
        JSONObject object = new JSONObject();
        try {
            // The id is written as a string, so 42 becomes "42" and not a JSON number.
            object.put("questlibId",questlibId+"");
            object.put("studentAnswer",studentAnswer);
            object.put("type",type);
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSONException the method returns null, not a partly filled object, so callers
            // must allow for null.
            object=null;
        }
        return object;
    }
    public String toString(){
        // The fields are joined with no separator, so id 7, answer A and type 1 give
        // 'questlibId:7studentAnswer:Atype:1'.
        return  "'"+"questlibId:"+questlibId+"studentAnswer:"+studentAnswer+"type:"+type+"'";
    }
}
