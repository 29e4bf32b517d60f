// Stand-in for the QQ Connect SDK's listener (the SDK is a sign-in service that can't be had here).
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
