/*
 * Volley response listener that turns an empty payload into an error and shows a toast for each
 * kind of failure. onSuccess only checks whether a CtbApiEntity response has null data and, if so,
 * routes a DataError into onError. Subclasses override both methods and call super first. onError
 * picks a message by error class and sends server-side codes through showServerError, which may
 * also broadcast "token.time.out" for another receiver to handle.
 */
package com.talletia.wqbook.listener;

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
import com.talletia.wqbook.R;
import com.talletia.wqbook.api.entity.CtbApiEntity;

public class CtbApiListener<T> extends DataListener<T> {
    /**
     * Used for strings, toasts and broadcasts; when it is null, onError shows nothing.
     */
    Context mContext;

    public CtbApiListener(Context context) {
        this.mContext = context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(T response) {

        // Responses of any other type pass through unchecked. Because onError is virtual, a
        // subclass that overrides it has its own onError invoked from here as well.
        if (response instanceof CtbApiEntity) {
            CtbApiEntity result = (CtbApiEntity) response;
            if (result.getData() == null) {
                DataError dataError = new DataError("-1", mContext.getString(R.string.error_data_empty));
                onError(dataError);
            }
        }
    }

    @Override
    public void onError(VolleyError error) {

        if (mContext != null) {

            if (error instanceof DataError) {
                DataError dError = (DataError)error;
                showServerError(dError.getErrorCode(),dError.getErrorMsg());
            }
            else if (error instanceof NetworkError && !(error instanceof NoConnectionError)) {
                Intent login = new Intent("token.time.out");
                mContext.sendBroadcast(login);
                Toast.makeText(mContext,R.string.error_network,Toast.LENGTH_SHORT).show();
            }else if (error instanceof ServerError) {
                Toast.makeText(mContext,R.string.error_server,Toast.LENGTH_SHORT).show();
            }else if (error instanceof AuthFailureError) {
                Toast.makeText(mContext,R.string.error_auth_failure,Toast.LENGTH_SHORT).show();
            }else if (error instanceof ParseError) {
                Toast.makeText(mContext,R.string.error_parse,Toast.LENGTH_SHORT).show();
            }else if (error instanceof NoConnectionError) {
                Toast.makeText(mContext,R.string.error_no_connection,Toast.LENGTH_SHORT).show();
            }else if (error instanceof TimeoutError) {
                Toast.makeText(mContext,R.string.error_timeout,Toast.LENGTH_SHORT).show();
            }else{
                // Fallback for any other VolleyError, shown with the error's own message.
                Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }
    private void showServerError( String errorCode,String errorMsg) {

        // Codes are compared as strings on the literal, so a null code falls through to the
        // generic server-error toast.
        if("008899".equals(errorCode)){ //token时效
            Intent login = new Intent("token.time.out");
            mContext.sendBroadcast(login);
            Toast.makeText(mContext,mContext.getString(R.string.login_out_of_time),Toast.LENGTH_SHORT).show();
        } else if("000013".equals(errorCode)){ //用户名or密码错误
            Toast.makeText(mContext, R.string.login_userid_pwd_incorrect, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext,R.string.error_server,Toast.LENGTH_SHORT).show();
        }
    }


}
