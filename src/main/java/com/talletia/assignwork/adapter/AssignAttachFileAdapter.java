/*
 * Backs a list of attachment rows in one of two modes: a chooser list, where each local file
 * starts uploading as soon as its row is bound, and a help-document list, where rows can be
 * checked for selection and tapped to download into a shared folder on external storage and then
 * opened in a viewing activity. Uploads and downloads report progress back to the row views that
 * started them through two maps, keyed by bare file name for uploads and by file-name hash for
 * downloads. Upload callbacks post to a main-thread Handler, while the download listener updates
 * rows directly, then rescans the folder and rebinds when a download ends. scanDownloadFile has to
 * run before any row that calls isDownloaded is bound, and the help-document mode also needs
 * setOldChooseFiles first.
 */
package com.talletia.assignwork.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.talletia.api.utils.GsonUtils;
import com.talletia.assignwork.entity.AttachBankFile;
import com.talletia.assignwork.ui.AssignMessageTipDialog;
import com.talletia.assignwork.util.FileUtils;
import com.talletia.assignwork.util.ToastImageUtils;
import com.talletia.homework.Constants;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.iwork.framework.downloadmanager.DownloadManager;
import com.talletia.iwork.framework.downloadmanager.DownloadRequest;
import com.talletia.iwork.framework.downloadmanager.DownloadStatusListener;
import com.talletia.iwork.framework.entity.UploadResponseEntity;
import com.talletia.iwork.framework.upload.FileNetSyncManager;
import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.iwork.framework.utils.ToastUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 附件文件列表适配器：本地附件上传，帮助文档下载及打开
 */
public class AssignAttachFileAdapter extends BaseListAdapter<AttachBankFile> {
    /**
     * 附件选择界面的文件列表
     */
    public static final int ATTACH_CHOOSE_FILE = 1;
    /**
     * 界面的帮住文件列表
     */
    public static final int ATTACH_BANK_FILE = 2;
    /**
     * Static, so every adapter instance shares one folder. Each constructor call reassigns both
     * fields, and the static isInsideDownloadDir reads DOWNLOAD_DIR.
     */
    public static String DOWNLOAD_PATH;
    public static File DOWNLOAD_DIR;
    /**
     * Message codes for mUiHandler. In each message, obj holds the upload key (the bare file name)
     * and, for RATE_GOING, arg2 holds the percentage.
     */
    private static final int RATE_GOING = 51;
    private static final int RATE_OVER = 52;
    private static final int RATE_FAILED = 53;
    /**
     * Passed as the first constructor argument of the attachment DownloadManager.
     */
    private final int MAX_DOWNLOAD_SIZE = 5;
    private DownloadManager mAttachDownloadManager;
    private Handler mUiHandler;
    /**
     * Bare names of the regular files found directly inside DOWNLOAD_DIR by the last scan. Each
     * scan replaces the whole list, and isDownloaded compares against these names only.
     */
    private ArrayList<String> mDownloadBankFile;
    /**
     * Not null-checked where it is used, so it has to be set before a checkbox is toggled or an
     * upload fails.
     */
    private AdapterFileCallListener mCallBackListener;
    /**
     * Only assigned in the help-document mode. The checkbox listener adds and removes ids on this
     * same list object, so the caller's list sees each change.
     */
    private ArrayList<String> mOldChooseFileId;
    /**
     * 操作类型，1为附件文件选择列表，2为帮助文档界面使用
     */
    private int mOperateType;
    /**
     * 文件后缀对应的图标
     */
    private HashMap<String, Integer> mBigTypeIcon;
    /**
     * Same extension keys as mBigTypeIcon but with the smaller accessory drawables used in chooser
     * mode; "*" is the fallback entry.
     */
    private HashMap<String, Integer> mSmallTypeIcon;
    private HashMap<String, String> mFileIntentTypeMap;
    /**
     * Row views waiting for download progress, keyed by the DownloadRequest id, which is the hash
     * of the item's file name.
     */
    private HashMap<Integer, View> mDownloadViewMap;
    /**
     * Row views waiting for upload progress, keyed by FileUtils.getFileName of the item's path.
     * Rebinding a row replaces the stored view, so later progress lands on whichever view
     * currently shows that file.
     */
    private HashMap<String, View> mUploadViewMap;

