/*
 * Declares two requests that check a user's progress in a course, one for a homework and one for a
 * knowledge-map node, each returning GsonRequest<T> that reports to a DataListener<T>.
 */
package com.talletia.iwork.api.core;

import com.android.volley.toolbox.GsonRequest;
import com.talletia.api.listener.DataListener;

import java.lang.reflect.Type;

public interface IMessageService {
    /**
     * 用户是否已做作业
     */
    <T> GsonRequest<T> homeWorkUserIsDone(String loginUserId, String COURSE_ID,
            String homeWorkId, Type type, DataListener<T> listener);

    /**
     * 用户是否已学习知识图谱
     */
    <T> GsonRequest<T> knowledgeMapUserIsStudy(String loginUserId,
            String COURSE_ID, String knowledgeMapId, String nodeId, Type type,
            DataListener<T> listener);
}
