/*
 * Submits a teacher's locally stored marking results for one test to the server. It runs as an
 * IntentService whose worker thread waits on a one-shot latch until an asynchronous chain
 * finishes. The chain loads the pending check rows from the local database and marks them
 * submitting. It then appends each row's stored image records to its answer text on an AsyncTask,
 * uploads the images, and posts a JSON list to the electronic-paper or attachment endpoint
 * depending on testType. Success deletes the rows and their image rows, while each failure path
 * flips rows still marked submitting to failed. Failed uploads and submits are retried up to three
 * times, and one server error code triggers a re-login with stored credentials before
 * resubmitting.
 */
package com.talletia.homework.service;

import com.talletia.iwork.framework.utils.EncryptUtil;
import android.app.IntentService;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.DisplayableItem;
import com.talletia.homework.api.entity.HttpHeadEntity;
import com.talletia.homework.api.entity.UserEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.TeaCheckImgInfoDao;
import com.talletia.homework.db.dao.TeaCheckInfoDao;
import com.talletia.homework.db.entity.TeaCheckImgInfo;
import com.talletia.homework.db.entity.TeaCheckInfo;
import com.talletia.homework.entity.PicUrl;
import com.talletia.homework.entity.PicsItem;
import com.talletia.homework.entity.SubmitData;
import com.talletia.homework.utils.AnsResultUtils;
import com.talletia.homework.utils.ImageUploadUtil;
import com.talletia.homework.utils.ToastUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * One instance handles queued intents one at a time on its worker thread, so the per-request
 * fields below are only overwritten by a new intent after the previous latch has been released.
 */
public class CommitTeacherWorkService extends IntentService {
    public static final String LOG_TAG = "CommitTeacherWorkService";
    private int curUploadPos = 0;
    private String testId;
    private String testType;
    private String questlibId;
    private String studentId;
    private String testDetailId;
    private String userId;
    /**
     * Count of failed submit attempts for the current intent; reset in onHandleIntent and checked
     * by both endpoint paths.
     */
    private int commitWorkRetryTimes = 0;
    /**
     * Count of failed image-upload rounds; each failure restarts the whole flow from the database
     * query.
     */
    private int commitAttachmentRetryTimes = 0;
    /**
     * Both limits are compared with <=, so 3 allows three retries after the first attempt: the
     * fourth consecutive failure raises the count to 4 and ends in failure.
     */
    private int commitWorkRetryTimes_Max = 3;
    private int commitAttachmentRetryTimes_Max = 3;
    /**
     * Rows chosen by the last query in doSubmitMarkResult; kept as a field because the AsyncTask
     * reads it and an upload retry replaces it.
     */
    private List<TeaCheckInfo> mCommitTeas;
    private String submitType;
    /**
     * Holds onHandleIntent open until a final outcome: released by an empty query or by any
     * broadcast other than status 10.
     */
    private CountDownLatch submitDone;

