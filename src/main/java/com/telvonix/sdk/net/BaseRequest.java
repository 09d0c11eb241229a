/*
 * Runs one HTTP exchange per call through the shared OkHttp client. Subclasses supply the URL, an
 * optional query map, headers, a body and a callback that receives the result. get() and post()
 * build the request from those hooks and enqueue it, so results arrive later on OkHttp's callback
 * thread rather than the caller's. Both paths end in onResp, which turns a non-2xx or missing
 * response into onFailure and a 2xx response into onSuccess with the body text. url() and
 * callback() are read again at response time, so they must return the same values on every call.
 */
package com.telvonix.sdk.net;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import com.telvonix.sdk.util.OkHttpUtil;
import com.telvonix.sdk.util.TPFLog;

import java.io.IOException;
import java.util.Map;

/**
 * 网络请求的基类。
 *
 */
public abstract class BaseRequest {

    private final static String TAG = "TPF_Request";

    /**
     * @return 用于请求的url
     */
    protected abstract String url();

    /**
     * @return 用于发送post请求的body
     */
    protected String postBody() {
        // Empty by default, so post() sends an empty body labelled as JSON unless a subclass
        // overrides this.
        return "";
    }

    /**
     * 用于发送get请求的body
     *
     * 注意：get请求没有提供body，而是在url后面带上body。
     * xxxxxx?item1=value1&item2=value2
     *
     * @return 会被放在url后面。
     */
    protected Map<String, String> queryBody() {
        return null;
    }

    /**
     * 用于请求的header
     *
     * 注意：header不允许null值，也不允许包含中文。
     *
     * @return 返回header
     */
    protected Map<String, String> header() {
        return null;
    }

    /**
     * @return 请求回调
     */
    protected abstract TPFHttpCallback callback();

    /**
     * 发起请求
     */
    public void get() {
        Request.Builder builder = new Request.Builder();
        // HttpUrl.parse returns null for text it cannot read as an http or https URL. That ends
        // the request with code -1 before anything is sent.
        HttpUrl url = HttpUrl.parse(url());
        if (url == null) {
            callback().onFailure(-1, "url is invalid");
            return;
        }
        HttpUrl.Builder urlBuilder = url.newBuilder();
        Map<String, String> query = queryBody();
        if (query != null) {
            for (Map.Entry<String, String> entry : query.entrySet()) {
                // addQueryParameter percent-encodes each key and value, so the map holds raw text.
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Map<String, String> header = header();
        if (header != null) {
            try {
                // Headers.of throws IllegalArgumentException on a null or disallowed character.
                // That is reported as code -4, and nothing is sent.
                builder.headers(Headers.of(header));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                callback().onFailure(-4,
                        e.getMessage());
                return;
            }
        }
        Request request = builder
                .url(urlBuilder.build()).get().build();
        Call call = OkHttpUtil
                .getOkHttpClient().newCall(request);
        // get() returns at once; the result reaches callback() later from OkHttp's thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // Every connection-level failure, such as a timeout or an unresolved host,
                // collapses to -1 with a fixed message.
                callback()
                        .onFailure(-1, "network error");
            }

            @Override
            public void onResponse(Call call,
                                   Response response)
                    throws IOException {
                onResp(response);
            }
        });
    }

    /**
     * 发送post请求
     */
    public void post() {
        // The body is read before the headers, so a subclass whose header() hashes the cached body
        // finds it already built.
        String body = postBody();
        // The content type is always JSON in UTF-8, whatever the body text holds.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        // Logs the full URL and body at debug level.
        TPFLog.d(TAG, "start post request, url:"
                + url() + ",body:" + body);
        Request.Builder builder = new Request.Builder();
        Map<String, String> header = header();
        if (header != null) {
            try {
                builder.headers(Headers.of(header));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                callback().onFailure(-4,
                        e.getMessage());
                return;
            }
        }
        Request request = builder
                .url(url()).post(requestBody).build();
        Call call = OkHttpUtil
                .getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                callback()
                        .onFailure(-1, "network error");
            }

            @Override
            public void onResponse(Call call,
                                   Response response)
                    throws IOException {
                onResp(response);
            }
        });
    }

    /**
     * Failure codes are the HTTP status with its reason phrase for a non-2xx response, or -1 with
     * an empty message when there is no response. A body that breaks off while it is read is
     * -1 "network error", as in onFailure.
     */
    private void onResp(Response resp) {
        String content = "";
        // isSuccessful accepts only codes 200 through 299. A 204 succeeds with an empty string,
        // while a 304 goes to onFailure.
        if (resp == null || !resp.isSuccessful()) {
            int code = -1;
            if (resp != null) {
                code = resp.code();
                content = resp.message();
                // Closed here because the body is never read on this path, which releases the
                // connection.
                resp.close();
            }
            TPFLog.d(TAG, "resp_fail:errCode="
                    + code + ",errMsg="
                    + content);
            callback()
                    .onFailure(code, content);
            return;
        }
        ResponseBody resultBody = resp.body();
        if (resultBody != null) {
            try {
                // string() reads the whole body into memory and closes it. A null body leaves
                // content empty, so onSuccess then gets an empty string.
                content = resultBody.string();
            } catch (IOException e) {
                e.printStackTrace();
                callback().onFailure(-1, "network error");
                return;
            }
        }
        TPFLog.d(TAG, "url:"
                + url() + ",resp:"
                + content);
        callback()
                .onSuccess(content);
    }

}
