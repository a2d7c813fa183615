/*
 * Builds and queues the two offline-homework server calls through one shared instance.
 * getTextbookDownloadList puts the service code and the session token from HomeWorkApi into a
 * parameter map, gets the URL from HomeWorkConfig, and wraps it in a GsonRequest wired to the
 * listener's success and error callbacks. submitExerciseAnswer instead writes a JSON object by
 * hand after the base URL, escaping each string field with jsonEscape, then URL-encodes that JSON
 * part. Both methods hand the request to RequestManager under a tag before returning it to the
 * caller.
 */
package com.talletia.offlineWork.api.iml;

import android.net.Uri;
import android.util.Log;

import com.android.volley.toolbox.GsonRequest;
import com.talletia.api.RequestManager;
import com.talletia.api.listener.DataListener;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.HomeWorkConfig;
import com.talletia.offlineWork.api.base.OfflineWorkService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class OfflineWorkIml implements OfflineWorkService{

    /**
     * Volatile so that a thread passing the outer null check in getInstance sees a fully built
     * object rather than a half-published reference.
     */
    private static volatile OfflineWorkIml instance = null;
    
    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from each creating an instance.
     */
    public static final OfflineWorkIml getInstance()
    {
        if(instance==null)
        {
            synchronized (OfflineWorkIml.class)
            {
                if(instance==null)
                {
                    instance=new OfflineWorkIml();
                }
            }
        }
        return instance;
    }

    @Override
    public <T> GsonRequest<T> getTextbookDownloadList(Type typeOfT, DataListener<T> listener) {
        Map<String, String> params = new HashMap<String, String>();
        // The service code picks the server operation and CONSUMER_ID carries the current token;
        // both go into the URL and also into the request params.
        params.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.all__getTextbooks");
        params.put("CONSUMER_ID", HomeWorkApi.build().getToken());
        
        String url = HomeWorkConfig.getUrl(params);

        GsonRequest<T> request = new GsonRequest<T>(url, typeOfT, listener.loadListener(), listener.errorListener());
        request.setParams(params);

        // The tag string names this request in RequestManager's queue.
        RequestManager.addRequest(request, "getTextbookDownloadList");

        return request;
    }

    /* 
     * 提交题目答案
     */
    @Override
    public <T> GsonRequest<T> submitExerciseAnswer(String subjectId, String useTime, String knowledgeId, String textId,
            String catalogId, String exerciseType, String testDetailList, String fromType, Type typeOfT, DataListener<T> listener)
    {
        // The whole request is a JSON object written by hand into the URL, so there is no params
        // map. Each string value is JSON-escaped and placed between double quotes; a null value
        // becomes the text "null", e.g. "subjectId":"null". The JSON part is URL-encoded before sending.
        StringBuilder encodedUrl=new StringBuilder();
        encodedUrl.append(HomeWorkConfig.getBaseRequestUrl());
        encodedUrl.append("json=");
        // Marks where the JSON text begins, just after "json=", so that only the JSON text is
        // URL-encoded later and the base URL keeps its own characters.
        int jsonStart = encodedUrl.length();
        encodedUrl.append("{");
        
        encodedUrl.append("\"").append("SERVICE_CODE").append("\"").append(":").append("\"").append("com.talletia.space.homework.business.BusinessCenter4Homework.task__saveExercise").append("\"");
        encodedUrl.append(",");
        // Read once and kept, so the same token value is both sent and masked in the debug log.
        String token = HomeWorkApi.build().getToken();
        encodedUrl.append("\"").append("CONSUMER_ID").append("\"").append(":").append("\"").append(jsonEscape(token)).append("\"");
        encodedUrl.append(",");
        encodedUrl.append("\"").append("subjectId").append("\"").append(":").append("\"").append(jsonEscape(subjectId)).append("\"");
        encodedUrl.append(",");
        encodedUrl.append("\"").append("useTime").append("\"").append(":").append("\"").append(jsonEscape(useTime)).append("\"");
        encodedUrl.append(",");
        encodedUrl.append("\"").append("knowledgeId").append("\"").append(":").append("\"").append(jsonEscape(knowledgeId)).append("\"");
        encodedUrl.append(",");
        encodedUrl.append("\"").append("textId").append("\"").append(":").append("\"").append(jsonEscape(textId)).append("\"");
        encodedUrl.append(",");
        encodedUrl.append("\"").append("catalogId").append("\"").append(":").append("\"").append(jsonEscape(catalogId)).append("\"");
        encodedUrl.append(",");
        encodedUrl.append("\"").append("fromType").append("\"").append(":").append("\"").append(jsonEscape(fromType)).append("\"");
        encodedUrl.append(",");
        encodedUrl.append("\"").append("exerciseType").append("\"").append(":").append("\"").append(jsonEscape(exerciseType)).append("\"");
        encodedUrl.append(",");

        // testDetailList goes in raw, without quotes or escaping, so the caller must pass valid
        // JSON text such as an array; a null argument appends the JSON literal null.
        encodedUrl.append("\"").append("testDetailList").append("\"").append(":");
        encodedUrl.append(testDetailList);
        
        encodedUrl.append("}");

        // Logged before URL-encoding, so the log shows readable JSON.
        if (HomeWorkApi.isDEBUG()) {
            // the consumer token is masked before logging
            String logUrl = (token == null || token.isEmpty()) ? encodedUrl.toString()
                    : encodedUrl.toString().replace(token, "***");
            Log.e("SyncApi", "url =" + logUrl);
        }

        // Replaces everything from jsonStart with its Uri.encode form; for example {"a":"b"}
        // becomes %7B%22a%22%3A%22b%22%7D, while letters and digits stay as they are.
        encodedUrl.replace(jsonStart, encodedUrl.length(), Uri.encode(encodedUrl.substring(jsonStart)));

        GsonRequest<T> request = new GsonRequest<T>(encodedUrl.toString(), typeOfT, listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "submitExerciseAnswer");

        return request;
    }

    private static String jsonEscape(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

   
}
