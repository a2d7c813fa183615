/*
 * Turns a failed request into a short toast on the given context and leaves onSuccess empty for
 * callers to override. onError picks one message from the error's type. A DataError carries a code
 * from the server and goes to showServerError, where one code also sends a session timeout
 * broadcast. When no context was given, errors are dropped silently.
 */
package com.talletia.wqbook.api.listener;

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
import com.talletia.wqbook.api.R;

public class ApiTestListener<T> extends DataListener<T> {

    /**
     * Context used for every toast and for the broadcast; when it is null, onError shows nothing.
     */
    Context mContext;


    public ApiTestListener(Context context) {
        this.mContext = context;
    }

    @Override
    public void onSuccess(T result) {

    }

    /**
     * Branch order decides the message. DataError is tested first, so its server code wins over
     * the generic branches. NoConnectionError is kept out of the NetworkError branch so that it
     * reaches its own no-connection message further down. Any type matched by none of these shows
     * the error's own message text.
     */
    @Override
    public void onError(VolleyError error) {
        if (mContext != null) {
            if (error instanceof DataError) {
                DataError dError = (DataError) error;
                showServerError(dError.getErrorCode(), dError.getErrorMsg());
            } else if(error instanceof NetworkError && !(error instanceof NoConnectionError)) {
                Toast.makeText(mContext, R.string.error_network, Toast.LENGTH_SHORT)
                        .show();
            } else if(error instanceof ServerError) {
                Toast.makeText(mContext, R.string.error_server, Toast.LENGTH_SHORT)
                        .show();
            } else if(error instanceof AuthFailureError) {
                Toast.makeText(mContext, R.string.error_auth_failure, Toast.LENGTH_SHORT)
                        .show();
            } else if(error instanceof ParseError) {
                Toast.makeText(mContext, R.string.error_parse, Toast.LENGTH_SHORT)
                        .show();
            } else if(error instanceof NoConnectionError) {
                Toast.makeText(mContext, R.string.error_no_connection, Toast.LENGTH_SHORT)
                        .show();
            } else if(error instanceof TimeoutError) {
                Toast.makeText(mContext, R.string.error_timeout, Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Calling equals on the literal means a null code does not throw and simply gets the generic
     * server toast. A matching code sends the broadcast and toasts once, and the return keeps the
     * generic toast from showing as well.
     */
    private void showServerError(String code, String msg) {
        //会话过期，需要交互退出
        if ("008899".equals(code)) {
            // Receivers elsewhere must register for exactly this action string to react to the
            // session timing out.
            Intent intent = new Intent("token.time.out");
            mContext.sendBroadcast(intent);
            Toast.makeText(mContext, mContext.getString(R.string.login_out_of_time), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(mContext, R.string.error_server, Toast.LENGTH_SHORT).show();
    }
}
