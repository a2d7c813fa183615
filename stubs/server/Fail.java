/*
 * Server stand-in: thrown by a handler to answer RET_STATUS "F" with this RET_CODE and RET_MSG
 * (the app turns it into a DataError).
 */
package server;

public class Fail extends RuntimeException {

    public final String code;

    public Fail(String code, String msg) {
        super(msg);
        this.code = code;
    }

    /** A failure with the general code 999999. */
    public Fail(String msg) {
        this(Server.FAILED, msg);
    }
}
