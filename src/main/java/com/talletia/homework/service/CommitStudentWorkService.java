/*
 * Submits a student's stored homework answers to the server from a background intent worker,
 * uploading any answer images first and reporting progress through broadcasts. onHandleIntent
 * picks either one test or every pending test of the stored user. For each test, doSubmiWork loads
 * the answers and starts updateTestImagesAndSubmit, which walks them by the shared index
 * curUploadPos, detours through uploadAtachmentImages whenever an answer has images, and then
 * calls doCommitWork. The worker thread blocks on the latch uploadsDone until that walk ends, so
 * the shared index, question list and retry counter serve one test at a time.
 */
package com.talletia.homework.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.CommitResult;
import com.talletia.homework.api.entity.UserEntity;
import com.talletia.homework.api.entity.student.SubmitWorkParams;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.StudentAnswerDao;
import com.talletia.homework.db.dao.StudentCommitWorkDao;
import com.talletia.homework.db.entity.StudentAnswer;
import com.talletia.homework.db.entity.StudentCommitWork;
import com.talletia.homework.utils.WorkRichTextUtils;
import com.talletia.iwork.framework.entity.UploadResponseEntity;
import com.talletia.iwork.framework.upload.FileUploader;
import com.talletia.iwork.framework.utils.EncryptUtil;
import com.talletia.iwork.framework.utils.Remember;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Every broadcast here uses one action with the default category. The integer status extra is 0
 * when a test starts, 2 when image uploads give up, 3 on an accepted commit, 4 on a rejected or
 * failed commit, and 5 after a relogin retry.
 */
public class CommitStudentWorkService extends IntentService {
    public static final String TAG = "CommitStudentWorkService";
    /**
     * Index of the next answer to process in the current test; it is reset to 0 per test and
     * advanced only after that answer is fully handled.
     */
    private int curUploadPos = 0;
    /**
     * Counts relogin-and-resubmit rounds; because it is reset only per intent, all tests of one
     * intent share the cap of 4 checked in doCommitWork.
     */
    private int commitWorkRetryTimes = 0;
    /**
     * Failed upload attempts for the current answer's images; it is reset for each answer with
     * images, and the upload gives up once it reaches 4.
     */
    private int commitAttachmentRetryTimes = 0;
    /**
     * Per-test list of question entries; it is rebuilt when curUploadPos is 0 and handed to the
     * params once every answer has been added.
     */
    List<SubmitWorkParams.WorkParams> questionList = null;
    /**
     * Created with count 1 per test and released once: when the answer walk reaches the end, when
     * image uploads give up, or when the walk throws.
     */
    private CountDownLatch uploadsDone;
    
    public CommitStudentWorkService() {
        super("CommitStudentWorkService");
    }
    
    @Override
    protected void onHandleIntent(Intent intent) {
        Log.e("CommitStudentWorkService","========= onHandleIntent =========");
        // Cleared per intent, not per test, so the relogin cap spans all tests submitted by this
        // intent.
        commitWorkRetryTimes = 0;
        String testId = intent.getStringExtra("testId");
        String testType = intent.getStringExtra("testType");
        doUploadWorks(testId,testType);
    }

    private void doUploadWorks(String testId,String testType) {
        Log.e("CommitStudentWorkService","doUploadWorks  ==");
        try {
            String userId = Remember.getString("userId", "");
            
            // With no testId, every stored work for the user that waits for commit is submitted in
            // turn, and works whose status is null or 1 are passed over. An exception from the
            // query or from any submit ends the whole loop and is only logged.
            if (TextUtils.isEmpty(testId)) {
                StudentCommitWorkDao workDao = WorkDBManager.newSession().getStudentCommitWorkDao();
                List<StudentCommitWork> works = workDao.queryWorksWaitForCommit(userId);
                
                for (StudentCommitWork work : works) {
                    if (work.getStatus() != null 
                            && work.getStatus() != 1) {
                        doSubmiWork(userId, work.getTestId(),work.getTestId(),false);
                    }
                }
            }else {
                // A single named test is submitted with notify set to true; the batch path passes
                // false.
                doSubmiWork(userId, testId,testType,true);
            }
        }catch (Exception e) {
            Log.e("CommitStudentWorkService","Exception ="+e.getMessage());
        }
    }

