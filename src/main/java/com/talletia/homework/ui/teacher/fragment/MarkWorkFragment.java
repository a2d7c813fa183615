/*
 * Displays one student's answer image for a question and lets a teacher draw marks and set a
 * score, keeping both in a local TeaCheckInfo record. The record is keyed by userId, testId,
 * testDetailId, questlibId and studentId, so those fields and pageData must be set before the view
 * is created and before any load or save. recoveryPenRecord reads the record back into pageData,
 * the host toolbar and a PaintView. savePenRecord captures the screen and pen canvas, writes both
 * as image files and inserts or updates the record. saveQuestionMarket stores only the score.
 */
package com.talletia.homework.ui.teacher.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talletia.homework.R;
import com.talletia.homework.SystemConfig;
import com.talletia.homework.api.entity.HomeworkReportInfo;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.TeaCheckInfoDao;
import com.talletia.homework.db.entity.StudentAnswer;
import com.talletia.homework.db.entity.TeaCheckInfo;
import com.talletia.homework.ui.base.BasePageWithImagesActivity;
import com.talletia.homework.ui.fragment.TestAnalysisDrawerLeftFragment;
import com.talletia.homework.ui.fragment.ViewPenFragment;
import com.talletia.homework.ui.teacher.MarkHomeWorkActivity;
import com.talletia.homework.ui.view.PaintView;
import com.talletia.homework.ui.view.toolbar.MarkWorkToolBar;
import com.talletia.homework.utils.AnsResultUtils;
import com.talletia.homework.utils.FileUtils;
import com.talletia.homework.utils.ImageTools;
import com.talletia.homework.utils.ScreenUtils;

import net.bither.util.NativeUtil;

public class MarkWorkFragment extends ViewPenFragment implements View.OnClickListener, View.OnLongClickListener, MarkHomeWorkActivity.ViewCallBack {
    private static final String TAG = MarkWorkFragment.class.getSimpleName();
    public String testId;
    public String studentId;
    public String userId;
    public String questlibId;
    public String regionCode;
    public String testDetailId;
    public String homeWorkType;
    private ImageView concent_image;
    /**
     * Answer entry for this page; its ratingFloat holds the current score, written by
     * recoveryPenRecord and read by both save methods.
     */
    public HomeworkReportInfo.StuTestListEntity pageData;
    TestAnalysisDrawerLeftFragment leftFragment;
    MarkWorkToolBar markWorkToolBar;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            // Toolbar from the host activity's layout; if it is absent, the score display in
            // recoveryPenRecord throws inside its own try and the error is only printed.
            markWorkToolBar = (MarkWorkToolBar) getActivity().findViewById(R.id.toolbar);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with no parent, so the container's layout params are not applied to the root
        // view.
        this.view = inflater.inflate(R.layout.view_pen_layout, null);
        // initView assigns the image and error views before initData uses them, so this must run
        // after inflation.
        initView();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initView() {
        concent_image = (ImageView) view.findViewById(R.id.content_image);
        errorPromptTv = (TextView) view.findViewById(R.id.error_prompt);
        initData();
    }

