/*
 * A Volley callback base for the practice screens that reports request failures as toasts and
 * logs, and does nothing on success. onError checks DataError first and hands its code to
 * showServerError, then logs it. The other Volley error classes each map to one string resource.
 * Unlike ApiListener, it uses the context without a null check, and it gives unknown server codes
 * only a log line, not a toast.
 */
package com.talletia.syncpractice.listener;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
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

/**
 * 同步练习的Listener
 */
public class PracticeApiListener<T> extends DataListener<T> {

    /**
     * onError and showServerError call this directly, so the constructor needs a non-null context.
     */
    Context mContext;

    public PracticeApiListener(Context cxt){
        mContext = cxt;
    }

    @Override
    public void onSuccess(T result) {

    }

    @Override
    public void onError(VolleyError error) {

            if(error instanceof DataError){ // 请求返回错误码

                        String errorCode = ((DataError) error).getErrorCode();

                        showServerError(errorCode);

                        // The code is logged after showServerError, so every server code leaves a
                        // log line, including the two that also toast.
                        String msg = ((DataError) error).getErrorCode();
                        Log.e("syncpractice","syncpractice:PracticeApiListener: " + msg);

            } else if(error instanceof NetworkError && !(error instanceof NoConnectionError)){
                // A network error other than no-connection broadcasts "token.time.out", the same action used for the
                // expired-token code.
                Intent intent = new Intent("token.time.out");
                mContext.sendBroadcast(intent);
                Toast.makeText(mContext, R.string.error_network, Toast.LENGTH_SHORT).show();
            }else if (error instanceof  ServerError){
                Toast.makeText(mContext, R.string.error_server, Toast.LENGTH_SHORT).show();
            }else if (error instanceof  AuthFailureError){
                Toast.makeText(mContext, R.string.error_auth_failure, Toast.LENGTH_SHORT).show();
            }else if (error instanceof  ParseError){
                // Parse failures print the stack trace before the toast, which keeps the cause
                // visible in the log.
                error.printStackTrace();
                Toast.makeText(mContext, R.string.error_parse, Toast.LENGTH_SHORT).show();
            }else if (error instanceof  NoConnectionError){
                Toast.makeText(mContext, R.string.error_no_connection, Toast.LENGTH_SHORT).show();
            }else if (error instanceof  TimeoutError){
                Toast.makeText(mContext, R.string.error_timeout, Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_SHORT).show();
            }

    }

    private void showServerError(String errorCode){

        // 1. 判断授权
        if("008899".equals(errorCode)){ // token过期
            Intent intent = new Intent("token.time.out");
            mContext.sendBroadcast(intent);
            // For code 008899 this class toasts the auth-failure string, where ApiListener shows
            // the login-expired text.
            Toast.makeText(mContext, R.string.error_auth_failure,  Toast.LENGTH_SHORT).show();
        }else if("000013".equals(errorCode)){ // 用户名或密码错误
            Toast.makeText(mContext, R.string.login_userid_pwd_incorrect,  Toast.LENGTH_SHORT).show();
        }
        else{
            // Unrecognised codes are only logged, so the user sees whatever the caller's own
            // onError does after super.
            Log.e("syncpractice","syncpractice:PracticeApiListener: " + errorCode);
        }

    }

}
