package com.torsato.zhaopin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torsato.zhaopin.server.StubServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * The application Robolectric runs for the tests and the start command: before the app starts, it
 * starts the stub server on a free loopback port and points the app's server setting at it.
 */
public class TestMyApplication extends MyApplication {
    public static StubServer server;

    @Override
    public void onCreate() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("zhaopin.host", "http://127.0.0.1:" + server.port());
        }
        super.onCreate();
    }

    /** Runs the main looper until the condition holds, while background requests go on. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
