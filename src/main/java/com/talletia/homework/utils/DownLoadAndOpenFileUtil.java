/*
 * Opens a file stored at a relative server path, downloading it first into a local path under
 * SystemConfig.FILE_PATH if no file exists there. A download shows a progress popup on start and
 * hides it on success or failure; on success the file is opened with FileUtils.openText, and on
 * failure the partial file is deleted and a toast is shown. The popup is created on first use and
 * reused for later downloads by the same instance.
 */
package com.talletia.homework.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.PopupWindow;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.talletia.homework.R;
import com.talletia.homework.SystemConfig;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.ui.view.PopupWindowView;

import cz.msebera.android.httpclient.Header;

import java.io.File;

public class DownLoadAndOpenFileUtil {

    private Activity mActivity;
    private PopupWindowView.LoadingPopupWindow mDialogProgressPopWindow = null;

    public DownLoadAndOpenFileUtil(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void downFileWithLoadPathAndOpen(String downloadUrl, String savePath, String type) {
        // Delegates with an empty fileSize string.
        downFileWithLoadPathAndOpen(downloadUrl, savePath, type, "");
    }

    public void downFileWithLoadPathAndOpen(String downloadUrl, String savePath, String type, String fileSize) {
        //downloadUrl为相对路径
        String fileDownUrl = HomeWorkApi.getFileDownloadUrl(downloadUrl);
        // Plain string concatenation, so the path separator must come from FILE_PATH or savePath.
        String fileFullPath    = SystemConfig.FILE_PATH + savePath;
        File   file            = new File(fileFullPath);
        // Any existing file at that path is opened as it is, without downloading it again.
        if(!file.exists()) {
            AsyncHttpClient client = new AsyncHttpClient();
            // The handler streams the response body into file.
            client.get(fileDownUrl, new FileAsyncHttpResponseHandler(file) {

                @Override
                public void onStart() {
                    super.onStart();
                    showDialogLoading(R.string.downloading);
                }

                @Override
                public void onProgress(long bytesWritten, long totalSize) {
                    super.onProgress(bytesWritten, totalSize);
                }

                @Override
                public void onSuccess(int i, Header[] headers, File file) {
                    hideProgressDialog();
                    if (!TextUtils.isEmpty(file.getPath())) {
                        FileUtils.openText(mActivity, file.getPath(), type);
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, Throwable throwable, File file) {
                    hideProgressDialog();
                    // Removing the partial file makes the next call download again instead of
                    // opening it through the exists branch.
                    file.delete();
                    ToastCustom.showToast(mActivity, R.string.downloading_error, 1900);
                }
            });
        } else{
            FileUtils.openText(mActivity, file.getPath(), type);
        }
    }

    /**
     * Builds the popup only once; dismissing it routes through hideProgressDialog.
     */
    private void initDialogLoading() {
        if (mDialogProgressPopWindow == null) {
            PopupWindow.OnDismissListener  onDismissListener = new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    hideProgressDialog();
                }
            };
            mDialogProgressPopWindow = PopupWindowView.initProgressDialog(mActivity, onDismissListener);
        }
    }

    /**
     * Shows the shared popup with the given text, creating it first if needed.
     */
    public void showDialogLoading(String message) {
        initDialogLoading();
        PopupWindowView.showProgressDialog(mActivity, mDialogProgressPopWindow, message);
    }

    public void showDialogLoading(int messageId) {
        initDialogLoading();
        PopupWindowView.showProgressDialog(mActivity, mDialogProgressPopWindow, mActivity.getString(messageId));
    }

    /**
     * Uses the default loading text from resources.
     */
    public void showDialogLoading() {
        String message = mActivity.getResources().getString(R.string.loading_message);
        showDialogLoading(message);
    }

    public void hideProgressDialog() {
        // Does nothing if the popup was never created.
        if (mDialogProgressPopWindow != null) {
            PopupWindowView.hideDialog(mDialogProgressPopWindow);
        }
    }
}
