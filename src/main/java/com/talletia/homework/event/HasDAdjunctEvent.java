/*
 * Event that carries the answered-question collection as a single string, set at construction and
 * replaceable through the setter.
 */
package com.talletia.homework.event;

/**
 * 与所做作业进行绑定的时间
 *
 */
public class HasDAdjunctEvent {

    // 作答试题的集合
    private String stuAnswerList;

    public HasDAdjunctEvent(String list) {
        super();
        stuAnswerList = list;
    }

    public String getStuAnswerList() {
        return stuAnswerList;
    }

    public void setStuAnswerList(String stuAnswerList) {
        this.stuAnswerList = stuAnswerList;
    }


}
