/*
 * Gathers the inputs for one request in a single object: a homework send entity, guide resource
 * and paper question lists, test classes, and two service identifier strings. Each accessor only
 * reads or writes its field and keeps the caller's references without copying them, so every list
 * stays null until set.
 */
package com.talletia.homework.api.entity;

import com.talletia.iteacherwork.api.entity.AddHomeworkSendEntity;

import java.util.List;

public  class PreAddHomeWorkParams {
        /**
         * 新作业发送实体类
         */
        private AddHomeworkSendEntity homework;
        private List<GuideResourceBean> guideResourceList;
        private List<WeightScoreEntity> paperQuests;
        /**
         * Upper-case field names keep their case in the accessors, so getSERVICE_CODE gives the
         * bean property SERVICE_CODE and getCONSUMER_ID gives CONSUMER_ID, since the bean naming
         * rule leaves a name whose first two letters are capitals unchanged.
         */
        private String  SERVICE_CODE;
        private String  CONSUMER_ID;
        private List<PreTestClassBean> testClasses;

        public AddHomeworkSendEntity getHomework() {
            return homework;
        }

        public void setHomework(AddHomeworkSendEntity homework) {
            this.homework = homework;
        }

        public String getSERVICE_CODE() {
            return SERVICE_CODE;
        }

        public void setSERVICE_CODE(String SERVICE_CODE) {
            this.SERVICE_CODE = SERVICE_CODE;
        }

        public String getCONSUMER_ID() {
            return CONSUMER_ID;
        }

        public void setCONSUMER_ID(String CONSUMER_ID) {
            this.CONSUMER_ID = CONSUMER_ID;
        }

        public List<PreTestClassBean> getTestClasses() {
            return testClasses;
        }

        public void setTestClasses(List<PreTestClassBean> testClasses) {
            this.testClasses = testClasses;
        }

        public List<WeightScoreEntity> getPaperQuests() {
            return paperQuests;
        }

        public void setPaperQuests(List<WeightScoreEntity> paperQuests) {
            this.paperQuests = paperQuests;
        }

        public List<GuideResourceBean> getGuideResourceList() {
            return guideResourceList;
        }

        public void setGuideResourceList(List<GuideResourceBean> guideResourceList) {
            this.guideResourceList = guideResourceList;
        }
    }
