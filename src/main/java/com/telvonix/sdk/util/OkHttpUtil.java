package com.telvonix.sdk.util;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class OkHttpUtil {

    private static volatile OkHttpClient client;

    /**
     * One shared client, created lazily. volatile plus the second null check under the lock ensure
     * only one is built.
     */
    public static OkHttpClient getOkHttpClient() {
        if (client == null) {
            synchronized (OkHttpUtil.class) {
                if (client == null) {
                    //限制最大请求数
                    Dispatcher dispatcher = new Dispatcher(Executors.newFixedThreadPool(5));
                    dispatcher.setMaxRequests(5);
                    dispatcher.setMaxRequestsPerHost(5);
                    //限制连接池
                    client = new OkHttpClient.Builder()
                            .dispatcher(dispatcher)
                            .connectionPool(new ConnectionPool(1, 2, TimeUnit.MINUTES))
                            .build();
                }
            }
        }
        return client;
    }
}
