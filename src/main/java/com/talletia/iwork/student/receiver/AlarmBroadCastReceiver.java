/*
 * When a broadcast arrives and AppUtil.appIsRun reports this app's own package as running, it logs
 * in again with the last saved name and password to get a fresh token. On success, the returned
 * token and user id are pushed into each API client through initApiUserInfo. The user's profile
 * fields are then written to Constants and the stage id to Remember. Login errors are ignored.
 */
package com.talletia.iwork.student.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyError;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.iwork.api.IWorkApi;
import com.talletia.iwork.api.entity.UserEntity;
import com.talletia.iwork.api.listener.ApiListener;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.student.Constants;
import com.talletia.iwork.student.util.AppUtil;
import com.talletia.knowledgemap.api.KMapApi;
import com.talletia.live.api.LiveApi;
import com.talletia.syncpractice.api.SyncApi;
import com.talletia.wqbook.api.CtbApi;

public class AlarmBroadCastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		// The check uses the app's own package name, so no login is attempted while the app is not
		// running.
		boolean isRun = AppUtil.appIsRun(context, context.getApplicationContext().getPackageName());
		if(isRun) {
			updateToken(context);
		}
	}
	private void updateToken(Context context) {
		String name = Constants.getLastLoginName();
		String passWord = Constants.getLastLoginPasswd();
		// If either stored credential is null or empty, no request is sent.
		if (!(TextUtils.isEmpty(name)||TextUtils.isEmpty(passWord))){
			// The callback runs after onReceive has returned, so it is given the application
			// context rather than the receiver's context.
			IWorkApi.build().login(name, passWord, new ApiListener<UserEntity>(context.getApplicationContext()) {
				@Override
				public void onSuccess(UserEntity o) {
					super.onSuccess(o);
					Log.e("", "=====刷新token成功====="+o.getToken());
					// API clients get the new token before Constants is updated.
					initApiUserInfo(o.getToken(), o.getUSERID());
					String userType = o.getUSER_TYPE();
					Constants.setToken(o.getToken());
					Constants.setUserId(o.getUSERID());
					Constants.setLastLoginId(o.getUSERID());
					Constants.setUserName(o.getUSERNAME());
					Constants.setUserType(userType);
					Constants.setpartID(o.getPART_ID());
					Constants.setpartID(o.getPART_ID());
					Constants.setTermyearId(o.getTermYear().getTermyearId());
					// An empty image path is stored as "" so that no earlier user's path is left
					// behind.
					if (!TextUtils.isEmpty(o.getUserinfo().getUSERIMGPATH())) {
						Constants.setUserImgPath(o.getUserinfo().getUSERIMGPATH());
					}else {
						Constants.setUserImgPath("");
					}
					// The stage id is stored as text, so a numeric stage 3 is saved as "3".
					Remember.putString("VALUE_STAGE_ID", String.valueOf(o.getPartInfo().getSTAGEID()));
				}
				@Override
				public void onError(VolleyError error) {
				}
			});
		}
		
	}
	
	/**
	 * Sends the same token and user id to five API clients; CtbApi takes both in one initUserInfo
	 * call.
	 */
	private void initApiUserInfo(String token,String userId) {
		IWorkApi.build().setToken(token);
		IWorkApi.build().setUserID(userId);
		CtbApi.build().initUserInfo(token,userId);

		SyncApi.build().setToken(token);
		SyncApi.build().setUserID(userId);

		KMapApi.build().setToken(token);
		KMapApi.build().setUserID(userId);

		HomeWorkApi.build().setToken(token);
		HomeWorkApi.build().setUserID(userId);

		LiveApi.build().setToken(token);
		LiveApi.build().setUserID(userId);
	}
}
