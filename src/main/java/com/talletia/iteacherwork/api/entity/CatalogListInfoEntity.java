/*
 * Holds a textbook's catalog as flat rows that callers can turn back into a tree. To do that,
 * match each row's parentId against another row's catalogId. levelNum gives the row's depth and
 * orderBy its order among siblings, both as sent.
 */
package com.talletia.iteacherwork.api.entity;

import java.util.List;

/**
 * Reply to open__queryCatalogByTextId (and a textbook package's catalog.json): a textbook's catalog as a flat list; parentId names the parent's catalogId.
 */
public class CatalogListInfoEntity {
    /**
     * May be null if the reply carries no data key, so check it before iterating.
     */
    private List<DataBean> data;

    /**
     * id is a separate numeric key; the tree links go through the text catalogId, not through id.
     */
    public static class DataBean {
        private int id;
        private String catalogId;
        private String parentId;
        private String catalogName;
        /**
         * textId is an int here, while request entities carry textId as text.
         */
        private int textId;
        private int levelNum;
        private int orderBy;
        private String publicStatus;

        public int getId() {
            return id;
        }

        public String getCatalogId() {
            return catalogId;
        }

        public String getParentId() {
            return parentId;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public int getTextId() {
            return textId;
        }

        public int getLevelNum() {
            return levelNum;
        }

        public int getOrderBy() {
            return orderBy;
        }

        public String getPublicStatus() {
            return publicStatus;
        }
    }

    public List<DataBean> getData() {
        return data;
    }
}
