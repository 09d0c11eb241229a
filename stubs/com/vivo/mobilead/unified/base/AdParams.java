/*
 * Stand-in for the vivo ad SDK's com.vivo.mobilead.unified.base.AdParams and its Builder (an ad request).
 * The placeholder ads use only the position id; an empty one fails the load.
 */
package com.vivo.mobilead.unified.base;

import android.text.TextUtils;

public class AdParams {
    private final String posId;

    private AdParams(String posId) {
        this.posId = posId;
    }

    /** Not a vivo member: the stand-in ads' load rule. Null when the request can be served, else its error. */
    public VivoAdError check() {
        return TextUtils.isEmpty(posId) ? new VivoAdError(-1, "empty position id") : null;
    }

    public static class Builder {
        private final String posId;

        public Builder(String posId) {
            this.posId = posId;
        }

        public Builder setFetchTimeout(int timeoutMs) {
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            return this;
        }

        public Builder setWxAppid(String wxAppId) {
            return this;
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }

        public Builder setVideoPolicy(int policy) {
            return this;
        }

        public AdParams build() {
            return new AdParams(posId);
        }
    }
}
