/*
 * Pairs a type title with the list of its questions, as a plain holder with no logic.
 */
package com.talletia.homework.entity;

import java.util.List;

/**
 * A group of questions of one type in a homework's preview.
 */
public class TopicTitlePreson {
    private String titleName;
    /**
     * Starts as null, not as an empty list, so a reader must check for null before iterating.
     */
    private List<TopicTitleChild> mTopicTitleChilds;

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public List<TopicTitleChild> getmTopicTitleChilds() {
        return mTopicTitleChilds;
    }

    public void setmTopicTitleChilds(List<TopicTitleChild> mTopicTitleChilds) {
        this.mTopicTitleChilds = mTopicTitleChilds;
    }
}
