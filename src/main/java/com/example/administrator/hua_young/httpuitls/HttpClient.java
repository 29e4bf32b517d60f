/*
 * Sends form POSTs and query-string GETs through one shared OkHttp client and delivers each result
 * to an HttpCallBack on the main thread. postHttp and getHttp build a request from the parameter
 * map and pass it to send. send enqueues the request off the calling thread and posts the outcome
 * to a main-looper Handler, so callbacks may touch views.
 */
package com.example.administrator.hua_young.httpuitls;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 表单请求，回调在主线程
 */
public class HttpClient {

    private static OkHttpClient client = new OkHttpClient();
    private static Handler handler = new Handler(Looper.getMainLooper());

    public static void postHttp(Context context, String url, Map<String, Object> params, HttpCallBack callBack) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // A List value becomes repeated fields with the same key: {"ids": [1, 2]} sends
            // ids=1&ids=2.
            if (entry.getValue() instanceof List) {
                for (Object item : (List<?>) entry.getValue()) {
                    builder.add(entry.getKey(), String.valueOf(item));
                }
            } else {
                // String.valueOf turns a null value into the text "null" instead of dropping the
                // field.
                builder.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        send(new Request.Builder().url(url).post(builder.build()).build(), callBack);
    }

    public static void postHttp2(Context context, String url, Map<String, Object> params, HttpCallBack callBack) {
        postHttp(context, url, params, callBack);
    }

    public static void getHttp(Context context, String url, Map<String, Object> params, HttpCallBack callBack) {
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Each entry becomes one query parameter; a List value is sent as its toString text,
            // e.g. "[1, 2]".
            builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        send(new Request.Builder().url(builder.build()).build(), callBack);
    }

    private static void send(Request request, final HttpCallBack callBack) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onError(String.valueOf(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Status and body are read here on OkHttp's worker thread because string() blocks
                // and consumes the body; only the finished values cross to the main thread.
                final boolean ok = response.isSuccessful();
                final String body = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A non-2xx response still passes its body text, but to onError.
                        if (ok) {
                            callBack.onSuccess(body);
                        } else {
                            callBack.onError(body);
                        }
                    }
                });
            }
        });
    }
}
