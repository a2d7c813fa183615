/*
 * Screen for reporting an error in one question: the user ticks one or more error categories,
 * writes a description in a rich-text editor that can hold inline images, and submits both to the
 * homework API. Each picked or photographed image is uploaded at once, and its returned file id is
 * recorded in mImgFileMap under its local path. A Handler created in initResource moves upload
 * results back to the thread that built it, where successful images are inserted into the editor
 * and failed ones are dropped from the map. On submit, the editor blocks are walked in order: text
 * is joined into the description, and images are turned into file ids through the same map, so an
 * editor image path must equal its map key. The checked categories are joined into a comma list
 * before the report is sent.
 */
package com.talletia.assignwork.ui;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.talletia.api.utils.GsonUtils;
import com.talletia.assignwork.entity.AttachBankFile;
import com.talletia.assignwork.ui.view.richtext.RichTextEditor;
import com.talletia.assignwork.util.ChangeTextColor;
import com.talletia.assignwork.util.TimeUtils;
import com.talletia.assignwork.util.ToastImageUtils;
import com.talletia.homework.Constants;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.iteacherwork.api.entity.ReportErrorEntity;
import com.talletia.iteacherwork.api.entity.ReportErrorSendEntity;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.entity.UploadResponseEntity;
import com.talletia.iwork.framework.upload.FileNetSyncManager;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

