/*
 * Reply pairing each question-bank id of a paper with its order number. Both values are ints in
 * DataBean, and the outer isSuccess is text.
 */
package com.talletia.homework.api.entity;

import java.util.List;

/**
 * The questions of a paper in their order.
 */
public class GetQestionLibOrderEntity {
    private String isSuccess;
    private List<DataBean> data;

    public String getIsSuccess() {
        return isSuccess;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int questlibId;
        private int questlibOrder;

        public int getQuestlibId() {
            return questlibId;
        }

        public int getQuestlibOrder() {
            return questlibOrder;
        }
    }
}
