/*
 * Turns a failed API call into a short toast for the user, and picks the message by the error's
 * class. onSuccess is left empty for subclasses to fill in. DataError is tested first and handed
 * to showServerError. For one error code, showServerError also broadcasts the "token.time.out"
 * action before its toast. Nothing is shown when the listener was built with a null context.
 */
package com.talletia.syncpractice.api.listener;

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
import com.talletia.syncpractice.api.R;

public class ApiTestListener<T> extends DataListener<T> {

  /**
   * Used for every toast and broadcast; when it is null, onError does nothing at all.
   */
  Context mContext;

  public ApiTestListener(Context context) {
    super();
    mContext = context;
  }

  @Override
  public void onSuccess(T response) {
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
        // Any other VolleyError falls back to its own message text.
        Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_SHORT).show();
      }
    }
  }

  private void showServerError(String code, String msg) {
    // Only this exact code string triggers the broadcast. A null code goes to the else branch,
    // because equals is called on the literal.
    if ("008899".equals(code)) {
      Intent login = new Intent("token.time.out");
      mContext.sendBroadcast(login);
      Toast.makeText(mContext, mContext.getString(R.string.login_out_of_time), Toast.LENGTH_SHORT)
          .show();
    } else {
      Toast.makeText(mContext, R.string.error_server, Toast.LENGTH_SHORT).show();
    }
  }
}
