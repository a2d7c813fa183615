/*
 * Holds the process-wide server host, port, token and user id in static fields and builds the HTTP
 * URLs for the service proxy servlet, file download and upload paths from them. Host and port fall
 * back to built-in defaults the first time they are read while unset. The getUrl overloads append
 * a query after the servlet base, either as given or as a URL-encoded json parameter.
 */
package com.talletia.iwork.api;

import android.util.Log;

import com.talletia.api.utils.GsonUtils;

import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

public class Config {

    /**
     * Null until setBaseUrl or setIP is called; getIP then substitutes a default.
     */
    private static String IP;
    /**
     * Null until set; getPORT substitutes "80" on first read.
     */
    private static String PORT;
    /**
     * Starts as "iWork" and stays so until setToken replaces it.
     */
    private static String token = "iWork";
    /**
     * Null until setUserID is called; nothing here supplies a default.
     */
    private static String userID;
    /**
     * Servlet path placed between host:port and the query; every proxy URL shares it.
     */
    private static final String METHOD = "/serviceProxy/servlet/";
    public static final String DOWNLOAD_USR_IMG = "/fUpload/fileServletProxy/TYPE/1/FILE_ID/";
    public static final String UPLOAD_PATH = "/fUpload/FastUploadServlet";

    public Config() {

    }

    /**
     * Sets host and port together; either may be null, in which case the getters fall back to
     * their defaults.
     */
    public static void setBaseUrl(String ip, String port) {
        IP = ip;
        PORT = port;
    }

    public static String getIP() {
        // The default is written back into IP, so later reads return it without re-checking.
        if (IP == null)
            IP = "10.18.224.140";
        return IP;
    }

    public static void setIP(String iP) {
        IP = iP;
    }

    public static String getPORT() {
        // As with getIP, the default is stored, so a later setPORT(null) brings the default back
        // on the next read.
        if (PORT == null)
            PORT = "80";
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

    public static String getPostRequestUrl() {
        // Logs on every call, regardless of IWorkApi.isDEBUG, unlike the getUrl overloads.
        Log.i("IWorkApi", "url =" + "http://"+getIP()+":"+getPORT()+METHOD);
        return "http://"+getIP()+":"+getPORT()+METHOD;
    }

    public static String getBaseUrl() {
        return "http://"+getIP()+":"+getPORT()+METHOD+"?";
    }
    
    public static String getUserImgUrl(){
    	return "http://"+getIP()+":"+getPORT()+DOWNLOAD_USR_IMG;
    }
    
    public static String getUpdateUrl(){
    	return "http://"+getIP()+":"+getPORT()+UPLOAD_PATH;
    }

    /**
     * Appends params unchanged, so the caller must already have encoded them.
     */
    public static String getUrl(String params) {
        return getBaseUrl() + params;
    }
    
    public static String getUrl(JSONObject params){
    	String baseUrl = getBaseUrl();
    	// The JSON text is URL-encoded, so characters such as "{", ":" and spaces become percent
    	// escapes; with params {"a":1} the query is "json=%7B%22a%22%3A1%7D".
    	String sParams = "json=" + URLEncoder.encode(params.toString());
    	
    	if (IWorkApi.isDEBUG())
            Log.i("IWorkApi", "url =" + baseUrl + params.toString());

        return  baseUrl + sParams;
    }

    public static String getUrl(Map<String, String> params) {
        String baseUrl = getBaseUrl();
        // Map entries are serialised to a JSON object by the shared Gson helper, then encoded the
        // same way as the JSONObject overload.
        String sParams = "json=" + URLEncoder.encode(GsonUtils.getInstance().toJson(params));
        String url = baseUrl + sParams;
        if (IWorkApi.isDEBUG())
            Log.i("IWorkApi", "url =" + baseUrl + GsonUtils.getInstance().toJson(params));

        return url;
    }

	public static String getUserID() {
		return userID;
	}

	public static void setUserID(String userID) {
		Config.userID = userID;
	}

}
