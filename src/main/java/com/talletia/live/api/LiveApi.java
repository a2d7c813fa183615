/*
 * Facade the app calls for the live service: a single lazily created instance forwards
 * configuration to the static LiveConfig. Each request method builds the Gson TypeToken for its
 * response wrapper before delegating to LiveServiceImpl, which queues the request. init builds
 * RequestManager with the context, and LiveApplication calls it in onCreate before any request is
 * made. The static DEBUG flag gates URL logging in LiveConfig.getUrl, and the URL helpers resolve
 * relative file ids against the configured base address.
 */
package com.talletia.live.api;

import android.content.Context;

import com.android.volley.toolbox.GsonRequest;
import com.google.gson.reflect.TypeToken;
import com.talletia.api.RequestManager;
import com.talletia.api.http.entity.GsonResult;
import com.talletia.api.listener.DataListener;
import com.talletia.live.entity.CommitResultLv;
import com.talletia.live.entity.CountLiveEntity;
import com.talletia.live.entity.CreateLiveSubmitEntity;
import com.talletia.live.entity.CrtLvClsNStuListEntity;
import com.talletia.live.entity.LiveListNewEntity;
import com.talletia.live.entity.UserEntity;

import java.lang.reflect.Type;

public class LiveApi {
    private static boolean DEBUG = true;
    private static LiveApi instance = null;

    /**
     * Returns the single instance, creating it on the first call under a class lock; later calls
     * skip the lock.
     */
    public static LiveApi build() {
        if (instance == null) {
            synchronized (LiveApi.class) {
                if (instance == null) {
                    instance = new LiveApi();
                }
            }
        }
        return instance;
    }


    public void init(Context mContext) {
        RequestManager.buildRequestManager(mContext);
    }

    public static boolean isDEBUG() {
        return DEBUG;
    }

    public static void setDEBUG(boolean dEBUG) {
        DEBUG = dEBUG;
    }

    public static String getFileDownloadUrl(String fileId) {
        String url = fileId;
        if (!url.startsWith("http:") && !url.startsWith("https:")) {
            if(url.startsWith("/fUpload")){
                url = LiveConfig.getBaseUrl()+url;
            }else{
                url = LiveConfig.getFileDownloadUrl() + url;
            }
        }
        return url;
    }

    public static String getFileUploadUrl() {
        return LiveConfig.getFileUploadUrl();
    }

    public void setBaseUrl(String ip, String port) {
        LiveConfig.setBaseUrl(ip, port);
    }

    /**
     * 将Ip和Port 分开存储，实际上就只有一个：
     * 例如：10.18.224.140:80
     * @param url:
     */
    public static void setBaseUrl(String url) {
        int iPos = url.lastIndexOf(":");
        if (iPos != -1) {
            String ip = url.substring(0, iPos);
            String port = url.substring(iPos + 1, url.length());
            LiveConfig.setBaseUrl(ip, port);
        }
    }
    public static String getBaseUrl() {
        return LiveConfig.getBaseUrl();
    }

    public <T> GsonRequest<T> login(String userName, String pwd, DataListener<T> listener) {
        // Each request method passes the GsonResult wrapper type of its own entity; the anonymous
        // TypeToken subclass keeps the generic argument at runtime so Gson can parse the nested
        // entity.
        Type type = new TypeToken<GsonResult<UserEntity>>() {
        }.getType();
        return LiveServiceImpl.getInstance().login(userName, pwd, type,  listener);
    }

    public <T> GsonRequest<T> getLiveList(String userId, String pageIndex, String pageSize, String liveType, DataListener<T> listener) {
        Type type = new TypeToken<GsonResult<LiveListNewEntity>>() {
        }.getType();
        return LiveServiceImpl.getInstance().getLiveList(userId, pageIndex, pageSize, liveType, type, listener);
    }
    public <T> GsonRequest<T> getClassNStudentList(String teacherId, String termYearId, String partId, DataListener<T> listener) {
        Type type = new TypeToken<GsonResult<CrtLvClsNStuListEntity>>() {
        }.getType();
        return LiveServiceImpl.getInstance().getClassNStudentList(teacherId,termYearId, partId, type, listener);
    }
    public <T> GsonRequest<T> submitCreateLiveData(CreateLiveSubmitEntity params, DataListener<T> listener) {
        Type type = new TypeToken<GsonResult<CommitResultLv>>() {
        }.getType();
        return LiveServiceImpl.getInstance().submitCreateLiveData(params,type, listener);
    }

    public <T> GsonRequest<T> updateLiveStatus(String stuId,String stuLiveId,int status,String groupId, DataListener<T> listener) {
        Type type = new TypeToken<GsonResult<CommitResultLv>>() {
        }.getType();
        return LiveServiceImpl.getInstance().updateLiveStatus(stuId,stuLiveId,status,groupId,type, listener);
    }

    public <T> GsonRequest getCountLive(String userId,  DataListener<T> listener) {
        Type type = new TypeToken<GsonResult<CountLiveEntity>>() {
        }.getType();
        return LiveServiceImpl.getInstance().getCountLive(userId,type, listener);
    }

    public String getToken() {
        return LiveConfig.getToken();
    }

    public String getUserID() {
        return LiveConfig.getUserID();
    }

    public void  setToken(String token) {
        LiveConfig.setToken(token);
    }

    public void  setUserID(String  userID) {
        LiveConfig.setUserID(userID);
    }
}