//纠错
public class AssignWorkCorrectErrorActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    /**
     * Message codes for mImgHandler; each message's obj is the local image path that was uploaded.
     */
    private final static int HANDLER_IMG_SUCCEED = 1010;
    private final static int HANDLER_IMG_FAILED = 1011;

    private TextView mTxtQuetionDetail;
    private TextView mTxtErrorType;
    private Button mBtnSubmit;
    private Button mBtnPicture;
    private Button mBtnCamera;
    private TextView mTxtQuestionNO;
    private CheckBox mChkTixing;
    private CheckBox mChkDaan;
    private CheckBox mChkJiexi;
    private CheckBox mChkKaodian;
    private CheckBox mChkXuanxiang;
    private CheckBox mChkOther;
    private RichTextEditor mEdtErrorContent;

    /**
     * Maps a checkbox view id to the numeric category sent to the server; both the xuanxiang and
     * others boxes map to 5.
     */
    private HashMap<Integer, Integer> mErrorTypeSelectMap;
    /**
     * Category codes in the order their boxes were checked; it may hold the same code twice when
     * both boxes that map to 5 are checked.
     */
    private ArrayList<Integer> mErrorTypeList;

    /**
     * Local image path to upload record; an entry is added before its upload starts and holds an
     * empty file id until the upload succeeds.
     */
    private HashMap<String, AttachBankFile> mImgFileMap;
    private String mQuestionNum;

    /**
     * Fields rebuilt on each submit attempt and then read by sendErrorReport.
     */
    private String mErrorDesc;
    private String mErrorImg;
    private String mErrorType;
    private Handler mImgHandler;

    /**
     * Request codes that onActivityResult uses to tell the gallery pick apart from the camera
     * capture.
     */
    private static final int REQUEST_CODE_CAPTURE_CAMEIA = 1022;
    private static final int REQUEST_CODE_PICK_IMAGE = 1023;

    /**
     * Camera output folder on external storage; openCamera creates it before each capture.
     */
    private static final File PHOTO_DIR = new File(
            Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    /**
     * Target file of the pending capture, kept across a restart through the saved-instance-state
     * methods.
     */
    private File mCurrentPhotoFile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_correct_error;
    }

    @Override
    public void initView() {
        initTab();
        initResource();
    }

    @Override
    public void bindEvents() {
        mBtnPicture.setOnClickListener(this);
        mBtnCamera.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        btn_back.setOnClickListener(this);

        mChkDaan.setOnCheckedChangeListener(this);
        mChkJiexi.setOnCheckedChangeListener(this);
        mChkKaodian.setOnCheckedChangeListener(this);
        mChkOther.setOnCheckedChangeListener(this);
        mChkTixing.setOnCheckedChangeListener(this);
        mChkXuanxiang.setOnCheckedChangeListener(this);
    }

    private void initTab() {
        TextView title = (TextView) findViewById(R.id.txt_title);
        title.setText(getString(R.string.assign_work_correct_error));
        View mTabRight = findViewById(R.id.btn_child);
        mTabRight.setVisibility(View.GONE);

        mTxtQuetionDetail = (TextView) findViewById(R.id.txt_attach_detail);
        mTxtErrorType = (TextView) findViewById(R.id.txt_work_correct_type_item);
        mBtnSubmit = (Button) findViewById(R.id.btn_work_correct_submit);
        mBtnPicture = (Button) findViewById(R.id.btn_work_correct_info_picture);
        mBtnCamera = (Button) findViewById(R.id.btn_work_correct_info_camera);
        mTxtQuestionNO = (TextView) findViewById(R.id.txt_work_question_NO);
        mChkTixing = (CheckBox) findViewById(R.id.chk_work_correct_type_tixing);
        mChkDaan = (CheckBox) findViewById(R.id.chk_work_correct_type_daan);
        mChkJiexi = (CheckBox) findViewById(R.id.chk_work_correct_type_jiexi);
        mChkKaodian = (CheckBox) findViewById(R.id.chk_work_correct_type_kaodian);
        mChkXuanxiang = (CheckBox) findViewById(R.id.chk_work_correct_type_xuanxiang);
        mChkOther = (CheckBox) findViewById(R.id.chk_work_correct_type_others);
        mEdtErrorContent = (RichTextEditor) findViewById(R.id.edt_correct_error_content);
    }

    /**
     * Fills the category table, reads the question number from the launching intent and creates
     * the upload result handler, so it must run before bindEvents lets any click or upload reach
     * these fields.
     */
    private void initResource() {
        mErrorTypeSelectMap = new HashMap<Integer, Integer>();
        mErrorTypeList = new ArrayList<Integer>();

        mErrorTypeSelectMap.put(R.id.chk_work_correct_type_tixing, 1);
        mErrorTypeSelectMap.put(R.id.chk_work_correct_type_daan, 2);
        mErrorTypeSelectMap.put(R.id.chk_work_correct_type_kaodian, 3);
        mErrorTypeSelectMap.put(R.id.chk_work_correct_type_jiexi, 4);
        mErrorTypeSelectMap.put(R.id.chk_work_correct_type_xuanxiang, 5);
        mErrorTypeSelectMap.put(R.id.chk_work_correct_type_others, 5);

        mImgFileMap = new HashMap<String, AttachBankFile>();

        // May be null when the extra is missing; the same value is shown on screen and sent as the
        // question number.
        mQuestionNum = getIntent().getStringExtra(
                "VALUE_QUESTION_ID");
        mTxtQuestionNO.setText(mQuestionNum);

        // Passes each label's text, with "*" as the only listed marker, to ChangeTextColor along
        // with the colour value and sets the returned text back on the label.
        ArrayList<String> list1 = new ArrayList<String>();
        list1.add("*");
        mTxtQuetionDetail.setText(ChangeTextColor.getColorText("#ff6161",
                mTxtQuetionDetail.getText().toString(), list1));
        mTxtErrorType.setText(ChangeTextColor.getColorText("#ff6161",
                mTxtErrorType.getText().toString(), list1));

        mEdtErrorContent.setInputHint(getString(R.string.correct_hint));

        // Upload callbacks post here so that the editor and mImgFileMap are only changed on this
        // handler's thread.
        mImgHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case HANDLER_IMG_SUCCEED:
                        insertBitmap((String) msg.obj);
                        break;
                    case HANDLER_IMG_FAILED:
                        // Removing the failed path lets another image take its place under the
                        // limit checked in onClick.
                        mImgFileMap.remove((String) msg.obj);
                        ToastImageUtils.show(AssignWorkCorrectErrorActivity.this, getString(R.string.attachment_image_upload));
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void reBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before any button action, so the picker, camera or back
        // navigation opens without it.
        mEdtErrorContent.hideKeyBoard();

        int id = v.getId();
        if (id == R.id.btn_work_correct_submit) {
            // 提交纠错信息
            submitErrorInfo();
        } else if (id == R.id.btn_work_correct_info_picture) {
            // 照片选择
            if(mImgFileMap.size() > 5){
                // Picking is refused once the map holds more than five entries; uploads still in
                // progress count toward this.
                ToastImageUtils.show(this, getString(R.string.max_picture));
            }else{
                Intent getAlbum = new Intent(Intent.ACTION_PICK);
                getAlbum.setType("image/*");
                startActivityForResult(getAlbum, REQUEST_CODE_PICK_IMAGE);
            }
        } else if (id == R.id.btn_work_correct_info_camera) {
            // 拍照
            if(mImgFileMap.size() > 5){
                ToastImageUtils.show(this, getString(R.string.max_picture));
            }else{
                openCamera();
            }
        } else if (id == R.id.btn_back) {
            reBack();
        }
    }

    /**
     * Checks run in this order: an empty editor, no category, a single block with neither text nor
     * image, and then fewer than five characters of text. Each failure shows a toast and stops
     * before anything is sent.
     */
    private void submitErrorInfo() {
        if (mEdtErrorContent.buildEditData().size() == 0) {
            mEdtErrorContent.requestFocus();
            ToastImageUtils.show(AssignWorkCorrectErrorActivity.this, getString(R.string.correct_detail_must));
        } else if (mErrorTypeList.size() == 0) {
            ToastImageUtils.show(AssignWorkCorrectErrorActivity.this, getString(R.string.correct_type_must));
        } else {
            //获取内容中是否包含有效信息（具体文字或者图片）
            List<RichTextEditor.EditData> list = mEdtErrorContent.buildEditData();
            // A lone block with an empty string and no bitmap counts as empty, since buildEditData
            // may still return that one block for a blank editor.
            if (list.size() == 1) {
                RichTextEditor.EditData mEditData = mEdtErrorContent.buildEditData().get(0);
                if (mEditData.getInputStr().isEmpty() && mEditData.getBitmap() == null) {
                    ToastImageUtils.show(this, getString(R.string.correct_detail_must));
                    return;
                }
            }

            // Reset first, so repeated taps rebuild every value and never append to the last
            // attempt's result.
            mErrorDesc = "";
            mErrorImg = "";
            mErrorType = "";
            String temErrorDesc = "";
            // Blocks are read in editor order. For example, text "abc", an image, then text
            // "defgh" give the description "abc\tdefgh", the image field holds that image's id,
            // and the length check sees "abcdefgh", which is 8 characters.
            for (RichTextEditor.EditData editData : list) {
                if (editData.getInputStr() != null && !editData.getInputStr().isEmpty()) {
                    if (mErrorDesc.isEmpty()) {
                        mErrorDesc = editData.getInputStr();
                    } else {
                        mErrorDesc = mErrorDesc + "\t" + editData.getInputStr();
                    }
                    temErrorDesc += editData.getInputStr();
                } else if (editData.getBitmap() != null) {
                    if (mErrorImg.isEmpty()) {
                        // The image path stored in the editor block is the key given to
                        // mImgFileMap in uploadImgFile; the id is whatever that record holds at
                        // submit time.
                        mErrorImg = mImgFileMap.get(editData.getImagePath()).getFileId();
                    } else {
                        mErrorImg = mErrorImg + "," + mImgFileMap.get(editData.getImagePath()).getFileId();
                    }
                }
            }

            // Text is counted without separators and trimmed only at its ends, so inner spaces
            // count toward the five characters, while images add nothing.
            if(temErrorDesc.trim().length() < 5){
                ToastImageUtils.show(this, getString(R.string.be_input_to_small));
                return;
            }


            // Joins the codes in check order; for example, ticking daan and then xuanxiang sends
            // "2,5".
            for (Integer item : mErrorTypeList) {
                if (mErrorType.isEmpty()) {
                    mErrorType = String.valueOf(item);
                } else {
                    mErrorType = mErrorType + "," + item;
                }
            }

            sendErrorReport();
        }
    }

    /**
     * Shows the loading dialog and posts the report built from the fields filled in
     * submitErrorInfo; the dialog is dismissed in both callbacks.
     */
    private void sendErrorReport() {
        showLoadingDialog(getString(R.string.loading_info));
        ReportErrorSendEntity reportSend = new ReportErrorSendEntity();
        reportSend.setQuestNum(mQuestionNum);
        reportSend.setErrorDesc(mErrorDesc);
        reportSend.setErrorImgIds(mErrorImg);
        reportSend.setErrorType(mErrorType);
        HomeWorkApi.build().reportQuestError(reportSend, new ApiListener<ReportErrorEntity>(AssignWorkCorrectErrorActivity.this) {
                    @Override
                    public void onSuccess(ReportErrorEntity result) {
                        // Only the exact text "true", in any letter case, counts as success; any
                        // other value just closes the dialog, and the screen stays open.
                        if (result.getIsSuccess().equalsIgnoreCase("true")) {
                            ToastImageUtils.show(AssignWorkCorrectErrorActivity.this, getString(R.string.error_thanks));

                            Handler mHandler = new Handler();

                            // The two-second delay leaves the thanks toast on screen before the
                            // result code is set and the activity finishes.
                            mHandler.postDelayed(new Runnable() {
                                public void run() {
                                    setResult(RESULT_FIRST_USER);
                                    finish();
                                }
                            }, 2000);

                        }
                        dismissLoadingDailog();

                    }

                    public void onError(VolleyError error) {
                        super.onError(error);
                        dismissLoadingDailog();
                        // A message is shown for this one DataError code only; any other error
                        // gets nothing here beyond the base listener's onError.
                        if (error != null && error instanceof DataError) {
                            if (((DataError) error).getErrorCode().equals("008899")) {
                                ToastImageUtils.show(AssignWorkCorrectErrorActivity.this, getString(R.string.user_login_invalid));
                            }
                        }
                    }
                }
            );
    }

    /**
     * Creates the camera folder, names the target file and starts the capture. The file is stored
     * before the intent starts so that onActivityResult can find the photo.
     */
    protected void openCamera() {

        try {
            PHOTO_DIR.mkdirs();// 创建照片的存储目录
            // Names come from the current time down to the second, so two captures in the same
            // second get the same file name.
            mCurrentPhotoFile = new File(PHOTO_DIR, getPhotoFileName());// 给新照的照片文件命名
            final Intent intent = getTakePickIntent(mCurrentPhotoFile);
            startActivityForResult(intent, REQUEST_CODE_CAPTURE_CAMEIA);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Asks the camera app to write the full image to the given file through EXTRA_OUTPUT, so the
     * result intent is not read for a capture.
     */
    public static Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
        return intent;
    }

    /**
     * Fourteen digits for year through second, followed by ".jpg".
     */
    private String getPhotoFileName() {

        String dateStr = TimeUtils.dateToString(new Date(),"yyyyMMddHHmmss");

        return dateStr + ".jpg";
    }

    private void insertBitmap(String imgPath) {
        mEdtErrorContent.insertImage(imgPath);
    }
    /**
     * Turns a picker URI into a file path: a URI with no scheme or a file URI gives its own path,
     * and a content URI is looked up in the media DATA column. The result is null for a null URI,
     * an unknown scheme, no matching row or a missing column.
     */
    public String getRealFilePath(Uri uri) {
        String data = null;
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // 获取文件路径
        if (scheme == null) { // 没有指定 Scheme 的当作本地路径处理
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) { // file 路径
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) { // content:// 路径
            Cursor cursor = getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null,
                    null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor
                            .getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Adds or removes this box's code in mErrorTypeList; boxes not in the table are ignored.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (buttonView.isChecked()) {
            if (mErrorTypeSelectMap.containsKey(buttonView.getId())) {
                mErrorTypeList
                        .add(mErrorTypeSelectMap.get(buttonView.getId()));
            }
        } else {
            // Removes the first matching code, so unchecking one of the two boxes that share code
            // 5 leaves the other box's entry in place.
            if (mErrorTypeSelectMap.containsKey(buttonView.getId())) {
                mErrorTypeList
                        .remove(mErrorTypeSelectMap.get(buttonView.getId()));
            }
        }
    }

    /**
     * The camera app can cause this activity to be recreated, so the pending capture path is saved
     * and then read back below; without it the capture result would find no file.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCurrentPhotoFile != null) {
            outState.putString("mCurrentPhotoFile", mCurrentPhotoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String photoPath = savedInstanceState.getString("mCurrentPhotoFile");
        if (photoPath != null) {
            mCurrentPhotoFile = new File(photoPath);
        }
    }

    /**
     * A gallery result needs a non-null intent and a resolvable path, and a capture result needs
     * the target file to exist. The result code is not checked, so a cancelled pick or capture is
     * filtered out only by these tests.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            if (result != null) {
                Uri uri = result.getData();
                String imgpath = getRealFilePath(uri);

                if (imgpath != null) {
                    uploadImgFile(imgpath);
                }
            }

        } else if (requestCode == REQUEST_CODE_CAPTURE_CAMEIA) {
            if (mCurrentPhotoFile != null && mCurrentPhotoFile.exists()) {
                String cameraImg = mCurrentPhotoFile.getAbsolutePath();
                uploadImgFile(cameraImg);
            }

        }
    }

    /**
     * Builds the multipart request, records the path in mImgFileMap and posts the file. Callbacks
     * set the record's id and tell the handler, so the image enters the editor only after its
     * upload succeeds.
     */
    private void uploadImgFile(final String imgPath) {

        String uploadUrl = HomeWorkApi.getFileUploadUrl();

        File upFile = new File(imgPath);
        upFile.setReadable(true);
        RequestParams params = new RequestParams();
        try {
            params.put("upFile", upFile);
            params.put("fileName", upFile.getName());
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            // An unreadable file leaves the map untouched and uploads nothing.
            return;
        }

        // The same record object is captured by the callback, so setting its id later also updates
        // the map entry without a second put.
        final AttachBankFile file = new AttachBankFile();
        file.setFileName(imgPath);
        file.setFileId("");
        file.setFileType(Constants.LOCAL_IMAGE);
        mImgFileMap.put(imgPath, file);

        FileNetSyncManager.postFile(this, uploadUrl, params, upFile, new AsyncHttpResponseHandler(
                true) {
            @Override
            public void onSuccess(int statusCode, Header[] arg1, byte[] responseBody) {
                try {
                    String result = new String(responseBody, "UTF-8");
                    UploadResponseEntity uploadResponseEntity = GsonUtils.getInstance().fromJson(
                            result, UploadResponseEntity.class);
                    // Success needs a parsed body, non-null data and a true success flag. Any
                    // other reply sends no message, so the entry keeps its empty id and no image
                    // is inserted.
                    if (uploadResponseEntity != null) {
                        if (uploadResponseEntity.getData() != null) {
                            if (uploadResponseEntity.isSuccess()) {

                                file.setFileId(uploadResponseEntity.getData().getFileId());
                                Message msg = Message.obtain();
                                msg.what = HANDLER_IMG_SUCCEED;
                                msg.obj = imgPath;
                                mImgHandler.sendMessage(msg);


                            }
                        }

                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                // A failure with or without a body always posts HANDLER_IMG_FAILED, which removes
                // the path from the map; a body that is present is parsed, but the result is not
                // used.
                try {
                    // network failures deliver no body
                    if (responseBody != null) {
                        String result = new String(responseBody, "UTF-8");
                        UploadResponseEntity entity = GsonUtils.getInstance().fromJson(result,
                                UploadResponseEntity.class);
                    }
                    Message msg = Message.obtain();
                    msg.what = HANDLER_IMG_FAILED;
                    msg.obj = imgPath;
                    mImgHandler.sendMessage(msg);

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }

            // The progress and finish overrides only call the base handler.
            @Override
            public void onProgress(long totalSize, long currentSize) {
                super.onProgress(totalSize, currentSize);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

        });

    }


}
