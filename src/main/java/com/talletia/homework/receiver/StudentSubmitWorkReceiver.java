/*
 * Handles broadcasts about a student's homework submission by reading an integer status extra and
 * showing a toast for each known value. Status 3 (success) saves the test time through Remember,
 * deletes the stored answers and removes the pending commit record. Statuses 2 and 4 mark that
 * record as failed, 5 reports a retry count, and 0 announces that submission has started. Each
 * database step opens a fresh WorkDBManager session and looks records up by the userId and testId
 * extras.
 */
package com.talletia.homework.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.talletia.homework.R;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.StudentAnswerDao;
import com.talletia.homework.db.dao.StudentCommitWorkDao;
import com.talletia.homework.db.entity.StudentAnswer;
import com.talletia.homework.db.entity.StudentCommitWork;
import com.talletia.iwork.framework.utils.Remember;

import java.util.List;

public class StudentSubmitWorkReceiver extends BroadcastReceiver {
    private static final String TAG = StudentSubmitWorkReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context content, Intent intent) {
        // If the status extra is missing, it defaults to 0, which is handled as the start of
        // submission.
        int status = intent.getIntExtra("com.student.commit.STATUS", 0);
        Log.e(TAG, "onReceive status==" + status);
        if (status == 0) {
            //开始提交
            Toast.makeText(content, R.string.commiting_homework, Toast.LENGTH_SHORT).show();
        } else if (status == 3) {
            Log.e(TAG, "status == BConstants.STATUS_STUDENT_COMMIT_WORK_SUCCESSED ");
            //提交成功
            Toast.makeText(content, R.string.commit_homework_succeed, Toast.LENGTH_SHORT).show();
            String testId = intent.getStringExtra("testId");
            String userId = intent.getStringExtra("userId");
            String testType = intent.getStringExtra("testType");
            //保存测试用时
            doCommitSuccess(userId, testId, testType, status);
        } else if (status == 2) {
            Log.e(TAG, "status == BConstants.STATUS_STUDENT_COMMIT_WORK_IMAGES_FAILED ");
            //图片提交失败
            Toast.makeText(content, R.string.submit_picture_error, Toast.LENGTH_SHORT).show();
            String testId = intent.getStringExtra("testId");
            String userId = intent.getStringExtra("userId");
            String testType = intent.getStringExtra("testType");
            doCommitFailed(userId, testId, testType, status);
        } else if (status == 4) {
            Log.e(TAG, "status == BConstants.STATUS_STUDENT_COMMIT_WORK_FAILED ");
            //提交失败
            Toast.makeText(content, R.string.commit_homework_failed, Toast.LENGTH_SHORT).show();
            String testId = intent.getStringExtra("testId");
            String userId = intent.getStringExtra("userId");
            String testType = intent.getStringExtra("testType");
            doCommitFailed(userId, testId, testType, status);
        } else if (status == 5) {
            Log.e(TAG, "status == BConstants.STATUS_STUDENT_COMMIT_WORK_RETRY ");
            //提交重试
            int retryTimes = intent.getIntExtra("retry_times", 0);
            // A retry count of zero, or a missing retry_times extra, shows no toast. Status values
            // other than 0, 2, 3, 4 and 5 lead to no action at all.
            if (retryTimes > 0) {
                Toast.makeText(content, String.format(content.getString(R.string.commit_homework_failed_retry), retryTimes), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void doCommitSuccess(String userId, String testId, String testType, int status) {
        try {
            // The time has to be read before updateWorkCommitStatus runs, because a success
            // deletes the commit record that queryTestTimeCount reads. The key joins userId and
            // testId with a fixed separator character.
            Remember.putLong(userId + "\u0451" + testId, queryTestTimeCount(userId, testId));
            StudentAnswerDao dao = WorkDBManager.newSession().getStudentAnswerDao();
            List<StudentAnswer> answer = dao.queryWorkAnswers(userId, testId);
            // The answers are deleted in one transaction after the time is saved. Any exception is
            // caught and printed, and the remaining steps are skipped.
            dao.deleteInTx(answer);
            updateWorkCommitStatus(userId, testId, testType, status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doCommitFailed(String userId, String testId, String testType, int status) {
        updateWorkCommitStatus(userId, testId, testType, status);
    }

    /**
     * Returns 0 when there is no commit record for this user and test, or when its time count is
     * null.
     */
    private long queryTestTimeCount(String userId, String testId) {
        long testTimeCount = 0;
        StudentCommitWorkDao dao = WorkDBManager.newSession().getStudentCommitWorkDao();
        StudentCommitWork old_commitWork = dao.queryWorkToCommit(userId, testId);
        if (old_commitWork != null && old_commitWork.getTestTimeCount() != null) {
            testTimeCount = old_commitWork.getTestTimeCount();
        }
        return testTimeCount;
    }

    private void updateWorkCommitStatus(String userId, String testId, String testType, int status) {
        try {
            StudentCommitWorkDao workDao = WorkDBManager.newSession().getStudentCommitWorkDao();
            StudentCommitWork work = workDao.queryWorkToCommit(userId, testId);
            if (work != null) {
                // 3: commit succeeded; 2 (images failed) and 4 (commit failed) are both kept as the
                // failed status 4 that the lists and the commit-again check read
                if (status == 3) {
                    // Once the record is deleted, a later queryWorkToCommit for this user and test
                    // finds nothing.
                    workDao.delete(work);
                } else if (status == 2 || status == 4) {
                    work.setStatus(4);
                    workDao.update(work);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