    public CommitTeacherWorkService() {
        super("CommitTeacherWorkService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Counters are reset per intent because the service instance and its fields are reused for
        // queued intents.
        commitWorkRetryTimes = 0;
        commitAttachmentRetryTimes = 0;
        // userId comes from stored settings rather than the intent and filters every row query
        // below.
        userId = Remember.getString("userId", "");
        testId = intent.getStringExtra("testId");
        testType = intent.getStringExtra("testType");//问卷类型 1电子试卷 2纯附件
        studentId = intent.getStringExtra("studentId");
        questlibId = intent.getStringExtra("questlibId");
        testDetailId = intent.getStringExtra("testDetailId");
        submitType = intent.getStringExtra("WORK_SUBMIT_TYPE");
        // A fresh latch per intent; the previous one is already released, since onHandleIntent
        // cannot return before that.
        submitDone = new CountDownLatch(1);
        doSubmitMarkResult();
        try {
            // Blocking here keeps the IntentService alive while Volley and AsyncTask callbacks
            // finish on other threads; returning early would let the service stop and run
            // onDestroy, marking rows still in flight as failed.
            submitDone.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag; onHandleIntent then returns and the service may stop
            // while the submit is still pending.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * submitType "2" selects rows by test and question, passing a null question for attachment
     * tests (testType "2"), while submitType "1" selects by student. This is also the restart
     * point for image-upload retries, so each retry re-runs the query and re-appends image
     * answers.
     */
    private void doSubmitMarkResult() {
        TeaCheckInfoDao teaCheckInfoDao = WorkDBManager.newSession().getTeaCheckInfoDao();
        if ("2".equals(submitType)) {
            if(testType.equals("2")){
                mCommitTeas = teaCheckInfoDao.queryTeaCheckInfoListForSubmit(userId,testId, null);
            }else {
                mCommitTeas = teaCheckInfoDao.queryTeaCheckInfoListForSubmit(userId,testId, questlibId);
            }
        } else if ("1".equals(submitType)) {
            mCommitTeas = teaCheckInfoDao.queryTeaCheckInfoListForSubmitByStudentId(userId,testId, studentId);
        }
        // With nothing to submit, no broadcast will follow, so the latch is released directly;
        // otherwise the worker thread would wait forever.
        if (null == mCommitTeas || mCommitTeas.size() == 0) {
            submitDone.countDown();
            return;
        }
        // Rows are marked submitting before any network work so updateSubmitStatusToFail and
        // onDestroy can find and revert them if the flow fails.
        updateSubmitStatus(mCommitTeas, TeaCheckInfoDao.STATUS_SUBMITTING);
        AsyncTask<Void, Void, List<TeaCheckInfo>> dbAsyncTask = new AsyncTask<Void, Void, List<TeaCheckInfo>>() {
            @Override
            protected List<TeaCheckInfo> doInBackground(Void... params) {
                // The image-row reads run off the main thread; rows are modified in place and the
                // same list comes back.
                return addCheckImagesData(mCommitTeas);
            }

            @Override
            protected void onPostExecute(List<TeaCheckInfo> teaCheckInfos) {
                super.onPostExecute(teaCheckInfos);
                // onPostExecute runs on the main thread; status 10 only reports progress and
                // leaves the latch alone, so the worker keeps waiting for the upload and submit
                // result.
                if(teaCheckInfos != null && teaCheckInfos.size() > 0){
                    broadcastStuCommitWorkStatus(10);
                    uploadImages(teaCheckInfos);
                }
            }
        };

        // The thread-pool executor lets this task run alongside other AsyncTasks instead of
        // queuing behind them on the default serial executor.
        dbAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * For each row, fetches its image records by imgInfoKey and folds them into its answer text
     * through addImages; a null list is returned unchanged.
     */
    private List<TeaCheckInfo> addCheckImagesData(List<TeaCheckInfo> mTeaCheckInfos) {

        if (mTeaCheckInfos != null) {
            for (int i = 0; i < mTeaCheckInfos.size(); i++) {

                TeaCheckInfo ti = mTeaCheckInfos.get(i);
                TeaCheckImgInfoDao teaCheckImgInfoDao = WorkDBManager.newSession().getTeaCheckImgInfoDao();
                List<TeaCheckImgInfo> imgInfoList = teaCheckImgInfoDao.queryTeaCheckImgInfoListByteaCheckInfoId(imgInfoKey(ti));
                addImages(ti, imgInfoList);
            }
        }
        return mTeaCheckInfos;
    }

    /**
     * Concatenates ids with no separator: for testType "2" the key is userId+testId+studentId, so
     * "u1", "t9", "s3" give "u1t9s3"; other test types also append questlibId and testDetailId.
     * Taking the ids from the row lets one pass cover rows of several students.
     */
    private String imgInfoKey(TeaCheckInfo ti) {
        return "2".equals(testType) ? ti.getUserId() + ti.getTestId() + ti.getStudentId()
                : ti.getUserId() + ti.getTestId() + ti.getStudentId() + ti.getQuestlibId() + ti.getTestDetailId();
    }

    /**
     * Same key layout as imgInfoKey, but built from the current intent's ids instead of a row's.
     */
    public String getTeaCheckImgInfoId(){
        if(testType.equals("2")){
            return userId + testId + studentId;
        }
        else {
            return userId + testId + studentId + questlibId + testDetailId;
        }
    }

    /**
     * Each image record becomes a single-picture PicsItem (item type 1, picture type 0, empty
     * title), preferring the handwritten image over the student's image. The rendered items are
     * appended to any existing workAnswer; a null record list leaves the answer unchanged, while
     * an empty one still appends whatever AnsResultUtils renders for it.
     */
    private TeaCheckInfo addImages(TeaCheckInfo teaCheckInfo, List<TeaCheckImgInfo> imgInfoList) {
        List<DisplayableItem> items_tea = new ArrayList<>();
        if (imgInfoList != null) {
            for (int i = 0; i < imgInfoList.size(); i++) {
                TeaCheckImgInfo teaCheckImgInfo = imgInfoList.get(i);
                PicUrl mPicUrl = new PicUrl();
                mPicUrl.setType(0);
                if(TextUtils.isEmpty(teaCheckImgInfo.getHandWriteImages())){
                    mPicUrl.setUrl(teaCheckImgInfo.getStuImageUrl());
                }else{
                    mPicUrl.setUrl(teaCheckImgInfo.getHandWriteImages());
                }
                mPicUrl.setTitle("");
                PicsItem mPicsItem = new PicsItem();
                mPicsItem.setType(1);
                mPicsItem.getPicUrls().add(mPicUrl);
                items_tea.add(mPicsItem);
            }


            if(TextUtils.isEmpty(teaCheckInfo.getWorkAnswer())){
                teaCheckInfo.setWorkAnswer(AnsResultUtils.getAnswerString(this, items_tea ));
            }else {
                teaCheckInfo.setWorkAnswer(teaCheckInfo.getWorkAnswer() + AnsResultUtils.getAnswerString(this, items_tea ));
            }
        }
        return teaCheckInfo;
    }
    /**
     * The outcome arrives only through the listener callbacks; the boolean result is always false.
     */
    private boolean uploadImages(List<TeaCheckInfo> mTeaCheckInfos) {
        final ImageUploadUtil imageUploadUtil = new ImageUploadUtil(this);
        ImageUploadUtil.ImageUploadListener listener = new ImageUploadUtil.ImageUploadListener() {
            @Override
            public void onUploadImagesSuccess(List<TeaCheckInfo> mTeaCheckInfoList) {
                Log.e("", "==========图片全部上传完开始提交===========");
                // The list handed back by the uploader is the one serialized and submitted.
                submitMarkResult(mTeaCheckInfoList);
            }

            @Override
            public void onUploadImagesFailure(List<TeaCheckInfo> mTeaCheckInfoList) {
                // A failed round re-runs the whole flow from doSubmitMarkResult, not just the
                // upload; past the limit the user is told, rows are marked failed and status 14
                // releases the latch.
                commitAttachmentRetryTimes++;
                if(commitAttachmentRetryTimes <= commitAttachmentRetryTimes_Max){
                    doSubmitMarkResult();
                }else {
                    ToastUtils.showShort(getApplicationContext(),R.string.submit_picture_error);
                    updateSubmitStatusToFail();
                    broadcastStuCommitWorkStatus(14);
                }
            }
        };
        imageUploadUtil.setImageUploadListener(listener);
        imageUploadUtil.upLoadImageByTeaCheckInfoList(mTeaCheckInfos);
        return false;
    }

    private void submitMarkResult(List<TeaCheckInfo> mTeaCheckInfos) {
        // Only testType "1" uses the electronic-paper endpoint; "2", empty, null or any other
        // value goes to the attachment endpoint.
        if(!TextUtils.isEmpty(testType) && testType.equals("1")){
            submitEPapersMarkResult(mTeaCheckInfos);
        }else{
            submitAttachmentMarkResult(mTeaCheckInfos);
        }

    }

    /**
     * 提交电子试卷的批阅结果
     *
     * @param datas
     */
    private void submitEPapersMarkResult(final List<TeaCheckInfo> datas) {
        Log.e("homework","CommitTeacherWorkService===into====>submitEPapersMarkResult");
        // Each retry calls this method again, so the JSON is rebuilt from the same rows every
        // time.
        final String answer = getSubmintJson(datas);
        Log.e("homework","CommitTeacherWorkService===SubmintJson====>"+answer);

        // Unlike the attachment endpoint, this call also sends submitType; the listener chooses
        // between deleting, retrying and failing.
        HomeWorkApi.build().submitMarkResult(testId, submitType, answer, new ApiListener<HttpHeadEntity<Object>>(getApplicationContext()) {
            @Override
            public void onSuccess(HttpHeadEntity<Object> result) {
                Log.e("homework","CommitTeacherWorkService===submitEPapersMarkResult====>onSuccess");
                // A reply that arrives without a transport error but reports failure is final and
                // is not retried.
                if (result.isSuccess()) {
                    ToastUtils.showStringShort(getApplicationContext(), R.string.submit_success);//提交成功
                    // Local rows are deleted before the status 13 broadcast, which also releases
                    // the latch.
                    deleteTeaCheckInfoList(datas);
                    broadcastStuCommitWorkStatus(13);
                }else{
                    updateSubmitStatusToFail();
                    ToastUtils.showStringShort(getApplicationContext(), R.string.submit_failed);//提交失败
                    broadcastStuCommitWorkStatus(14);
                }
            }


            @Override
            public void onError(VolleyError error) {
                Log.e("homework","CommitTeacherWorkService===submitEPapersMarkResult====>onError");
                // The base listener's error handling runs first, before the retry decision.
                super.onError(error);
                if (error instanceof DataError) {
                    DataError dataError = (DataError) error;
                    String errorCode = dataError.getErrorCode();
                    // This error code takes a re-login path instead of the generic retry; the
                    // stored password is decrypted and sent with the stored userId.
                    if ("008899".equals(errorCode)) {
                        final String loginUserId = Remember.getString("userId", "");
                        final String loginUserPwd = EncryptUtil.decrypt(Remember.getString("LAST_LOGIN_PASSWD", "")); // the logins store it encrypted
                        HomeWorkApi.build().login(loginUserId, loginUserPwd,
                                new ApiListener<UserEntity>(CommitTeacherWorkService.this) {

                                    @Override
                                    public void onSuccess(UserEntity user) {
                                        // The new token and user id are stored through
                                        // HomeWorkApi.build() before the resubmit is started.
                                        HomeWorkApi.build().setToken(user.getToken());
                                        HomeWorkApi.build().setUserID(user.getUSERID());
                                        submitEPapersMarkResult(datas);
                                        // The resubmit starts before this broadcast, which goes to
                                        // the student commit action with status 5 and the
                                        // unchanged retry count, and does not touch the latch.
                                        Intent localIntent = new Intent();
                                        localIntent.setAction("com.talletia.homework.student.commit.BROADCAST");
                                        localIntent.putExtra("com.student.commit.STATUS", 5);
                                        localIntent.putExtra("retry_times", commitWorkRetryTimes);
                                        localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                        sendBroadcast(localIntent);
                                    }

                                    @Override
                                    public void onError(VolleyError loginError) {
                                        super.onError(loginError);
                                        updateSubmitStatusToFail();
                                        broadcastStuCommitWorkStatus(14);
                                    }
                                });
                        // Returning here keeps the re-login path from also running the generic
                        // retry below.
                        return;
                    }
                }

                // Generic errors count toward the limit: the first makes 1 and retries, the fourth
                // makes 4 and fails with the three-attempts message.
                commitWorkRetryTimes++;
                if (commitWorkRetryTimes <= commitWorkRetryTimes_Max) {
                    submitEPapersMarkResult(datas);
                    // This progress report uses the student commit action rather than
                    // broadcastStuCommitWorkStatus, so the latch stays held while the retry runs.
                    Intent localIntent = new Intent();
                    localIntent.setAction("com.talletia.homework.student.commit.BROADCAST");
                    localIntent.putExtra("com.student.commit.STATUS", 5);
                    localIntent.putExtra("retry_times", commitWorkRetryTimes);
                    localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    sendBroadcast(localIntent);
                } else {
                    updateSubmitStatusToFail();
                    ToastUtils.showStringShort(getApplicationContext(), R.string.after_cmt_three_times_tips);
                    broadcastStuCommitWorkStatus(14);
                }
            }
        });
    }

    /**
     * 提交附件形式批阅结果
     *
     * @param datas
     */
    private void submitAttachmentMarkResult(final List<TeaCheckInfo> datas) {
        // Mirrors submitEPapersMarkResult but posts to the attachment endpoint without submitType.
        final String answer = getSubmintJson(datas);
        HomeWorkApi.build().submitAdjunctMarkResult(testId, answer, new ApiListener<HttpHeadEntity<Object>>(getApplicationContext()) {
            @Override
            public void onSuccess(HttpHeadEntity<Object> result) {
                if (result.isSuccess()) {
                    ToastUtils.showStringShort(getApplicationContext(), R.string.submit_success);
                    deleteTeaCheckInfoList(datas);
                    broadcastStuCommitWorkStatus(13);
                }else{
                    updateSubmitStatusToFail();
                    ToastUtils.showStringShort(getApplicationContext(), R.string.submit_failed);//提交失败
                    broadcastStuCommitWorkStatus(14);
                }
            }


            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                if (error instanceof DataError) {
                    DataError dataError = (DataError) error;
                    String errorCode = dataError.getErrorCode();
                    if ("008899".equals(errorCode)) {
                        final String loginUserId = Remember.getString("userId", "");
                        final String loginUserPwd = EncryptUtil.decrypt(Remember.getString("LAST_LOGIN_PASSWD", "")); // the logins store it encrypted
                        HomeWorkApi.build().login(loginUserId, loginUserPwd,
                                new ApiListener<UserEntity>(CommitTeacherWorkService.this) {

                                    @Override
                                    public void onSuccess(UserEntity user) {
                                        HomeWorkApi.build().setToken(user.getToken());
                                        HomeWorkApi.build().setUserID(user.getUSERID());
                                        submitAttachmentMarkResult(datas);
                                        // Unlike the electronic-paper path, a successful re-login
                                        // here adds one to commitWorkRetryTimes, so it draws on
                                        // the same budget the generic retries check.
                                        commitWorkRetryTimes++;
                                        Intent localIntent = new Intent();
                                        localIntent.setAction("com.talletia.homework.student.commit.BROADCAST");
                                        localIntent.putExtra("com.student.commit.STATUS", 5);
                                        localIntent.putExtra("retry_times", commitWorkRetryTimes);
                                        localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                        sendBroadcast(localIntent);
                                    }

                                    @Override
                                    public void onError(VolleyError loginError) {
                                        super.onError(loginError);
                                        updateSubmitStatusToFail();
                                        broadcastStuCommitWorkStatus(14);
                                    }
                                });
                        return;
                    }
                }

                commitWorkRetryTimes++;
                if (commitWorkRetryTimes <= commitWorkRetryTimes_Max) {
                    submitAttachmentMarkResult(datas);
                    Intent localIntent = new Intent();
                    localIntent.setAction("com.talletia.homework.student.commit.BROADCAST");
                    localIntent.putExtra("com.student.commit.STATUS", 5);
                    localIntent.putExtra("retry_times", commitWorkRetryTimes);
                    localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    sendBroadcast(localIntent);
                } else {
                    updateSubmitStatusToFail();
                    // Exhausted retries on this path show the generic submit error rather than the
                    // three-attempts message.
                    ToastUtils.showStringShort(getApplicationContext(), R.string.submit_error);
                    broadcastStuCommitWorkStatus(14);
                }
            }
        });
    }

    /**
     * 封装待提交的 json
     *
     * @param mTeaCheckInfos
     * @return
     */
    private String getSubmintJson(List<TeaCheckInfo> mTeaCheckInfos) {
        // Builds one SubmitData per row, in row order, and serializes the list as a JSON array.
        List<SubmitData> mSubmitDatas = new ArrayList<>();
        for (int i = 0; i < mTeaCheckInfos.size(); i++) {
            TeaCheckInfo mTeaCheckInfo = mTeaCheckInfos.get(i);
            SubmitData mSubmitData = new SubmitData();
            mSubmitData.setTestId(mTeaCheckInfo.getTestId());
            String stuId = mTeaCheckInfo.getStudentId();
            // Empty student ids are left unset rather than sent as empty strings.
            if (!TextUtils.isEmpty(stuId)) {
                mSubmitData.setUserId(stuId);
            }
            // Because every string ends with the empty string, endsWith skips the question fields
            // for an empty testType as well as for "2"; they are only filled for other types.
            if (!"2".endsWith(testType)) {
                String questionId = mTeaCheckInfo.getQuestlibId();
                if(!TextUtils.isEmpty(questionId)){
                    mSubmitData.setQuestlibId(questionId);
                }
                mSubmitData.setStudentScore(mTeaCheckInfo.getStudentScore());
                String tempStr = mTeaCheckInfo.getTestDetailId();
                // testDetailId is sent whenever it is non-empty.
                if (!TextUtils.isEmpty(tempStr)) {
                    mSubmitData.setTestDetailId(String.valueOf(tempStr));
                }
            }

            // An empty result from getJsonString leaves the postil unset unless a voice link
            // follows.
            String postil = StringUtils.getJsonString(mTeaCheckInfo.getWorkAnswer());
            if (!TextUtils.isEmpty(postil)) {
                mSubmitData.setPostil(postil);
            }
            // Without a comment, the voice link alone becomes the postil.
            if(!TextUtils.isEmpty(mTeaCheckInfo.getVoiceUrl())){
                // When both are present, the voice link is joined straight onto the answer text
                // with no separator.
                mSubmitData.setPostil((TextUtils.isEmpty(postil) ? "" : postil) + mTeaCheckInfo.getVoiceUrl());
            }
            // With Gson's default settings, a null handwriting value is left out of the JSON
            // rather than written as null.
            mSubmitData.setTeacherCheckImgs(mTeaCheckInfo.getHandWriteImages());
            mSubmitDatas.add(mSubmitData);
        }

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        Gson gson = gsonBuilder.create();
        String answer = gson.toJson(mSubmitDatas);
        return answer;
    }

    private void deleteTeaCheckInfoList(List<TeaCheckInfo> datas) {
        // Image rows are removed first, under the same key as addCheckImagesData reads them.
        // The check rows themselves are deleted in one transaction afterwards.
        TeaCheckImgInfoDao teaCheckImgInfoDao = WorkDBManager.newSession().getTeaCheckImgInfoDao();
        for (int i = 0; i < datas.size(); i++) {
            List<TeaCheckImgInfo> imgInfoList = teaCheckImgInfoDao.queryTeaCheckImgInfoListByteaCheckInfoId(imgInfoKey(datas.get(i)));
            // Each row's image records are deleted in their own transaction, separate from the
            // other rows and from the check rows.
            teaCheckImgInfoDao.deleteInTx(imgInfoList);
        }

        TeaCheckInfoDao teaCheckInfoDao = WorkDBManager.newSession().getTeaCheckInfoDao();
        teaCheckInfoDao.deleteInTx(datas);
    }

    /**
     * Sets the status on each row in memory, then writes them all back in one transaction.
     */
    private void updateSubmitStatus(List<TeaCheckInfo> mCommitTeas, String submitStatus) {

        TeaCheckInfoDao teaCheckInfoDao = WorkDBManager.newSession().getTeaCheckInfoDao();
        for (int i = 0; i < mCommitTeas.size(); i++) {

            TeaCheckInfo ti = mCommitTeas.get(i);
            ti.setSubmitStatus(submitStatus);
        }
        teaCheckInfoDao.updateInTx(mCommitTeas);
    }


    /**
     * 广播批阅提交的状态
     */
    public void broadcastStuCommitWorkStatus(int status) {
        // 10 is sent once image data is prepared, 13 on success and 14 on failure, each tagged
        // with the current intent's ids on the teacher commit action.
        Intent localIntent = new Intent();
        localIntent.setAction("com.talletia.homework.teacher.commit.BROADCAST");
        localIntent.putExtra("testId", testId);
        localIntent.putExtra("testType", testType);
        localIntent.putExtra("questlibId", questlibId);
        localIntent.putExtra("studentId", studentId);
        localIntent.putExtra("testDetailId", testDetailId);
        localIntent.putExtra("com.teacher.commit.STATUS", status);
        localIntent.addCategory(Intent.CATEGORY_DEFAULT);
        sendBroadcast(localIntent);
        // Only statuses other than 10 end the wait; the null check covers calls made before any
        // intent created a latch.
        if (status != 10 && submitDone != null) {
            submitDone.countDown();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the IntentService finishes its queue, so any row of the last request still
        // marked submitting ends up failed; after a success the submitted rows are already
        // deleted.
        updateSubmitStatusToFail();
    }

    /**
     * Re-runs the same selection as doSubmitMarkResult using the current request's fields and
     * flips only rows in submitting status to failed; other rows are written back unchanged in the
     * same transaction.
     */
    private void updateSubmitStatusToFail() {
        Log.e("homework","CommitTeacherWorkService===into====>updateSubmitStatusToFail");

        TeaCheckInfoDao teaCheckInfoDao = WorkDBManager.newSession().getTeaCheckInfoDao();
        List<TeaCheckInfo> tmp = null;
        if ("2".equals(submitType)) {
            if(testType.equals("2")){
                tmp = teaCheckInfoDao.queryTeaCheckInfoListForSubmit(userId,testId, null);
            }else {
                tmp = teaCheckInfoDao.queryTeaCheckInfoListForSubmit(userId,testId, questlibId);
            }
        } else if ("1".equals(submitType)) {
            tmp = teaCheckInfoDao.queryTeaCheckInfoListForSubmitByStudentId(userId,testId, studentId);
        }

        // No matching rows means nothing is left to revert, for example after a successful delete
        // or when submitType is neither "1" nor "2".
        if (null == tmp || tmp.size() == 0) {
            Log.e("homework","CommitTeacherWorkService======>there is no work committing");
            return;
        }

        for(int i = 0; i < tmp.size(); i++) {
            TeaCheckInfo bean = tmp.get(i);
            if(TeaCheckInfoDao.STATUS_SUBMITTING.equals(bean.getSubmitStatus())){
                bean.setSubmitStatus(TeaCheckInfoDao.STATUS_FAILED);
            }
        }
        teaCheckInfoDao.updateInTx(tmp);
        Log.e("homework","CommitTeacherWorkService======>successfully update status from committing to failed");
    }
}
