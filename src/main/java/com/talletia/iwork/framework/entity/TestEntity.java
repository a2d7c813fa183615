/*
 * Holds one multiple-choice question as public fields. Content and Id belong to the stem, and
 * testOptionEntityList holds the options, each with its own content, id, letter index and checked
 * flag.
 */
package com.talletia.iwork.framework.entity;

import java.util.List;

/**
 * 一道选择题 (题干与选项)，TestStringUtil 据此拼出题目的 html。
 */
public class TestEntity {

    public String Content;

    public String Id;

    /**
     * A public field that may be null when the question has no options; callers should check it
     * before iterating.
     */
    public List<TestOptionEntity> testOptionEntityList;

    public String getContent() {
        return Content;
    }

    public String getId() {
        return Id;
    }

    public List<TestOptionEntity> getTestOptionEntityList() {
        return testOptionEntityList;
    }

    /** 选项：itemIndex 从 1 起 (1 为 A) */
    public class TestOptionEntity {

        public String Content;

        public String Id;

        public int itemIndex;

        /**
         * Selection state has no getter or setter, so callers read and write the public field
         * directly; it starts as false.
         */
        public boolean isChecked;

        public String getContent() {
            return Content;
        }

        public String getId() {
            return Id;
        }

        public int getItemIndex() {
            return itemIndex;
        }
    }
}
