/*
 * Uploads the last logged-in user's unsynced offline exercise records one at a time, but only
 * while the network is available. onStartCommand queries the pending records on a worker thread
 * into recordList, then calls doCommitExercise. doCommitExercise submits the head record's
 * answers, and each API callback removes that record and calls doCommitExercise again, so the list
 * drains as a queue through chained callbacks. Only an accepted submission sets status 1 in the
 * database; rejected or failed records are just dropped from the in-memory queue. On token expiry
 * the service logs in again with stored credentials when the app is in the background, and
 * otherwise empties the queue.
 */
package com.talletia.offlineWork;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.UserEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.iwork.framework.utils.AppUtils;
import com.talletia.iwork.framework.utils.EncryptUtil;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.offlineWork.api.OfflineWorkApi;
import com.talletia.wqbook.api.entity.SubmitExerciseEntity;
import com.talletia.offlineWork.db.STWorkDBManager;
import com.talletia.offlineWork.db.dao.OffExerciseAnswerDao;
import com.talletia.offlineWork.db.dbEntity.OffExerciseAnswer;
import com.talletia.offlineWork.db.dbEntity.OffExerciseRecord;
import com.talletia.offlineWork.db.dbManager.OffAnswerDBManager;
import com.talletia.offlineWork.db.dbManager.OffExerciseRecordDBManager;

import java.util.List;

import org.json.JSONArray;

/**
 * 离线提交与软件功能后台服务的同步
 */
public class OfflineSyncService extends Service{
    /**
     * Pending records shared between the loading thread and the submit callbacks; a non-empty list
     * means a pass is still running.
     */
    List<OffExerciseRecord> recordList;
    /**
     * True only while the pending records are being queried, so a start that arrives during the
     * query is ignored; volatile so the worker's reset is seen by later calls.
     */
    private volatile boolean starting;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(NetUtils.isNetworkAvailable(this)){
            // A new pass begins only when no query is running and the previous queue has been
            // drained or cleared.
            if(starting || (recordList!=null&&recordList.size()>0)) {
                Log.e("test", "===onStartCommand==已经有任务在运行了=任务数量="+(recordList!=null?recordList.size():0));
            }else{
                starting = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The database query runs off the calling thread; the finally block
                            // clears starting even if the query throws, so later starts are not
                            // blocked.
                            recordList = OffExerciseRecordDBManager.queryNoSyncOffRecord(OfflineWorkConstants.getLastLoginId());
                        } finally {
                            starting = false;
                        }
                        Log.e("test","===开始同步任务==");
                        // The first submission is sent from this worker thread, and each later one
                        // is sent from the callback of the one before it.
                        doCommitExercise();
                    }
                }).start();
            }
        }else{
            Log.e("test","==同步任务，无网络==");
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.e("test","===onBind==");
        // Binding is refused, so this service is driven only by start intents.
        return null;
    }

    /**
     * 开始提交离线答案
     */
    protected void doCommitExercise() {
        // Each call handles only the head of the queue, and a null or empty list ends the pass.
        if(recordList!=null &&recordList.size()>0) {
            final OffExerciseRecord offExerciseRecord = recordList.get(0);
            JSONArray answers = new JSONArray();
            OffExerciseAnswerDao offExerciseAnswerDao = STWorkDBManager.newSession().getOffExerciseAnswerDao();
            // Answers are looked up by the last login id and the record's offline test id turned
            // into a string; if none are found, an empty JSON array is sent.
            List<OffExerciseAnswer> offExerciseAnswers = OffAnswerDBManager.queryOffAnswer(OfflineWorkConstants.getLastLoginId(), offExerciseRecord.getOffTestId() + "", offExerciseAnswerDao);
            if (offExerciseAnswers != null) {
                for (OffExerciseAnswer offExerciseAnswer : offExerciseAnswers) {
                    answers.put(offExerciseAnswer.toJson());
                }
            }
            // Fixed codes sent with every offline submission.
            String exerciseType = "3";
            String fromType = "2";

            // Colons in the use time become commas, so 00:12:30 is sent as 00,12,30; the knowledge
            // id is sent empty.
            OfflineWorkApi.build().submitExerciseAnswer(offExerciseRecord.getSubjectId(), offExerciseRecord.getUseTime().replaceAll(":", ","), "", offExerciseRecord.getTextId(), offExerciseRecord.getCatalogId(), exerciseType, answers.toString(), fromType, new ApiListener<SubmitExerciseEntity>(this) {
                @Override
                public void onSuccess(SubmitExerciseEntity data) {
                    // The record is marked synced only when the response reports success, but it
                    // leaves the queue either way so the pass moves on.
                    if (data.isSuccess()) {
                        offExerciseRecord.setStatus(1);
                        OffExerciseRecordDBManager.update(offExerciseRecord);
                        // The record must be removed before recursing, or the same head record
                        // would be submitted again.
                        recordList.remove(offExerciseRecord);
                        Log.e("test","===提交成功下一条=="+recordList.size());
                        doCommitExercise();
                    } else {//下一条
                        recordList.remove(offExerciseRecord);
                        Log.e("test","===提交失败下一条=="+recordList.size());
                        doCommitExercise();
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    error.printStackTrace();
                    // An error that is not a DataError, or a DataError with any other code, is
                    // skipped the same way as a rejected submission.
                    if(error instanceof DataError){
                        String errorCode = ((DataError) error).getErrorCode();
                        if("008899".equals(errorCode)){//token超时
                            if(AppUtils.isAPPBackground(getApplicationContext())){//在后台直接重新登录后提交
                                String loginUserId = Remember.getString("userId","");
                                // The user id and password fall back to empty strings when nothing
                                // is stored, and the password is decrypted before login.
                                String loginUserPwd = EncryptUtil.decrypt(Remember.getString("lastLoginPasswd",""));
                                HomeWorkApi.build().login(loginUserId, loginUserPwd, new ApiListener<UserEntity>(OfflineSyncService.this) {
                                    @Override
                                    public void onSuccess(UserEntity user) {
                                        HomeWorkApi.build().setToken(user.getToken());
                                        HomeWorkApi.build().setUserID(user.getUSERID());
                                        // The record was never removed, so after the token is
                                        // refreshed the same head record is resubmitted.
                                        doCommitExercise();
                                    }

                                    @Override
                                    public void onError(VolleyError loginError) {
                                        super.onError(loginError);
                                        // Clearing the queue ends the pass and lets the next
                                        // onStartCommand reload the records that are still
                                        // unsynced.
                                        recordList.clear();
                                        Log.e("test","==Token超时,重新登录失败,记录暂不同步==");
                                    }
                                });
                            }else{//在前台就不管了记录暂不同步,等用户登录后再处理
                                // Emptying the queue here also lets a later start pick the same
                                // records up again.
                                recordList.clear();
                                Log.e("test","==Token超时,程序在前台等待用户登录处理==");
                            }

                        }else{
                            recordList.remove(offExerciseRecord);
                            Log.e("test","===提交失败下一条=="+recordList.size());
                            doCommitExercise();
                        }
                    }else{//下一条
                        recordList.remove(offExerciseRecord);
                        Log.e("test","===提交失败下一条=="+recordList.size());
                        doCommitExercise();
                    }

                }
            });
        }else {
            Log.e("test", "===没有可以同步的数据==");
        }
    }
}
