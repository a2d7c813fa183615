/*
 * Checks GsonRequest.parseNetworkResponse directly, with no network traffic: a success envelope
 * yields the BODY, a failure or a missing BODY yields a DataError with the RET entry's code and
 * message, and text that is no JSON yields a ParseError. Robolectric supplies the Android classes
 * the request needs.
 */
package com.android.volley.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.DataError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.talletia.api.http.entity.GsonResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/** GsonRequest's reading of the server's envelope {SYS_HEAD, BODY}. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GsonRequestTest {

    /**
     * The URL is never requested and both listeners are null, since only parsing runs; the
     * TypeToken gives the full GsonResult<Map> type, so BODY is read as a string map.
     */
    private static Response<Map<String, String>> parse(String json) {
        GsonRequest<Map<String, String>> request = new GsonRequest<>("http://127.0.0.1/",
                new TypeToken<GsonResult<Map<String, String>>>() {
                }.getType(), null, null);
        return request.parseNetworkResponse(new NetworkResponse(json.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void successDeliversTheBody() {
        Response<Map<String, String>> response = parse("{\"SYS_HEAD\":{\"RET_STATUS\":\"S\",\"RET\":"
                + "[{\"RET_CODE\":\"000000\",\"RET_MSG\":\"成功\"}]},\"BODY\":{\"token\":\"t-1\"}}");
        // RET_STATUS "S" together with a BODY succeeds, and result is the BODY object itself, not
        // the envelope.
        assertTrue(response.isSuccess());
        assertEquals("t-1", response.result.get("token"));
    }

    @Test
    public void failureGivesDataErrorWithTheServersCodeAndMessage() {
        Response<Map<String, String>> response = parse("{\"SYS_HEAD\":{\"RET_STATUS\":\"F\",\"RET\":"
                + "[{\"RET_CODE\":\"000013\",\"RET_MSG\":\"用户名或密码错误\"}]},\"BODY\":{}}");
        DataError error = (DataError) response.error;
        assertEquals("000013", error.getErrorCode());
        assertEquals("用户名或密码错误", error.getErrorMsg());

        // "S" without a BODY is no success either
        response = parse("{\"SYS_HEAD\":{\"RET_STATUS\":\"S\",\"RET\":[{\"RET_CODE\":\"008899\",\"RET_MSG\":\"x\"}]}}");
        assertEquals("008899", ((DataError) response.error).getErrorCode());
    }

    @Test
    public void textThatIsNoJsonGivesParseError() {
        // An HTML gateway page fails JSON parsing and must give ParseError rather than DataError.
        assertTrue(parse("<html>502 Bad Gateway</html>").error instanceof ParseError);
    }
}
