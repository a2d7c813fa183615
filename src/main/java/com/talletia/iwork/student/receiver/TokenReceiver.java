/*
 * Handles token-timeout broadcasts by clearing the stored token and logging the user out through
 * Constants.loginOut. It also holds a re-login routine with the saved credentials, which refreshes
 * four API clients and the stored token on success.
 */
package com.talletia.iwork.student.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.iwork.api.IWorkApi;
import com.talletia.iwork.api.entity.UserEntity;
import com.talletia.iwork.api.listener.ApiListener;
import com.talletia.iwork.framework.base.Actions;
import com.talletia.iwork.student.Constants;
import com.talletia.knowledgemap.api.KMapApi;
import com.talletia.live.api.LiveApi;

public class TokenReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action=intent.getAction();

		Log.e("TAG","TokenReceiver ===student==action==>"+action);

			// Either the package-scoped action or the shared Actions.ACTION_TOKEN_TIME_OUT is
			// accepted; for a package com.x, the first is com.x.token.time.out.
			if(action.equals(context.getPackageName()+".token.time.out") || action.equals(Actions.ACTION_TOKEN_TIME_OUT)){
				// The token is emptied before loginOut, so anything reading Constants during
				// logout already sees no token.
				Constants.setToken("");
				Constants.loginOut(context);
			}
	}
	
	private void autoLogin(final Context context) {
		String account = Constants.getLastLoginName();
		String passWord = Constants.getLastLoginPasswd();
		IWorkApi.build().login(account, passWord, new ApiListener<UserEntity>(context) {
			@Override
			public void onSuccess(UserEntity o) {
				super.onSuccess(o);
				initApiUserInfo(o.getToken(), o.getUSERID());
				Constants.setToken(o.getToken());
			}

			@Override
			public void onError(VolleyError error) {
				// Only a DataError carries an error code; other errors always go to the default
				// handling.
				if (error instanceof DataError) {
					DataError dataError = (DataError) error;
					String msg = dataError.getErrorCode();
					// Code "000013" returns early, so ApiListener's own error handling is skipped
					// for it.
					if ("000013".equals(msg)) {
						return;
					}
				}
				super.onError(error);
			}
		});
	}

	/**
	 * Unlike the alarm receiver's version, this one updates four clients and does not touch CtbApi
	 * or SyncApi.
	 */
	private void initApiUserInfo(String token,String userId) {
		IWorkApi.build().setToken(token);
		IWorkApi.build().setUserID(userId);


		KMapApi.build().setToken(token);
		KMapApi.build().setUserID(userId);

		HomeWorkApi.build().setToken(token);
		HomeWorkApi.build().setUserID(userId);

		LiveApi.build().setToken(token);
		LiveApi.build().setUserID(userId);
	}
}
