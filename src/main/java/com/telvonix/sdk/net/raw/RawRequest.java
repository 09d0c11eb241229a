/*
 * Sends a request whose URL, header map and body are supplied whole by the caller, with no signing
 * or envelope. The base class sends it through get() or post(), and an empty callback discards
 * every outcome.
 */
package com.telvonix.sdk.net.raw;

import com.telvonix.sdk.net.BaseRequest;
import com.telvonix.sdk.net.TPFHttpCallback;

import java.util.Map;

/**
 * 自定义的请求
 *
 */
public class RawRequest extends BaseRequest {

    private final String url;
    private final Map<String, String> headers;
    private final String body;

    public RawRequest(String url,
                      Map<String, String> headers,
                      String body) {
        this.url = url;
        // Stored as given. A null map sends no headers, and a null or non-ASCII entry makes the
        // base class fail with code -4, which the empty callback drops.
        this.headers = headers;
        this.body = body;
    }

    @Override
    protected String url() {
        return url;
    }

    @Override
    protected Map<String, String> header() {
        return headers;
    }

    @Override
    protected String postBody() {
        return body;
    }

    @Override
    protected TPFHttpCallback callback() {
        // Builds a new empty handler on each call, so success, HTTP failure and network failure
        // are all ignored alike.
        return new TPFHttpCallback() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailure(int errCode, String errMsg) {

            }
        };
    }
}
