package com.talletia.knowledgemap.api;

import android.net.Uri;
import android.util.Log;

import com.talletia.api.utils.GsonUtils;

import java.util.Map;

import org.json.JSONObject;

public class KMapConfig {
	

	/**
	 * Servlet path of the service proxy; getBaseUrl adds a trailing ? for GET query strings, while
	 * getPostRequestUrl leaves it off.
	 */
	private static final String  METHOD = "/serviceProxy/servlet/";
	public static final String DOWNLOAD_FILE_PATH="/fUpload/FastDownloadServlet?fileId=";
	public static final String DOWNLOAD_VIDEO_FILE_PATH="/fUpload/fileDownloadServlet?FILE_ID=";
	public static final String DOWNLOAD_USR_IMG="/fUpload/fileServletProxy/TYPE/1/FILE_ID/";
	
	private static  String IP;
	private static  String PORT;
	private static  String token;
	private static String userID;

	public static void setBaseUrl(String ip,String port){
		KMapConfig.IP = ip;
		KMapConfig.PORT = port;
	}
	
	public static String getIP() {
		// The default is written back into IP, so after the first read the field is no longer
		// null; setBaseUrl or setIP with null brings the default back on the next read.
		if(IP == null){
			IP = "10.18.224.140";
		}
		return IP;
	}

	public static void setIP(String iP) {
		IP = iP;
	}

	public static String getPORT() {
		// Same lazy default as getIP; an unset port becomes "80".
		if(PORT == null){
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
		token = Token;
	}
	public static String getBaseUrl() {
		return "http://"+getIP()+":"+getPORT()+METHOD+"?";
	}

	public static String getPostRequestUrl() {
		return "http://"+getIP()+":"+getPORT()+METHOD;
	}

	public static String getUserHeadImgUrl(String imagePathUrl) {
		if(imagePathUrl!=null && (!imagePathUrl.startsWith("http://") && !imagePathUrl.startsWith("https://"))){
			return "http://"+getIP()+":"+getPORT()+DOWNLOAD_USR_IMG+imagePathUrl;
		}
		return imagePathUrl;
	}

	/**
	 * Appends params as given with no encoding, so the caller must pass an already encoded query
	 * string.
	 */
	public static String getUrl(String params){
		return getBaseUrl()+params;
	}
	
	public static String getUrl(JSONObject params){
		String url = getBaseUrl();
		// Unlike the Map overload, this variant never logs the URL, whatever the debug flag.
		String sParams = "json="+Uri.encode(params.toString());

		return url+sParams;
	}
	
	public static String getUrl(Map<String,String> params){
		String url = getBaseUrl();
		// The map is turned into JSON and URI-encoded, so {"a":"1"} becomes
		// json=%7B%22a%22%3A%221%22%7D after the ?.
		String sParams = "json=" + Uri.encode(GsonUtils.getInstance().toJson(params));
		
		url = url+ sParams;
		if(KMapApi.isDEBUG()){
			Log.i("KMapApi", "url =" + url);
		}
		return url;
	}

	public static String getUserID() {
		return userID;
	}

	public static void setUserID(String userID) {
		KMapConfig.userID = userID;
	}

	public static String getFileDownUrl(String url){
		// Same absolute-link check as getUserHeadImgUrl; a bare id such as "f1" ends up as
		// "/fUpload/FastDownloadServlet?fileId=f1" after the host and port.
		if(url!=null && (!url.startsWith("http://") && !url.startsWith("https://"))){
			return "http://"+getIP()+":"+getPORT()+DOWNLOAD_FILE_PATH+url;
		}
		return url;
	}

	public static String getVideoFileDownUrl(String url){
		// Differs from getFileDownUrl only in the path, which uses the upper-case FILE_ID
		// parameter of the video download servlet.
		if(url!=null && (!url.startsWith("http://") && !url.startsWith("https://"))){
			return "http://"+getIP()+":"+getPORT()+DOWNLOAD_VIDEO_FILE_PATH+url;
		}
		return url;
	}	
}
