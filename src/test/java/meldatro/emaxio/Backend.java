package meldatro.emaxio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.VolleyManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import emaxio.server.BackendServer;

/** Test support: the backend stand-in in this process, and waiting for its replies on the main looper. */
public final class Backend {

    private Backend() {
    }

    /**
     * The stand-in on the port the app's settings name, put back to its seed. While another
     * process (another build's tests) holds the port, waits for it rather than talk to that one.
     */
    public static BackendServer fresh() {
        long deadline = System.currentTimeMillis() + 20 * 60 * 1000;
        while (true) {
            try {
                BackendServer server = BackendServer.start(BackendServer.DEFAULT_PORT);
                server.reset();
                newVolleyQueue();
                return server;
            } catch (java.net.BindException busy) {
                if (System.currentTimeMillis() > deadline) {
                    throw new IllegalStateException("port " + BackendServer.DEFAULT_PORT + " stays taken", busy);
                }
                sleep(1000);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * A reply that reaches the main looper after its test has ended is dropped with that looper's
     * messages, so Volley never finishes the request and holds every later request to the same
     * address behind it: each test starts with a new queue (and an image loader on it).
     */
    private static void newVolleyQueue() {
        try {
            Field volley = VolleyManager.class.getDeclaredField("sInstance");
            volley.setAccessible(true);
            if (volley.get(null) != null) {
                ((VolleyManager) volley.get(null)).getRequestQueue().stop();
            }
            volley.set(null, null);
            Field images = ImageCacheManager.class.getDeclaredField("sInstance");
            images.setAccessible(true);
            images.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (Volley delivers its replies there). */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the app");
            }
            sleep(20);
        }
    }
}
