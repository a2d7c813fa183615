/*
 * Base callback for API requests that turns each failure into a short toast. Server-side DataError
 * codes are handled separately, and one code also broadcasts a token timeout.
 */
package com.talletia.live.middleware.listener;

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
import com.talletia.live.middleware.R;

public abstract class LiveApiListener<T> extends DataListener<T> {

    /**
     * Action of the broadcast sent by showServerError, for receivers that react to an expired
     * login.
     */
    public static final String ACTION_TOKEN_TIME_OUT = "token.time.out";

    Context mContext;
    public LiveApiListener(Context context){
        mContext = context;
    }

    @Override
    public void onError(VolleyError error) {
        // With a null context no message is shown and the error is silently dropped.
        if(mContext != null) {
            if (error instanceof DataError) {
                DataError dError = (DataError)error;
                showServerError(dError.getErrorCode(), dError.getErrorMsg());
            } else if (error instanceof NetworkError && !(error instanceof NoConnectionError)) {
                Toast.makeText(mContext, R.string.error_network, Toast.LENGTH_SHORT).show();
            } else if (error instanceof ServerError) {
                Toast.makeText(mContext, R.string.error_server, Toast.LENGTH_SHORT).show();
            } else if (error instanceof AuthFailureError) {
                Toast.makeText(mContext, R.string.error_auth_failure, Toast.LENGTH_SHORT).show();
            } else if (error instanceof ParseError) {
                Toast.makeText(mContext, R.string.error_parse, Toast.LENGTH_SHORT).show();
            } else if (error instanceof NoConnectionError) {
                Toast.makeText(mContext, R.string.error_no_connection, Toast.LENGTH_SHORT).show();
            } else if (error instanceof TimeoutError) {
                Toast.makeText(mContext, R.string.error_timeout, Toast.LENGTH_SHORT).show();
            } else {
                // Fallback for any other VolleyError; it shows the raw exception message.
                Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Only reached from onError after the null check, so mContext is non-null here.
     */
    private void showServerError(String errorCode, String errorMsg) {
        //登录超时，广播通知
        if("008899".equals(errorCode)){
            Intent login = new Intent(ACTION_TOKEN_TIME_OUT);
            mContext.sendBroadcast(login);
            Toast.makeText(mContext, mContext.getString(R.string.login_out_of_time), Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(mContext, R.string.error_server, Toast.LENGTH_SHORT).show();
        }
    }
}
