/*
 * Holds one row of a weekly-test list as a plain mutable bean: each private field is read and
 * written only through its own getter and setter, and no accessor validates, converts or derives
 * anything. Accessor names keep each field's spelling; for example, getHomework_id gives the bean
 * property homework_id. As a result, binding by field name and binding by property name see the
 * same keys. Int fields read 0 and String fields read null until set. Instances are carried in the
 * list held by WeekTestListEntity.
 */
package com.talletia.homework.api.entity.student;

/**
 * 周测列表中的单条测试数据
 */
public class WeekTestItemEntity {
    /**
     * Field names mix camelCase and underscore styles, and name-based binding depends on them, so
     * a field and its accessor pair must be renamed together.
     */
    private int beatNum;
    /**
     * catalog_id is text while the other ids are int, so a missing value reads null here but 0 for
     * the int ids.
     */
    private String catalog_id;
    private int course_id;
    private String end_time;
    private int grade_id;
    private int homework_id;
    private int text_id;
    private String homework_name;
    private String homework_type;
    /**
     * Kept as an int rather than a boolean; an unset value reads 0, which callers cannot tell
     * apart from an explicit 0.
     */
    private int is_correct;
    private int paper_id;
    private int question_count;
    private int test_id;
    private int week_num;
    private int participationNum;
    /**
     * isParticipation and star_num are strings while participationNum and user_accuracy are ints,
     * so callers compare or parse these as text and must allow for null.
     */
    private String isParticipation;
    private int user_accuracy;
    private String star_num;
    /**
     * submitTime and end_time are plain strings; no date parsing or format check happens anywhere
     * in this class.
     */
    private String submitTime;

    public int getUser_accuracy() {
        return user_accuracy;
    }

    public void setUser_accuracy(int user_accuracy) {
        this.user_accuracy = user_accuracy;
    }

    public String getStar_num() {
        return star_num;
    }

    public void setStar_num(String star_num) {
        this.star_num = star_num;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public int getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    public int getTest_id() {
        return test_id;
    }

    public void setTest_id(int test_id) {
        this.test_id = test_id;
    }

    public String getHomework_name() {
        return homework_name;
    }

    public void setHomework_name(String homework_name) {
        this.homework_name = homework_name;
    }

    public int getBeatNum() {
        return beatNum;
    }

    public void setBeatNum(int beatNum) {
        this.beatNum = beatNum;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getIs_correct() {
        return is_correct;
    }

    public void setIs_correct(int is_correct) {
        this.is_correct = is_correct;
    }

    public int getHomework_id() {
        return homework_id;
    }

    public void setHomework_id(int homework_id) {
        this.homework_id = homework_id;
    }

    public int getText_id() {
        return text_id;
    }

    public void setText_id(int text_id) {
        this.text_id = text_id;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public int getQuestion_count() {
        return question_count;
    }

    public void setQuestion_count(int question_count) {
        this.question_count = question_count;
    }

    public int getParticipationNum() {
        return participationNum;
    }

    public void setParticipationNum(int participationNum) {
        this.participationNum = participationNum;
    }

    public String getHomework_type() {
        return homework_type;
    }

    public void setHomework_type(String homework_type) {
        this.homework_type = homework_type;
    }

    public int getWeek_num() {
        return week_num;
    }

    public void setWeek_num(int week_num) {
        this.week_num = week_num;
    }

    public String getCatalog_id() {
        return catalog_id;
    }

    public void setCatalog_id(String catalog_id) {
        this.catalog_id = catalog_id;
    }

    public String getIsParticipation() {
        return isParticipation;
    }

    public void setIsParticipation(String isParticipation) {
        this.isParticipation = isParticipation;
    }
}
