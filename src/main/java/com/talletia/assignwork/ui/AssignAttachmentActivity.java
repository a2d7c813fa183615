/*
 * Screen for writing an attachment homework: a name, optional requirement text, and a list of
 * chosen files. mData, a copy of the launch extras, is the one bundle carried through the screen.
 * It is passed to the bank-file picker, and it is returned when the user keeps a draft so the next
 * launch can restore it. Local files come from the system picker with an empty fileId. Bank files
 * are swapped in as a group when the bank picker returns. Publishing runs checkInput, then the
 * class-choice dialog, then publish, which builds the request from the form and mFileList.
 */
package com.talletia.assignwork.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talletia.assignwork.adapter.AssignAttachFileAdapter;
import com.talletia.assignwork.entity.AttachBankFile;
import com.talletia.assignwork.util.ToastImageUtils;
import com.talletia.homework.Constants;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.iteacherwork.api.entity.AddAttHomeworkAttachmentSendEntity;
import com.talletia.iteacherwork.api.entity.AddAttHomeworkQuestionSendEntity;
import com.talletia.iteacherwork.api.entity.AddAttHomeworkSendEntity;
import com.talletia.iteacherwork.api.entity.AddHomeworkClassSendEntity;
import com.talletia.iteacherwork.api.entity.addAttachmentHomeworkEntity;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.utils.Remember;

import java.io.File;
import java.util.ArrayList;

/**
 * 附件作业：作业名称、要求、附件 (本地文件上传 32，资源库文件 31)，选班级后发布。
 * 结果码：112 已发布；返回时 103 保留所填内容 (extras 即下次打开的 extras)，104 不保留。
 */
