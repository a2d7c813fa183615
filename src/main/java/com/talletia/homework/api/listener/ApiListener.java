/*
 * Turns a failed Volley request into a short on-screen message. onError maps the error's type to a
 * string resource and shows it as a Toast. Errors that carry a server code go to showServerError,
 * which can also broadcast a session-timeout intent. Subclasses supply the success handling
 * inherited from DataListener.
 */
package com.talletia.homework.api.listener;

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
import com.talletia.homework.api.R;

public abstract class ApiListener<T> extends DataListener<T> {
    /**
     * May be null; onError then shows nothing at all.
     */
    Context mContext;

    public ApiListener(Context context) {
        this.mContext = context;
    }

    @Override
    public void onError(VolleyError error) {
        if (mContext != null) {
            if (error instanceof DataError) {
                DataError dError = (DataError) error;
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
                // Fallback for any other error type, showing the error's own message text.
                Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showServerError(String errorCode, String errorMsg) {
        // Code 008899 broadcasts an intent whose action is the package name plus .token.time.out,
        // for example a.b.token.time.out for package a.b, and then shows the timeout text.
        if ("008899".equals(errorCode)) {
            Intent login = new Intent(mContext.getPackageName() + ".token.time.out");
            mContext.sendBroadcast(login);
            Toast.makeText(mContext, mContext.getString(R.string.login_out_of_time),
                    Toast.LENGTH_SHORT).show();
        } else if ("000013".equals(errorCode)) {
            Toast.makeText(mContext, R.string.login_userid_pwd_incorrect,
                    Toast.LENGTH_SHORT).show();
        } else {
            // Any other code shows the generic server error text, not errorMsg.
            Toast.makeText(mContext, R.string.error_server, Toast.LENGTH_SHORT).show();
        }
    }
}
