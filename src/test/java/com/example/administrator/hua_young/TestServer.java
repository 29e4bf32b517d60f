package com.example.administrator.hua_young;

import android.os.Looper;

import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.server.StubServer;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/** Starts a fresh server stand-in for each test, points the JVM's proxy at it, and waits for the app's answers. */
public class TestServer {

    private static StubServer server;

    public static synchronized StubServer server() throws Exception {
        if (server != null) {
            server.stop();
        }
        server = new StubServer().start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    /** Asks the stand-in as the app would, through the proxy; answers the reply's text. */
    public static String post(String path, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request request = new Request.Builder().url("http://203.0.113.10:8080/Young_user/" + path).post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** Waits until the app has no request in flight, then runs the answers it has posted to the main looper. */
    public static void settle() throws Exception {
        OkHttpClient client = ReflectionHelpers.getStaticField(HttpClient.class, "client");
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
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