    /**
     * OperateId selects the row layout, the icon set and whether rows upload local files or
     * download help documents.
     */
    public AssignAttachFileAdapter(Context context, List<AttachBankFile> list, int OperateId) {
        super(context, list);
        mOperateType = OperateId;
        mBigTypeIcon = new HashMap<String, Integer>();
        mBigTypeIcon.put("pdf", R.drawable.icon_pdf);
        mBigTypeIcon.put("xls", R.drawable.icon_excel);
        mBigTypeIcon.put("xlsx", R.drawable.icon_excel);
        mBigTypeIcon.put("docx", R.drawable.icon_word);
        mBigTypeIcon.put("doc", R.drawable.icon_word);
        mBigTypeIcon.put("ppt", R.drawable.icon_ppt);
        mBigTypeIcon.put("pptx", R.drawable.icon_ppt);
        mBigTypeIcon.put("txt", R.drawable.icon_text);
        mBigTypeIcon.put("bmp", R.drawable.icon_picture);
        mBigTypeIcon.put("png", R.drawable.icon_picture);
        mBigTypeIcon.put("jpg", R.drawable.icon_picture);
        mBigTypeIcon.put("jpeg", R.drawable.icon_picture);
        mBigTypeIcon.put("gif", R.drawable.icon_picture);
        mBigTypeIcon.put("mp4", R.drawable.icon_vedioaudio);
        mBigTypeIcon.put("3gp", R.drawable.icon_vedioaudio);
        mBigTypeIcon.put("avi", R.drawable.icon_vedioaudio);
        mBigTypeIcon.put("rm", R.drawable.icon_vedioaudio);
        mBigTypeIcon.put("rmvb", R.drawable.icon_vedioaudio);
        mBigTypeIcon.put("flv", R.drawable.icon_vedioaudio);
        mBigTypeIcon.put("swf", R.drawable.icon_vedioaudio);
        mBigTypeIcon.put("mp3", R.drawable.icon_vedioaudio);
        mBigTypeIcon.put("zip", R.drawable.icon_zip);
        // Catch-all entry; bindView falls back to it when the extension is missing or not listed
        // above.
        mBigTypeIcon.put("*", R.drawable.icon_otherfile);

        mSmallTypeIcon = new HashMap<String, Integer>();
        mSmallTypeIcon = new HashMap<String, Integer>();
        mSmallTypeIcon.put("pdf", R.drawable.icon_pdf_accessory);
        mSmallTypeIcon.put("xls", R.drawable.icon_excel_accessory);
        mSmallTypeIcon.put("xlsx", R.drawable.icon_excel_accessory);
        mSmallTypeIcon.put("docx", R.drawable.icon_word_accessory);
        mSmallTypeIcon.put("doc", R.drawable.icon_word_accessory);
        mSmallTypeIcon.put("ppt", R.drawable.icon_ppt_accessory);
        mSmallTypeIcon.put("pptx", R.drawable.icon_ppt_accessory);
        mSmallTypeIcon.put("txt", R.drawable.icon_text_accessory);
        mSmallTypeIcon.put("bmp", R.drawable.icon_picture_accessory);
        mSmallTypeIcon.put("png", R.drawable.icon_picture_accessory);
        mSmallTypeIcon.put("jpg", R.drawable.icon_picture_accessory);
        mSmallTypeIcon.put("jpeg", R.drawable.icon_picture_accessory);
        mSmallTypeIcon.put("gif", R.drawable.icon_picture_accessory);
        mSmallTypeIcon.put("mp4", R.drawable.icon_vedioaudio_accessory);
        mSmallTypeIcon.put("3gp", R.drawable.icon_vedioaudio_accessory);
        mSmallTypeIcon.put("avi", R.drawable.icon_vedioaudio_accessory);
        mSmallTypeIcon.put("rm", R.drawable.icon_vedioaudio_accessory);
        mSmallTypeIcon.put("rmvb", R.drawable.icon_vedioaudio_accessory);
        mSmallTypeIcon.put("flv", R.drawable.icon_vedioaudio_accessory);
        mSmallTypeIcon.put("swf", R.drawable.icon_vedioaudio_accessory);
        mSmallTypeIcon.put("mp3", R.drawable.icon_vedioaudio_accessory);
        mSmallTypeIcon.put("zip", R.drawable.icon_zip_accessory);
        mSmallTypeIcon.put("*", R.drawable.icon_otherfile_accessory);
        mDownloadViewMap = new HashMap<Integer, View>();
        mUploadViewMap = new HashMap<String, View>();
        // Recomputed for every adapter, so the last adapter constructed decides the folder that
        // all instances use.
        DOWNLOAD_PATH = Environment.getExternalStorageDirectory() + "/ATTACH_FILE";
        DOWNLOAD_DIR = new File(DOWNLOAD_PATH);
        mAttachDownloadManager = new DownloadManager(MAX_DOWNLOAD_SIZE, new DownloadStatusListener
                () {
            @Override
            public void onProgress(DownloadRequest downloadRequest) {
                // Only rows registered by downloadBankFile are updated; progress for ids that have
                // already finished or failed is ignored.
                if (mDownloadViewMap.containsKey(downloadRequest.getDownloadId())) {
                    View convertView = mDownloadViewMap.get(downloadRequest.getDownloadId());
                    if (null != convertView) {
                        // The same rate_going format string is filled with the integer progress
                        // for both downloads and uploads.
                        String rateStr = String.format(mContext.getResources()
                                .getString(R.string.rate_going), downloadRequest.getProgress());
                        TextView TxtProg = (TextView) get(convertView, R.id
                                .item_attach_file_txtprog);
                        TxtProg.setText(rateStr);
                        ProgressBar probar = (ProgressBar) get(convertView, R.id
                                .item_attach_file_progbar);
                        probar.setProgress(downloadRequest.getProgress());
                    }
                }
            }

            @Override
            public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String
                    errorMessage) {
                // downloadBankFile creates the target file empty before the download starts, so
                // the leftover file is deleted here; otherwise the next scan would list its name
                // and isDownloaded would report it as downloaded.
                mDownloadViewMap.remove(downloadRequest.getDownloadId());
                File unDownloadFile = new File(downloadRequest.getPathUrl());
                if (unDownloadFile.exists() && unDownloadFile.isFile()) unDownloadFile.delete();
                // Rescan, then rebind, so the row's colour and tap behaviour match what is now on
                // disk; rebinding also hides the progress layout again.
                scanDownloadFile();
                notifyDataSetChanged();
            }

            @Override
            public void onDownloadComplete(DownloadRequest downloadRequest) {
                // This loop only logs the name of the finished file; it changes no state.
                for (AttachBankFile item : getList()) {
                    if (item.getFileName().hashCode() == downloadRequest.getDownloadId()) {
                        LogUtils.LOGD("HY_log", item.getFileName() + "-------download succeed---");
                        break;
                    }
                }
                // Unregistering first means stray progress callbacks for this id no longer touch
                // the recycled view; the rescan adds the new file's name, so the next bind treats
                // the row as downloaded.
                mDownloadViewMap.remove(downloadRequest.getDownloadId());
                scanDownloadFile();
                notifyDataSetChanged();
            }
        });
        // Created without an explicit Looper, so it uses the Looper of the thread that constructs
        // the adapter; upload callbacks reach the views only through this handler.
        mUiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Messages for files that are no longer registered are dropped. After a failed
                // upload, RATE_FAILED unregisters the file, so the RATE_OVER that onFinish sends
                // next is ignored here.
                View convertView = mUploadViewMap.get((String) msg.obj);
                if (convertView == null) return;
                super.handleMessage(msg);
                switch (msg.what) {
                    case RATE_OVER:
                        if (mOperateType == ATTACH_CHOOSE_FILE) {
                            //上传完毕后才显示删除按钮
                            Button BtnDel = (Button) get(convertView, R.id.item_attach_file_del);
                            if (BtnDel.getVisibility() != View.VISIBLE) {
                                ((LinearLayout) get(convertView, R.id.ll_layout)).setVisibility
                                        (View.GONE);
                                BtnDel.setVisibility(View.VISIBLE);
                            }
                            // Unregistering before the rebind matters. With a file id now set,
                            // initLocalFileItem shows the delete button and does not upload again.
                            mUploadViewMap.remove((String) msg.obj);
                            notifyDataSetChanged();
                        }
                        break;
                    case RATE_GOING:
                        int rate = msg.arg2;
                        ProgressBar ProgBarLoad = (ProgressBar) get(convertView, R.id
                                .item_attach_file_progbar);
                        // Redrawing is skipped when the bar already shows this percentage.
                        if (ProgBarLoad.getProgress() != rate) {
                            String btnStr = String.format(mContext.getResources().getString(R
                                    .string.rate_going), rate);
                            TextView TxtProg = (TextView) get(convertView, R.id
                                    .item_attach_file_txtprog);
                            TxtProg.setText(btnStr);
                            ProgBarLoad.setProgress(rate);
                        }
                        break;
                    case RATE_FAILED:
                        if (mOperateType == ATTACH_CHOOSE_FILE) {
                            //上传失败，移除该文件
                            mCallBackListener.removeChooseFile((String) msg.obj);
                            for (AttachBankFile file : getList()) {
                                if (FileUtils.getFileName(file.getFileName()).equalsIgnoreCase((String) msg.obj)) {
                                    int pos = getList().indexOf(file);
                                    remove(pos);
                                    break;
                                }
                            }
                            ToastUtils.show(mContext, mContext.getString(R.string
                                    .attachment_local_file_error));
                            mUploadViewMap.remove((String) msg.obj);
                            notifyDataSetChanged();
                        }
                }
            }
        };

    }

    /**
     * Rebuilds mDownloadBankFile from the folder contents. If the folder is missing, it tries to
     * create it, shows a toast on failure, and leaves the list empty either way; subdirectories
     * are not listed.
     */
    public void scanDownloadFile() {
        // 下载的附件
        mDownloadBankFile = new ArrayList<String>();
        if (!DOWNLOAD_DIR.exists()) {
            // mkdir creates only the last path segment, so it fails when the external storage root
            // itself is missing.
            if (!DOWNLOAD_DIR.mkdir()) {
                ToastImageUtils.show(mContext, mContext.getString(R.string
                        .download_dir_create_failure, DOWNLOAD_DIR.getPath()));
            }
        } else {
            File[] bankFiles = DOWNLOAD_DIR.listFiles();
            if (bankFiles != null) {
                for (File file : bankFiles) {
                    if (file.isFile()) {
                        String fileName = file.getName();
                        Log.e("TAG", " mDownloadBankFile add=" + fileName);
                        mDownloadBankFile.add(fileName);
                    }
                }
            }
        }
    }

    public void setOnCheckCallListener(AdapterFileCallListener callListener) {
        mCallBackListener = callListener;
    }

    /**
     * In chooser mode the argument is ignored and mOldChooseFileId stays unset.
     */
    public void setOldChooseFiles(ArrayList<String> OldFileId) {
        if (mOperateType == ATTACH_BANK_FILE) {
            mOldChooseFileId = OldFileId;
        }
    }

    /**
     * 打开文件
     */
    private void prepareOpenFile(String filePath) {
        // Does nothing when the file is missing. The type is the lower-cased text after the last
        // dot in the whole path; for example, "/sdcard/ATTACH_FILE/Plan.PDF" gives "pdf" and its
        // MIME type from MimeTypeMap. With no dot, the extension is empty.
        File bankFile = new File(filePath);
        if (bankFile.exists()) {
            String fileType = "";
            int nBeginType = filePath.lastIndexOf('.');
            if (nBeginType != -1) {
                fileType = filePath.substring(nBeginType + 1).toLowerCase();
            }
            String fileMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileType);
            Log.e("打开附件", "======filePath=======" + filePath);
            Log.e("打开附件", "======fileMimeType=======" + fileMimeType);
            Intent openIntent = new Intent(Intent.ACTION_VIEW);
            openIntent.addCategory(Intent.CATEGORY_DEFAULT);
            Uri fileUri = Uri.fromFile(bankFile);
            openIntent.setDataAndType(fileUri, fileMimeType);
            // Needed because mContext is not guaranteed to be an Activity, and starting an
            // activity from a non-Activity context requires a new task.
            openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // Any exception from the launch, such as no app being able to handle the type,
                // ends in the open_failed toast instead of a crash.
                mContext.startActivity(openIntent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastImageUtils.show(mContext, mContext.getString(R.string.open_failed));
            }
        }
    }

    /**
     * 初始化 帮助文档界面的文件列表Item
     */
    private void initBankFileItem(final int position, final View convertView) {
        // Binds a help-document row: the checkbox mirrors mOldChooseFileId, and a tap on the name
        // opens the saved copy or starts a download that shows progress in the row.
        TextView TxtName = (TextView) get(convertView, R.id.item_attach_file_name);
        final LinearLayout lLayout = (LinearLayout) get(convertView, R.id.ll_layout);
        final ProgressBar ProgBarLoad = (ProgressBar) get(convertView, R.id
                .item_attach_file_progbar);
        final TextView TxtRate = (TextView) get(convertView, R.id.item_attach_file_txtprog);
        CheckBox ChkChoose = (CheckBox) get(convertView, R.id.item_attach_bank_choose);
        lLayout.setVisibility(View.GONE);
        // Views are recycled. Clearing the old listener before setChecked stops restoring this
        // row's state from firing the previous row's listener and adding or removing the wrong id.
        ChkChoose.setOnCheckedChangeListener(null);
        // Requires setOldChooseFiles to have been called with a non-null list.
        ChkChoose.setChecked(mOldChooseFileId.contains(getList().get(position).getFileId()));
        ChkChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The local id list is updated and the listener is notified together, so the
                    // two stay in step for every toggle.
                    mOldChooseFileId.add(getList().get(position).getFileId());
                    mCallBackListener.addChooseFile(getList().get(position));
                } else {
                    mOldChooseFileId.remove(getList().get(position).getFileId());
                    mCallBackListener.removeChooseFile(getList().get(position));
                }
            }
        });
        /**
         * 帮助文档：先下载再打开
         */
        TxtName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDownloaded(getList().get(position))) {
                    String bankFileName = getFileSavePath(getList().get(position));
                    prepareOpenFile(bankFileName);
                } else {
                    //没有下载过，则开始下载
                    if (convertView.findViewById(R.id.ll_layout).getVisibility() != View.VISIBLE) {
                        ProgBarLoad.setProgress(0);
                        lLayout.setVisibility(View.VISIBLE);
                        TxtRate.setText("0%");
                        downloadBankFile(position, convertView);
                    }
                }
            }
        });
    }

    /**
     * 初始化 附件选择界面的文件列表Item
     */
    private void initLocalFileItem(final int position, final View convertView) {
        // Binds a chooser row. A local file whose id is still empty counts as not uploaded: it
        // gets a progress layout instead of a delete button, and its upload is started once.
        TextView TxtName = (TextView) get(convertView, R.id.item_attach_file_name);
        final LinearLayout lLayout = (LinearLayout) get(convertView, R.id.ll_layout);
        ProgressBar bar = (ProgressBar) get(convertView, R.id.item_attach_file_progbar);
        final TextView TxtRate = (TextView) get(convertView, R.id.item_attach_file_txtprog);
        final Button BtnDel = (Button) get(convertView, R.id.item_attach_file_del);
        // The default state is set first because recycled views may still show another row's
        // progress layout.
        lLayout.setVisibility(View.GONE);
        BtnDel.setVisibility(View.VISIBLE);
        if (getList().get(position).getFileType() == Constants.LOCAL_FILE && getList()
                .get(position).getFileId().isEmpty()) {
            String uploadKey = FileUtils.getFileName(getList().get(position).getFileName());
            // A file that is already registered has an upload in flight; only the target view is
            // replaced, so scrolling does not start a second upload of the same file.
            if (mUploadViewMap.containsKey(uploadKey)) {
                mUploadViewMap.put(uploadKey, convertView);
            } else {
                uploadLocalFile(position, convertView);
            }
            lLayout.setVisibility(View.VISIBLE);
            BtnDel.setVisibility(View.GONE);
            TxtRate.setText("0%");
        }
        BtnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除前提示
                new AssignMessageTipDialog(mContext, mContext.getString(R.string
                        .be_attach_file_delete), new AssignMessageTipDialog
                        .DialogMsgCallBackLitener() {
                    @Override
                    public void sure() {
                        // Removes by the position captured at bind time.
                        remove(position);
                    }

                    @Override
                    public void cancel() {

                    }
                }).show();
            }
        });
        /**
         * 本地文件：先上传服务器再打开
         */
        TxtName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For local files, the id is filled in only after the server accepted the upload,
                // so taps before then do nothing. The item's file name field holds the full local
                // path that is opened.
                if (getList().get(position).getFileType() == Constants.LOCAL_FILE) {
                    String url = getList().get(position).getFileId();
                    if (!TextUtils.isEmpty(url)) {
                        //本地文件上传成功后才可直接打开
                        String filePath = getList().get(position).getFileName();
                        prepareOpenFile(filePath);
                    }
                } else if (getList().get(position).getFileType() == Constants.BANK_FILE) {
                    //添加远程的下载
                    if (isDownloaded(getList().get(position))) {
                        String bankFileName = getFileSavePath(getList().get(position));
                        prepareOpenFile(bankFileName);
                    } else {
                        // Bank files in the chooser list use the same download path as the help
                        // list, with the row's progress layout replacing the delete button until
                        // the rebind after completion.
                        downloadBankFile(position, convertView);
                        lLayout.setVisibility(View.VISIBLE);
                        BtnDel.setVisibility(View.GONE);
                        TxtRate.setText("0%");
                    }
                }
            }
        });


    }

    /**
     * Inflates the layout for the current mode when no view is recycled. The per-mode init method
     * then wires listeners and state, and the extension picks the icon.
     */
    @Override
    public View bindView(final int position, View convertView, ViewGroup parent) {
        switch (mOperateType) {
            case ATTACH_CHOOSE_FILE: {
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.item_attach_filelist, null);
                }
            }
            break;
            case ATTACH_BANK_FILE: {
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.item_attach_bank_file, null);
                }
            }
            break;
            default:
                break;
        }
        // Rows with an empty list or an empty file name get the bare layout with no listeners or
        // icon set.
        if (getList().size() == 0 || getList().get(position).getFileName().isEmpty())
            return convertView;
        AttachBankFile fileItem = getList().get(position);
        ImageView ImgType = (ImageView) get(convertView, R.id.item_attach_file_img);
        TextView TxtName = (TextView) get(convertView, R.id.item_attach_file_name);
        String fileName = fileItem.getFileName();
        switch (mOperateType) {
            case ATTACH_CHOOSE_FILE:
                initLocalFileItem(position, convertView);
                if (fileItem.getFileType() == Constants.LOCAL_FILE) {
                    if (getList().get(position).getFileId().isEmpty()) {//未上传成功的地址为空，灰字
                        TxtName.setTextColor(mContext.getResources().getColor(R.color.raeaeae));
                    } else {//上传成功的地址不为空，黑字
                        TxtName.setTextColor(mContext.getResources().getColor(R.color.r3e3e3e));
                    }
                } else if (fileItem.getFileType() == Constants.BANK_FILE) {
                    // Requires scanDownloadFile to have run, since isDownloaded reads the scanned
                    // name list.
                    if (isDownloaded(fileItem)) {
                        TxtName.setTextColor(mContext.getResources().getColor(R.color.r3e3e3e));
                    } else {
                        TxtName.setTextColor(mContext.getResources().getColor(R.color.raeaeae));
                    }
                }
                TxtName.setText(fileName);
                break;
            case ATTACH_BANK_FILE:
                initBankFileItem(position, convertView);
                TxtName.setText(fileName);
                if (isDownloaded(fileItem)) {
                    TxtName.setTextColor(mContext.getResources().getColor(R.color.r3e3e3e));
                    // The enabled state of the type icon marks whether a local copy exists, as the
                    // text colour does.
                    ImgType.setEnabled(true);
                } else {
                    TxtName.setTextColor(mContext.getResources().getColor(R.color.raeaeae));
                    ImgType.setEnabled(false);
                }
                break;
            default:
                break;
        }
        // The icon key is the lower-cased extension, for example "Notes.DOCX" gives "docx" and the
        // word icon; a name without a dot, such as "README", gives "" and so the "*" fallback.
        String fileType = "";
        int nBeginType = fileName.lastIndexOf('.');
        if (nBeginType != -1) {
            fileType = fileName.substring(nBeginType + 1).toLowerCase();
        }
        int resId = 0;
        if (mOperateType == ATTACH_BANK_FILE) {
            if (mBigTypeIcon.containsKey(fileType)) {
                resId = mBigTypeIcon.get(fileType);
            } else {
                resId = mBigTypeIcon.get("*");
            }
        } else if (mOperateType == ATTACH_CHOOSE_FILE) {
            if (mSmallTypeIcon.containsKey(fileType)) {
                resId = mSmallTypeIcon.get(fileType);
            } else {
                resId = mSmallTypeIcon.get("*");
            }
        }
        ImgType.setImageResource(resId);
        return convertView;
    }

    /**
     * 下载文档
     */
    private void downloadBankFile(final int position, final View convertView) {
        // The file id is either a full URL or a bare id; when it does not contain "http",
        // HomeWorkApi.getFileDownloadUrl turns it into a download URL.
        String fileUrl = null;
        if (null != getList() && position < getList().size() && null != getList().get(position)) {
            fileUrl = getList().get(position).getFileId();
            if (!fileUrl.contains("http")) {
                fileUrl = HomeWorkApi.getFileDownloadUrl(fileUrl);
            }
        }
        String filePath = getFileSavePath(getList().get(position));
        // Stops the download when the save path resolves outside the folder; for example, a file
        // name of "../x.pdf" resolves next to ATTACH_FILE rather than inside it, so only a log
        // line is written.
        if (!isInsideDownloadDir(filePath)) {
            Log.e("TAG", "invalid filePath =" + filePath);
            return;
        }
        // The file-name hash serves as the request id and as the key in mDownloadViewMap, which is
        // how the listener finds this row again.
        int uniqueId = getList().get(position).getFileName().hashCode();
        File downloadFile = new File(filePath);
        if (!downloadFile.exists()) {
            try {
                // The empty file exists from here on, but isDownloaded does not change until a
                // rescan. If creating it fails, the rebind hides the progress layout that the
                // caller just showed.
                downloadFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                ToastImageUtils.show(mContext, mContext.getString(R.string
                        .download_dir_create_failure, DOWNLOAD_DIR.getPath()));
                notifyDataSetChanged();
                return;
            }
        }
        Log.e("TAG", "fileUrl =" + fileUrl);
        Log.e("TAG", "filePath =" + filePath);
        //download file
        DownloadRequest request = new DownloadRequest(fileUrl, filePath, uniqueId);
        // The total size comes from the item's metadata, not from the server response.
        request.setTotalSize(getList().get(position).getFileSize());
        mAttachDownloadManager.add(request);
        // Registering the view makes progress callbacks for this id update this row.
        mDownloadViewMap.put(uniqueId, convertView);
    }

    /**
     * The saved name is the item's name, plus a suffix taken from the file id when the name has no
     * suffix of at least two characters. This same path is used by isDownloaded, downloadBankFile
     * and the open action, so they stay consistent.
     */
    private String getFileSavePath(AttachBankFile item) {
        //文件名带后缀时直接使用，否则从文件地址取后缀名
        String url = item.getFileId();
        String fileName = item.getFileName();
        String fileType = FileUtils.getFileTypeStuff(fileName);
        String filePath;
        if (!TextUtils.isEmpty(fileType) && fileType.length() >= 2) {
            filePath = DOWNLOAD_PATH + "/" + fileName;
        } else {
            fileType = FileUtils.getFileTypeStuff(url);
            filePath = DOWNLOAD_PATH + "/" + fileName + fileType;
        }
        return filePath;
    }

    /**
     * Only a local file with exactly this item's save name counts as downloaded.
     * mDownloadBankFile is null until scanDownloadFile has run.
     */
    private boolean isDownloaded(AttachBankFile item) {
        return mDownloadBankFile.contains(new File(getFileSavePath(item)).getName());
    }

    /**
     * Canonical paths resolve ".." and links before the comparison. The added separator keeps a
     * sibling such as "ATTACH_FILE2" from passing the prefix test and makes the folder itself not
     * count; an IOException counts as outside.
     */
    private static boolean isInsideDownloadDir(String filePath) {
        try {
            String base = DOWNLOAD_DIR.getCanonicalPath();
            String target = new File(filePath).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 上传文档到服务器 这时候需要显示进度条
     */
    private void uploadLocalFile(final int position, final View convertView) {
        // Uploads the item's local path and reports to mUiHandler. The row is registered before
        // the request so that the first progress message finds its view.
        String uploadUrl = HomeWorkApi.getFileUploadUrl();
        File upFile = new File(getList().get(position).getFileName());
        upFile.setReadable(true);
        final String fileName = FileUtils.getFileName(getList().get(position).getFileName());
        mUploadViewMap.put(fileName, convertView);
        RequestParams params = new RequestParams();
        try {
            // A missing file ends here with RATE_FAILED. The handler processes it after the
            // current bind finishes, then drops the item and tells the listener.
            params.put("upFile", upFile);
            params.put("fileName", upFile.getAbsolutePath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mUiHandler.obtainMessage(RATE_FAILED, fileName).sendToTarget();
            return;
        }
        FileNetSyncManager.postFile(mContext, uploadUrl, params, upFile, new
                AsyncHttpResponseHandler(true) {
                    // Per-request state that throttles progress messages; uploaded turns true at
                    // the first callback where all bytes are written.
                    private int reportedRate = 0;
                    private Boolean uploaded = false;

                    @Override
                    public void onSuccess(int statusCode, Header[] arg1, byte[]
                            responseBody) {
                        LogUtils.LOGD("HY_log", getList().get(position).getFileName() +
                                "-------upload succeed---");
                        boolean accepted = false;
                        try {
                            // The body is read as UTF-8 JSON. Only a non-null entity with non-null
                            // data and a success flag sets the item's file id, which is what later
                            // marks the row as uploaded and openable.
                            String result = new String(responseBody, "UTF-8");
                            UploadResponseEntity uploadResponseEntity = GsonUtils.getInstance()
                                    .fromJson(result, UploadResponseEntity.class);
                            if (uploadResponseEntity != null && uploadResponseEntity.getData() !=
                                    null
                                    && uploadResponseEntity.isSuccess()) {
                                getList().get(position).setFileId(uploadResponseEntity.getData()
                                        .getFileId());
                                accepted = true;
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // A refused upload fails like any other; with its id still empty the
                        // rebind after RATE_OVER would upload it again.
                        if (!accepted) {
                            mUiHandler.obtainMessage(RATE_FAILED, fileName).sendToTarget();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[]
                            responseBody, Throwable error) {
                        error.printStackTrace();
                        LogUtils.LOGE("HY_log", getList().get(position).getFileName() +
                                "-------upload failed---" + error.getMessage());
                        Message msg = Message.obtain();
                        msg.what = RATE_FAILED;
                        // msg.obj carries the file name that the row was registered under.
                        msg.obj = fileName;
                        mUiHandler.sendMessage(msg);

                    }


                    @Override
                    public void onProgress(long bytesWritten, long totalSize) {
                        // Percentage of bytes written; for example, 300 of 1000 bytes gives 30.
                        int rate = (int) (bytesWritten * 100 / totalSize);
                        // reportedRate rises by 5 for each message sent, whatever the real rate
                        // is. With callbacks at 30% then 31%, both are sent and reportedRate
                        // becomes 5 then 10. Once all bytes are written, one last message goes out
                        // and later callbacks are ignored.
                        if (!uploaded && (reportedRate < rate || bytesWritten == totalSize)) {
                            if (bytesWritten == totalSize) {
                                uploaded = true;
                            }
                            reportedRate += 5;
                            LogUtils.LOGD("HY_log", getList().get(position).getFileName() +
                                    "-------upload rate---" + rate);
                            super.onProgress(bytesWritten, totalSize);
                            Message msg = Message.obtain();
                            msg.what = RATE_GOING;
                            msg.obj = fileName;
                            msg.arg2 = rate;
                            mUiHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both success and failure. If RATE_FAILED already unregistered
                        // the file, the handler ignores this RATE_OVER; otherwise it swaps the
                        // progress layout for the delete button and rebinds.
                        super.onFinish();
                        Message msg = Message.obtain();
                        msg.what = RATE_OVER;
                        msg.obj = fileName;
                        mUiHandler.sendMessage(msg);
                        LogUtils.LOGD("HY_log", getList().get(position).getFileName() +
                                "-------upload finished---");
                    }

                });
    }

    /**
     * The String overload of removeChooseFile receives the bare file name of a failed upload. The
     * AttachBankFile overload receives the item when its checkbox is cleared.
     */
    public interface AdapterFileCallListener {
        /**
         * 移除选中文件
         */
        void removeChooseFile(String filepath);

        void removeChooseFile(AttachBankFile filepath);

        /**
         * 添加选中文件
         */
        void addChooseFile(AttachBankFile filepath);

    }

}
