package com.talletia.iteacherwork.api.entity;

import java.util.List;

/**
 * Reply to report__querylayeringExercisesReport: one row a student.
 */
public class LayeringExercisesReport {
    private String isSuccess;
    private List<ExercisesReportBean> exercisesReport;

    public static class ExercisesReportBean {
        private int accuracy;
        private String userName;
        private String useTime;
        private String endTime;

        public int getAccuracy() {
            return accuracy;
        }

        public void setAccuracy(int accuracy) {
            this.accuracy = accuracy;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUseTime() {
            return useTime;
        }

        public void setUseTime(String useTime) {
            this.useTime = useTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public List<ExercisesReportBean> getExercisesReport() {
        return exercisesReport;
    }

    public void setExercisesReport(List<ExercisesReportBean> exercisesReport) {
        this.exercisesReport = exercisesReport;
    }
}
