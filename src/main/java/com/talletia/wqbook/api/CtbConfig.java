package com.talletia.wqbook.api;

import android.net.Uri;
import android.util.Log;

import com.google.gson.JsonObject;
import com.talletia.api.utils.GsonUtils;

import java.util.Map;

import org.json.JSONObject;

public class CtbConfig  {

	// 文件下载
	public static final String DOWNLOAD_FILE = "/fUpload/FastDownloadServlet?fileId=";
	// 文件下载
	public static final String DOWNLOAD_USR_IMG = "/fUpload/fileServletProxy/TYPE/1/FILE_ID/";

	private static String IP;
	private static String PORT;
	private static String userID;
	/**
	 * Starts non-null, so getToken returns this fixed value until setToken runs; userID has no
	 * default and stays null until set.
	 */
	private static String token ="CTB";

	private final static String METHOD = "/serviceProxy/servlet/";

	
	public CtbConfig() {
	}
	public static void setBaseUrl(String ip,String port){
		IP=ip;
		PORT=port;
	}
	/**
	 * Stores the default into IP on first read, so a later setBaseUrl or setIP still replaces it.
	 */
	public static String getIP() {
		if(IP==null)
			IP="10.18.224.140";//正式
		return IP;
	}

	public static void setIP(String iP) {
		IP = iP;
	}

	public static String getPORT() {
		if(PORT==null){
			PORT="80";//正式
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
		token = Token;
	}

	public static String getBaseUrl() {
		return "http://" + getIP() + ":" + getPORT() + METHOD + "?";
	}
	
	public static String getUserImgUrl(){
		return "http://" + getIP() + ":" + getPORT() + DOWNLOAD_USR_IMG;
	}

	/**
	 * Appends params with no encoding, so the caller must pass query text that is already
	 * URL-safe.
	 */
	public static String getUrl(String params) {
		String url = getBaseUrl() + params;

		return url;
	}
	public static String getUrl(JSONObject params) {
		String url = getBaseUrl() +"json="+ Uri.encode(params.toString());
		if (CtbApi.isDEBUG()) {
			Log.e("CtbApi", "url ="+ url);
		}
		return url;
	}
	public static String getUrl(JsonObject params) {
		String url = getBaseUrl() +"json="+ Uri.encode(params.toString());
		if (CtbApi.isDEBUG()) {
			Log.e("CtbApi", "url ="+ url);
		}
		return url;
	}
	/**
	 * For a map holding a to b, the JSON text {"a":"b"} is encoded as %7B%22a%22%3A%22b%22%7D and
	 * appended after json=.
	 */
	public static String getUrl(Map<String,String> params) {
		String url = getBaseUrl() +"json="+Uri.encode(GsonUtils.getInstance().toJson(params));
		if (CtbApi.isDEBUG()) {
			Log.e("CtbApi", "url ="+ url);
		}
		return url;
	}

	public static String getFileDownloadUrl() {
		return "http://" + getIP() + ":" + getPORT() + DOWNLOAD_FILE;
	}

	public static String getUserID() {
		return userID;
	}

	public static void setUserID(String userID) {
		CtbConfig.userID = userID;
	}
	
}
