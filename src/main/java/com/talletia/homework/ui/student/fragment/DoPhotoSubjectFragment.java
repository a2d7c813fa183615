/*
 * Lets a student draw on a photo question and stores that work as an answer for one user, test and
 * question. savePenRecord captures the content_layout view and the PaintView canvas on the calling
 * thread, then in a background task writes them as a JPEG and a PNG under SystemConfig.PHOTO_PATH
 * and inserts or updates the matching StudentAnswer row. recoveryPenRecord reads the PNG path back
 * from that row and restores it onto a PaintView. Both use the same userId, testId and questlibId
 * key, so these fields must be set before either is called. A single ProgressDialog is shared
 * through showLoadingDialog and dismissLoadingDailog.
 */
package com.talletia.homework.ui.student.fragment;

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

import com.talletia.homework.R;
import com.talletia.homework.SystemConfig;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.StudentAnswerDao;
import com.talletia.homework.db.entity.StudentAnswer;
import com.talletia.homework.ui.fragment.ViewPenFragment;
import com.talletia.homework.ui.view.PaintView;
import com.talletia.homework.utils.FileUtils;
import com.talletia.homework.utils.ImageTools;
import com.talletia.homework.utils.ScreenUtils;

import net.bither.util.NativeUtil;

public class DoPhotoSubjectFragment extends ViewPenFragment {
    private static final String TAG = DoPhotoSubjectFragment.class.getSimpleName();
    /**
     * userId, testId and questlibId together pick the StudentAnswer row and also form the saved
     * file names.
     */
    public String userId;
    public String testId;
    public String questlibId;
    public int pagePosition;
    public String queType;
    public int pageCount;
    public String parentQuestlibId;
    /**
     * At most one dialog is held here; it is non-null only while shown.
     */
    private ProgressDialog loadingDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout is stored in the inherited view field, which the base class's views
        // read.
        view = inflater.inflate(R.layout.fragment_do_photo_subject, null);
        initView();
        return view;
    }


    @Override
    protected void initView() {
    }


    public void recoveryPenRecord(final PaintView mPaintView) {
        try {
            // The dialog is opened before the task starts and is closed in onPostExecute or in the
            // catch below.
            showLoadingDialog(getString(R.string.saving));
            new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected void onPreExecute() {
                    // The canvas is cleared first, so a question with no saved drawing ends up
                    // blank, not showing the previous question's strokes.
                    mPaintView.clear();
                }

                @Override
                protected Bitmap doInBackground(Void... voids) {
                    Bitmap result = null;
                    StudentAnswerDao studentAnswerDao = WorkDBManager.newSession().getStudentAnswerDao();
                    StudentAnswer answer = studentAnswerDao.queryQuestionAnswer(userId, testId, questlibId);
                    if (answer != null) {
                        String savePath = answer.getHandWritePath();
                        if (!TextUtils.isEmpty(savePath)) {
                            // Only the hand-drawn PNG path is restored here; the JPEG screenshot
                            // stored as HandWriteImages is not read back.
                            result = ImageTools.getPhotoFromSDCard(savePath);
                        }
                    } else
                        dismissLoadingDailog();

                    return result;
                }

                @Override
                protected void onPostExecute(Bitmap result) {
                    // A null result, from no row, an empty path or a failed read, leaves the
                    // cleared canvas as it is.
                    if (result != null) {
                        mPaintView.setSignatureBitmap(result);
                    }
                    dismissLoadingDailog();
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            dismissLoadingDailog();
            Log.e(TAG, "recoveryPenRecord===" + e.toString());
        }
    }


    public void showLoadingDialog(String info) {
        if (info == null) {
            info = "";
        }
        // If a dialog is already open, the call does nothing and the new message is ignored.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity(), R.style.iWorkProgressDialog);
            loadingDialog.setMessage(info);
            // Neither back nor an outside touch closes the dialog, so only dismissLoadingDailog
            // removes it.
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        }
    }


    public void dismissLoadingDailog() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {

            } finally {
                // The field is cleared even if dismiss threw, so the next showLoadingDialog builds
                // a new dialog.
                loadingDialog = null;
            }
        }
    }


    /**
     * The listener gets true only after a row is inserted or updated. It gets false when nothing
     * was drawn or when any step fails. A null PaintView returns without calling it at all.
     */
    public void savePenRecord(final PaintView mPaintView, final OnSaveListener listener) {
        if (mPaintView != null) {
            try {
                if (mPaintView.hasDrawRecord()) {
                    // The changed state is reset before saving, so a failed save still leaves the
                    // view marked as unchanged.
                    mPaintView.resetRecordChangedState();
                    Log.d(TAG, "savePenRecord page=" + pagePosition + " userId =" + userId + " testId=" + testId + "questlibId=" + questlibId);
                    // Both bitmaps are taken on the calling thread before the task starts, so the
                    // background work only touches bitmaps and the database.
                    Bitmap imageBitmap=ScreenUtils.viewShot(getActivity().findViewById(R.id.content_layout));
                    Bitmap handBitmap=mPaintView.getCanvasBitmap();
                    new AsyncTask<Object, Void, StudentAnswer>() {

                        @Override
                        protected StudentAnswer doInBackground(Object... voids) {
                            StudentAnswer dbData=null;
                            try {
                                // The arguments are ordered as passed to execute: index 0 is the
                                // screenshot and index 1 is the canvas. Each save method recycles
                                // the bitmap it is given.
                                String savePath = saveViewImage((Bitmap) voids[0]);
                                String saveHandPenPath=saveHandPenImage((Bitmap) voids[1]);
                                StudentAnswerDao studentAnswerDao = WorkDBManager.newSession().getStudentAnswerDao();
                                dbData = studentAnswerDao.queryQuestionAnswer(userId, testId, questlibId);
                                // An existing row keeps its other fields; only the parent id and
                                // the two image paths are replaced.
                                if (dbData != null) {
                                    dbData.setParentQuestlibId(parentQuestlibId);
                                    dbData.setHandWritePath(saveHandPenPath);
                                    dbData.setHandWriteImages(FileUtils.packageLocalFilePath(savePath));
                                    studentAnswerDao.update(dbData);
                                } else {
                                    // A new row also stores the user, question, test and type, so
                                    // later lookups by the same key find it.
                                    dbData = new StudentAnswer();
                                    dbData.setUserId(userId);
                                    dbData.setQuestlibId(questlibId);
                                    dbData.setParentQuestlibId(parentQuestlibId);
                                    dbData.setTestId(String.valueOf(testId));
                                    dbData.setQuestType(queType);
                                    dbData.setHandWritePath(saveHandPenPath);
                                    dbData.setHandWriteImages(FileUtils.packageLocalFilePath(savePath));
                                    studentAnswerDao.insert(dbData);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                return null;
                            }
                            return dbData;
                        }

                        @Override
                        protected void onPostExecute(StudentAnswer studentAnswer) {
                            if (listener != null) {
                                listener.onSaveOk(studentAnswer != null);
                            }
                            if (imageBitmap!=null){
                                // saveViewImage has usually recycled this bitmap already; the
                                // isRecycled check avoids recycling it twice.
                                if (!imageBitmap.isRecycled()) {
                                    imageBitmap.recycle();
                                }
                            }
                        }
                    }.execute(imageBitmap,handBitmap);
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
     * With testId "t1", userId "u2" and questlibId "q3", the file is PHOTO_PATH +
     * "t1_u2_q3_handPen.png". The path is returned even when nothing was written because the
     * bitmap was null or already recycled.
     */
    private String saveHandPenImage(Bitmap imageBitmap){
        String imageName = testId + "_" + userId + "_" + questlibId + "_handPen.png";
        String savePath = SystemConfig.PHOTO_PATH;
        if (imageBitmap != null && !imageBitmap.isRecycled()) {
            ImageTools.savePhotoToSDCard(savePath + imageName, imageBitmap);
            imageBitmap.recycle();
            Log.e("", "===保存成功了==" + "saveViewImage==" + savePath + imageName);
        }
        return savePath + imageName;
    }
    /**
     * The name built from the same ids is PHOTO_PATH + "t1_u2_q3_.jpg". The bitmap goes to
     * NativeUtil.compressBitmap for writing and is then recycled.
     */
    private String saveViewImage(Bitmap imageBitmap) {
        String imageName = testId + "_" + userId + "_" + questlibId + "_" + "." + "jpg";
        String savePath = SystemConfig.PHOTO_PATH;
        if (imageBitmap != null && !imageBitmap.isRecycled()) {
            NativeUtil.compressBitmap(imageBitmap, savePath + imageName);
            imageBitmap.recycle();
            Log.e("", "===保存成功了==" + "saveViewImage==" + savePath + imageName);
        }
        return savePath + imageName;
    }

}
