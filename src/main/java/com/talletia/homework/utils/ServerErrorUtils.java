/*
 * Turns a Volley error into a toast chosen by the server error code, and for one code also
 * broadcasts a token.time.out intent.
 */
package com.talletia.homework.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.talletia.homework.api.R;

/**
 * 服务器出错后，显示Toast
 */
public class ServerErrorUtils {
    public static void showServerError(VolleyError error, Context mContext){
        if (mContext != null) {
            // Errors that are not a DataError, and any call with a null context, show nothing.
            if (error instanceof DataError) {
                DataError dError = (DataError)error;
                String errorCode = dError.getErrorCode();
                //token过期，则发送广播并提示用户
                if("008899".equals(errorCode)){
                    // Receivers registered for the token.time.out action are notified before the
                    // toast appears.
                    Intent login = new Intent("token.time.out");
                    mContext.sendBroadcast(login);
                    Toast.makeText(mContext, mContext.getString(R.string.login_out_of_time), Toast.LENGTH_SHORT).show();
                } else if ("000013".equals(errorCode)) {
                    Toast.makeText(mContext, R.string.login_userid_pwd_incorrect, Toast.LENGTH_SHORT).show();
                } else{
                    // Any other code, including null, gets the generic server error message.
                    Toast.makeText(mContext, R.string.error_server, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
