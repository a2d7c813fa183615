/*
 * Drives HomeWorkApi's login and user-info calls against a server that is started fresh on a free
 * local port for each test. Reply keeps whatever its listener is handed, and await() runs the main
 * looper until a result or an error arrives, failing after ten seconds. A successful login yields
 * a token and a user id, which must be handed to initUserInfo before getUserInfo can be called.
 * Bad credentials and an unknown token are checked through the error codes of the DataError each
 * produces.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.talletia.api.listener.DataListener;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.UserEntity;
import com.talletia.iteacherwork.api.entity.GetUserInfoEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Logging in through the app's own API layer (HomeWorkApi) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginTest {

    private Server server;

    /** What one call delivered: the BODY, or the error. */
    private static final class Reply<T> extends DataListener<T> {
        /**
         * Stays null until onSuccess runs; await() treats either field becoming non-null as the
         * end of the call.
         */
        T result;
        VolleyError error;

        @Override
        public void onSuccess(T result) {
            this.result = result;
        }

        @Override
        public void onError(VolleyError error) {
            this.error = error;
        }

        /**
         * Returns this so a caller can read result or error straight after waiting, as in
         * login.await().result.
         */
        Reply<T> await() {
            assertTrue("no answer", StandIn.idleUntil(() -> result != null || error != null, 10000));
            return this;
        }
    }

    @Before
    public void setUp() {
        server = StandIn.start();
        // init comes before setBaseUrl on the same singleton; the port is the one the server
        // actually bound, since StandIn.start asks for port 0.
        HomeWorkApi.build().init(RuntimeEnvironment.getApplication());
        HomeWorkApi.build().setBaseUrl("127.0.0.1", String.valueOf(server.port()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginGivesTokenAndUserThatLaterCallsAccept() {
        Reply<UserEntity> login = new Reply<>();
        HomeWorkApi.build().login("s1001", "123456", login);
        UserEntity user = login.await().result;
        assertFalse(user.getToken().isEmpty());
        assertEquals("1001", user.getUSERID());
        assertEquals("00", user.getUSER_TYPE());
        assertEquals("张小明", user.getUSERNAME());
        assertEquals(1, user.getTermYear().getTermyearId());

        // getUserInfo takes only a listener, so the token and user id from the login must be set
        // here before it is called.
        HomeWorkApi.build().initUserInfo(user.getToken(), user.getUSERID());
        Reply<GetUserInfoEntity> info = new Reply<>();
        HomeWorkApi.build().getUserInfo(info);
        assertEquals("1", info.await().result.getCLASS_ID());
    }

    @Test
    public void wrongPasswordIsDataError000013() {
        Reply<UserEntity> login = new Reply<>();
        HomeWorkApi.build().login("s1001", "654321", login);
        // The cast expects the error to be a DataError; a different VolleyError, such as one from
        // a failed connection, would throw ClassCastException instead of failing the assertion.
        assertEquals("000013", ((DataError) login.await().error).getErrorCode());
    }

    @Test
    public void tokenNotIssuedIsDataError008899() {
        // This token was never issued by this server, and no login happens in this test, so the
        // server has no session to match it against.
        HomeWorkApi.build().initUserInfo("stale-token", "1001");
        Reply<GetUserInfoEntity> info = new Reply<>();
        HomeWorkApi.build().getUserInfo(info);
        assertEquals("008899", ((DataError) info.await().error).getErrorCode());
    }
}
