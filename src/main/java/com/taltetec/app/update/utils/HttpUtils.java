/*
 * Wraps Apache HttpClient for three kinds of request: a POST that sends a JSON object as one form
 * field and parses the reply, a GET that returns the raw text body, and a GET that sends JSON as a
 * query parameter and returns the parsed reply. Each call builds its own client and shuts down its
 * connection manager in a finally block, so calls share no connection state. httpPost wraps errors
 * in HttpException with a numeric key, httpStringGet lets them propagate, and get substitutes a
 * synthetic SYS_HEAD/BODY reply.
 */
package com.taltetec.app.update.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {
	private static final String TAG = HttpUtils.class.getSimpleName();
	private static final int REQUEST_TIME_OUT = 10000;
	private static final int CONNECTION_TIME_OUT = 10000;
	
	private String proxyIP;

	/**
	 * The key tells which failure occurred; httpPost uses 100 to 103.
	 */
	public static class HttpException extends Exception {

		private static final long serialVersionUID = 1L;

		private int key;

		private String message;

		public HttpException(int key, String message) {
			this.key = key;
			this.message = message;
		}

		public int getKey() {
			return key;
		}

		/**
		 * Returns the stored field because the constructor never passes the message to the
		 * Exception superclass.
		 */
		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

	}

	/**
	 * 通过apache封装的http post请求进行接口访问
	 */
	public static JSONObject httpPost(String url, JSONObject paramsJson)
			throws HttpException {
		// paramsJson must be non-null, or this logging call throws before any request is made.
		Log.v(TAG, "url =" + url + "  params =" + paramsJson.toString());

		// 设置访问超时，修改http的参数属性
		HttpClient httpClient = new DefaultHttpClient();
		httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,
				REQUEST_TIME_OUT);
		httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
				CONNECTION_TIME_OUT);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The whole JSON text is sent as a single url-encoded form field named json.
		params.add(new BasicNameValuePair("json", paramsJson.toString()));

		HttpEntity requHttpEntity;
		HttpPost httpost = new HttpPost(url);
		try {
			requHttpEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			httpost.setEntity(requHttpEntity);

			// The body is parsed without checking the status code, so a non-JSON error page ends
			// up as key 103.
			HttpResponse mHttpResponse = httpClient.execute(httpost);
			String json = EntityUtils.toString(mHttpResponse.getEntity(),
					HTTP.UTF_8);
			return new JSONObject(json);
		} catch (UnsupportedEncodingException e) {
			// These two exceptions are subclasses of IOException, so they must be caught before it
			// or their handlers would not compile.
			throw new HttpException(100, e.getMessage());
		} catch (ClientProtocolException e) {
			throw new HttpException(101, e.getMessage());
		} catch (IOException e) {
			throw new HttpException(102, e.getMessage());
		} catch (JSONException e) {
			throw new HttpException(103, e.getMessage());
		} finally {
			// Runs on both success and failure; the client is not used again after this.
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * Uses a 3 s connect limit and a 5 s read limit, does not check the status code, and lets
	 * exceptions such as URISyntaxException from a bad url reach the caller.
	 */
	public static String httpStringGet(String url) throws Exception {
		Log.v(TAG, "httpStringGet url=" + url);
		BufferedReader reader = null;
		DefaultHttpClient httpClient = null;
		try {
			httpClient = new DefaultHttpClient();
			httpClient.getParams().setParameter(
					CoreProtocolPNames.USER_AGENT, "android");
			HttpParams connParams = httpClient.getParams();
			HttpConnectionParams.setConnectionTimeout(connParams, 3000);
			HttpConnectionParams.setSoTimeout(connParams, 5000);
			HttpGet request = new HttpGet();
			request.setHeader("Content-Type", "text/plain; charset=utf-8");
			request.setURI(new URI(url));
			// 下面对获取到的输入流进行读取
			HttpResponse response = httpClient.execute(request);
			reader = new BufferedReader(new InputStreamReader(response
					.getEntity().getContent(), HTTP.UTF_8));
			StringBuffer buffer = new StringBuffer("");
			String line = "";
			String NL = System.getProperty("line.separator");
			// Each line gets the platform line separator appended, so a body of a, newline, b
			// comes back as a, NL, b, NL, and a non-empty result ends with a separator.
			while ((line = reader.readLine()) != null) {
				buffer.append(line + NL);
			}
			// The reader is also closed in finally, which covers failures that happen before this
			// line; a second close has no effect.
			reader.close();
			String result = buffer.toString();
			Log.i(TAG, "result =" + result);
			return result;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					Log.d(TAG, "IOException" + e.toString());
				}
			}
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

	public static JSONObject get(String site, JSONObject paramsJson) {
		Log.i(TAG, "start time : " + System.currentTimeMillis());
		JSONObject jsonRet = new JSONObject();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		Log.d(TAG, "paramsJson= " + paramsJson.toString());
		params.add(new BasicNameValuePair("json", paramsJson.toString()));
		String url = site + URLEncodedUtils.format(params, "UTF-8");
		jsonRet = get(url);
		JSONObject SYS_HEAD = jsonRet.optJSONObject("SYS_HEAD");
		JSONArray RET = SYS_HEAD == null ? null : SYS_HEAD.optJSONArray("RET");
		JSONObject serCode = RET == null ? null : RET.optJSONObject(0);
		String RET_CODE = serCode == null ? "" : serCode.optString("RET_CODE");
		Log.i(TAG, "end time : " + System.currentTimeMillis());
		Log.d(TAG, "result json= " + jsonRet.toString());

		return jsonRet;
	}
	
	public static JSONObject get(String url) {
		int httpStatus = 0;
		JSONObject jsonRet = null;
		HttpClient httpClient = new DefaultHttpClient();
		httpClient.getParams()
						.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 30000);
		httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 120000);
		Log.d(TAG, "get url == " + url);
		HttpGet httpGet = new HttpGet(url);
		int tryTime = 0;
		// The body runs once: tryTime starts at 0 and the finally block raises it to 1.
		while (tryTime < 1) {
			try {
				HttpResponse res = httpClient.execute(httpGet);
				httpStatus = res.getStatusLine().getStatusCode();
				// A status other than 200 leaves jsonRet null and falls through to the
				// server-error reply below.
				if (httpStatus == HttpStatus.SC_OK) {
					String json = EntityUtils.toString(res.getEntity(), HTTP.UTF_8);
					jsonRet = new JSONObject(json);
					break;
				}
			} catch (Exception e) {
				// Any exception yields the network-error reply; httpStatus is still 0 if execute
				// failed, or holds the real status if reading or parsing failed.
				if (tryTime == 0) {
					String tempStr = "{\"SYS_HEAD\":{\"CONSUMER_ID\":\"\",\"RET\":[{\"SERVICE_CODE\":\"" + httpStatus + "\",\"RET_MSG\":\"网络异常，请检查网络\",\"RET_CODE\":\"" + httpStatus +"\"}],\"RET_STATUS\":0},\"BODY\":{}}";
					try {
						jsonRet = new JSONObject(tempStr);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
				e.printStackTrace();
			} finally {
				httpClient.getConnectionManager().shutdown();
				tryTime++;
			}
		}
		// Reached with null after a non-200 status; a 500 reply, for example, becomes RET_CODE and
		// SERVICE_CODE 500 with the server-error message.
		if (jsonRet == null) {
			String tempStr = "{\"SYS_HEAD\":{\"CONSUMER_ID\":\"\",\"RET\":[{\"SERVICE_CODE\":\"" + httpStatus + "\",\"RET_MSG\":\"服务器异常，请稍后再试\",\"RET_CODE\":\"" + httpStatus +"\"}],\"RET_STATUS\":0},\"BODY\":{}}";
			try {
				jsonRet = new JSONObject(tempStr);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		// The result is null only if a fallback string itself fails to parse.
		return jsonRet;
	}
}
