package com.example.administrator.hua_young;

import android.os.Looper;

import com.example.administrator.hua_young.server.StubServer;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in once, points the JVM's proxy at it, and waits for the app's answers. */
public class TestServer {

    private static StubServer server;

    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = new StubServer().start(0);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    /** Runs the main looper until the condition holds, for five seconds at the most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
