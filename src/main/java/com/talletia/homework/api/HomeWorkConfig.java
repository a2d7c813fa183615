/*
 * Builds the homework API's endpoint URLs from static settings: a host, a port, a token, a user id
 * and a separate site-query address. The setters store values as given. getIP and getPORT fall
 * back to defaults while nothing is set, and every URL getter rebuilds its string on each call, so
 * a later setBaseUrl affects all following requests. The getUrl overloads serialize parameters
 * into one json query value and log the result in debug mode.
 */
package com.talletia.homework.api;

import android.util.Log;

import com.google.gson.JsonObject;
import com.talletia.api.utils.GsonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

/**
 * 封装获取带IP地址的网络地址
 */
public class HomeWorkConfig {
    private static final String TAG = "HomeWork";
    /**
     * Both fields stay null until a setter runs; the getters fill in defaults lazily, so reading
     * them through getIP or getPORT never yields null.
     */
    private static String IP;
    private static String PORT;

    private static String token = "iWork";

    private static String userID;
    private static String queryAllSiteUrl = "http://site.example:80";
    private static final String METHOD = "/serviceProxy/servlet/";
    //读取用户头像的地址
    public static final String DOWNLOAD_USR_IMG = "/fUpload/fileServletProxy/TYPE/1/FILE_ID/";
    //读取教材图片的地址
    public static final String DOWNLOAD_TEXTBOOK_IMG = "/fUpload/fileServletProxy/TYPE/7/FILE_ID/";
    //下载预习资源地址
    public static final String DOWNLOAD_PRE_STUDY_RESOURCE = "/fUpload/fileServletProxy/TYPE/9/FILE_ID/";
    public static final String FILE_UPLAOD = "/fUpload/FastUploadServlet";
    public static final String FILE_DOWNLOAD = "/fUpload/FastDownloadServlet?fileId=";
    /**
     * 上传文件地址
     */
    public static final String UPLOAD_FILE = "/fUpload/FastUploadServlet";
    /**
     * 课本文件下载地址
     */
    public static final String MANAGE_DOWNLOAD_ADDRESS = "/fUpload/fileDownloadServlet";

    /**
     * 获取IP地址
     * @return
     */
    public static String getIP() {
        // The default applies only when the field is null, so setting null restores it on the next
        // read, while an empty string is kept and gives an empty host.
        if(IP == null){
            IP = "10.18.224.140";
        }
        return IP;
    }
    public static void setIP(String IP) {
        HomeWorkConfig.IP = IP;
    }

    /**
     * 获取端口
     * @return
     */
    public static String getPORT() {
        if(PORT == null){
            PORT = "80";
        }
        return PORT;
    }

    public static void setPORT(String PORT) {
        HomeWorkConfig.PORT = PORT;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        HomeWorkConfig.token = token;
    }

    /**
     * 设置ip和端口
     * @param ip
     * @param port
     */
    public static void setBaseUrl(String ip, String port) {
        // Both values go verbatim into getBaseUrl with no checks; give the port without a colon,
        // because getBaseUrl adds one.
        IP = ip;
        PORT = port;
    }
    /**
     * 获取网路地址前段
     * @return
     */
    public static String getBaseUrl() {
        return "http://" + getIP() + ":" + getPORT();
    }

    /**
     * 获取网路地址post请求  或者GasonObject 请求 地址
     * @return
     */
    public static  String getPostRequestUrl(){
        return getBaseUrl() + METHOD;
    }

    /**
     * 获取网路地址前段
     * @return
     */
    public static String getBaseRequestUrl() {
        // The trailing question mark lets getUrl append json=... as the only query parameter.
        return getPostRequestUrl() + "?";
    }

    /**
     * 获取个人头像文件下载路径
     * @return
     */
    public static  String getUserImgUrl(){
        return getBaseUrl() + DOWNLOAD_USR_IMG;
    }

    /**
     * 获取教材图片文件下载路径
     * @return
     */
    public static  String getTextBookImgUrl(){
        return getBaseUrl() + DOWNLOAD_TEXTBOOK_IMG;
    }

    /**
     * 获取自动更新地址
     *
     * @return
     */
    public static String getUpdateUrl() {
        // Returns the same string as getFileDownloadUrl; FILE_DOWNLOAD ends in fileId=, so callers
        // append the file id directly.
        return getBaseUrl() + FILE_DOWNLOAD;
    }