    /**
     * Submits one test: it broadcasts status 0, loads the test's answers and runs the answer walk
     * from index 0. Each upload callback continues the walk elsewhere, so the method blocks on the
     * latch to keep doUploadWorks from starting the next test while the shared fields are still in
     * use.
     */
    private void doSubmiWork(final String userId, final String testId, final String testType, boolean notify) {
        Log.e("CommitStudentWorkService","doSubmiWork  userId="+userId+" testId="+testId);
        try {
            broadcastStuCommitWorkStatus(0);
            StudentAnswerDao dao = WorkDBManager.newSession().getStudentAnswerDao();
            List<StudentAnswer> answers = dao.queryWorkAnswers(userId, testId);
            SubmitWorkParams params = new SubmitWorkParams();
            
            // Both resets must happen before the walk starts; index 0 also makes
            // updateTestImagesAndSubmit build a fresh question list.
            curUploadPos = 0;
            // The uploads call back on other threads; the next work waits until this one's are done.
            uploadsDone = new CountDownLatch(1);
            updateTestImagesAndSubmit(userId, testId,testType, answers, params, notify);
            // Returns once the walk counts the latch down; it does not wait for the server's
            // commit reply, which arrives through doCommitWork's listener.
            uploadsDone.await();
        }catch (Exception e) {
            Log.e("CommitStudentWorkService","Exception ="+e.getMessage());
        }
    }

    // Handles the answer at curUploadPos (uploading its images first if any), then moves on; commits once all are done.
    private void updateTestImagesAndSubmit(final String userId,final String testId,final String testType,final List<StudentAnswer> answers,final SubmitWorkParams params,boolean notify){
        try {
            if (curUploadPos == 0) {
                questionList =  new ArrayList<SubmitWorkParams.WorkParams>();
            }
            
            final int size = answers.size();
            // Reached only after every answer has been added. It is also reached straight away
            // when the test has no answers, and then an empty list is committed. The latch is
            // released before the commit request is sent.
            if (curUploadPos == size) {
                params.setTestDetailList(questionList);
                uploadsDone.countDown();
                doCommitWork(userId, testId, testType, params,notify);
                
            }else if (curUploadPos >= 0 && curUploadPos < size) {
                // Each answer becomes one question entry. The entry is appended before its images
                // are handled, so the list order matches the answer order, and the upload callback
                // fills in its image fields later.
                StudentAnswer answer = answers.get(curUploadPos);
                
                SubmitWorkParams.WorkParams queParam = params.new WorkParams();
                queParam.setQuestlibId(answer.getQuestlibId());
                queParam.setParentQuestlibId(answer.getParentQuestlibId());
                queParam.setType(answer.getQuestType());
                queParam.setCreateTime(answer.getStartTime());
                queParam.setUpdateTime(answer.getEndTime());
                queParam.setStudentAnswer(answer.getStudentAnswer());
                questionList.add(queParam);
                // Handwriting images go first and attachments after, with handImageSize marking
                // the boundary; the upload callback relies on this order to split results by
                // index. For example, two handwriting paths and one attachment give a list of
                // three with handImageSize 2.
                final ArrayList<String> imagesTheadList = new ArrayList<String>();
                
                int handImageSize = 0;
                String handImage = answer.getHandWriteImages();
                if( !TextUtils.isEmpty(handImage)){
                    // split drops trailing empty pieces but keeps leading or middle ones, and
                    // those empty pieces are added as paths too.
                    String[] handImages = handImage.split(",");
                    if (handImages != null && handImages.length > 0) {
                        for(String url : handImages){
                            imagesTheadList.add(url);
                            handImageSize++;
                        }
                    }
                }
                    
                String atachment = answer.getImageAttachments();
                if( !TextUtils.isEmpty(atachment)){
                    String[] attachImages = atachment.split(",");
                    for(String path : attachImages){
                        imagesTheadList.add(path);
                    }
                }
                
                if (imagesTheadList.size() > 0) {
                    // The retry count starts fresh for each answer that has images.
                    commitAttachmentRetryTimes = 0;
                    uploadAtachmentImages(userId,testId,testType,answers,params,queParam,handImageSize,imagesTheadList,notify);
                }else {
                    // An answer without images is done at once, so the walk recurses straight to
                    // the next index on the same thread.
                    curUploadPos++;
                    updateTestImagesAndSubmit(userId, testId, testType,answers,params,notify);
                }                   
            }
        }catch (Exception e) {
            // Releasing the latch here keeps doSubmiWork from waiting forever when the walk
            // throws; no commit is sent for that test.
            e.printStackTrace();
            uploadsDone.countDown();
        }
    }

