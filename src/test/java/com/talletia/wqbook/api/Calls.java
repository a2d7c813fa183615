package com.talletia.wqbook.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.VolleyError;
import com.talletia.api.listener.DataListener;

import server.StandIn;

/** Test helper: runs one api call against the stand-in and answers its result. */
public final class Calls {

    private Calls() {
    }

    public interface Call<T> {
        void send(DataListener<T> listener);
    }

    /** The call's result; fails the test on an error or when no answer comes. */
    public static <T> T await(Call<T> call) {
        final Object[] box = new Object[2];
        call.send(new DataListener<T>() {
            @Override
            public void onSuccess(T result) {
                box[0] = result;
                box[1] = Boolean.TRUE;
            }

            @Override
            public void onError(VolleyError error) {
                box[1] = error;
            }
        });
        assertTrue("no answer", StandIn.idleUntil(() -> box[1] != null, 10000));
        assertEquals(Boolean.TRUE, box[1]);
        @SuppressWarnings("unchecked") T result = (T) box[0];
        return result;
    }
}
