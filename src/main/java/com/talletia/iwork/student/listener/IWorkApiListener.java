/*
 * Base Volley callback that turns request failures into user feedback. onSuccess does nothing, so
 * callers override it to use the result. onError maps each error type to a toast; a DataError with
 * code 008899 also clears the stored token and logs out. The context given to the constructor is
 * used for every toast, broadcast and logout.
 */
package com.talletia.iwork.student.listener;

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
import com.talletia.iwork.R;
import com.talletia.iwork.student.Constants;

public class IWorkApiListener<T> extends DataListener<T> {

    /**
     * Used by every branch of onError that reacts, so it must not be null.
     */
    Context mContext;
    public IWorkApiListener(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onSuccess(T result) {

    }

    @Override
    public void onError(VolleyError error) {
        if (error instanceof DataError) {
            String msg = ((DataError) error).getErrorCode();
            // Only this error code triggers the logout path; a DataError with any other code is
            // ignored without a toast.
            if("008899".equals(msg)){
                Toast.makeText(mContext, mContext.getString(R.string.login_out_of_time),Toast.LENGTH_SHORT).show();
                Constants.setToken("");
                Constants.loginOut(mContext);
            }
        } else if (error instanceof NetworkError && !(error instanceof NoConnectionError)) {
            // Network failures other than no-connection broadcast "token.time.out" as well as
            // showing a toast.
            Intent mIntent = new Intent("token.time.out");
            mContext.sendBroadcast(mIntent);
            Toast.makeText(mContext, R.string.error_network,Toast.LENGTH_SHORT).show();
        } else if (error instanceof ServerError) {
            Toast.makeText(mContext, R.string.error_server,Toast.LENGTH_SHORT).show();
        } else if (error instanceof AuthFailureError) {
            Toast.makeText(mContext, R.string.error_auth_failure,Toast.LENGTH_SHORT).show();
        } else if (error instanceof ParseError) {
            Toast.makeText(mContext, R.string.error_parse,Toast.LENGTH_SHORT).show();
        } else if (error instanceof NoConnectionError) {
            // In Volley NoConnectionError is a subclass of NetworkError, which is why the earlier
            // network branch excludes it; without that exclusion this toast could never show.
            Toast.makeText(mContext, R.string.error_no_connection,Toast.LENGTH_SHORT).show();
        } else if (error instanceof TimeoutError) {
            Toast.makeText(mContext, R.string.error_timeout,Toast.LENGTH_SHORT).show();
        } else {
            // Any other VolleyError falls back to the server-error message.
            Toast.makeText(mContext, R.string.error_server,Toast.LENGTH_SHORT).show();
        }

    }


}
