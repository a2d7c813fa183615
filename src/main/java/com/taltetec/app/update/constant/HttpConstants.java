/*
 * Constants shared by the update client: the request field names and service code that
 * UpdateManager puts into its check request, the file download path, the success status string,
 * and the integer codes reported through HttpListener.onStatus.
 */
package com.taltetec.app.update.constant;

public class HttpConstants {
    public static final String FILE_EETHOD = "/fUpload/fileDownloadServlet";
    /**
     * Compared case-insensitively with the response header's RET_STATUS.
     */
    public static final String HTTP_SUCCESS = "S";
    /**
     * key
     */
    public static final String KEY_PARAMS_HEAD =  "SYS_HEAD";
    public static final String KEY_PARAMS_BODY =  "BODY";
    public static final String KEY_MAC_ID = "MAC_ID";
    public static final String KEY_WORK = "KEY_WORK";
    public static final String KEY_SERVICE_CODE = "SERVICE_CODE";
    public static final String KEY_CONSUMER_ID = "CONSUMER_ID";

    public static final String HTTP_CHECK_UPDATE = "taltetec.edu.edit.manage.Get";

    public static final int HTTP_NO_NETWORK = 0x1000;

    public static final int HTTP_NO_UPDATE = 0x1001;

    public static final int HTTP_UPDATE_SUCCESS = 0x1002;

    public static final int HTTP_UPDATE_FAILED = 0x1003;

    public static final int HTTP_UPDATE_EXCEPTION = 0x1004;

    public static final int HTTP_DOWNLOAD_UPDATE = 0x1005;

    public static final String CACHE_CONTROL = "cache-control";

    public static final String EXPIRES = "expires";
}
