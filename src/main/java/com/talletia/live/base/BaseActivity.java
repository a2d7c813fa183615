/*
 * Base activity that hides the title bar, offers a typed view lookup, and manages one loading
 * popup that is built on first use and shared by every show and hide call. The download helper
 * fetches a file into a local folder only when no copy exists there. While the request runs it
 * shows the popup. On success it opens the file; on failure it deletes the file, so a later call
 * downloads again rather than opening a partial copy.
 */
package com.talletia.live.base;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.talletia.live.LiveSysConfig;
import com.talletia.live.R;
import com.talletia.live.api.LiveApi;
import com.talletia.live.utils.FileUtilsLv;
import com.talletia.homework.utils.ToastCustom;
import com.talletia.homework.ui.view.PopupWindowView;

import cz.msebera.android.httpclient.Header;

import java.io.File;

public class BaseActivity extends ActionBarActivity {
    private PopupWindowView.LoadingPopupWindow mDialogProgressPopWindow=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Subclasses must call super.onCreate before setContentView, because Android rejects
        // window feature requests made after content has been added.
        super.onCreate(savedInstanceState);
        // 隐藏标题栏
	    supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * The unchecked cast lets a caller assign the result to any View subtype. A wrong type fails
     * with ClassCastException where the caller assigns it, and an id that matches no view yields
     * null.
     */
    protected <T extends View> T find(int id) {
        return (T) findViewById(id);
    }
    // 初始化加载框
    private void initDialogLoading() {
        // The popup is created only once and then reused, so hideProgressDialog does nothing until
        // some show call has run.
        if(mDialogProgressPopWindow ==null){
            PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                        // Any dismissal of the popup goes through hideProgressDialog, including
                        // one not started by this class.
                        hideProgressDialog();
                }
            };
            mDialogProgressPopWindow = PopupWindowView.initProgressDialog(this, onDismissListener);
        }
    }
    public void showDialogLoading(String loadingTitle) {
        initDialogLoading();
        PopupWindowView.showProgressDialog(this, mDialogProgressPopWindow, loadingTitle);
    }

    public void showDialogLoading(int loadingTitle) {
        initDialogLoading();
        // The resource id is resolved to text here, so both int and String callers reach the same
        // popup call.
        PopupWindowView.showProgressDialog(this, mDialogProgressPopWindow, getString(loadingTitle));
    }

    public void showDialogLoading() {
        showDialogLoading(getResources().getString(R.string.loading_message_lv));
    }
    public void hideProgressDialog() {
        if(mDialogProgressPopWindow!=null){
        PopupWindowView.hideDialog(mDialogProgressPopWindow);
    }
    }
    public void downFileWithLoadPathAndOpen(String downloadPath,String fileName, final String fileType) {
        // Delegates to the four-argument overload with an empty title.
        downFileWithLoadPathAndOpen(downloadPath, fileName, fileType, "");
    }
    public void downFileWithLoadPathAndOpen(String downloadPath,String fileName, final String fileType,String strTitle) {
        String loadUrl = LiveApi.getFileDownloadUrl(downloadPath);
        // The name is appended to FILE_PATH with no separator added, so either FILE_PATH or
        // fileName must supply it.
        String filePathLoad = LiveSysConfig.FILE_PATH + fileName;
        final File file = new File(filePathLoad);
        // An existing local file counts as already downloaded, so no request is made and the file
        // is opened directly.
        if(!file.exists()){
            // Each call makes its own client, and the handler writes the response body into file.
            AsyncHttpClient client = new AsyncHttpClient();
            FileAsyncHttpResponseHandler fileAsyncHttpResponseHandler = new FileAsyncHttpResponseHandler(file) {
                @Override
                public void onStart() {
                    super.onStart();
                    showDialogLoading(R.string.downloading_lv);
                }

                @Override
                public void onProgress(long bytesWritten, long totalSize) {
                    super.onProgress(bytesWritten, totalSize);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, File response) {
                    hideProgressDialog();
                    // The file is opened only when the written file has a non-empty path.
                    if (!TextUtils.isEmpty(response.getPath())){
                        FileUtilsLv.openText(BaseActivity.this,response.getPath(),fileType);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, File errorResponse) {
                    hideProgressDialog();
                    // Removing the partial file matters because the exists() check above would
                    // otherwise open it on the next call instead of downloading again.
                    file.delete();
                    ToastCustom.showToast(BaseActivity.this, R.string.downloading_error_lv, 1900);
                }
            };
            client.get(loadUrl, fileAsyncHttpResponseHandler);
        }else{
            FileUtilsLv.openText(BaseActivity.this,file.getPath(),fileType);
        }
    }
}
