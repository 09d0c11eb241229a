/*
 * Stand-in for the SDK's own backend (the game's login, real-name, pay, config and event server cannot be had here).
 * One HTTP server on 127.0.0.1 answers every route of the four hosts of tpf_sdk.config: it checks the signs the client
 * makes with the keys of that config, issues user ids and tokens, keeps orders in memory (unpaid until a test calls
 * markPaid) and keeps the events it receives.
 */
package com.telvonix.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public final class BackendServer {

    private final String appId, channelId, appSecret, loginKey, ptKey, eventKey;
    private final int port;
    private final Map<String, String> userOfOpenId = new HashMap<>();
    private final Map<String, String> tokenOfUser = new HashMap<>();
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private final List<String> events = new ArrayList<>();
    private boolean eventsFailing;
    private HttpServer server;
    /** Answered by getCustomerServiceInfoForClient. */
    public volatile String customerServiceUrl;
    /** Answered by getSdkConfigFile: logDebug, sdkDebug, uploadLog and, once a test puts it, eventType (absent: every type). */
    public final JSONObject sdkConfig = put(put(put(new JSONObject(), "logDebug", false), "sdkDebug", false), "uploadLog", false);

    public BackendServer(Properties config) {
        appId = config.getProperty("tpf_app_id");
        channelId = config.getProperty("tpf_channel_id");
        appSecret = config.getProperty("tpf_app_secret");
        loginKey = config.getProperty("tpf_login_app_key");
        ptKey = config.getProperty("tpf_pt_key");
        eventKey = config.getProperty("tpf_event_report_app_key");
        port = URI.create(config.getProperty("tpf_proxy_host")).getPort();
        customerServiceUrl = "http://127.0.0.1:" + port + "/cs";
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Marks an order paid; false when the server holds no such order. */
    public synchronized boolean markPaid(String orderId) {
        JSONObject o = orders.get(orderId);
        if (o != null) put(o, "status", 1);
        return o != null;
    }

    /** Ids of the orders of one user, oldest first. */
    public synchronized List<String> orders(String userId) {
        List<String> ids = new ArrayList<>();
        for (JSONObject o : orders.values()) if (o.optString("account").equals(userId)) ids.add(o.optString("order_id"));
        return ids;
    }

    /** Decoded JSON text of every event received, one entry per event (a batch is split). */
    public synchronized List<String> events() {
        return new ArrayList<>(events);
    }

    /** While true the event routes answer 503, so the client keeps its events for the next batch. */
    public synchronized void setEventsFailing(boolean failing) {
        eventsFailing = failing;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object out;
        try {
            byte[] raw = ex.getRequestBody().readAllBytes();
            String text = new String(raw, StandardCharsets.UTF_8);
            String path = ex.getRequestURI().getPath();
            String fwd = "/httpForward/pay/" + appId + "/";
            if (path.startsWith(fwd)) path = path.substring(fwd.length() - 1);
            if (path.equals("/httpForward/login/channel/identityS")) path = "/channel/identityS";
            boolean get = "GET".equals(ex.getRequestMethod());
            // Event bodies are Base64 text, every other POST body is a JSON object.
            JSONObject b = get ? query(ex.getRequestURI().getRawQuery()) : path.startsWith("/bigdata/") ? new JSONObject() : new JSONObject(text);
            String user = user(ex);
            switch (ex.getRequestMethod() + " " + path) {
                case "POST /auth/channelAuth":
                    out = channelAuth(b.optString("extension"), b.optString("sign"));
                    break;
                case "POST /channel/identityS": {
                    String ext = b.optString("extension");
                    if (!signed("appId=" + appId + "channelId=" + channelId + ext + loginKey, b.optString("sign"))) {
                        out = meta(1, "sign error", null);
                        break;
                    }
                    int age = new JSONObject(ext).optInt("age", -1);
                    out = meta(0, "success", new JSONObject().put("age", String.valueOf(age))
                            .put("status", age >= 0 ? "1" : "0").put("overS", age >= 18 ? -1 : 0));
                    break;
                }
                case "GET /pre_buy_request":
                case "POST /pre_buy_request": {
                    if (!get && user == null) { code = 405; out = "token invalid"; break; }
                    String t = "account=" + b.optString("account") + (get ? "&app_id=" + b.optString("app_id") : "")
                            + "&item_id=" + b.optString("item_id") + "&pay_id=" + b.optString("pay_id")
                            + "&pf_id=" + b.optString("pf_id") + "&pk_id=" + b.optString("pk_id")
                            + "&total_price=" + b.optString("total_price") + "&";
                    if (!signed(t + md5(ptKey), b.optString("sign"))) { out = ret(1, "sign error"); break; }
                    String id = "T" + appId + (10001 + orders.size());
                    JSONObject o = new JSONObject().put("order_id", id).put("account", get ? b.optString("account") : user)
                            .put("status", 0).put("ok_at", "").put("created", System.currentTimeMillis());
                    for (String k : new String[]{"item_id", "item_name", "item_count", "item_price", "total_price", "cp_param"}) o.put(k, b.opt(k));
                    orders.put(id, o);
                    // What the channel's pay SDK needs to start the payment of this order.
                    JSONObject payExtra = new JSONObject().put("ProductName", o.optString("item_name"))
                            .put("ProductDesc", o.optString("item_name")).put("Amount", o.optString("total_price"))
                            .put("Sign", md5("order_id=" + id + "&total_price=" + o.optString("total_price") + "&" + md5(ptKey)))
                            .put("NotifyUrl", "http://127.0.0.1:" + port + fwd + "notify");
                    out = ret(0, "success").put("order_id", id).put("extra", payExtra.toString());
                    break;
                }
                case "POST /query_all_orders": {
                    if (user == null) { code = 405; out = "token invalid"; break; }
                    if (!signed("app_id=" + b.optString("app_id") + "&account=" + b.optString("account") + "&" + md5(ptKey), b.optString("sign"))) {
                        out = ret(1, "sign error");
                        break;
                    }
                    JSONArray list = new JSONArray();
                    for (JSONObject o : orders.values()) if (o.optString("account").equals(user) && o.optInt("status") == 1) list.put(view(o));
                    out = ret(0, "success").put("orders", list);
                    break;
                }
                case "GET /query_order":
                case "GET /confirm_order": {
                    String id = b.optString("order_id");
                    JSONObject o = orders.get(id);
                    if (!signed("order_id=" + id + "&" + md5(ptKey), b.optString("sign"))) out = ret(1, "sign error");
                    else if (o == null) out = ret(1, "order not found");
                    else if (path.equals("/query_order")) out = ret(0, "success").put("order", view(o));
                    else if (o.optInt("status") == 0) out = ret(2, "not paid");
                    else out = ret(0, "success").put("order", view(deliver(o)));
                    break;
                }
                case "GET /query_order_list": {
                    String acc = b.optString("account"), qs = b.optString("query_status");
                    if (!signed("app_id=" + b.optString("app_id") + "&account=" + acc + "&pre_hours=" + b.optString("pre_hours")
                            + "&query_status=" + qs + "&" + md5(ptKey), b.optString("sign"))) {
                        out = ret(1, "sign error");
                        break;
                    }
                    long since = System.currentTimeMillis() - Long.parseLong(b.optString("pre_hours")) * 3600_000L;
                    JSONArray list = new JSONArray();
                    for (JSONObject o : orders.values()) {
                        if (o.optString("account").equals(acc) && o.optLong("created") >= since && qs.equals(o.optString("status"))) list.put(view(o));
                    }
                    out = ret(0, "success").put("order", list);
                    break;
                }
                case "POST /jsonMsgCheckToken": {
                    if (user == null) { code = 405; out = "token invalid"; break; }
                    JSONObject m = new JSONArray(b.getString("msgContent")).getJSONObject(0);
                    JSONObject inner;
                    if ("queryOrderList".equals(b.optString("msgId"))) {
                        JSONArray list = new JSONArray();
                        for (JSONObject o : orders.values()) if (o.optString("account").equals(user)) list.put(view(o));
                        inner = ret(0, "success").put("data", list.toString());
                    } else if ("queryOrderAndDelivery".equals(b.optString("msgId"))) {
                        JSONObject o = orders.get(m.optString("orderId"));
                        if (o == null || !o.optString("account").equals(user)) inner = ret(1, "order not found");
                        else if (o.optInt("status") == 0) inner = ret(2, "not paid").put("data", view(o).toString());
                        else if (!o.optString("ok_at").isEmpty()) inner = ret(3, "delivered").put("data", view(o).toString());
                        else inner = ret(0, "success").put("data", view(deliver(o)).toString());
                    } else {
                        out = new JSONObject().put("code", 1).put("msg", "unknown msgId");
                        break;
                    }
                    out = new JSONObject().put("code", 0).put("msg", "success").put("msgContent", inner.toString());
                    break;
                }
                case "POST /jsonMsgCheckSign": {
                    String msgId = b.optString("msgId");
                    String bodyMd5 = Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(raw));
                    if (!appId.equals(ex.getRequestHeaders().getFirst("X-Tpf-App-Id"))
                            || !signed(appId + "\n" + msgId + "\n" + bodyMd5 + "\n" + appSecret, ex.getRequestHeaders().getFirst("X-Tpf-Signature"))) {
                        code = 403;
                        out = "sign error";
                        break;
                    }
                    JSONObject m = new JSONArray(b.getString("msgContent")).getJSONObject(0);
                    Object inner;
                    if ("channelAuth".equals(msgId)) {
                        inner = channelAuth(m.optString("extension"), m.optString("sign"));
                    } else if ("getCustomerServiceInfoForClient".equals(msgId)) {
                        inner = srv(new JSONObject().put("customerServiceUrl", customerServiceUrl).put("active", true));
                    } else if ("getSdkConfigFile".equals(msgId)) {
                        inner = srv(sdkConfig);
                    } else {
                        out = new JSONObject().put("code", 1).put("msg", "unknown msgId");
                        break;
                    }
                    out = new JSONObject().put("code", 0).put("msg", "success").put("msgContent", inner.toString());
                    break;
                }
                case "POST /bigdata/record/gameEvent":
                case "POST /bigdata/record/batchGameEvent": {
                    Map<String, String> auth = new HashMap<>();
                    String header = ex.getRequestHeaders().getFirst("Authorization");
                    for (String kv : (header == null ? "" : header).split("&")) {
                        String[] p = kv.split("=", 2);
                        if (p.length == 2) auth.put(p[0], p[1]);
                    }
                    if (eventsFailing) {
                        code = 503;
                        out = "unavailable";
                    } else if (!appId.equals(auth.get("appId")) || !signed("appId=" + appId + "&json=" + text + "&random=" + auth.get("random")
                            + "&timestamp=" + auth.get("timestamp") + "&appKey=" + eventKey, auth.get("sign"))) {
                        code = 403;
                        out = "sign error";
                    } else {
                        String json = new String(Base64.getDecoder().decode(text.trim()), StandardCharsets.UTF_8);
                        if (path.endsWith("batchGameEvent")) {
                            JSONArray a = new JSONArray(json);
                            for (int i = 0; i < a.length(); i++) events.add(a.get(i).toString());
                        } else {
                            events.add(json);
                        }
                        out = new JSONObject().put("code", 0);
                    }
                    break;
                }
                default:
                    code = 404;
                    out = "not found";
            }
        } catch (Exception e) {
            code = 400;
            out = "bad request: " + e;
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (out instanceof JSONObject ? "application/json" : "text/plain") + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Issues a user id (one per channel open id) and a fresh token; legacy shape {meta,data}. */
    private JSONObject channelAuth(String ext, String sign) throws Exception {
        if (!signed("appId=" + appId + "channelId=" + channelId + ext + loginKey, sign)) return meta(1, "sign error", null);
        JSONObject login = new JSONObject(ext);
        String detail = login.optString("SdkLoginDetail");
        String openId = (detail.isEmpty() ? login : new JSONObject(detail)).optString("OpenId");
        if (openId.isEmpty()) return meta(2, "no open id", null);
        String id = userOfOpenId.get(openId);
        boolean isNew = id == null;
        if (isNew) userOfOpenId.put(openId, id = String.valueOf(10001 + userOfOpenId.size()));
        String token = UUID.randomUUID().toString().replace("-", "");
        tokenOfUser.put(id, token);
        return meta(0, "success", new JSONObject().put("id", id).put("token", token).put("channelUid", openId)
                .put("newFlg", isNew).put("extension", ext));
    }

    /** The user whose current token the request carries, or null. */
    private String user(HttpExchange ex) {
        String uid = ex.getRequestHeaders().getFirst("X-Tpf-User-Id");
        String token = ex.getRequestHeaders().getFirst("X-Tpf-Token");
        return token != null && token.equals(tokenOfUser.get(uid)) ? uid : null;
    }

    private static JSONObject deliver(JSONObject o) {
        return put(o, "ok_at", String.valueOf(System.currentTimeMillis()));
    }

    /** An order as the client reads it, in both the legacy and the new field names. */
    private static JSONObject view(JSONObject o) throws Exception {
        boolean paid = o.optInt("status") == 1;
        return new JSONObject(o.toString()).put("order_money", o.optString("total_price")).put("buy_result", paid ? 1 : 0)
                .put("can_send", paid && o.optString("ok_at").isEmpty() ? 1 : 0);
    }

    private static JSONObject srv(JSONObject data) throws Exception {
        return new JSONObject().put("result", new JSONObject().put("code", 0).put("msg", "").toString()).put("data", data.toString());
    }

    private static JSONObject meta(int errCode, String errMsg, JSONObject data) throws Exception {
        return new JSONObject().put("meta", new JSONObject().put("errCode", errCode).put("errMsg", errMsg)).putOpt("data", data);
    }

    private static JSONObject ret(int retcode, String msg) throws Exception {
        return new JSONObject().put("retcode", retcode).put("msg", msg);
    }

    private static JSONObject put(JSONObject o, String k, Object v) {
        try {
            return o.put(k, v);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Query parameters as the client encodes them: %XX escapes only, '+' stays '+'. */
    private static JSONObject query(String q) throws Exception {
        JSONObject b = new JSONObject();
        for (String kv : (q == null ? "" : q).split("&")) {
            String[] p = kv.split("=", 2);
            if (p.length == 2) b.put(p[0], URLDecoder.decode(p[1].replace("+", "%2B"), "UTF-8"));
        }
        return b;
    }

    private static boolean signed(String text, String sign) {
        return sign != null && !sign.isEmpty() && md5(text).equalsIgnoreCase(sign);
    }

    /** Upper-case hex MD5 of the UTF-8 text, "" for "" (as the client's EncryptUtils). */
    private static String md5(String s) {
        if (s.isEmpty()) return "";
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02X", x));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
