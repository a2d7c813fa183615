/*
 * Carries a KnowledgePointStatistics record in data; its four int counters start at 0 and nowTime
 * starts as an empty string rather than null.
 */
package com.talletia.knowledgemap.api.entity;

public class ClassKnowledgePointInfoEntity {
    public class KnowledgePointStatistics {
        public int weakPoint = 0;
        public int totalPoint = 0;
        public int skilledPoint = 0;
        public int normalPoint = 0;
        public String nowTime = "";
    }

    public KnowledgePointStatistics data;
}