    private void initData() {
        if (pageData != null) {
            // An empty or null URL means there is no answer image, so the host is asked to show
            // images instead; the host must be a BasePageWithImagesActivity or the cast fails.
            String url = pageData.getStudentAnswerImgs();
            if (!TextUtils.isEmpty(url)) {
                Glide.with(this).load(url).error(R.drawable.img_image_loading_failed).into(concent_image);
            }else{
                ((BasePageWithImagesActivity) getActivity()).showImages(1);
            }
            // Taken from pageData so the database key matches this entry; this overrides any
            // values set on the fields earlier.
            questlibId = pageData.getQuestlibId();
            testDetailId = pageData.getTestDetailId();
        }
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onLongClick(View view) {
        return false;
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
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Restores saved marking asynchronously: clears the canvas, loads the record off the UI
     * thread, then shows the score and any saved strokes on the UI thread.
     */
    public void recoveryPenRecord(final PaintView mPaintView) {
        try {
            AsyncTask<Void, Void, Bitmap> asyncTask = new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected void onPreExecute() {
                    // Cleared before loading, so strokes from an earlier page vanish even when
                    // nothing is restored.
                    mPaintView.clear();
                }

                @Override
                protected Bitmap doInBackground(Void... params) {
                    try {
                        TeaCheckInfoDao teaCheckInfoDao = WorkDBManager.newSession().getTeaCheckInfoDao();
                        TeaCheckInfo mTea = teaCheckInfoDao.queryTeaCheckInfo(userId, testId, testDetailId, questlibId, studentId);
                        if(mTea!=null) {
                            // A saved record takes precedence: the teacher's answer items and
                            // stored score replace those from the entry.
                            pageData.items_tea= AnsResultUtils.getAnsItems(mTea.getWorkAnswer());
                            pageData.ratingFloat = mTea.getStudentScore();
                            String penPath = mTea.getHandWritePathStr();
                            if (!TextUtils.isEmpty(penPath)) {
                                // A bitmap is returned only when a stroke file path was stored;
                                // otherwise the method falls through to null.
                                Bitmap photoFromSDCard = ImageTools.getPhotoFromSDCard(penPath);
                                return photoFromSDCard;
                            }
                        }else{
                            // With no saved record, the score falls back to the one the student
                            // entry already carries.
                            pageData.ratingFloat = pageData.getStudentScore();
                        }
                    } catch (Exception e) {
                        // Any failure yields a null bitmap, so onPostExecute still shows the score
                        // menu without strokes.
                        Log.i(TAG, "recoveryPenRecord Exception" + e.getMessage());
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    try {
                        markWorkToolBar.showMarkScoreMenu();
                        // The float score is truncated for the rating widget, e.g. 3.7 becomes 3.
                        markWorkToolBar.setRating((int) pageData.ratingFloat);
                        if (bitmap != null) {
                            mPaintView.setSignatureBitmap(bitmap);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // Runs on the thread pool instead of the serial default, so it does not wait behind
            // other AsyncTasks.
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            Log.e(TAG, "recoveryPenRecord===" + e.toString());
        }
    }


    /**
     * Set by the outer catch and cleared in the finally once failure has been reported.
     */
    private boolean inException = false;

    /**
     * Reports through listener: false for a null PaintView or an exception during setup, true with
     * nothing written when there are no strokes, and otherwise true or false after the background
     * write. The lock covers only capture and scheduling, not the write.
     */
    public synchronized void savePenRecord(final PaintView mPaintView, final boolean isSaveHandWrite, final OnSaveListener listener) {
        if (mPaintView == null) {
            if (listener != null)
                listener.onSaveOk(false);
            return;
        }
        try {
            if (mPaintView.hasDrawRecord()) {
                Log.e(TAG, "savePenRecord " + userId + " " + studentId + "  " + testId + " " + questlibId + "  " + testDetailId);
                // Both bitmaps are captured here, before the task starts, so they reflect the
                // screen at the moment of saving.
                final Bitmap bitmap = ScreenUtils.viewShot(getActivity().findViewById(R.id.content_layout));
                final Bitmap handBitmap = mPaintView.getCanvasBitmap();
                AsyncTask<Object, Void, StudentAnswer> asyncTask = new AsyncTask<Object, Void, StudentAnswer>() {
                    private boolean saveFailed;

                    @Override
                    protected StudentAnswer doInBackground(Object... objects) {
                        // Both helpers recycle the bitmap they write, so these bitmaps are
                        // unusable afterwards.
                        String filePath = saveViewImage((Bitmap) objects[0]);
                        String recordPath = saveHandPenImage((Bitmap) objects[1]);
                        try {
                            TeaCheckInfoDao messageDao = WorkDBManager.newSession().getTeaCheckInfoDao();
                            TeaCheckInfo mTea = messageDao.queryTeaCheckInfo(userId, testId, testDetailId, questlibId, studentId);
                            if (mTea != null) {
                                if (pageData != null) {
                                    mTea.setStudentScore(pageData.ratingFloat);
                                }
                                // The helpers always return a non-empty path, so isSaveHandWrite
                                // alone decides whether file paths are stored; the score is stored
                                // either way.
                                if (isSaveHandWrite && !TextUtils.isEmpty(recordPath)) {
                                    mTea.setHandWriteImages(FileUtils.packageLocalFilePath(filePath));
                                    mTea.setHandWritePathStr(recordPath);
                                }
                                messageDao.update(mTea);
                            } else {
                                // A new record takes questlibId and testDetailId from pageData
                                // rather than from the fields.
                                TeaCheckInfo mTeaCheckInfo = new TeaCheckInfo();
                                mTeaCheckInfo.setTestId(testId);
                                mTeaCheckInfo.setStudentId(studentId);
                                mTeaCheckInfo.setUserId(userId);
                                if (pageData != null) {
                                    mTeaCheckInfo.setStudentScore(pageData.ratingFloat);
                                    mTeaCheckInfo.setQuestlibId(pageData.getQuestlibId());
                                    mTeaCheckInfo.setTestDetailId(pageData.getTestDetailId());
                                }
                                if (isSaveHandWrite && !TextUtils.isEmpty(recordPath)) {
                                    mTeaCheckInfo.setHandWriteImages(FileUtils.packageLocalFilePath(filePath));
                                    mTeaCheckInfo.setHandWritePathStr(recordPath);
                                }
                                messageDao.insert(mTeaCheckInfo);
                            }
                        } catch (Exception e) {
                            saveFailed = true;
                            e.printStackTrace();
                        } finally {
                            // Failure is posted to the UI thread while the fragment is attached;
                            // once detached, the listener is called directly on the background
                            // thread.
                            if (saveFailed && getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null)
                                            listener.onSaveOk(false);
                                    }
                                });
                            } else if (saveFailed) {
                                if (listener != null)
                                    listener.onSaveOk(false);
                            }
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(StudentAnswer StudentAnswer) {
                        // onPostExecute also runs after a failure, so the flag prevents reporting
                        // success after false was already sent.
                        if (listener != null && !saveFailed)
                            listener.onSaveOk(true);
                    }
                };
                asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bitmap, handBitmap);
            } else {
                // No strokes counts as a successful save even though nothing is written.
                if (listener != null)
                    listener.onSaveOk(true);
            }
        } catch (Exception e) {
            inException = true;
            e.printStackTrace();
        } finally {
            // Covers exceptions thrown before the task starts, such as a failed screen capture.
            if (listener != null && inException) {
                inException = false;
                listener.onSaveOk(false);
            }
        }
    }


    /**
     * Synchronous on the calling thread: stores only the score with the same key and
     * insert-or-update rule as savePenRecord. Errors are printed and nothing is reported back.
     */
    public void saveQuestionMarket() {
        try {
            Log.d(TAG, "asyncSaveQuestionMarket " + userId + " " + studentId + "  " + testId + " " + questlibId + "  " + testDetailId);
            TeaCheckInfoDao messageDao = WorkDBManager.newSession().getTeaCheckInfoDao();
            TeaCheckInfo mTea = messageDao.queryTeaCheckInfo(userId, testId, testDetailId, questlibId, studentId);
            // 获得与这道题关联的数据，保存更新评分
            if (mTea != null) {
                if (pageData != null) {
                    mTea.setStudentScore(pageData.ratingFloat);
                }
                messageDao.update(mTea);
            } else {
                TeaCheckInfo mTeaCheckInfo = new TeaCheckInfo();
                mTeaCheckInfo.setTestId(testId);
                mTeaCheckInfo.setStudentId(studentId);
                mTeaCheckInfo.setUserId(userId);
                if (pageData != null) {
                    mTeaCheckInfo.setStudentScore(pageData.ratingFloat);
                    mTeaCheckInfo.setQuestlibId(pageData.getQuestlibId());
                    mTeaCheckInfo.setTestDetailId(pageData.getTestDetailId());
                }
                messageDao.insert(mTeaCheckInfo);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String saveViewImage(Bitmap photoBitmap) {
        Bitmap viewBitmap = photoBitmap;
        // Name built from the ids, e.g. testId "t1", userId "u2", questlibId "q3", testDetailId
        // "d4" give "t1_u2_q3_d4_.jpg".
        String photoName = testId + "_" + userId + "_" + questlibId + "_" + testDetailId + "_" + ".jpg";
        String savePath = SystemConfig.PHOTO_PATH;
        // A null or already recycled bitmap is skipped, but the path is still returned even though
        // no file was written.
        if (viewBitmap != null && !viewBitmap.isRecycled()) {
            NativeUtil.compressBitmap(viewBitmap, savePath + photoName);
            viewBitmap.recycle();
            Log.e("", "===保存成功了==saveViewImage==" + savePath + photoName);
        }
        return savePath + photoName;
    }
    private String saveHandPenImage(Bitmap photoBitmap) {
        Bitmap viewBitmap = photoBitmap;
        // Same naming with a "_handPen" suffix; this is the path stored as handWritePathStr and
        // read back by recoveryPenRecord.
        String photoName = testId + "_" + userId + "_" + questlibId + "_" + testDetailId + "_handPen" + ".jpg";
        String savePath = SystemConfig.PHOTO_PATH;
        if (viewBitmap != null && !viewBitmap.isRecycled()) {
            ImageTools.savePhotoToSDCard(savePath + photoName, viewBitmap);
            viewBitmap.recycle();
            Log.e("", "===保存成功了==saveViewImage==" + savePath + photoName);
        }
        return savePath + photoName;
    }
    public HomeworkReportInfo.StuTestListEntity getPageData() {
        return pageData;
    }

    public void setPageData(HomeworkReportInfo.StuTestListEntity pageData) {
        this.pageData = pageData;
    }

    @Override
    public void onVoiceBack() {

    }

    /**
     * 获取学生手写图片
     */
    public String getStuHandWriteImageUrl() {
        // Null when no entry has been set.
        if (pageData != null) {
            return pageData.getStudentAnswerImgs();
        }
        return null;
    }

    /**
     * True when there is no entry or its URL is empty, the same condition under which initData
     * asks the host to show images.
     */
    public boolean isHandImageEmpty() {
        if (pageData != null) {
            String url = pageData.getStudentAnswerImgs();
            if (!TextUtils.isEmpty(url)) {
                return false;
            }
        }
        return true;
    }
}
