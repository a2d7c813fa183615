/*
 * Demo activity that initializes IWorkApi with itself as the context, then logs in and logs the
 * returned token and user fields. Its error handler runs the standard ApiListener feedback first.
 * For a DataError it then shows a second Toast with the error's text.
 */
package com.talletia.iwork.api.test;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.talletia.iwork.api.IWorkApi;
import com.talletia.iwork.api.entity.UserEntity;
import com.talletia.iwork.api.listener.ApiListener;

/**
 * 测试ac
 */
public class ApiTestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // API初始化操作
        IWorkApi.build().init(this);

        // 登录使用演示
        IWorkApi.build()
                .login("testuser", "PASSWORD_PLACEHOLDER", new ApiListener<UserEntity>(this) {

                    @Override
                    public void onSuccess(UserEntity result) {
                        Log.e("IWorkApi", "result =" + result.getToken());
                        Log.e("IWorkApi", "result =" + result.getUSERID());
                        Log.e("IWorkApi", "result =" + result.getUSERNAME());
                    }

                    @Override
                    public void onError(VolleyError error) {

                        // The superclass already shows the usual Toast or sends the token
                        // broadcast, so a DataError produces two messages.
                        super.onError(error);

                        if (error instanceof DataError) {
                            DataError er = (DataError) error;
                            // Concatenates the error's toString() with its message.
                            Toast.makeText(ApiTestActivity.this, er + er.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}
