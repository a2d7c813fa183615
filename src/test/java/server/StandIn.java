package server;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: starts the server stand-in in-process on a free port of 127.0.0.1, with fresh
 * state from stubs/server/data.json; point the app at 127.0.0.1 and {@link Server#port()}.
 */
public final class StandIn {

    private StandIn() {
    }

    public static Server start() {
        try {
            return Server.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Volley delivers on the main looper: runs it until done says true or the time is out, and
     * answers done's last word.
     */
    public static boolean idleUntil(BooleanSupplier done, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }
}
