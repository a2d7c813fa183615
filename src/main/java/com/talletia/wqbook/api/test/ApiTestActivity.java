/*
 * Test screen that sets up the API client when created, then logs in with fixed credentials and
 * logs the returned user's fields. Errors first get the base listener's type-based toast, and a
 * DataError then gets a second toast with its text.
 */
package com.talletia.wqbook.api.test;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.talletia.api.utils.GsonUtils;
import com.talletia.wqbook.api.CtbApi;
import com.talletia.wqbook.api.entity.UserEntity;
import com.talletia.wqbook.api.listener.ApiTestListener;

public class ApiTestActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Initialises the client with this activity before the login call that follows on the next
		// line.
		CtbApi.build().init(this);
		CtbApi.build().login("demo_user", "PASSWORD_PLACEHOLDER", new ApiTestListener<UserEntity>(ApiTestActivity.this) {
			@Override
			public void onSuccess(UserEntity result) {
				// Logs the whole entity as JSON, then the token and the two user fields one by
				// one, all at error level.
				Log.e("IWorkApi", "result =" + GsonUtils.getInstance().toJson(result));

				Log.e("IWorkApi", "result =" + result.getToken());
				Log.e("IWorkApi", "result =" + result.getUSERID());
				Log.e("IWorkApi", "result =" + result.getUSERNAME());
			}

			@Override
			public void onError(final VolleyError error) {
				// The super call shows the base toast, so a DataError ends up producing two toasts
				// in a row.
				super.onError(error);
				if (error instanceof DataError) {
					DataError er = (DataError) error;
					Toast.makeText(ApiTestActivity.this, er + er.getMessage(), Toast.LENGTH_SHORT).show();
				}

			}
		});
	}
}
