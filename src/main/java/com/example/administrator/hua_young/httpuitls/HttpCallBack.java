/*
 * Receives a request's result: the response body text or an error text.
 */
package com.example.administrator.hua_young.httpuitls;

public interface HttpCallBack {

    void onSuccess(String s);

    void onError(String s);
}
