/*
 * Adapts a subclass's onSuccess and onError callbacks to Volley's response and error listener
 * interfaces, so a request can be given loadListener() and errorListener() and report back through
 * the two abstract methods.
 */
package com.talletia.api.listener;

import com.android.volley.Response;
import com.android.volley.VolleyError;

//用来填充结果
public abstract class DataListener<T> {

    private Response.Listener<T> listener;
    private Response.ErrorListener errorListener;

    /**
     * Each call creates a new listener, stores it in the field and returns it.
     */
    public Response.Listener<T> loadListener() {
        listener = new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                onSuccess(response);
            }
        };
        return listener;
    }

    public Response.ErrorListener errorListener() {
        errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onError(error);
            }
        };
        return errorListener;
    }

    public abstract void onSuccess(T result);

    public abstract void onError(VolleyError error);
}