public class AssignAttachmentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The two request codes tell onActivityResult which picker is answering.
     */
    private static final int REQUEST_LOCAL_FILE = 101;
    private static final int REQUEST_BANK_FILE = 102;

    private EditText mEdtName;
    private EditText mEdtContent;
    private Button mBtnPublish;
    private AssignAttachFileAdapter mFileAdapter;
    /**
     * The same list instance is handed to the adapter and is also read by checkInput, publish and
     * onBackPressed, so its contents are changed in place rather than replaced.
     */
    private ArrayList<AttachBankFile> mFileList;
    private Bundle mData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_attachment;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.txt_title)).setText(R.string.assign_attachment_title);
        mBtnPublish = (Button) findViewById(R.id.btn_child);
        mBtnPublish.setText(R.string.assign_publish);
        mEdtName = (EditText) findViewById(R.id.edt_attachment_name);
        mEdtContent = (EditText) findViewById(R.id.edt_attachment_content);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initValues() {
        // Works on a copy so that draft values put into mData later do not write into the
        // launching Intent's extras.
        mData = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        ((TextView) findViewById(R.id.txt_attachment_catalog)).setText(mData.getString("VALUE_CATALOG_NAME"));
        mEdtName.setText(mData.getString("VALUE_ATTACH_WORK_NAME"));
        mEdtContent.setText(mData.getString("VALUE_ATTACH_WORK_CONTENT"));
        // Restores a file list saved by an earlier draft; if there is none, the screen starts with
        // an empty list.
        mFileList = (ArrayList<AttachBankFile>) mData.getSerializable("VALUE_ATTACH_CHOOSE_LIST");
        if (mFileList == null) {
            mFileList = new ArrayList<>();
        }
        mFileAdapter = new AssignAttachFileAdapter(this, mFileList, AssignAttachFileAdapter.ATTACH_CHOOSE_FILE);
        mFileAdapter.scanDownloadFile();
        mFileAdapter.setOnCheckCallListener(new AssignAttachFileAdapter.AdapterFileCallListener() {
            @Override
            public void removeChooseFile(String filepath) {
            }

            // Removals and additions made through the adapter go into mFileList, which validation
            // and publishing read.
            @Override
            public void removeChooseFile(AttachBankFile file) {
                mFileList.remove(file);
            }

            @Override
            public void addChooseFile(AttachBankFile file) {
                mFileList.add(file);
            }
        });
        ((ListView) findViewById(R.id.listview_attach_file)).setAdapter(mFileAdapter);
    }

    @Override
    public void bindEvents() {
        btn_back.setOnClickListener(this);
        mBtnPublish.setOnClickListener(this);
        findViewById(R.id.btn_attach_local).setOnClickListener(this);
        findViewById(R.id.btn_attach_bank).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The title-bar back button goes through onBackPressed so the keep-draft prompt still
        // applies.
        if (id == R.id.btn_back) {
            onBackPressed();
        } else if (id == R.id.btn_child) {
            // The class-choice dialog opens only after validation passes; the catalog's text id is
            // passed along.
            if (checkInput()) {
                new AssignPublishDialog(this, Constants.DIALOG_ATTACH_PUBLISH, mData.getString("VALUE_TEXT_ID"),
                        new AssignPublishDialog.CallBackLitener() {
                            @Override
                            public void publishAttachWork(ArrayList<AddHomeworkClassSendEntity> classArray) {
                                publish(classArray);
                            }

                            @Override
                            public void pubishBankWork(ArrayList<AddHomeworkClassSendEntity> classArray, String work_name) {
                            }
                        }).show();
            }
        } else if (id == R.id.btn_attach_local) {
            // Opens the system picker for any MIME type, limited to content that can be opened as
            // a stream.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_LOCAL_FILE);
        } else if (id == R.id.btn_attach_bank) {
            // Only bank-resource entries are handed to the bank picker. Local files stay here and
            // are kept when its result comes back.
            ArrayList<AttachBankFile> bankFiles = new ArrayList<>();
            for (AttachBankFile file : mFileList) {
                if (file.getFileType() == Constants.BANK_FILE) {
                    bankFiles.add(file);
                }
            }
            Intent intent = new Intent(this, AssignAttachmentFromBankActivity.class);
            // The picker also receives all of mData, so it gets the same catalog, course and text
            // values this screen was opened with.
            intent.putExtras(mData);
            intent.putExtra("VALUE_ATTACH_FILE_LIST", bankFiles);
            startActivityForResult(intent, REQUEST_BANK_FILE);
        }
    }

    /**
     * 名称必填；要求和附件至少有一样；本地文件须已上传完
     */
    private boolean checkInput() {
        // Trimming makes a name of only spaces count as empty.
        if (mEdtName.getText().toString().trim().isEmpty()) {
            ToastImageUtils.show(this, getString(R.string.input_word_empty));
            return false;
        }
        // Requirement text and files are alternatives: empty text with one file passes, but empty
        // text with no files fails.
        if (mEdtContent.getText().toString().trim().isEmpty() && mFileList.isEmpty()) {
            ToastImageUtils.show(this, getString(R.string.attachment_content_must));
            return false;
        }
        // Any entry without a fileId blocks publishing. Local files start with an empty id, so
        // they block until something sets their id.
        for (AttachBankFile file : mFileList) {
            if (file.getFileId() == null || file.getFileId().isEmpty()) {
                ToastImageUtils.show(this, getString(R.string.attachment_file_uploading));
                return false;
            }
        }
        return true;
    }

    /**
     * Sends the homework header, one question holding the requirement text, one attachment row per
     * file, and the classes chosen in the dialog.
     */
    private void publish(ArrayList<AddHomeworkClassSendEntity> classArray) {
        AddAttHomeworkSendEntity homework = new AddAttHomeworkSendEntity();
        homework.setHomeworkName(mEdtName.getText().toString().trim());
        homework.setTermyearId(Remember.getString("termyearId", ""));
        homework.setTextId(mData.getString("VALUE_TEXT_ID"));
        homework.setCourseId(mData.getString("VALUE_COURSE_ID"));
        homework.setCatalogId(mData.getString("VALUE_CATALOG_ID"));
        AddAttHomeworkQuestionSendEntity question = new AddAttHomeworkQuestionSendEntity();
        question.setContent(mEdtContent.getText().toString().trim());
        ArrayList<AddAttHomeworkAttachmentSendEntity> attachments = new ArrayList<>();
        for (AttachBankFile file : mFileList) {
            AddAttHomeworkAttachmentSendEntity attachment = new AddAttHomeworkAttachmentSendEntity();
            attachment.setFileId(file.getFileId());
            // Only the last path segment is sent, for example "/sdcard/Download/a.pdf" becomes
            // "a.pdf". A name without a slash is sent unchanged.
            attachment.setFileName(new File(file.getFileName()).getName());
            // Type and size are sent as decimal strings, for example 32 becomes "32".
            attachment.setFileType(String.valueOf(file.getFileType()));
            attachment.setFileSize(String.valueOf(file.getFileSize()));
            attachments.add(attachment);
        }
        // The loading dialog is dismissed in both the success callback and the error callback.
        showLoadingDialog(getString(R.string.loading_submit));
        HomeWorkApi.build().addAttachmentHomework(homework, question, attachments, classArray,
                new ApiListener<addAttachmentHomeworkEntity>(this) {
                    @Override
                    public void onSuccess(addAttachmentHomeworkEntity result) {
                        dismissLoadingDailog();
                        // "true" is matched ignoring case. Any other value, null included, shows
                        // the failure toast and leaves the form open so the user can try again.
                        if ("true".equalsIgnoreCase(result.getIsSuccess())) {
                            ToastImageUtils.show(AssignAttachmentActivity.this, getString(R.string.publish_success));
                            setResult(Constants.CODE_RESULT_ASSIGN_HOMEWORK);
                            finish();
                        } else {
                            ToastImageUtils.show(AssignAttachmentActivity.this, getString(R.string.publish_failed));
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        dismissLoadingDailog();
                        // After the dialog closes, the error goes to ApiListener's own handling.
                        super.onError(error);
                    }
                });
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no data, adds nothing.
        if (requestCode == REQUEST_LOCAL_FILE && resultCode == RESULT_OK && data != null) {
            String path = getFilePath(data.getData());
            if (path != null) {
                AttachBankFile file = new AttachBankFile();
                file.setFileName(path);
                // The empty fileId is what makes checkInput refuse to publish this file until an
                // id is set.
                file.setFileId("");
                file.setFileType(Constants.LOCAL_FILE);
                // File.length() is 0 when the path cannot be read.
                file.setFileSize((int) new File(path).length());
                mFileList.add(file);
                mFileAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_BANK_FILE && resultCode == Constants.CODE_RESULT_FILE && data != null) {
            ArrayList<AttachBankFile> bankFiles = (ArrayList<AttachBankFile>) data.getSerializableExtra("VALUE_ATTACH_FILE_LIST");
            // The returned list replaces every bank entry, while non-bank entries keep their order
            // ahead of it. For example, [local A, bank X, local B] with returned [Y, Z] becomes
            // [A, B, Y, Z].
            ArrayList<AttachBankFile> kept = new ArrayList<>();
            for (AttachBankFile file : mFileList) {
                if (file.getFileType() != Constants.BANK_FILE) {
                    kept.add(file);
                }
            }
            kept.addAll(bankFiles);
            // clear and addAll keep the list instance the adapter holds, so notifyDataSetChanged
            // shows the new contents.
            mFileList.clear();
            mFileList.addAll(kept);
            mFileAdapter.notifyDataSetChanged();
        }
    }

    /**
     * For content URIs, the path comes from the provider's DATA column in the first row. It is
     * null when the query returns no cursor or no row, and the caller then ignores the pick. Other
     * schemes return the URI path as is.
     */
    private String getFilePath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor == null) {
                return null;
            }
            try {
                return cursor.moveToFirst() ? cursor.getString(0) : null;
            } finally {
                // Closing in finally releases the cursor on every path, including the early
                // return.
                cursor.close();
            }
        }
        return uri.getPath();
    }

    /**
     * 已填内容时询问是否保留到下次 (103)，否则 104
     */
    @Override
    public void onBackPressed() {
        // With nothing entered and no files, the screen leaves with the no-save code and no
        // prompt.
        if (mEdtName.getText().toString().trim().isEmpty() && mEdtContent.getText().toString().trim().isEmpty()
                && mFileList.isEmpty()) {
            setResult(Constants.CODE_RESULT_NO_SAVE_ATTACHMENT);
            finish();
            return;
        }
        new AssignMessageTipDialog(this, getString(R.string.attachment_save_form),
                new AssignMessageTipDialog.DialogMsgCallBackLitener() {
                    @Override
                    public void sure() {
                        // Text is stored untrimmed so the restored draft matches exactly what was
                        // typed.
                        mData.putString("VALUE_ATTACH_WORK_NAME", mEdtName.getText().toString());
                        mData.putString("VALUE_ATTACH_WORK_CONTENT", mEdtContent.getText().toString());
                        // The list itself goes into mData, and initValues reads it back from the
                        // same key on the next launch.
                        mData.putSerializable("VALUE_ATTACH_CHOOSE_LIST", mFileList);
                        setResult(Constants.CODE_RESULT_SAVE_ATTACHMENT, new Intent().putExtras(mData));
                        finish();
                    }

                    @Override
                    public void cancel() {
                        setResult(Constants.CODE_RESULT_NO_SAVE_ATTACHMENT);
                        finish();
                    }
                }).show();
    }
}
