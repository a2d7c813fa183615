package com.talletia.iteacherwork.api.entity;

/**
 * Reply to query_isResearcher; isResearcher is "true" or "false".
 */
public class CheckResearcherEntity {
    private String isResearcher;

    public String getIsResearcher() {
        return isResearcher;
    }
}
