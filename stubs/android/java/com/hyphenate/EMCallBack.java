// Stand-in for the Hyphenate chat SDK's callback (the SDK needs native libraries that can't load here).
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
