/*
 * Singleton that asks a server for a newer app build, downloads it with the system DownloadManager
 * and starts installation when the download completes. checkUpdate runs CheckUpdateTask, which
 * posts a JSON request in the background, parses the reply with Gson and compares EDITION_ID with
 * the installed version code. On a newer version it either enqueues the download or hands the
 * version info to the listener. init must run first, as it stores the Context every other call
 * uses and registers the completion receiver. Progress reporting starts only after
 * setDownloadListener creates the handler and observer that feed updateView.
 */
package com.taltetec.app.update.core;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import com.google.gson.Gson;
import com.taltetec.app.update.constant.HttpConstants;
import com.taltetec.app.update.entity.AppVersionEntity;
import com.taltetec.app.update.entity.HttpHeadEntity;
import com.taltetec.app.update.entity.RequestParams;
import com.taltetec.app.update.listener.DownloadListener;
import com.taltetec.app.update.utils.AppUtils;
import com.taltetec.app.update.utils.DownloadManagerPro;
import com.taltetec.app.update.utils.HttpUtils;

import java.io.File;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateManager {
    private Context               mContext;
    private CompleteReceiver      completeReceiver;
    private static UpdateManager instance = new UpdateManager();
    private static final String  TAG                            = UpdateManager.class.getSimpleName();
    public static final int     KB_2_BYTE                       = 1 * 1024;

    public static final int     MB_2_BYTE                       = 1 * 1024 * 1024;
    private static final DecimalFormat DOUBLE_DECIMAL_FORMAT    = new DecimalFormat("0.##");
    /**
     * Server address parts: check and download URLs are built as HTTP_HEAD + IP + ':' + PORT +
     * path, with IP and PORT changeable through the setters.
     */
    private  String HTTP_HEAD = "http://";
    private  String HTTP_END = "/serviceProxy/servlet/";
    private  String IP = "update-server.example";

    private  String PORT = "80";
    /**
     * Id from the latest enqueue, 0 before any download; CompleteReceiver acts only on completions
     * carrying this id.
     */
    private long   downloadId = 0;
    public static final String KEY_NAME_DOWNLOAD_ID = "downloadId";
    public static final String DOWNLOAD_FILE_SUFFIX = ".apk";
    public String    downloadFileName = "update";
    public String downloadFolderName = "Download";

    /**
     * When true a newer version is downloaded at once; when false its info goes to
     * HttpListener.onUpdate instead.
     */
    private boolean isAutoDownload = true;
    private DownloadManager downloadManager;
    private DownloadManagerPro downloadManagerPro; // 查询下载进度与状态
    private ProcessHandler processHandler;
    private DownloadChangeObserver downloadObserver;
    /**
     * Set by setDownloadListener; until then updateView, onResume and onPause do nothing.
     */
    private boolean mNeedProgress = false;
    private DownloadListener downloadListener;
    private UpdateManager()
    {

    }
    public static UpdateManager getInstance()
    {
        return instance;
    }


    /**
     * Stores the Context and listens for DOWNLOAD_COMPLETE broadcasts; exit unregisters only the
     * receiver from the latest call.
     */
    public void init (Context context)
    {
        this.mContext  = context;
        completeReceiver = new CompleteReceiver();
        IntentFilter mIntentFilter = new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE");
        mContext.registerReceiver(completeReceiver,mIntentFilter);
    }
    /**
     * Registers the observer on the downloads content URI, including descendants, so each change
     * calls updateView; pair with onPause.
     */
    public void onResume() {
        if (mNeedProgress) {
            mContext.getContentResolver().registerContentObserver(DownloadManagerPro.CONTENT_URI,
                    true, downloadObserver);
        }
    }
    public void onPause() {
        if (mNeedProgress && downloadObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(downloadObserver);
        }
    }
    /**
     * Before downloadApk has run, downloadManager is null and the resulting exception is only
     * logged.
     */
    public void  cancelDownload()
    {
        try {
            downloadManager.remove(downloadId);
        }
        catch (Exception e)
        {
            Log.v(TAG,"Exception ="+e.getMessage());
        }
    }
    public void exit()
    {
        if(completeReceiver != null)
        {
            mContext.unregisterReceiver(completeReceiver);
        }
    }
    /**
     * onStatus receives one of the HttpConstants codes; onUpdate receives the server's app info
     * when automatic download is off.
     */
    public interface HttpListener{

        void  onStatus(int code);

        void onUpdate(AppVersionEntity.AppInfo appInfo);
    }
    /** 版本检查*/
    public void  checkUpdate(RequestParams mRequestParams, ProgressDialog mProgressDialog,HttpListener listener)
    {
            // Without a network the listener gets HTTP_NO_NETWORK at once, on the calling thread,
            // and no task is started.
            if(AppUtils.hasAvalibleNet(mContext))
            {
                CheckUpdateTask checkUpdateTask = new CheckUpdateTask(mProgressDialog,listener);
                checkUpdateTask.execute(mRequestParams);
            }
            else
            {
                listener.onStatus(HttpConstants.HTTP_NO_NETWORK);
            }
    }
    /**
     * Shows the optional dialog, runs the POST on a background thread, then dismisses the dialog
     * and maps the reply to listener calls on the main thread.
     */
    private class CheckUpdateTask extends AsyncTask<RequestParams,Void,AppVersionEntity>{
         ProgressDialog dialog ;
        HttpListener listener ;
        public CheckUpdateTask(ProgressDialog dialog,HttpListener listener)
        {
                this.dialog = dialog;
            this.listener = listener;
        }
        @Override
        protected void onPreExecute() {
            if (dialog!= null && !dialog.isShowing())
            {
                dialog.show();
            }
        }

        @Override
        protected AppVersionEntity doInBackground(RequestParams... params) {
            // Lowers the worker thread's priority; only params[0] is sent.
            Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
            // 获取最新版本信息
            return checkVersionPost(params[0]);
        }

        @Override
        protected void onPostExecute(AppVersionEntity versionEntity) {
            try
            {
            if (dialog!= null && dialog.isShowing())
            {
                dialog.dismiss();
            }
            // A missing reply or header gives HTTP_UPDATE_FAILED; a non-success RET_STATUS or a
            // null EDITION_ID gives HTTP_NO_UPDATE; an EDITION_ID that is not an int gives
            // HTTP_UPDATE_EXCEPTION.
            if(versionEntity != null && versionEntity.getSYS_HEAD()!= null)
            {
                HttpHeadEntity mHttpHeadEntity = versionEntity.getSYS_HEAD();
                if(mHttpHeadEntity.getRET_STATUS() != null && mHttpHeadEntity.getRET_STATUS().equalsIgnoreCase(HttpConstants.HTTP_SUCCESS))
                {
                    // 比较服务器版本与当前版本
					try
					{
						if(versionEntity.getEDITION_ID() != null)
					    {
							int currentCode = AppUtils.getAppCurrentVersion(mContext);
							int versionCode = Integer.parseInt(versionEntity.getEDITION_ID());
							Log.v(TAG,"checkUpdate versionCode="+versionCode);
							// Strictly greater: with 12 installed, a server value of 12 reports
							// HTTP_NO_UPDATE, and 13 starts the update path.
							if (versionCode > currentCode)
							{
								//  是否自动下载
								if(isAutoDownload())
								{
									// 开始下载
									downloadApk(versionEntity.getFILE_ID());
									// Sent right after the download is enqueued, not when it
									// finishes; completion is handled by CompleteReceiver.
									listener.onStatus(HttpConstants.HTTP_UPDATE_SUCCESS);
								}
								else
								{
									listener.onUpdate(versionEntity.getBODY());
								}
							}
							else
							{
								listener.onStatus(HttpConstants.HTTP_NO_UPDATE);
							}
						}
					    else
					    {
							listener.onStatus(HttpConstants.HTTP_NO_UPDATE);
					    }
					}
					catch(Exception e)
					{
						Log.v(TAG,"checkUpdate Exception ="+e.getMessage());
						listener.onStatus(HttpConstants.HTTP_UPDATE_EXCEPTION);
					}
                }
                else
                {
                    listener.onStatus(HttpConstants.HTTP_NO_UPDATE);
                }
            }
            else
            {
                listener.onStatus(HttpConstants.HTTP_UPDATE_FAILED);
            }
            }
            catch (Exception e)
            {
               e.printStackTrace();
            }
        }
    }


    /**
	 * 检测版本的GET提交方式 返回最新的更新包版本
	 */
	private AppVersionEntity checkVersionGet(RequestParams mRequestParams) {
		// Any failure, including a null result from HttpUtils.get, yields null.
		String Url = new StringBuilder(HTTP_HEAD).append(IP).append(":")
				.append(PORT).append(HTTP_END).append("?").toString();

		try {
			JSONObject result = HttpUtils.get(Url, getRequestParams(mRequestParams));
			Gson mGson = new Gson();
			return mGson.fromJson(result.toString(),AppVersionEntity.class);

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}
   
	/**
	 * 检测版本的POST提交方式 返回最新的更新包版本
	 */
	private AppVersionEntity checkVersionPost(RequestParams mRequestParams) {

		String Url = new StringBuilder(HTTP_HEAD).append(IP).append(":")
				.append(PORT).append(HTTP_END).toString();

		try {

			// A null response or any exception yields null, which onPostExecute reports as
			// HTTP_UPDATE_FAILED.
			JSONObject result = HttpUtils.httpPost(Url,
					getRequestParams(mRequestParams));
             if(result != null)
             {
                 String json = result.toString();
                 Log.v(TAG,"json="+json);
                 Gson mGson = new Gson();
                 return mGson.fromJson(json,AppVersionEntity.class);
             }
             else
             {
                 return null;
             }
			

		} catch (Exception e) {
			Log.v(TAG,"checkVersionPost Exception ="+e.getMessage());
			return null;
		} 
	}

	/**
	 * 获取传递参数
	 */
	private JSONObject getRequestParams(RequestParams mRequestParams) {

		// A JSONException stops at the failing field and returns the object with the fields added
		// so far.
		JSONObject param = new JSONObject();
		try {
			param.put(HttpConstants.KEY_MAC_ID, AppUtils.getMacAddress(mContext));
			param.put(HttpConstants.KEY_WORK, mRequestParams.getKeyWork());
			param.put(HttpConstants.KEY_SERVICE_CODE, HttpConstants.HTTP_CHECK_UPDATE);
			param.put(HttpConstants.KEY_CONSUMER_ID, mRequestParams.getConsumerId());

		} catch (JSONException e) {


            e.printStackTrace();
		}

		return param;
	}
    /**
     * Saves into downloadFolderName/downloadFileName.apk under public external storage, with a
     * notification on completion. It also recreates the DownloadManager wrappers that
     * cancelDownload, updateView and the receiver depend on.
     */
    public void downloadApk(String fileId)
    {
        String downloadUrl = getDownloadUrl(fileId);
        Log.i(TAG,"downloadApk url="+downloadUrl);
        downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManagerPro = new DownloadManagerPro(downloadManager);
        /**设置下载路径**/
        File folder = Environment.getExternalStoragePublicDirectory(downloadFolderName);
        // Creates the public folder when absent, before the request points into it.
        if (!folder.exists() || !folder.isDirectory()) {
            folder.mkdirs();
        }
         DownloadManager.Request down = new DownloadManager.Request(Uri.parse(downloadUrl));
            down.setDestinationInExternalPublicDir(downloadFolderName,
                    AppUtils.getFileNameFormPath(downloadFileName + DOWNLOAD_FILE_SUFFIX));
            down.setNotificationVisibility((DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED));
        down.setVisibleInDownloadsUi(true);
            // 设置下载显示的文件类型
            down.setMimeType("application/vnd.android.package-archive");
            // Replaces the stored id, so an earlier download is no longer tracked by the receiver
            // or progress handler.
            downloadId = downloadManager.enqueue(down);
        updateView();
    }
    public void updateView() {
        if (mNeedProgress && downloadManagerPro != null) {
            // The three values become arg1, arg2 and the boxed obj of a what=0 message;
            // ProcessHandler passes arg1 and arg2 to onProcess and treats obj as the
            // DownloadManager status.
            int[] bytesAndStatus = downloadManagerPro.getBytesAndStatus(downloadId);
            if (processHandler != null) {
                processHandler.sendMessage(processHandler.obtainMessage(
                        0, bytesAndStatus[0], bytesAndStatus[1], bytesAndStatus[2]));
            }
        }
    }
    /**
     * 下载通知状态改变监听
     */
    class DownloadChangeObserver extends ContentObserver {
        public DownloadChangeObserver() {
            // Change callbacks run on processHandler, so setDownloadListener creates the handler
            // before this observer.
            super(processHandler);
        }
        @Override
        public void onChange(boolean selfChange) {
            updateView();
        }
    }
    private class ProcessHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Running, paused or pending states report progress only when arg2 is
                    // non-negative; failed or successful states call onFailed or onSuccess, and
                    // other statuses are ignored.
                    int status = (Integer)msg.obj;
                    if (isDownloading(status)) {
                        if(msg.arg2 >= 0) {
                            Log.v("PROCESS","downloadListener onProcess------------");

                            if(downloadListener != null)
                            {
                                downloadListener.onProcess(msg.arg1,msg.arg2);
                            }
                        }
                        else
                        {
                            Log.v("PROCESS","downloadListener dowanloading------------");
                        }

                    }
                    else
                    {
                        if(status == DownloadManager.STATUS_FAILED)
                        {
                            if(downloadListener != null)
                            {
                                downloadListener.onFailed();
                            }
                        }
                        else if(status == DownloadManager.STATUS_SUCCESSFUL)
                        {
                            if(downloadListener != null)
                            {
                                downloadListener.onSuccess();
                            }
                        }
                    }
                    break;
            }
        }
    }
    /**
     * Up to two decimals: 1,572,864 gives 1.5M, 2048 gives 2K, 500 gives 500B, and zero or
     * negative gives 0M.
     */
    public static CharSequence getAppSize(long size) {
        if (size <= 0) {
            return "0M";
        } else if (size >= MB_2_BYTE) {
            return new StringBuilder(16).append(
                    DOUBLE_DECIMAL_FORMAT.format((double) size / MB_2_BYTE)).append("M");
        } else if (size >= KB_2_BYTE) {
            return new StringBuilder(16).append(
                    DOUBLE_DECIMAL_FORMAT.format((double) size / KB_2_BYTE)).append("K");
        } else {
            return new StringBuilder().append(size).append("B").toString();
        }
    }
    /**
     * 获取完成百分比
     * @param written 已完成
     * @param total 总
     */
    public static String getNotiPercent(long written, long total) {
        // Truncated and clamped: 1 of 3 gives 33%, written above total gives 100%, and a
        // non-positive value in either argument gives 0%.
        int progress = 0;
        if (written > 0 && total > 0) {
            if (written > total) {
                progress = 100;
            } else {
                progress = (int) (((double) written / total) * 100);
            }
        }
        return new StringBuilder(16).append(progress).append("%").toString();
    }
    public static boolean isDownloading(int downloadManagerStatus) {
        return downloadManagerStatus == DownloadManager.STATUS_RUNNING
                || downloadManagerStatus == DownloadManager.STATUS_PAUSED
                || downloadManagerStatus == DownloadManager.STATUS_PENDING;
    }
    class CompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Completions for other downloads are ignored; -1 stands in when the intent has no id.
            long completeDownLoadId = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (completeDownLoadId == downloadId) {
                updateView();
                // On success the APK path is the external storage root, the folder name and the
                // file name from the download's local URI, falling back to downloadFileName.apk
                // when the query finds none.
                int downloadStatu = downloadManagerPro.getStatusById(downloadId);
                if (downloadStatu == DownloadManager.STATUS_SUCCESSFUL) {
                    String localName = getLocalFileName(downloadId);
                    String apkFilePath = new StringBuilder(
                            Environment.getExternalStorageDirectory()
                                    .getAbsolutePath()).append(File.separator)
                            .append(downloadFolderName).append(File.separator)
                            .append(localName != null ? localName : downloadFileName + DOWNLOAD_FILE_SUFFIX).toString();
                    AppUtils.installApk(context, apkFilePath);
                }
            }
        }
    }

    /**
     * Returns the last path segment of the download's local URI, or null when no row or URI is
     * found or the query fails; the cursor is closed in every case.
     */
    private String getLocalFileName(long id) {
        Cursor c = null;
        try {
            c = downloadManager.query(new DownloadManager.Query().setFilterById(id));
            if (c != null && c.moveToFirst()) {
                String uri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                if (uri != null) {
                    return Uri.parse(uri).getLastPathSegment();
                }
            }
        } catch (Exception e) {
            Log.v(TAG,"getLocalFileName Exception ="+e.getMessage());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return null;
    }

    /**
     * Falls back to the default host when the field is null.
     */
    public String getIP() {
        if(IP == null)
        {
            IP = "update-server.example";
        }
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public String getPORT() {
        if(PORT == null)
        {
            PORT = "80";
        }
        return PORT;
    }

    public void setPORT(String PORT) {
        this.PORT = PORT;
    }

    public String getDownloadFileName() {
        return downloadFileName;
    }

    public void setDownloadFileName(String downloadFileName) {
        this.downloadFileName = downloadFileName;
    }

    public String getDownloadFolderName() {
        return downloadFolderName;
    }

    public void setDownloadFolderName(String downloadFolderName) {
        this.downloadFolderName = downloadFolderName;
    }

    public boolean isAutoDownload() {
        return isAutoDownload;
    }

    public void setAutoDownload(boolean autoDownload) {
        isAutoDownload = autoDownload;
    }
    /**
     * Appends fileId and downloadFileName to the query string as they are, without URL encoding.
     */
    private String getDownloadUrl(String fileId)
    {
        StringBuilder builder  = new StringBuilder();
        builder.append(HTTP_HEAD)
                .append(IP)
                .append(":")
                .append(PORT)
                .append(HttpConstants.FILE_EETHOD)
                .append("?")
                .append("FILE_ID")
                .append("=")
                .append(fileId)
                .append("&")
                .append("FILE_NAME")
                .append("=")
                .append(downloadFileName);
        return builder.toString();
    }

    public DownloadListener getDownloadListener() {
        return downloadListener;
    }

    /**
     * Also turns on progress tracking and registers the observer through onResume. Each call
     * builds a new no-argument Handler, which binds to the calling thread's Looper, so this must
     * be called on a thread that has one.
     */
    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
        mNeedProgress = true;
        processHandler = new ProcessHandler();
        downloadObserver = new DownloadChangeObserver();
        onResume();
    }
}
