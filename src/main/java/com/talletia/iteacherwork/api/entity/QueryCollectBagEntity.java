/*
 * Lists the teacher's collect bags, each with its id, its name and how many questions it holds.
 */
package com.talletia.iteacherwork.api.entity;

import java.util.List;

/**
 * Reply to paper_queryCollectBag: the teacher's collect bags.
 */
public class QueryCollectBagEntity {
    private List<DataBean> data;

    public static class DataBean {
        /**
         * collectId is an int here, while UpdateCollectBagSendEntity.setCollectId takes text.
         */
        private int collectId;
        private String collectName;
        /**
         * Count as sent by the server, 0 if absent.
         */
        private int questionAmount;

        public int getCollectId() {
            return collectId;
        }

        public String getCollectName() {
            return collectName;
        }

        public int getQuestionAmount() {
            return questionAmount;
        }
    }

    public List<DataBean> getData() {
        return data;
    }
}
