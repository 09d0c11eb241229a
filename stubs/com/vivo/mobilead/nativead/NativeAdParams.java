/*
 * Stand-in for the vivo ad SDK's com.vivo.mobilead.nativead.NativeAdParams and its Builder (a self-rendered
 * native ad request). The stand-in uses only the position id.
 */
package com.vivo.mobilead.nativead;

public class NativeAdParams {
    final String posId;

    private NativeAdParams(String posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final String posId;

        public Builder(String posId) {
            this.posId = posId;
        }

        public Builder setWxAppId(String wxAppId) {
            return this;
        }

        public NativeAdParams build() {
            return new NativeAdParams(posId);
        }
    }
}