    /**
     * Uploads every path of the current answer in one batch. On success, the first handImagesSize
     * results become a comma-joined list of image URLs for the answer, and the rest are turned
     * into HTML and appended after the typed answer text; the walk then advances. On failure or an
     * empty result the same batch is sent again, and the fourth failure gives up.
     */
    private void uploadAtachmentImages(final String userId, final String testId,
            final String testType, final List<StudentAnswer> answers,
            final SubmitWorkParams params, final SubmitWorkParams.WorkParams queParam,
            final int handImagesSize,final ArrayList<String> imagesTheadList,final boolean notify) {
        FileUploader upload = new FileUploader();
        String url = HomeWorkApi.getFileUploadUrl();
        upload.uploadImages(this, url, imagesTheadList, new FileUploader.FilesUploaderListener() {
            @Override
            public void onFilesUploadComplete(boolean isSuccessed, ArrayList<UploadResponseEntity.UploadResponseData> netPath) {
                if (isSuccessed) {
                    
                    if (netPath != null && netPath.size() > 0) {
                        UploadResponseEntity.UploadResponseData data;
                        int i;
                        StringBuilder sb = new StringBuilder();
                        // With handImagesSize 2 and results A, B, C, this loop gives the packaged
                        // URLs of A and B joined by a comma. It gives an empty string when there
                        // are no handwriting images.
                        for(i = 0; i <handImagesSize ; i++){
                            if (i > 0) {
                                sb.append(",");
                            }
                            sb.append(WorkRichTextUtils.packageImageUrl(
                                    getApplicationContext(), netPath.get(i).getFileId()));
                        }
                        queParam.setStudentAnswerImgs(sb.toString());
                        StringBuilder atachmentImages = new StringBuilder();
                        // The typed answer is read again from the stored answer at curUploadPos,
                        // which still points at this answer because the index advances only after
                        // this point.
                        String typedAnswer = answers.get(curUploadPos).getStudentAnswer();
                        if (!TextUtils.isEmpty(typedAnswer)) {
                            atachmentImages.append(typedAnswer);
                        }
                        // Continuing the example, only C is wrapped as HTML, using its file id and
                        // field name, and appended after the typed text.
                        for(i = handImagesSize ; i < netPath.size() ; i++){
                            data = netPath.get(i);
                            String imageHtmlPath = WorkRichTextUtils.packageImageToHtml(
                                    getApplicationContext(), data.getFileId(),data.getFieldName());
                            atachmentImages.append(imageHtmlPath);
                        }
                        queParam.setStudentAnswer(atachmentImages.toString());
                        
                        // Advancing here, inside the callback, is what moves the walk forward once
                        // the upload finishes.
                        curUploadPos++;
                        updateTestImagesAndSubmit(userId,testId,testType,answers,params,notify);
                        Log.d(TAG, "upload successed="); 
                    }else {
                        // An empty or missing result list counts as a failure, just like an
                        // unsuccessful upload.
                        commitAttachmentRetryTimes++;
                        // Failures 1 to 3 are retried and failure 4 gives up, so the batch is sent
                        // at most four times per answer.
                        if (commitAttachmentRetryTimes < 4) {
                            uploadAtachmentImages(userId,testId,testType,answers,params,queParam,handImagesSize,imagesTheadList,notify);
                            Log.d("test", "========学生提交图片上次失败重试======" + commitAttachmentRetryTimes);
                        }else {
                            // Giving up releases the latch without committing, which lets the next
                            // test start, and reports status 2 for this test.
                            uploadsDone.countDown();
                            Intent localIntent = new Intent();
                            localIntent.setAction("com.talletia.homework.student.commit.BROADCAST");
                            localIntent.putExtra("testId",testId);
                            localIntent.putExtra("userId",userId);
                            localIntent.putExtra("testType",testType);
                            localIntent.putExtra("com.student.commit.STATUS", 2);
                            localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            sendBroadcast(localIntent);
                        }
                        Log.d(TAG, "upload image failed=====");
                    }
                } else {
                    // Handled the same way as an empty result list above.
                    commitAttachmentRetryTimes++;
                    if (commitAttachmentRetryTimes < 4) {
                        uploadAtachmentImages(userId,testId,testType,answers,params,queParam,handImagesSize,imagesTheadList,notify);
                        Log.d("test", "========学生提交图片上次失败重试======" + commitAttachmentRetryTimes);
                    }else {
                        uploadsDone.countDown();
                        Intent localIntent = new Intent();
                        localIntent.setAction("com.talletia.homework.student.commit.BROADCAST");
                        localIntent.putExtra("testId",testId);
                        localIntent.putExtra("userId",userId);
                        localIntent.putExtra("testType",testType);
                        localIntent.putExtra("com.student.commit.STATUS", 2);
                        localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        sendBroadcast(localIntent);
                    }
                    
                    Log.d(TAG, "upload failed=====");
                }
            }
        });
    }

