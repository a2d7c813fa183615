/*
 * Starts a live login call when the activity is created, as a manual check of the API layer. On
 * success it logs the user entity as JSON, then its token, user id and user name. On error it
 * keeps the base listener's toast and adds a second toast for DataError.
 */
package com.talletia.syncpractice.api.test;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.talletia.api.utils.GsonUtils;
import com.talletia.syncpractice.api.SyncApi;
import com.talletia.syncpractice.api.entity.UserEntity;
import com.talletia.syncpractice.api.listener.ApiTestListener;

public class ApiTestActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // init is called before login, and both calls go through SyncApi.build().
    SyncApi.build().init(this);
    SyncApi.build().login("testuser", "PASSWORD_PLACEHOLDER", new ApiTestListener<UserEntity>(this) {
      @Override
      public void onSuccess(UserEntity result) {
        Log.e("IWorkApi", "result =" + GsonUtils.getInstance().toJson(result));
        Log.e("IWorkApi", "result =" + result.getToken());
        Log.e("IWorkApi", "result =" + result.getUSERID());
        Log.e("IWorkApi", "result =" + result.getUSERNAME());
      }

      @Override
      public void onError(VolleyError error) {
        // Calling super first keeps the class-based toast, so a DataError shows two toasts in a
        // row.
        super.onError(error);
        if (error instanceof DataError) {
          DataError er = (DataError) error;
          Toast.makeText(ApiTestActivity.this, er + er.getMessage(), Toast.LENGTH_SHORT).show();
        }
      }
    });
  }
}
