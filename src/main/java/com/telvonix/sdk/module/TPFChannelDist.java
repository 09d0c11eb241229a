package com.telvonix.sdk.module;

/**
 * 渠道分发
 */
public final class TPFChannelDist {
    private static volatile TPFChannelDist instance;

    private TPFChannelDist() {
    }

    public static TPFChannelDist getInstance() {
        if (instance == null) {
            synchronized (TPFChannelDist.class) {
                if (instance == null) {
                    instance = new TPFChannelDist();
                }
            }
        }
        return instance;
    }

    /**
     * No channel-dist facade exists in this build, so there is no distributed channel id: returns "".
     */
    public String getChannelId() {
        return "";
    }
}
