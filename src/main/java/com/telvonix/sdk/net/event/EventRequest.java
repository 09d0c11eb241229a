/*
 * Prepares one signed upload of a single game event to the data host. buildRequest returns an
 * OkHttp Request that the caller executes itself. The event's JSON text is Base64-encoded in the
 * constructor, and that same encoded string is both the posted body and the json field inside the
 * signature. Each header() call draws a fresh random number and timestamp, hashes them with the
 * app id, body and upload token, and exposes all but the token and body in Authorization.
 */
package com.telvonix.sdk.net.event;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.event.EventReporter;
import com.telvonix.sdk.constant.TPFUrl;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import com.telvonix.sdk.net.BaseRequest;
import com.telvonix.sdk.net.TPFHttpCallback;
import com.telvonix.sdk.util.EncodeUtils;
import com.telvonix.sdk.util.EncryptUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class EventRequest extends BaseRequest {

    /**
     * Encoded text fixed at construction; the event object is not read again.
     */
    private final String body;


    public EventRequest(JSONObject body) {
        //base64编码
        this.body = EncodeUtils.base64Encode2String(body.toString().getBytes());
    }

    public Request buildRequest(){
        String body = postBody();
        //定义body
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                body
        );
        //含header
        Request.Builder builder =
                new Request.Builder();
        // The single header() call here keeps the random value and time in Authorization
        // consistent with the sign. A rejected header throws to the caller instead of reaching a
        // callback.
        builder.headers(Headers.of(header()));
        return builder
                .url(url()).post(requestBody).build();
    }

    /**
     * 需要携带sign，redundance为随机数
     */
    @Override
    protected Map<String, String> header() {
        //从SDK获取tpf下发的appId
        String appId = TPFSdk.getInstance().getAppIDEx();
        String appKey = EventReporter.getUploadToken();
        //redundance随机数
        Random random = new Random();
        // Any int is possible, including negatives, and it appears in Authorization exactly as
        // generated.
        int redundance = random.nextInt();
        //当前时间
        long timestamp = System.currentTimeMillis();
        //signature规则：MD5("appId=" + appId + "&json=" + json + "&random=" + redundance + "&timestamp=" + timestamp + "&appKey=" + appKey)
        String rawSign = "appId=" + appId + "&" + "json=" + postBody() + "&" + "random=" + redundance + "&" + "timestamp=" + timestamp + "&" + "appKey=" + appKey;
        // Upper-case hex MD5; with app id a, random -3 and time 500, Authorization is
        // appId=a&random=-3&timestamp=500&sign= followed by this value.
        String sign = EncryptUtils.encryptMD5ToString(rawSign).toUpperCase();
        String authorization = "appId=" + appId + "&random=" + redundance + "&timestamp=" + timestamp + "&sign=" + sign;
        //定义header
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", authorization);
        headers.put("tpf-encrypt","1");
        return headers;
    }

    @Override
    protected String postBody() {
        return body;
    }

    @Override
    protected String url() {
        // Differs from the batch upload only by this endpoint and by taking one object instead of
        // an array.
        return TPFUrl.Host.TPF_DATA + "/bigdata/record/gameEvent";
    }

    @Override
    protected TPFHttpCallback callback() {
        // Returns null; buildRequest does not use a callback.
        return null;
    }

}
