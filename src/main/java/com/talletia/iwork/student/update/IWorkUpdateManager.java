/*
 * Wraps the shared update singleton. onResume, onPause and exit pass lifecycle calls to it.
 * checkUpdate runs a version check at most once per 12 hours unless it is forced. A check gives
 * the singleton the token, server address and download target, then starts the request. Its
 * callback stores the offered version name and ID through Constants and opens showUpdateDialog,
 * whose confirm button shows a toast through doUpdateResult and starts the download by file ID.
 * The last-check time kept in Constants is the state that limits repeated calls.
 */
package com.talletia.iwork.student.update;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.talletia.iwork.R;
import com.talletia.iwork.api.Config;
import com.talletia.iwork.api.IWorkApi;
import com.talletia.iwork.framework.ui.view.StyleDialog;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.student.Constants;
import com.talletia.iwork.student.SystemConfig;
import com.taltetec.app.update.constant.HttpConstants;
import com.taltetec.app.update.core.UpdateManager;
import com.taltetec.app.update.entity.AppVersionEntity;
import com.taltetec.app.update.entity.RequestParams;
import com.taltetec.app.update.listener.DownloadListener;

public class IWorkUpdateManager {

	public static String TAG = "ISWorkUpdateManager";

	public static void onResume() {
		UpdateManager.getInstance().onResume();
	}

	public static void onPause() {
		UpdateManager.getInstance().onPause();
	}

	// 释放操作，异常忽略
	public static void exit() {
		try{
			UpdateManager.getInstance().exit();
		}catch(Exception e){
		}
	}

	/**
	 * @param mContext
	 * @param dialog
	 * @param checkNow
	 *            立即更新
	 * @param listener
	 *            下载监听
	 */
	public static void checkUpdate(final Context mContext, ProgressDialog dialog, boolean checkNow,
			DownloadListener listener) {
		long lastUpdateTime = Constants.getUpdateTime();// 上次更新时间
		// The time test below is strict. 12*60*60*1000 is 43,200,000 ms and fits in an int, so a
		// check last run at time T repeats at T+43,200,001 ms but not at T+43,200,000. checkNow
		// skips the time test but not the network test.
		long nowTime = System.currentTimeMillis();// 当前时间
		// 距上次检查超过12小时才自动检查
		if (checkNow || (nowTime - lastUpdateTime > 12 * 60 * 60 * 1000)) {
			// Without a network nothing is sent and the stored time is left alone, so the next
			// call tries again.
			if(NetUtils.isNetworkAvailable(mContext)){
			    RequestParams params = new RequestParams();
		        params.setConsumerId(IWorkApi.build().getToken());// 令牌id
		        params.setKeyWork("iHomework");// 关键字
		        // The singleton gets the context first, then the server and download settings, and
		        // only then is the check started.
		        UpdateManager.getInstance().init(mContext);// 初始化

		        UpdateManager.getInstance().setIP(Config.getIP());// 升级服务IP地址
		        UpdateManager.getInstance().setPORT(Config.getPORT());// 升级服务端口

		        // 是否自动下载apk
		        UpdateManager.getInstance().setAutoDownload(false);

		        // 指定apk的下载文件名和目录
		        UpdateManager.getInstance().setDownloadFileName("iSHomework");
		        UpdateManager.getInstance().setDownloadFolderName(Environment.DIRECTORY_DOWNLOADS);

		        // 检查是否有新版本
		        UpdateManager.getInstance().checkUpdate(params, dialog, new UpdateManager.HttpListener() {

		            @Override
		            public void onStatus(int code) {
		                // Any status other than success clears the stored version name, so a name
		                // from an earlier check does not linger.
		                if(code != HttpConstants.HTTP_UPDATE_SUCCESS){
		                    Constants.setNewVersion("");
		                }
		            }

		            @Override
		            public void onUpdate(AppVersionEntity.AppInfo appInfo) {// 后台返回的版本信息
		                Constants.setNewVersion(appInfo.getVERSION_NAME());// 新版本名称
		                Constants.setNewVersionID(appInfo.getEDITION_ID());//设置版本ID
		                showUpdateDialog(mContext, appInfo);
		            }
		        });
				// 下载回调 ， 可更新UI
				if (listener != null) {
					UpdateManager.getInstance().setDownloadListener(listener);
				}
				// The time is saved as soon as the request is issued, not when it succeeds, so a
				// failed check still puts off the next automatic one by 12 hours.
				Constants.setUpdateTime(System.currentTimeMillis());
			}
		}
	}

	private static void showUpdateDialog(final Context mContext, final AppVersionEntity.AppInfo appInfo) {
		final StyleDialog dialog = new StyleDialog(mContext, 1);

		dialog.setTitle(mContext.getString(R.string.app_update_manager_notification_title) + " "
				+ appInfo.getVERSION_NAME());// 版本号

		String detail = appInfo.getEDITION_CONTENT();
		dialog.setMessage(detail);// 版本更新内容

		dialog.setCancelable(false);// 点击Back键不消失
		dialog.setCanceledOnTouchOutside(false);// 点击屏幕不消失
		
		// When IS_FORCE equals 1 no cancel button is added. Back and outside taps are disabled
		// above, so the confirm button is then the only way to close the dialog.
		if(appInfo.getIS_FORCE()!=1){//非强制升级
			dialog.setNegativeClick(R.string.app_update_manager_cancel, new View.OnClickListener() {// 稍后更新
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
		
		dialog.setPositiveClick(R.string.app_update_manager_ok, new View.OnClickListener() {// 立即更新
					public void onClick(View v) {
						dialog.dismiss();
						doUpdateResult(mContext, HttpConstants.HTTP_DOWNLOAD_UPDATE);
						UpdateManager.getInstance().downloadApk(appInfo.getFILE_ID());
					}
				});
		dialog.show();
	}

	/**
	 * Maps an HttpConstants code to a short toast, and a code that matches no case shows nothing.
	 * In this class it is called only with HTTP_DOWNLOAD_UPDATE.
	 */
	private static void doUpdateResult(Context mContext, int result) {
		switch (result) {
		case HttpConstants.HTTP_UPDATE_SUCCESS:
			Toast.makeText(mContext, R.string.check_success, Toast.LENGTH_SHORT).show();
			break;

		case HttpConstants.HTTP_UPDATE_FAILED:
			Toast.makeText(mContext, R.string.update_failed, Toast.LENGTH_SHORT).show();
			break;

		case HttpConstants.HTTP_DOWNLOAD_UPDATE:
			Toast.makeText(mContext, R.string.downloading_update_app, Toast.LENGTH_SHORT).show();
			break;
		case HttpConstants.HTTP_NO_UPDATE:
			Toast.makeText(mContext, R.string.no_update, Toast.LENGTH_SHORT).show();
			break;
		case HttpConstants.HTTP_UPDATE_EXCEPTION:
			Toast.makeText(mContext, R.string.check_update_exception, Toast.LENGTH_SHORT).show();
			break;
		case HttpConstants.HTTP_NO_NETWORK:
			Toast.makeText(mContext, R.string.no_net_work, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

}
