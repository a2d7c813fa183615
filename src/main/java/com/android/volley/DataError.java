package com.android.volley;

/**
 * A reply whose SYS_HEAD did not say success: it carries the server's RET_CODE and RET_MSG.
 * (This project's own addition to Volley.)
 */
public class DataError extends VolleyError {

    private final String errorCode;
    private final String errorMsg;

    public DataError(String errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
