/*
 * Turns a failed API request's VolleyError into a short Toast for the user, choosing the message
 * by error type. onSuccess does nothing, so subclasses override it. Server-side DataErrors go to
 * showServerError, which picks by error code between a broadcast, a login-failure message and a
 * generic server message. Nothing is shown when the context is null.
 */
package com.talletia.iwork.api.listener;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DataError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.talletia.api.listener.DataListener;
import com.talletia.iwork.api.R;

public class ApiListener<T> extends DataListener<T> {

    Context mContext;

    public ApiListener(Context context) {
        mContext = context;
    }

    @Override
    public void onSuccess(T t) {
        // 子类根据需要重写
    }

    @Override
    public void onError(VolleyError error) {

        // A null context suppresses all feedback, including the broadcast sent for a DataError.
        if (mContext != null) {
            if (error instanceof DataError) {
                DataError dError = (DataError) error;
                showServerError(dError.getErrorCode(), dError.getErrorMsg());
            } else if (error instanceof NetworkError && !(error instanceof NoConnectionError)) {
                // NoConnectionError extends NetworkError in Volley, so it is excluded here and
                // reaches its own message further down.
                Toast.makeText(mContext, R.string.error_network, Toast.LENGTH_SHORT).show();
            } else if (error instanceof ServerError) {
                Toast.makeText(mContext, R.string.error_server, Toast.LENGTH_SHORT).show();
            } else if (error instanceof AuthFailureError) {
                // 认证失败不提示
            } else if (error instanceof ParseError) {
                Toast.makeText(mContext, R.string.error_parse, Toast.LENGTH_SHORT).show();
            } else if (error instanceof NoConnectionError) {
                Toast.makeText(mContext, R.string.error_no_connection, Toast.LENGTH_SHORT).show();
            } else if (error instanceof TimeoutError) {
                Toast.makeText(mContext, R.string.error_timeout, Toast.LENGTH_SHORT).show();
            } else {
                // Fallback for any other VolleyError, which shows the error's raw message.
                Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showServerError(String errorCode, String errorMsg) {
        // token过期
        if ("008899".equals(errorCode)) {
            // Uses the same action string as Actions.ACTION_TOKEN_TIME_OUT, so receivers
            // registered for that constant get this broadcast instead of a Toast.
            Intent i = new Intent("token.time.out");
            mContext.sendBroadcast(i);
        } else if ("000013".equals(errorCode)) {
            // 用户名或密码错误
            Toast.makeText(mContext, R.string.login_userid_pwd_incorrect, Toast.LENGTH_SHORT)
                    .show();
        } else {
            // Any other code gets the generic server-error text.
            Toast.makeText(mContext, R.string.error_server, Toast.LENGTH_SHORT).show();
        }
    }
}
