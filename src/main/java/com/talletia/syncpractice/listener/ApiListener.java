/*
 * A Volley callback base that turns request failures into toasts and does nothing on success, so
 * subclasses supply onSuccess. onError picks exactly one branch by error class. Errors carrying a
 * server code go to showServerError, and two cases also broadcast the "token.time.out" action
 * through the stored context.
 */
package com.talletia.syncpractice.listener;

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
import com.talletia.syncpractice.R;

public class ApiListener<T> extends DataListener<T> {

    /**
     * This may be null; onError checks it before any toast or broadcast.
     */
    Context mContext;

    public ApiListener(Context cxt){
        mContext = cxt;
    }

    @Override
    public void onSuccess(T result) {

    }

    @Override
    public void onError(VolleyError error) {

        // When the context is null the error is dropped with no toast and no broadcast.
        if(mContext!=null){

            // The DataError test comes first so that a server-side code takes priority over the
            // generic class checks below it.
            if(error instanceof DataError){ // 请求返回错误码

                String errorCode = ((DataError) error).getErrorCode();

                showServerError(errorCode);

            } else if(error instanceof NetworkError && !(error instanceof NoConnectionError)){
                // A network error other than no-connection sends the same "token.time.out" action as the expired-token
                // code, so receivers react to both.
                Intent intent = new Intent("token.time.out");
                mContext.sendBroadcast(intent);
                Toast.makeText(mContext, R.string.error_network, Toast.LENGTH_SHORT).show();
            }else if (error instanceof  ServerError){
                Toast.makeText(mContext, R.string.error_server, Toast.LENGTH_SHORT).show();
            }else if (error instanceof  AuthFailureError){
                Toast.makeText(mContext, R.string.error_auth_failure, Toast.LENGTH_SHORT).show();
            }else if (error instanceof  ParseError){
                Toast.makeText(mContext, R.string.error_parse, Toast.LENGTH_SHORT).show();
            }else if (error instanceof  NoConnectionError){
                Toast.makeText(mContext, R.string.error_no_connection, Toast.LENGTH_SHORT).show();
            }else if (error instanceof  TimeoutError){
                Toast.makeText(mContext, R.string.error_timeout, Toast.LENGTH_SHORT).show();
            }else {
                // Any other error class falls through to its raw message.
                Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_SHORT).show();
                }
        }

    }

    /**
     * There are three outcomes. Code 008899 broadcasts token.time.out and shows the login-expired
     * text. Code 000013 shows the credentials message. Any other code, null included, shows the
     * generic server error, because the literal-first equals calls never throw on null.
     */
    private void showServerError(String errorCode){

        // 1. 判断授权
        if("008899".equals(errorCode)){ // token过期
            Intent intent = new Intent("token.time.out");
            mContext.sendBroadcast(intent);
            Toast.makeText(mContext, mContext.getString(R.string.login_out_of_time),  Toast.LENGTH_SHORT).show();
        }else if("000013".equals(errorCode)){ // 用户名或密码错误
            Toast.makeText(mContext, R.string.login_userid_pwd_incorrect,  Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(mContext, R.string.error_server,  Toast.LENGTH_SHORT).show();
        }

    }

}
