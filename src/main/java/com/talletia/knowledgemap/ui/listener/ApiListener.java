/*
 * Turns failed API calls into feedback for the user: onError picks a toast message from the
 * concrete VolleyError type and, for some server failures, also sends a "token.time.out"
 * broadcast. onSuccess is empty, so callers subclass this listener, override onSuccess, and call
 * super.onError to keep the shared error handling. The Context passed to the constructor is used
 * for every toast, string lookup and broadcast.
 */
package com.talletia.knowledgemap.ui.listener;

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
import com.talletia.knowledgemap.R;

public class ApiListener<T> extends DataListener<T> {

    Context mContext;

    public ApiListener(Context context) {
        mContext = context;
    }

    @Override
    public void onSuccess(T t) {
    }

    @Override
    public void onError(VolleyError error) {
        // Without a context no toast or broadcast can be made, so the error is dropped silently.
        if (mContext == null) {
            return;
        }

        // DataError is checked first because it carries the server's own error code, which decides
        // whether the login has expired.
        if (error instanceof DataError) {
            DataError dError = (DataError) error;
            showServerError(dError.getErrorCode(), dError.getErrorMsg());
        } else if (error instanceof NetworkError && !(error instanceof NoConnectionError)) {
            Toast.makeText(mContext, R.string.error_network, Toast.LENGTH_SHORT).show();
        } else if (error instanceof ServerError) {
            // Every ServerError is treated like an expired login: the broadcast goes out before
            // the generic server-error toast.
            Intent login = new Intent("token.time.out");
            mContext.sendBroadcast(login);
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
            // Any other error type falls back to the error's own message text.
            Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the code "008899" sends the broadcast and shows the expiry toast; any other code,
     * including null, shows the generic server error.
     */
    private void showServerError(String errorCode, String errorMsg) {
        // "008899": login token expired
        if ("008899".equals(errorCode)) {
            Intent login = new Intent("token.time.out");
            mContext.sendBroadcast(login);
            Toast.makeText(mContext, mContext.getString(R.string.login_out_of_time), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, R.string.error_server, Toast.LENGTH_SHORT).show();
        }
    }
}
