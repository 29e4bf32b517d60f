// Stand-in for OkHttpFinal's callback (HTTP library): called on the main thread.
package cn.finalteam.okhttpfinal;

public class BaseHttpRequestCallback<T> {

    protected void onSuccess(T t) {
    }

    public void onFailure(int errorCode, String msg) {
    }
}
