/*
 * Shows one of several images from a student's answer and lets a teacher draw marks on it, keeping
 * the strokes in a local TeaCheckImgInfo record per image. The record is found by an id
 * concatenated from the user, test, student, question-bank and detail ids together with imageUrl,
 * so every field must be set before the view is created or any load or save. recoveryPenRecord
 * restores saved strokes onto a PaintView. savePenRecord captures the screen and canvas, writes
 * them as files named with an MD5 of imageUrl and inserts or updates the record. No score is
 * handled here.
 */
package com.talletia.homework.ui.teacher.fragment;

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

import com.bumptech.glide.Glide;
import com.talletia.homework.R;
import com.talletia.homework.SystemConfig;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.TeaCheckImgInfoDao;
import com.talletia.homework.db.entity.StudentAnswer;
import com.talletia.homework.db.entity.TeaCheckImgInfo;
import com.talletia.homework.ui.fragment.ViewPenFragment;
import com.talletia.homework.ui.view.PaintView;
import com.talletia.homework.utils.FileUtils;
import com.talletia.homework.utils.ImageTools;
import com.talletia.homework.utils.MD5Util;
import com.talletia.homework.utils.ScreenUtils;

import net.bither.util.NativeUtil;

public class MarkWorkImagesFragment extends ViewPenFragment implements View.OnClickListener, View.OnLongClickListener {
    private static final String TAG = MarkWorkImagesFragment.class.getSimpleName();
    public String testId;
    public String studentId;
    public String userId;
    /**
     * Image shown on this page, part of the record lookup and hashed into file names; the value
     * "handWriteImage" blocks saving.
     */
    public String imageUrl;
    public String questlibId;
    public String testDetailId;
    private ImageView concent_image;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.view_pen_layout, null);
        // Runs after inflation because initView looks up views inside the inflated layout.
        initView();
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        concent_image = (ImageView) view.findViewById(R.id.content_image);
        initData();
    }

    private void initData() {
        // Loads imageUrl as set before onCreateView; no error placeholder is given, unlike
        // MarkWorkFragment.
        Glide.with(this).load(imageUrl).into(concent_image);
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

    /**
     * Plain concatenation with no separators, e.g. "u1", "t2", "s3", "q4", "d5" give "u1t2s3q4d5";
     * a null field appears as "null".
     */
    public String getTeaCheckImgInfoId() {
        return userId + testId + studentId + questlibId + testDetailId;
    }

    /**
     * Clears the canvas, then looks up the record by id and imageUrl off the UI thread and draws
     * any stored stroke bitmap. The surrounding try only covers creating and starting the task.
     */
    public void recoveryPenRecord(final PaintView mPaintView) {
        try {
            AsyncTask<Void, Void, Bitmap> asyncTask = new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected void onPreExecute() {
                    mPaintView.clear();
                }

                @Override
                protected Bitmap doInBackground(Void... params) {
                    Bitmap photoFromSDCard = null;
                    TeaCheckImgInfoDao messageDao = WorkDBManager.newSession().getTeaCheckImgInfoDao();
                    TeaCheckImgInfo mTea = messageDao.queryTeaCheckImgInfoByteaCheckInfoId(getTeaCheckImgInfoId(),imageUrl);
                    if (mTea != null) {
                        String penPath = mTea.getHandWritePathStr();
                        if (!TextUtils.isEmpty(penPath)) {
                            photoFromSDCard = ImageTools.getPhotoFromSDCard(penPath);
                        }
                    }
                    return photoFromSDCard;
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    if (bitmap != null)
                        mPaintView.setSignatureBitmap(bitmap);
                }
            };
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            Log.e(TAG, "recoveryPenRecord===" + e.toString());
        }
    }


    /**
     * Reports false for a null PaintView, for the "handWriteImage" URL and when there are no
     * strokes. Otherwise it reports after the background write. A null imageUrl makes the equals
     * call throw, and the outer catch then prints it without calling the listener.
     */
    public void savePenRecord(final PaintView mPaintView, final boolean isSaveHandWrite, final OnSaveListener listener) {

        try{
            if (mPaintView == null || imageUrl.equals("handWriteImage")) {
                if (listener != null)
                    listener.onSaveOk(false);
                return;
            }
            if (mPaintView.hasDrawRecord()) {
                Log.e(TAG, "图片savePenRecord " + userId + " " + studentId + "  " + testId + " " + questlibId + "  " + testDetailId);
                // Both bitmaps are captured before the task starts, so they match the screen at
                // save time.
                final Bitmap bitmap = ScreenUtils.viewShot(getActivity().findViewById(R.id.content_layout));
                final Bitmap handBitmap = mPaintView.getCanvasBitmap();
                AsyncTask<Object, Void, StudentAnswer> asyncTask = new AsyncTask<Object, Void, StudentAnswer>() {
                    private boolean failed;

                    @Override
                    protected StudentAnswer doInBackground(Object... Objects) {

                        try {
                            // Inside the try here, so a failure writing either file also counts as
                            // a failed save.
                            String filePath = saveViewImage((Bitmap) Objects[0]);
                            String recordPath = saveHandPenImage((Bitmap) Objects[1]);
                            TeaCheckImgInfoDao messageDao = WorkDBManager.newSession().getTeaCheckImgInfoDao();
                            TeaCheckImgInfo mTea = messageDao.queryTeaCheckImgInfoByteaCheckInfoId(getTeaCheckImgInfoId(),imageUrl);
                            if (mTea != null) {
                                mTea.setStuImageUrl(imageUrl);
                                // The helpers always return a non-empty path, so file paths are
                                // always stored when strokes exist.
                                if (!TextUtils.isEmpty(recordPath)) {
                                    mTea.setHandWriteImages(FileUtils.packageLocalFilePath(filePath));
                                    mTea.setHandWritePathStr(recordPath);
                                }
                                messageDao.update(mTea);
                            } else {
                                TeaCheckImgInfo mTeaCheckImgInfo = new TeaCheckImgInfo();
                                // A new record gets the concatenated id plus the URL, the same
                                // pair that later lookups query by.
                                mTeaCheckImgInfo.setTeaCheckInfoId(getTeaCheckImgInfoId());
                                mTeaCheckImgInfo.setStuImageUrl(imageUrl);
                                if (!TextUtils.isEmpty(recordPath)) {
                                    mTeaCheckImgInfo.setHandWriteImages(FileUtils.packageLocalFilePath(filePath));
                                    mTeaCheckImgInfo.setHandWritePathStr(recordPath);
                                }
                                messageDao.insert(mTeaCheckImgInfo);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            failed = true;
                        } finally {
                            // Failure is posted to the UI thread while attached; once detached,
                            // the listener is called on the background thread.
                            if (failed && getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null)
                                            listener.onSaveOk(false);
                                    }
                                });
                            } else if (failed) {
                                if (listener != null)
                                    listener.onSaveOk(false);
                            }
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(StudentAnswer result) {
                        // onPostExecute runs after failures too, so the flag prevents a success
                        // report after false.
                        if (listener != null && !failed)
                            listener.onSaveOk(true);
                    }
                };
                asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bitmap, handBitmap);

                if (bitmap != null && bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            } else {
                // Unlike MarkWorkFragment, having no strokes is reported as false.
                if (listener != null)
                    listener.onSaveOk(false);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }


    private String saveHandPenImage(Bitmap photoBitmap) {
        Bitmap viewBitmap = photoBitmap;
        // The MD5 of imageUrl gives each image of the same answer its own file; strokes are saved
        // as PNG, while the screen capture goes to a JPG.
        String photoName = testId + "_" + userId + "_"  + studentId + "_" + MD5Util.getMD5String(imageUrl) + "_handPen" + ".png";
        String savePath = SystemConfig.PHOTO_PATH;
        // A null or recycled bitmap is skipped, but the path is returned anyway.
        if (viewBitmap != null && !viewBitmap.isRecycled()) {
            ImageTools.savePhotoToSDCard(savePath + photoName, viewBitmap);
            viewBitmap.recycle();
            Log.e("", "===保存成功了==saveViewImage==" + savePath + photoName);
        }
        return savePath + photoName;
    }

    private String saveViewImage(Bitmap photoBitmap) {
        Bitmap viewBitmap = photoBitmap;
        // Same base name as the stroke file but without the suffix, and written through NativeUtil
        // rather than ImageTools.
        String photoName = testId + "_" + userId + "_"  + studentId + "_" + MD5Util.getMD5String(imageUrl) + ".jpg";
        String savePath = SystemConfig.PHOTO_PATH;
        if (viewBitmap != null && !viewBitmap.isRecycled()) {
            NativeUtil.compressBitmap(viewBitmap, savePath + photoName);
            viewBitmap.recycle();
            Log.e("", "===保存成功了==saveViewImage==" + savePath + photoName);
        }
        return savePath + photoName;
    }
}
