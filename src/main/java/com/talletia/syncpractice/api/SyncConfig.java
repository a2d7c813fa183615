/*
 * Holds process-wide connection settings in static fields and builds request and download URLs
 * from them. Host and port fall back to built-in defaults when unset, and the token starts with a
 * fixed value. The getUrl overloads append query parameters to the servlet base URL; the JSON and
 * map overloads encode the body into one json parameter.
 */
package com.talletia.syncpractice.api;

import android.net.Uri;
import android.util.Log;

import com.google.gson.JsonObject;
import com.talletia.api.utils.GsonUtils;

import java.util.Map;

import org.json.JSONObject;

public class SyncConfig {
	private static String IP;

	private final static String METHOD = "/serviceProxy/servlet/";
	private static String PORT;
	private static String token;
	private static String userID;
	static {
		// Runs once when the class loads, so getToken returns a non-null value unless
		// setToken(null) is called.
		token = "SYNC";
	}

	public static void setBaseUrl(String ip, String port) {
		IP = ip;
		PORT = port;
	}

	/**
	 * 下载文件
	 */
	public  static final String DOWNLOAD_FILE = "/fUpload/FastDownloadServlet?fileId=";

	/**
	 * 下载用户头像
	 */
	public  static final String DOWNLOAD_USR_IMG = "/fUpload/fileServletProxy/TYPE/1/FILE_ID/";

	public static String getIP() {
		// Fills in the default on the first read and stores it, so setting the host back to null
		// makes it revert to that default.
		if (IP == null) {
			IP = "10.18.224.140";
		}
		return IP;
	}

	public static void setIP(String iP) {
		IP = iP;
	}

	public static String getPORT() {
		if (PORT == null) {
			PORT = "80";
		}
		return PORT;
	}

	public static void setPORT(String pORT) {
		PORT = pORT;
	}

	public static String getToken() {
		return token;
	}

	public static void setToken(String Token) {
		SyncConfig.token = Token;
	}

	public static String getBaseUrl() {
		return "http://" + getIP() + ":" + getPORT() + METHOD + "?";
	}

	public static String getPostRequestUrl() {
		return "http://" + getIP() + ":" + getPORT() + METHOD;
	}

	public static String getUserImgUrl() {
		return "http://" + getIP() + ":" + getPORT() + DOWNLOAD_USR_IMG;
	}

	public static String getFileDownloadUrl() {
		return "http://" + getIP() + ":" + getPORT() + DOWNLOAD_FILE;
	}

	/**
	 * Appends params raw, with no encoding, no json= prefix and no debug logging.
	 */
	public static String getUrl(String params) {
		return getBaseUrl()+ params;
	}
	public static String getUrl(JSONObject params) {
		// Uri.encode escapes the JSON text, so {"a":1} becomes json=%7B%22a%22%3A1%7D.
		String url = getBaseUrl()+ "json="+Uri.encode(params.toString());
		if(SyncApi.isDEBUG()){
			Log.e("SyncApi","url ="+url);
		}
		return url;
	}
	public static String getUrl(JsonObject params) {
		String url = getBaseUrl()+ "json="+Uri.encode(params.toString());
		if(SyncApi.isDEBUG()){
			Log.e("SyncApi","url ="+url);
		}
		return url;
	}
	public static String getUrl(Map<String,String> params) {
		String url = getBaseUrl()+ "json="+Uri.encode(GsonUtils.getInstance().toJson(params));
		if(SyncApi.isDEBUG()){
			Log.e("SyncApi","url ="+url);
		}
		return url;
	}


	public static String getUserID() {
		return userID;
	}

	public static void setUserID(String userID) {
		SyncConfig.userID = userID;
	}
}
