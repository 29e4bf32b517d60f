// Stand-in for OkHttpFinal's HttpRequest (HTTP library): posts the multipart form through OkHttp and
// answers the response text on the main thread.
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequest {

    /**
     * A plain client with OkHttp's default timeouts, so timeouts, common parameters and common
     * headers set through OkHttpFinal's configuration are not applied to these requests.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(String url, RequestParams params, final BaseHttpRequestCallback<String> callback) {
        Request request = new Request.Builder().url(url).post(params.body.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(-1, String.valueOf(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String body = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccessful()) {
                            callback.onSuccess(body);
                        } else {
                            callback.onFailure(response.code(), body);
                        }
                    }
                });
            }
        });
    }
}
