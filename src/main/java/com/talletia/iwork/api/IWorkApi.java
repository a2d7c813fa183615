/*
 * Single entry point that turns each feature call into a Volley GsonRequest. Every request method
 * builds a reflective Type for GsonResult wrapping that call's entity class and passes it, with
 * the arguments and listener, to one of three service singletons (UserServiceImpl,
 * IWorkServiceImpl, IMessageServiceImpl), returning whatever request that service builds. init
 * hands a Context to RequestManager.buildRequestManager. Address, token, user id and the debug
 * flag are not held per instance: the setters and getters forward to static fields in Config or to
 * the static DEBUG flag, so their values are shared across the whole process.
 */
package com.talletia.iwork.api;

import android.content.Context;

import com.android.volley.toolbox.GsonRequest;
import com.google.gson.reflect.TypeToken;
import com.talletia.api.RequestManager;
import com.talletia.api.http.entity.GsonResult;
import com.talletia.api.listener.DataListener;
import com.talletia.iwork.api.entity.GetPeriodEntity;
import com.talletia.iwork.api.entity.GetUserInfoEntity;
import com.talletia.iwork.api.entity.MessageHomeWorkIsDoneEntity;
import com.talletia.iwork.api.entity.MessageKnowledgeMapIsStudyEntity;
import com.talletia.iwork.api.entity.MsgCountMessageResultEntity;
import com.talletia.iwork.api.entity.NotNeedDataEntity;
import com.talletia.iwork.api.entity.PointsGetDetialResultEntity;
import com.talletia.iwork.api.entity.PointsGetTotalResultEntity;
import com.talletia.knowledgemap.api.entity.QueryMessageEntity;
import com.talletia.iwork.api.entity.ReportProblemRequestEntity;
import com.talletia.iwork.api.entity.TaskCountEntity;
import com.talletia.iwork.api.entity.UserEntity;
import com.talletia.iwork.api.entity.isSignInTodayResultEntity;
import com.talletia.iwork.api.impl.IMessageServiceImpl;
import com.talletia.iwork.api.impl.IWorkServiceImpl;
import com.talletia.iwork.api.impl.UserServiceImpl;

import java.lang.reflect.Type;

public class IWorkApi {

    /**
     * Created lazily by build and then reused for the life of the process.
     */
    private static IWorkApi instance;
    /**
     * Static and on by default; Config's getUrl overloads read it to decide whether to log each
     * URL.
     */
    private static boolean DEBUG = true;
    static final String TAG = IWorkApi.class.getSimpleName();