    /**
     * Sends the collected answers with the fixed argument "2" and reports the outcome by
     * broadcast. A DataError carrying the code checked below triggers a relogin while fewer than
     * four relogins have run for this intent. The login uses the stored user id and the decrypted
     * stored password, and then the same params are submitted again. Any other error, or a failed
     * login, reports status 4.
     */
    private void doCommitWork(final String userId, final String testId,final String testType, final SubmitWorkParams params,final boolean notify) {
        Log.e("CommitStudentWorkService","doCommitWork  ===");
        HomeWorkApi.build().submitOrSaveHomeWorkAnswer(testId, "2", params, new ApiListener<CommitResult>(this){
            
            @Override
            public void onSuccess(CommitResult result) {
                // A reply can arrive and still be rejected; that case is reported as status 4 with
                // the server's message in error_msg.
                if (result.isSuccess()) {
                    Intent localIntent = new Intent();
                    localIntent.setAction("com.talletia.homework.student.commit.BROADCAST");
                    localIntent.putExtra("testId",testId);
                    localIntent.putExtra("userId",userId);
                    localIntent.putExtra("testType",testType);
                    localIntent.putExtra("com.student.commit.STATUS", 3);
                    Log.e("CommitStudentWorkService","send status==3");
                    localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    sendBroadcast(localIntent);
                    
                    Log.d(TAG, "CommitWork successed="); 
                }else {
                    Intent localIntent = new Intent();
                    localIntent.setAction("com.talletia.homework.student.commit.BROADCAST");
                    localIntent.putExtra("testId",testId);
                    localIntent.putExtra("userId",userId);
                    localIntent.putExtra("testType",testType);
                    localIntent.putExtra("com.student.commit.STATUS", 4);
                    String msg = result.getResultMessage();
                    localIntent.putExtra("error_msg",msg);
                    localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    sendBroadcast(localIntent);
                    Log.e("CommitStudentWorkService","send status==4");
                    
                    Log.d(TAG, "CommitWork failed=="); 
                }
            }

            @Override
            public void onError(VolleyError error) {
                Log.e("CommitStudentWorkService","VolleyError ==" + error.getMessage());
                try {
                    if (error instanceof DataError
                            && "008899".equals(((DataError) error).getErrorCode()) && commitWorkRetryTimes < 4 ) {
                            // Credentials come from stored preferences; the password is stored
                            // encrypted and decrypted only for this call.
                            String loginUserId = Remember.getString("userId", "");
                            String loginUserPwd = EncryptUtil.decrypt(Remember.getString("lastLoginPasswd", ""));
                            HomeWorkApi.build().login(loginUserId, loginUserPwd, new ApiListener<UserEntity>(CommitStudentWorkService.this) {
                                @Override
                                public void onSuccess(UserEntity user) {
                                    // The new token and user id are set on the API before
                                    // resubmitting, so the retried request carries them.
                                    HomeWorkApi.build().setToken(user.getToken());
                                    HomeWorkApi.build().setUserID(user.getUSERID());
                                    
                                    Log.e("CommitStudentWorkService","doCommitWork  RETRY RETRY RETRY");
                                    doCommitWork(userId,testId,testType,params,notify);

                                    // The counter rises after the resubmit is sent, and the status
                                    // 5 broadcast carries the new count; this broadcast has no
                                    // test extras.
                                    commitWorkRetryTimes++;
                                    Intent localIntent = new Intent();
                                    localIntent.setAction("com.talletia.homework.student.commit.BROADCAST");
                                    localIntent.putExtra("com.student.commit.STATUS", 5);
                                    localIntent.putExtra("retry_times",commitWorkRetryTimes);
                                    localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                    sendBroadcast(localIntent);
                                }

                                @Override
                                public void onError(VolleyError loginError) {
                                    super.onError(loginError);
                                    // super.onError runs first; then the test is reported as
                                    // failed with status 4 and no error message.
                                    Intent localIntent = new Intent();
                                    localIntent.setAction("com.talletia.homework.student.commit.BROADCAST");
                                    localIntent.putExtra("testId",testId);
                                    localIntent.putExtra("userId",userId);
                                    localIntent.putExtra("testType",testType);
                                    localIntent.putExtra("com.student.commit.STATUS", 4);
                                    localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                    sendBroadcast(localIntent);
                                }
                            });
                    }else {
                        Intent localIntent = new Intent();
                        localIntent.setAction("com.talletia.homework.student.commit.BROADCAST");
                        localIntent.putExtra("testId",testId);
                        localIntent.putExtra("userId",userId);
                        localIntent.putExtra("testType",testType);
                        localIntent.putExtra("com.student.commit.STATUS", 4);
                        // error_msg holds the Volley error's message, which may be null.
                        localIntent.putExtra("error_msg",error.getMessage());
                        localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        Log.e("CommitStudentWorkService","else send status ==4");
                        sendBroadcast(localIntent);
                    }
                }catch (Exception e) {
                    // Exceptions inside the error handling, such as from decryption, are only
                    // printed, and no status is broadcast for them.
                    e.printStackTrace();
                }
            }
        });
    }
    
    /**
     * Sends only the status extra, with no test, user or type; this is how status 0 is reported at
     * the start of each test.
     */
    public void broadcastStuCommitWorkStatus(int status){
        Intent localIntent = new Intent();
        localIntent.setAction("com.talletia.homework.student.commit.BROADCAST");
        localIntent.putExtra("com.student.commit.STATUS", status);
        localIntent.addCategory(Intent.CATEGORY_DEFAULT);
        sendBroadcast(localIntent);
    }
}
