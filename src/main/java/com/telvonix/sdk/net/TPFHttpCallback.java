/*
 * A result callback with two outcomes: a success body string, or a failure code with a message.
 */
package com.telvonix.sdk.net;

/**
 * 网络请求回调，运行在 OkHttp 的线程上
 */
public interface TPFHttpCallback {

    void onSuccess(String result);

    void onFailure(int code, String msg);

}