    /**
     * 获取文件下载地址
     *
     * @return
     */
    public static String getFileDownloadUrl() {
        return getBaseUrl() + FILE_DOWNLOAD;
    }

    /**
     * 课本文件下载地址
     * @return
     */
    public static String getTextBookFileDownloadUrl(){
        return getBaseUrl() + MANAGE_DOWNLOAD_ADDRESS;
    }
    /**
     * 获取文件上传地址
     *
     * @return
     */
    public static String getFileUploadUrl() {
        return getBaseUrl() + FILE_UPLAOD;
    }

    /**上传文件接口地址
     * @return
     */
    public static  String getUploadFileUrl(){
        return getBaseUrl() + UPLOAD_FILE;
    }

    /**
     * 获取网络地址 有json参数
     * @param params 接收后台需要传送的JOSON格式参数
     * @return
     */
    public static String getUrl(String params) {
        String hostUrl = getBaseRequestUrl();
        // The string is appended without URL encoding, unlike the JSONObject overload, so
        // characters such as & or # reach the query as they are.
        String mParams= "json=" + params;
        String url = hostUrl + mParams;
        if(HomeWorkApi.isDEBUG()) {
            Log.i(TAG, "url =" + url);
        }
        return url;
    }

    /**
     * 获取网络地址 有json参数
     * @param params 接收后台需要传送的JOSON格式参数
     * @return
     */
    public static String getUrl(JsonObject params) {
        String hostUrl = getBaseRequestUrl();
        String mParams= "json=" + params.toString();
        String url = hostUrl + mParams;
        if(HomeWorkApi.isDEBUG()) {
            Log.i(TAG, "url =" + url);
        }
        return url;
    }

    /**
     * 获取网络地址 有json参数
     * @param params 接收后台需要传送的JOSON格式参数
     * @return
     */
    public static String getUrl(JSONObject params) {
        String hostUrl = getBaseRequestUrl();
        String mParams= "json=";
        try {
            // Only this overload percent-encodes the JSON. Every Java platform must support UTF-8,
            // so the catch should not run; if it did, the URL would end in an empty json= value.
            mParams += URLEncoder.encode(params.toString(),"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = hostUrl + mParams;
        if(HomeWorkApi.isDEBUG()) {
            Log.i(TAG, "url =" + url);
        }
        if(HomeWorkApi.isDEBUG()) {
            Log.i(TAG, "url params =" + params.toString());
        }
        return url;
    }

    /**
     * 获取网络地址 有json参数
     * @param params 接收后台需要传送的JOSON格式参数
     * @return
     */
    public static String getUrl(Map<String,String> params) {
        String hostUrl = getBaseRequestUrl();
        // The map becomes a flat JSON object of string pairs and is appended unencoded, as in the
        // String overload.
        String mParams= "json=" + GsonUtils.getInstance().toJson(params);
        String url = hostUrl + mParams;
        if(HomeWorkApi.isDEBUG()) {
            Log.i(TAG, "url =" + url);
        }
        return url;
    }

    /**
     * 修改json格式
     * @param url
     * @return
     */
    public static String getJsonUrl(String url) {
        // Unwraps arrays that were serialized as quoted strings: {"a":"[{"b":"c"}]","d":"e"}
        // becomes {"a":[{"b":"c"}],"d":"e"}. Only an array followed by a comma is fully unwrapped;
        // one that closes the object, as in ...}]"}, keeps its trailing quote.
        String jsonUrl = url.replace("\":\"[{\"","\":[{\"");
        jsonUrl = jsonUrl.replace("\"}]\",\"","\"}],\"");
        return jsonUrl;
    }

    public static String getUserID() {
        return userID;
    }

    public static void setUserID(String userID) {
        HomeWorkConfig.userID = userID;
    }

    public static String getQueryAllSiteUrl() {
        // Ignores IP and PORT and uses only queryAllSiteUrl, so that value must carry scheme, host
        // and port, and must have no trailing slash, or the path gets a double slash.
        return queryAllSiteUrl +"/serviceProxy/servlet/?";
    }

    public static void setQueryAllSiteUrl(String queryAllSiteUrl) {
        HomeWorkConfig.queryAllSiteUrl = queryAllSiteUrl;
    }
}
