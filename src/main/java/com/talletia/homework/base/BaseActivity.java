/*
 * Base screen for the app's activities: it hides the title bar, tints the status bar, and offers a
 * shared loading popup plus a download-then-open helper. The popup is built lazily on first show
 * and then reused. The showDialogLoading variants display it with text, and hideProgressDialog
 * closes it. The file download shows the popup while the transfer runs and hides it when the
 * transfer ends.
 */
package com.talletia.homework.base;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.talletia.homework.SystemConfig;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.ui.view.PopupWindowView;
import com.talletia.homework.utils.FileUtils;
import com.talletia.homework.utils.ToastCustom;
import com.talletia.iwork.framework.R;
import com.talletia.iwork.framework.utils.StatusBarUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;

public class BaseActivity extends ActionBarActivity {
    /**
     * Created on the first showDialogLoading and kept afterwards; it stays null until then, which
     * hideProgressDialog checks.
     */
    private PopupWindowView.LoadingPopupWindow mDialogProgressPopWindow = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //取消标题栏
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setStatusBar();
    }

    /**
     * The generic cast lets callers assign a view without writing a cast; a wrong type parameter
     * fails with ClassCastException at the caller's assignment, not here.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T find(int id) {
        return (T) findViewById(id);
    }

    /**
     * Subclasses may override this to change or skip the tint; onCreate calls it once, after the
     * window feature request.
     */
    protected void setStatusBar() {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.iwork_color));
    }

    private void initDialogLoading() {
        if (mDialogProgressPopWindow == null) {
            // Dismissal of the popup routes back through hideProgressDialog.
            PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    hideProgressDialog();
                }
            };
            mDialogProgressPopWindow = PopupWindowView.initProgressDialog(this, onDismissListener);
        }
    }

    public void showDialogLoading(String text) {
        initDialogLoading();
        PopupWindowView.showProgressDialog(this, mDialogProgressPopWindow, text);
    }

    public void showDialogLoading(int textId) {
        initDialogLoading();
        PopupWindowView.showProgressDialog(this, mDialogProgressPopWindow,
                getString(textId));
    }

    public void showDialogLoading() {
        showDialogLoading(getResources().getString(com.talletia.homework.R.string.loading_message));
    }

    public void hideProgressDialog() {
        if (mDialogProgressPopWindow != null) {
            PopupWindowView.hideDialog(mDialogProgressPopWindow);
        }
    }

    public void downFileWithLoadPathAndOpen(String downloadUrl, final String savePath,final String type) {
        // Delegates with an empty fileSize.
        downFileWithLoadPathAndOpen(downloadUrl, savePath, type,"");
    }

    public void downFileWithLoadPathAndOpen(String downloadUrl, final String savePath,final String type,String fileSize) {
        String url = HomeWorkApi.getFileDownloadUrl(downloadUrl);
        // savePath is appended to FILE_PATH as is, with no separator added.
        final String filePath = SystemConfig.FILE_PATH + savePath;
        final File file = new File(filePath);
        // An existing file counts as already downloaded and is opened at once, without contacting
        // the server.
        if (!file.exists()) {
            AsyncHttpClient client = new AsyncHttpClient();
            client.get(url, new FileAsyncHttpResponseHandler(file) {
                @Override
                public void onStart() {
                    super.onStart();
                    // The loading popup shows the downloading text while the transfer runs.
                    BaseActivity.this.showDialogLoading(com.talletia.homework.R.string.downloading);
                }

                @Override
                public void onProgress(long bytesWritten, long totalSize) {
                    super.onProgress(bytesWritten, totalSize);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, File file) {
                    BaseActivity.this.hideProgressDialog();
                    // Opens the file with the requested type once the loading popup is hidden.
                    if(!TextUtils.isEmpty(file.getPath()))
                        FileUtils.openText(BaseActivity.this, file.getPath(),type);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, File
                        downloadFile) {
                    BaseActivity.this.hideProgressDialog();
                    // Deletes the partial file so the exists check above does not treat it as a
                    // finished download on the next call.
                    file.delete();
                    ToastCustom.showToast(BaseActivity.this, com.talletia.homework.R.string.downloading_error, 1900);
                }
            });
        } else {
            FileUtils.openText(BaseActivity.this, file.getPath(),type);
        }
    }
}
