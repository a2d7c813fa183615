package com.talletia.live.api;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.talletia.api.utils.GsonUtils;
import com.talletia.live.LiveSysConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

public class LiveConfig {
	private static final String METHOD = "/serviceProxy/servlet/";
    private static final String TAG="LiveConfig";

    private static String IP;
    private static String PORT;
	/**
	 * This default is sent as CONSUMER_ID until setToken replaces it.
	 */
	private static String token="HomeWorkLive";
	private static String queryAllSiteUrl="http://portal.example:80";//获取学校数据的url
	//上传、下载通用地址
	public static final String FILE_DOWNLOAD = "/fUpload/FastDownloadServlet?fileId=";
	 public static final String FILE_UPLAOD = "/fUpload/FastUploadServlet";

	public static final String UPLOAD_FILE = "/fUpload/FastUploadServlet";
	public static final String DOWNLOAD_USR_IMG = "/fUpload/fileServletProxy/TYPE/1/FILE_ID/";

	private static String userID;
	private static String userName;
	private static String termYearId;
	private static String partId;
	private static String userType;
	private static String userIMgPath;

	/**
	 * Stores the values as given, including null; a null then falls back to the default on the
	 * next getIP or getPORT.
	 */
	public static void setBaseUrl(String ip, String port){
		IP = ip;
		PORT = port;
	}

	public static String getIP() {
		// This is a lazy default: once read, the default is written into IP, so later reads return
		// it without checking again.
		if(IP == null){
			IP = LiveSysConfig.DEFAULT_SERVER_IP;
		}
		return IP;
	}

	public static void setIP(String iP) {
		IP = iP;
	}

	public static String getPORT() {
		if(PORT == null){
			PORT = LiveSysConfig.DEFAULT_SERVER_PORT;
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
		return "http://" + getIP() + ":" + getPORT();
	}

	public static String getPostRequestUrl() {
		return "http://" + getIP() + ":" + getPORT() + METHOD ;
	}
	public static String getBaseRequestUrl() {
		return "http://" + getIP() + ":" + getPORT() + METHOD + "?";
	}
	public static String getUserImgUrl(){
		return "http://" + getIP() + ":" + getPORT() + DOWNLOAD_USR_IMG;
	}
	public static String getUserImgUrl(String imageUrl){
		String headImgUrl ="";
		if(TextUtils.isEmpty(imageUrl)){
			headImgUrl = "";
		} else if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {
			headImgUrl = imageUrl ;
		} else {
			headImgUrl = "http://" + getIP() + ":" + getPORT() + DOWNLOAD_USR_IMG + imageUrl ;
		}
		return headImgUrl;
	}
	
	public static String getUpdateUrl(){
		return "http://" + getIP() + ":" + getPORT() + FILE_DOWNLOAD  ;
	}
	
	public static String getFileDownloadUrl(){
		return "http://" + getIP() + ":" + getPORT() + FILE_DOWNLOAD  ;
	}
	public static String getFileUploadUrl(){
		return "http://" + getIP() + ":" + getPORT() + FILE_UPLAOD  ;
	}
	
	public static String getUploadFileUrl(){
		return "http://" + getIP() + ":" + getPORT() + UPLOAD_FILE  ;
	}

    public static String getUrl(String params) {
        StringBuilder builder = new StringBuilder(getBaseRequestUrl());
        // Uri.encode percent-encodes the JSON so braces, quotes and colons survive in the query
        // string; for example {"a":1} becomes json=%7B%22a%22%3A1%7D.
        builder.append("json=").append(Uri.encode(params));
		if (LiveApi.isDEBUG()) {
			Log.i(TAG, "url =" + builder.toString());
		}
        return builder.toString();
    }

	public static String getUrl(JsonObject params) {
		StringBuilder builder = new StringBuilder(getBaseRequestUrl());
		builder.append("json=").append(Uri.encode(params.toString()));
		if (LiveApi.isDEBUG()) {
			Log.i(TAG, "url =" + builder.toString());
		}
		return builder.toString();
	}

    public static String getUrl(JSONObject params) {
        StringBuilder builder = new StringBuilder(getBaseRequestUrl());
        builder.append("json=");
        try {
            // URLEncoder uses form encoding, so spaces become + here, while the Uri.encode
            // overloads write %20. If encoding throws, the URL ends at json= with no payload.
            builder.append(URLEncoder.encode(params.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
		if (LiveApi.isDEBUG()) {
			Log.i(TAG, "url =" + builder.toString());
		}
        return builder.toString();
    }

    public static String getUrl(Map<String, String> params) {
        StringBuilder builder = new StringBuilder(getBaseRequestUrl());
        // The map is serialized to a JSON object first, so its keys become JSON field names inside
        // the single json parameter.
        builder.append("json=").append(Uri.encode(GsonUtils.getInstance().toJson(params)));
		if (LiveApi.isDEBUG()) {
			Log.i(TAG, "url =" + builder.toString());
		}
        return builder.toString();
    }

    public static String getJsonUrl(String url){
        // Turns a JSON array that was serialized as a quoted string back into a raw array, so
        // "k":"[{"a":"1"}]","n" becomes "k":[{"a":"1"}],"n". The closing side is fixed only when
        // another field follows, because the second replace needs the trailing comma.
        url = url.replace("\":\"[{\"", "\":[{\"")
        .replace("\"}]\",\"", "\"}],\"");
        return url;
    }

	public static String getUserID() {
		return userID;
	}
	public static void setUserID(String userID) {
		LiveConfig.userID = userID;
	}

	public static String getQueryAllSiteUrl() {
		return queryAllSiteUrl+"/serviceProxy/servlet/?";
	}

	public static void setQueryAllSiteUrl(String queryAllSiteUrl) {
		LiveConfig.queryAllSiteUrl = queryAllSiteUrl;
	}

	public static String getTermYearId() {
		return termYearId;
	}

	public static void setTermYearId(String termYearId) {
		LiveConfig.termYearId = termYearId;
	}

	public static String getPartId() {
		return partId;
	}

	public static void setPartId(String partId) {
		LiveConfig.partId = partId;
	}
	public static String getUserName() {
		return userName;
	}

	public static void setUserName(String userName) {
		LiveConfig.userName = userName;
	}

	public static String getUserType() {
		return userType;
	}

	public static void setUserType(String userType) {
		LiveConfig.userType = userType;
	}

	public static String getUserIMgPath() {
		return userIMgPath;
	}

	public static void setUserIMgPath(String userIMgPath) {
		LiveConfig.userIMgPath = userIMgPath;
	}

}
