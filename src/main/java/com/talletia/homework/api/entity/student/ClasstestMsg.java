package com.talletia.homework.api.entity.student;

/**
 * The class test a student's class is running now.
 */
public class ClasstestMsg {
    private ClasstestMsgBean dateBean;

    public ClasstestMsgBean getDateBean() {
        return dateBean;
    }
}
