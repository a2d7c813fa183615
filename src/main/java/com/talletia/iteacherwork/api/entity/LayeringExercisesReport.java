/*
 * Carries the per-student report rows together with the reply's own success flag. Each row gives
 * one student's accuracy, name, time used and finish time.
 */
package com.talletia.iteacherwork.api.entity;

import java.util.List;

/**
 * Reply to report__querylayeringExercisesReport: one row a student.
 */
public class LayeringExercisesReport {
    /**
     * Text, not boolean; callers compare it as a string.
     */
    private String isSuccess;
    private List<ExercisesReportBean> exercisesReport;

    public static class ExercisesReportBean {
        /**
         * accuracy is an int taken as sent and is 0 if absent; no range is checked here.
         */
        private int accuracy;
        private String userName;
        /**
         * useTime and endTime stay as the reply's text; nothing here parses them.
         */
        private String useTime;
        private String endTime;

        public int getAccuracy() {
            return accuracy;
        }

        public String getUserName() {
            return userName;
        }

        public String getUseTime() {
            return useTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public List<ExercisesReportBean> getExercisesReport() {
        return exercisesReport;
    }
}
