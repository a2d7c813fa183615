/*
 * Shows one subjective question's HTML content and saves and restores the student's handwritten
 * answer for it. The question entity and test id are set through the setters, and userId is read
 * from Remember when the view is built; together with the entity's questlibId these three ids key
 * both the StudentAnswer database row and the image file names. savePenRecord captures the content
 * layout and the pen canvas on the UI thread. It then writes both images and inserts or updates
 * the row in an AsyncTask, and reports the outcome through OnSaveListener. recoveryPenRecord reads
 * the same row back and draws the stored pen image into a PaintView. A single loadingDialog field
 * is shared by the show and dismiss helpers.
 */
package com.talletia.homework.ui.student.fragment;

import com.talletia.homework.Constants;
import com.talletia.homework.ui.FirstToDo_GuidieActivity;
import android.content.Intent;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.SystemConfig;
import com.talletia.homework.api.entity.QuestionEntity;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.StudentAnswerDao;
import com.talletia.homework.db.entity.StudentAnswer;
import com.talletia.homework.ui.fragment.ViewPenFragment;
import com.talletia.homework.ui.view.PaintView;
import com.talletia.homework.utils.FileUtils;
import com.talletia.homework.utils.ImageTools;
import com.talletia.homework.utils.QuestionUtils;
import com.talletia.homework.utils.ScreenUtils;
import com.talletia.homework.utils.WebViewImageHtmlParser;
import com.talletia.iwork.framework.utils.Remember;

import net.bither.util.NativeUtil;

/**
 * 主观习题
 */

public class DoWorkSubjectFragment extends ViewPenFragment {
    private static final String TAG = DoWorkSubjectFragment.class.getSimpleName();

    /**
     * Question shown on this page; it supplies questlibId, the type label, the HTML content, and
     * the questType written into a newly inserted answer row.
     */
    private QuestionEntity questionListsEntity;

    /**
     * userId, questlibId and testId together form the lookup key for the StudentAnswer row and the
     * prefix of both saved image names, so changing any of them points saves at a different row
     * and file.
     */
    public String userId;
    public String questlibId;
    public String testId;

