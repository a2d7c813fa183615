/*
 * Holds one TestClassEntity behind a setter and getter; it stays null until setTestClass is
 * called.
 */
package com.talletia.homework.api.entity;

public class StatisticsEntity {

    private TestClassEntity testClass;

    public void setTestClass(TestClassEntity testClass) {
        this.testClass = testClass;
    }

    public TestClassEntity getTestClass() {
        return testClass;
    }

}
