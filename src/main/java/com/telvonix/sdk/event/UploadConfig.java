/*
 * Immutable upload settings (endpoint, token, push interval and batch size) created through
 * Builder, which defaults to a 30-second interval and a batch of 100.
 */
package com.telvonix.sdk.event;

public final class UploadConfig {

    public String getEndpoint() {
        return endpoint;
    }

    public String getToken() {
        return token;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * Period between scheduled batch pushes; scheduleAtFixedRate rejects a value of zero or less.
     */
    public long getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public static class Builder {
        /**
         * Endpoint and token stay null unless set, and build does not check them.
         */
        private String endpoint;
        private String token;
        private long timeoutSeconds = 30; // 默认30秒
        /**
         * Upper bound on rows per batch query.
         */
        private int maxCount = 100;

        public Builder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setTimeoutSeconds(long timeoutSeconds) {
            this.timeoutSeconds = timeoutSeconds;
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /**
         * Copies the builder's current values, so later builder changes do not affect configs
         * already built.
         */
        public UploadConfig build() {
            return new UploadConfig(this);
        }
    }

    private final String endpoint;
    private final String token;
    private final long timeoutSeconds;
    private final int maxCount;

    private UploadConfig(Builder builder) {
        this.endpoint = builder.endpoint;
        this.token = builder.token;
        this.timeoutSeconds = builder.timeoutSeconds;
        this.maxCount = builder.maxCount;
    }
}
