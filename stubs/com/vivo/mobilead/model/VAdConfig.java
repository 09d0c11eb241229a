/*
 * Stand-in for the vivo ad SDK's com.vivo.mobilead.model.VAdConfig and its Builder. The placeholder ads read
 * no device data, so the custom controller is not consulted.
 */
package com.vivo.mobilead.model;

public class VAdConfig {
    private final String mediaId;

    private VAdConfig(String mediaId) {
        this.mediaId = mediaId;
    }

    /** Not called by the project: read by the stand-in VivoAdManager. */
    public String getMediaId() {
        return mediaId;
    }

    public static class Builder {
        private String mediaId;

        public Builder setMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Builder setCustomController(VCustomController controller) {
            return this;
        }

        public VAdConfig build() {
            return new VAdConfig(mediaId);
        }
    }
}