    public static IWorkApi build() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (IWorkApi.class) {
                if (instance == null) {
                    instance = new IWorkApi();
                }
            }
        }
        return instance;
    }

    public void init(Context mContext) {
        // Only forwards the Context; the request manager it sets up lives in RequestManager.
        RequestManager.buildRequestManager(mContext);
    }

    ///////////////////////////////////////////////////////////////////////////
    // User
    ///////////////////////////////////////////////////////////////////////////
    public <T> GsonRequest<T> login(String userName, String pwd, DataListener<T> listener) {
        // The anonymous TypeToken subclass keeps the full generic type GsonResult<UserEntity>,
        // which a plain class literal would lose to erasure. The listener's T is chosen by the
        // caller and is not checked against this Type, so the caller must pick a T that matches
        // it.
        Type type = new TypeToken<GsonResult<UserEntity>>() {
		}.getType();
        return UserServiceImpl.getInstance().login(userName, pwd, type,
                listener);
    }

    public <T> GsonRequest<T> getUserInfo(DataListener<T> listener) {
        // Takes no user id argument; the service call receives only the result type and the
        // listener.
        Type type = new TypeToken<GsonResult<GetUserInfoEntity>>() {
        }.getType();
        return UserServiceImpl.getInstance().getUserInfo(type, listener);
    }
    ///////////////////////////////////////////////////////////////////////////
    // IWork
    ///////////////////////////////////////////////////////////////////////////
    public <T> GsonRequest<T> reportProblem(ReportProblemRequestEntity reportProblemRequestEntity, DataListener<T> listener) {
        // Result data is typed as NotNeedDataEntity, as with the other calls here that use that
        // entity.
        Type type = new TypeToken<GsonResult<NotNeedDataEntity>>() {
        }.getType();
        return IWorkServiceImpl.getInstance().reportProblem(reportProblemRequestEntity , type, listener);
    }

    public <T> GsonRequest<T> signInToday(DataListener<T> listener) {
        // Same NotNeedDataEntity result type as reportProblem; only the service method differs.
        Type type = new TypeToken<GsonResult<NotNeedDataEntity>>() {
        }.getType();
        return IWorkServiceImpl.getInstance().signInToday(type, listener);
    }

    public <T> GsonRequest<T> isSignInToday(DataListener<T> listener) {
        // Unlike signInToday, the result is mapped to isSignInTodayResultEntity.
        Type type = new TypeToken<GsonResult<isSignInTodayResultEntity>>() {
        }.getType();
        return IWorkServiceImpl.getInstance().isSignInToday(type, listener);
    }
    
    public <T> GsonRequest<T> getPointsTotal(DataListener<T> listener) {
        // Not to be confused with pointsGetTotal: this call's data type is NotNeedDataEntity,
        // while pointsGetTotal's is PointsGetTotalResultEntity.
        Type type = new TypeToken<GsonResult<NotNeedDataEntity>>() {
        }.getType();
        return IWorkServiceImpl.getInstance().getPointsTotal( type, listener);
    }

    public <T> GsonRequest<T> pointsGetTotal(DataListener<T> listener) {
        Type type = new TypeToken<GsonResult<PointsGetTotalResultEntity>>() {
        }.getType();
        return IWorkServiceImpl.getInstance().pointsGetTotal( type, listener);
    }
    
    public <T> GsonRequest<T> getPointsDetail(String pageIndex, String pageSize, DataListener<T> listener) {
        // Page index and size are passed as strings, unchanged, to the service.
        Type type = new TypeToken<GsonResult<PointsGetDetialResultEntity>>() {
        }.getType();
        return IWorkServiceImpl.getInstance().getPointsDetail(pageIndex, pageSize, type, listener);
    }

    public <T> GsonRequest<T> msgQueryMessage(String pageIndex, String pageSize,String moduleType, String messageRemind_type, DataListener<T> listener) {
        // The result entity, QueryMessageEntity, comes from the knowledgemap package rather than
        // this module's entity package.
        Type type = new TypeToken<GsonResult<QueryMessageEntity>>() {
        }.getType();
        return IWorkServiceImpl.getInstance().msgQueryMessage(pageIndex, pageSize, moduleType, messageRemind_type, type, listener);
    }
    
    public <T> GsonRequest<T> queryPeriodListByTeacherId(String stuUserId, String rstCount, DataListener<T> listener) {
        // Despite the method name, the first parameter is called stuUserId; it is forwarded with
        // rstCount as given.
        Type type = new TypeToken<GsonResult<GetPeriodEntity>>() {
        }.getType();
        return IWorkServiceImpl.getInstance().queryPeriodListByTeacherId(stuUserId, rstCount, type, listener);
    }

    public <T> GsonRequest<T> msgUpdateStatus(String ids, DataListener<T> listener) {
        // ids is a single string passed through as is; any joining of several ids is the caller's
        // job.
        Type type = new TypeToken<GsonResult<NotNeedDataEntity>>() {
        }.getType();
        return IWorkServiceImpl.getInstance().msgUpdateStatus(ids, type, listener);
    }

    public <T> GsonRequest<T> msgCountMessage(String moduleTypes, DataListener<T> listener) {
        Type type = new TypeToken<GsonResult<MsgCountMessageResultEntity>>() {
        }.getType();
        return IWorkServiceImpl.getInstance().msgCountMessage(moduleTypes, type, listener);
    }
    
    public <T> GsonRequest<T> msgDeleteMessage(String remindIds, DataListener<T> listener) {
        // remindIds is forwarded unchanged, like ids in msgUpdateStatus.
        Type type = new TypeToken<GsonResult<NotNeedDataEntity>>() {
        }.getType();
        return IWorkServiceImpl.getInstance().msgDeleteMessage(remindIds, type, listener);
    }
    
    public <T> GsonRequest<T> msgCleanMessage(String moduleTypes, DataListener<T> listener) {
        Type type = new TypeToken<GsonResult<NotNeedDataEntity>>() {
        }.getType();
        return IWorkServiceImpl.getInstance().msgCleanMessage(moduleTypes, type, listener);
    }
    
    public <T> GsonRequest<T> syncUserGt(String clientId, DataListener<T> listener) {
        // Only the clientId is sent; syncUserGtAndAppName is the variant that also carries app and
        // device details.
        Type type = new TypeToken<GsonResult<NotNeedDataEntity>>() {
        }.getType();
        return IWorkServiceImpl.getInstance().syncUserGt(clientId, type, listener);
    }
    
    public <T> GsonRequest<T> syncUserGtAndAppName(String clientId, String userId, String appName, String appId, String appKey, String masterSecret, String deviceInfo, DataListener<T> listener) {
        Type type = new TypeToken<GsonResult<NotNeedDataEntity>>() {
        }.getType();
        // The seven string arguments are forwarded in this exact order, so reordering parameters
        // here or in the service breaks the mapping.
        return IWorkServiceImpl.getInstance().syncUserGtAndAppName(clientId, userId, appName, appId, appKey, masterSecret, deviceInfo, type, listener);
    }
    
    public <T> GsonRequest<T> getUserTaskCount(DataListener<T> listener) {
        Type type = new TypeToken<GsonResult<TaskCountEntity>>() {
        }.getType();
        return IWorkServiceImpl.getInstance().getUserTaskCount(type, listener);
    }
    
    public <T> GsonRequest<T> homeWorkUserIsDone(String userId, String userType, String testId, DataListener<T> listener) {
        Type type = new TypeToken<GsonResult<MessageHomeWorkIsDoneEntity>>() {
        }.getType();
        // This and knowledgeMapUserIsStudy go through IMessageServiceImpl rather than
        // IWorkServiceImpl.
        return IMessageServiceImpl.getInstance().homeWorkUserIsDone(userId, userType,testId, type, listener);
    }
    
    public <T> GsonRequest<T> knowledgeMapUserIsStudy(String subjectId, String stageId, String classId, String knowledgeId, DataListener<T> listener) {
        Type type = new TypeToken<GsonResult<MessageKnowledgeMapIsStudyEntity>>() {
        }.getType();
        // The four ids are forwarded in the order subject, stage, class, knowledge.
        return IMessageServiceImpl.getInstance().knowledgeMapUserIsStudy(subjectId, stageId, classId, knowledgeId, type, listener);
    }
    
    //////////////////////////////Other///////////////////////////////////////////
    public static boolean isDEBUG() {
        // Static, so the flag applies to every URL built through Config, whichever object calls
        // it.
        return DEBUG;
    }

    public static void setDEBUG(boolean dEBUG) {
        DEBUG = dEBUG;
    }

    public void setBaseUrl(String ip, String port) {
        // Instance wrapper over Config's static fields; any value set here changes the URLs for
        // all callers.
        Config.setBaseUrl(ip, port);
    }

    public String getBaseUrl() {
    	return Config.getBaseUrl();
    }

    public String getFileDownloadUrl() {
        return null;
    }

    public String getToken() {
        // Returns Config's shared token, "iWork" unless setToken has replaced it.
        return Config.getToken();
    }

    public void setToken(String token) {
        Config.setToken(token);
    }

    public String getUserID() {
        // Returns null until setUserID has been called, since Config supplies no default.
        return Config.getUserID();
    }

    public void setUserID(String userID) {
        Config.setUserID(userID);
    }


}