    /**
     * Static, so every instance in the process shares one value; initView reloads it from
     * Remember, and the first onVisible clears and persists it.
     */
    private static boolean firstDoSubject;
    /**
     * Null means no dialog is open; showLoadingDialog only builds a new dialog while this is null,
     * and dismissLoadingDailog sets it back to null.
     */
    private ProgressDialog loadingDialog;
    /**
     * Used here only in the savePenRecord log line.
     */
    public int pagePosition;
    public int pageCount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.do_subject_work_layout, null);
        initView();
        return view;
    }

    @Override
    protected void initView() {
        // Re-read on every view creation, so a user change stored in Remember is picked up the
        // next time the view is built.
        userId = Remember.getString("userId", "");
        firstDoSubject = Remember.getBoolean("firstDoSubject", true);
        // Without an entity the type label and web content stay unfilled, and questlibId keeps its
        // previous value, possibly null, which is then used in the database key.
        if (null != questionListsEntity) {
            questlibId = questionListsEntity.getQuestlibId();
            String questlibType = questionListsEntity.getType();
            TextView tv_typeName = (TextView) view.findViewById(R.id.tv_typeName_subject);
            tv_typeName.setText(QuestionUtils.getQuestionType(questlibType));
            setViewData(view, questionListsEntity);
        }

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The flag is cleared and persisted whether or not Constants.iSGuideOpen() allows the
        // guide, so the guide is never offered on a later visit even if it is switched on
        // afterwards.
        if (firstDoSubject) {
            if (Constants.iSGuideOpen()) startActivity(new Intent(getActivity(), FirstToDo_GuidieActivity.class));
            firstDoSubject = false;
            Remember.putBoolean("firstDoSubject", firstDoSubject);
        }
    }

    /**
     * The dialog opens with the saving text. The background step looks up the answer row for
     * userId, testId and questlibId and loads its handwriting path from storage, and the UI thread
     * puts the bitmap into paintView.
     */
    public void recoveryPenRecord(final PaintView paintView) {
        try {
            showLoadingDialog(getString(R.string.saving));
            new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected void onPreExecute() {
                    // Clearing runs on the UI thread before the lookup, so when no saved image is
                    // found the view ends blank instead of keeping strokes from another question.
                    paintView.clear();
                }

                @Override
                protected Bitmap doInBackground(Void... params) {
                    Bitmap bitmap = null;
                    StudentAnswerDao answerDao = WorkDBManager.newSession().getStudentAnswerDao();
                    StudentAnswer answer = answerDao.queryQuestionAnswer(userId, testId, questlibId);
                    if (answer != null) {
                        String penPath = answer.getHandWritePath();
                        if (!TextUtils.isEmpty(penPath)) {
                            bitmap = ImageTools.getPhotoFromSDCard(penPath);
                        }
                    } else {
                        dismissLoadingDailog();
                    }
                    return bitmap;
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    // bitmap is null when no row exists or its handwriting path is empty; in that
                    // case the cleared view is left as is and only the dialog closes.
                    if (bitmap != null) {
                        paintView.setSignatureBitmap(bitmap);
                    }
                    dismissLoadingDailog();
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            // This catch only sees exceptions thrown while creating or starting the task; anything
            // thrown inside doInBackground is not routed here.
            dismissLoadingDailog();
            Log.e(TAG, "recoveryPenRecord===" + e.toString());
        }
    }

    /**
     * If a dialog already exists the call does nothing, so its message is not replaced; a null
     * text becomes an empty message.
     */
    public void showLoadingDialog(String dialogText) {
        if (null == dialogText) {
            dialogText = "";
        }
        if (this.loadingDialog == null) {
            this.loadingDialog = new ProgressDialog(getActivity(), R.style.iWorkProgressDialog);
            this.loadingDialog.setMessage(dialogText);
            this.loadingDialog.setCancelable(false);
            this.loadingDialog.setCanceledOnTouchOutside(false);
            this.loadingDialog.show();
        }
    }

    /**
     * Exceptions from dismiss are swallowed, and the finally block always clears the field so the
     * next showLoadingDialog builds a fresh dialog.
     */
    public void dismissLoadingDailog() {
        if (this.loadingDialog != null) {
            try {
                this.loadingDialog.dismiss();
            } catch (Exception e) {

            } finally {
                this.loadingDialog = null;
            }

        }
    }

    /**
     * The HTML goes through WebViewImageHtmlParser into the web view; any exception is printed and
     * the view stays as it was.
     */
    private void setViewData(View convertView, QuestionEntity listsEntity) {
        try {
            String concentHtml = listsEntity.getContent();
            WebView mWebView = (WebView) convertView.findViewById(R.id.concent_webview_subject);
            WebViewImageHtmlParser mViewImageHtmlParser = new WebViewImageHtmlParser(mWebView, getContext());
            mViewImageHtmlParser.loadHtml(concentHtml);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

    }

    /**
     * Outcome goes to listener.onSaveOk. It is false when nothing is drawn or when an exception
     * occurs before the task starts. Otherwise it reports whether the task produced a row. With a
     * null paintView the listener is never called.
     */
    public void savePenRecord(final PaintView paintView, final OnSaveListener listener) {
        if (paintView != null) {
            try {
                if (paintView.hasDrawRecord()) {
                    paintView.resetRecordChangedState();
                    Log.d(TAG, "savePenRecord page=" + pagePosition + " userId =" + userId + " testId=" + testId + "questlibId=" + questlibId);
                    // Both bitmaps are taken here on the UI thread; the task only writes them. The
                    // screenshot covers the activity's content_layout view.
                    Bitmap bitmap = ScreenUtils.viewShot(getActivity().findViewById(R.id.content_layout));
                    Bitmap handBitmap = paintView.getCanvasBitmap();
                    // params[0] is the screenshot and params[1] the pen canvas, matching the order
                    // passed to execute; plain execute runs on AsyncTask's default serial
                    // executor, unlike the thread-pool executor used by recoveryPenRecord.
                    new AsyncTask<Object, Void, StudentAnswer>() {

                        @Override
                        protected StudentAnswer doInBackground(Object... params) {
                            StudentAnswer dbData = null;
                            try {
                                // Both files are written before the database is touched, and each
                                // helper returns its path even if its bitmap was null or already
                                // recycled.
                                String filePath = saveViewImage((Bitmap) params[0]);
                                String recordPath = saveHandPenImage((Bitmap) params[1]);

                                StudentAnswerDao answerDao = WorkDBManager.newSession().getStudentAnswerDao();
                                dbData = answerDao.queryQuestionAnswer(userId, testId, questlibId);
                                // An existing row only gets its two image fields replaced; a new
                                // row also needs the ids and the question type, so repeated saves
                                // for one question keep updating a single row.
                                if (dbData != null) {
                                    dbData.setHandWritePath(recordPath);
                                    dbData.setHandWriteImages(FileUtils.packageLocalFilePath(filePath));
                                    answerDao.update(dbData);
                                } else {
                                    dbData = new StudentAnswer();
                                    dbData.setUserId(userId);
                                    dbData.setQuestlibId(questlibId);
                                    dbData.setTestId(String.valueOf(testId));
                                    // A null questionListsEntity throws here; the catch below
                                    // turns that into a null result and onSaveOk(false).
                                    dbData.setQuestType(questionListsEntity.getType());
                                    dbData.setHandWritePath(recordPath);
                                    dbData.setHandWriteImages(FileUtils.packageLocalFilePath(filePath));
                                    answerDao.insert(dbData);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any failure in writing files or the database becomes a null
                                // result, which the listener sees as false.
                                dbData = null;
                            }
                            return dbData;
                        }

                        @Override
                        protected void onPostExecute(StudentAnswer result) {
                            if (listener != null) {
                                listener.onSaveOk(result != null);
                            }
                            // saveViewImage has already recycled this screenshot on success, so
                            // the isRecycled check keeps it from being recycled twice.
                            if (bitmap != null && !bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                        }
                    }.execute(bitmap, handBitmap);//保存图片

                } else {
                    if (listener != null) {
                        listener.onSaveOk(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onSaveOk(false);
                }
            }
        }
    }

    /**
     * Name example: testId "t1", userId "u1", questlibId "q1" gives PHOTO_PATH +
     * "t1_u1_q1_handPen.png"; the same ids always map to the same file, so a new save overwrites
     * the old pen image. The bitmap is recycled after writing, so callers must not draw it again.
     */
    private String saveHandPenImage(Bitmap bitmap) {
        String photoName = testId + "_" + userId + "_" + questlibId + "_handPen.png";
        String savePath = SystemConfig.PHOTO_PATH;
        if (bitmap != null && !bitmap.isRecycled()) {
            ImageTools.savePhotoToSDCard(savePath + photoName, bitmap);
            bitmap.recycle();
            Log.e("", "===保存成功了==" + "saveViewImage==" + savePath + photoName);
        }
        return savePath + photoName;
    }

    private String saveViewImage(Bitmap bitmap) {
        // Same ids give "t1_u1_q1_.jpg", with an underscore before the extension.
        // NativeUtil.compressBitmap writes the file and the bitmap is then recycled; the packed
        // form of this path is stored as handWriteImages.
        String photoName = testId + "_" + userId + "_" + questlibId + "_" + ".jpg";
        String savePath = SystemConfig.PHOTO_PATH;
        if (bitmap != null && !bitmap.isRecycled()) {
            NativeUtil.compressBitmap(bitmap, savePath + photoName);
            bitmap.recycle();
            Log.e("", "===保存成功了==" + "saveViewImage==" + savePath + photoName);
        }
        return savePath + photoName;
    }


    public QuestionEntity getQuestionListsEntity() {
        return questionListsEntity;
    }

    /**
     * Set this before the view is created, since initView reads the entity only at that point.
     */
    public void setQuestionListsEntity(QuestionEntity questionListsEntity) {
        this.questionListsEntity = questionListsEntity;
    }


    public String getTestId() {
        return testId;
    }

    /**
     * Part of the answer-row key and file names, so set it before any save or restore.
     */
    public void setTestId(String testId) {
        this.testId = testId;
    }
}
