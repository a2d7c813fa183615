/*
 * Volley request that decodes the server's JSON envelope with Gson and hands only its BODY to the
 * listener. The three constructors all chain to the seven-argument one, so headers and params stay
 * null unless given. Volley reads getUrl, getHeaders and getParams to send the request. It then
 * passes the raw bytes to parseNetworkResponse, which checks the envelope's status, and a
 * successful result reaches deliverResponse.
 */
package com.android.volley.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.DataError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.JsonParseException;
import com.talletia.api.http.entity.GsonResult;
import com.talletia.api.utils.GsonUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A request whose reply is the server's envelope {SYS_HEAD, BODY}: the Type names the whole
 * GsonResult&lt;T&gt;, the listener gets BODY when RET_STATUS is "S", else a DataError.
 * (This project's own addition to Volley.)
 */
public class GsonRequest<T> extends Request<T> {

    /**
     * Must describe the whole GsonResult<T> envelope, not T alone, because parseNetworkResponse
     * reads RET_STATUS, RET_CODE and RET_MSG from the parsed object.
     */
    private final Type type;
    private final Response.Listener<T> listener;
    /**
     * When null, getHeaders falls back to Volley's defaults. params can be replaced after
     * construction through setParams.
     */
    private Map<String, String> headers;
    private Map<String, String> params;

    public GsonRequest(int method, String url, Type type, Map<String, String> headers,
                       Map<String, String> params, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.type = type;
        this.headers = headers;
        this.params = params;
        this.listener = listener;
    }

    public GsonRequest(int method, String url, Type type, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        this(method, url, type, null, null, listener, errorListener);
    }

    public GsonRequest(String url, Type type, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        this(Method.GET, url, type, listener, errorListener);
    }

    /**
     * The callers build the query from raw JSON text; characters that may not stand in a URI
     * (quotes, braces, spaces, non-ASCII) are sent percent-encoded as UTF-8, as a browser would.
     */
    @Override
    public String getUrl() {
        // Each UTF-8 byte is kept only if it is printable ASCII and not in UNSAFE; any other byte
        // becomes %XX with uppercase hex. For example, a space (0x20) gives %20, '{' gives %7B,
        // and 'é' (bytes C3 A9) gives %C3%A9. '%' itself passes through, so sequences that are
        // already encoded are not encoded a second time.
        String url = super.getUrl();
        StringBuilder out = new StringBuilder(url.length());
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            // Masking with 0xff turns the signed byte into 0..255, so the bytes of multibyte
            // characters compare and index HEX correctly instead of going negative.
            int c = b & 0xff;
            if (c > 0x20 && c < 0x7f && UNSAFE.indexOf(c) < 0) {
                out.append((char) c);
            } else {
                out.append('%').append(HEX[c >> 4]).append(HEX[c & 15]);
            }
        }
        return out.toString();
    }

    /**
     * These printable ASCII characters are still encoded: double quote, angle brackets, square
     * brackets, caret, backtick, braces, pipe and backslash.
     */
    private static final String UNSAFE = "\"<>[]^`{|}\\";
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A map given to the constructor replaces Volley's defaults entirely rather than adding to
        // them.
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is always decoded as UTF-8, whatever charset the response headers name.
            String json = new String(response.data, "UTF-8");
            GsonResult<T> result = GsonUtils.getInstance().fromJson(json, type);
            // A null parse result is reported as a ParseError that carries the raw response.
            if (result == null) {
                return Response.error(new ParseError(response));
            }
            T body = result.getBODY();
            // Success needs RET_STATUS to be exactly "S" and BODY to be non-null. An "S" reply
            // with no BODY still becomes a DataError carrying the server's code and message. The
            // cache entry is built from the HTTP headers.
            if ("S".equals(result.getRET_STATUS()) && body != null) {
                return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
            }
            return Response.error(new DataError(result.getRET_CODE(), result.getRET_MSG()));
        } catch (UnsupportedEncodingException | JsonParseException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // With no listener, a successful response is dropped silently.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
