/*
 * Stand-in for the vivo union SDK's com.vivo.unionsdk.open.VivoPayInfo and its Builder (an order to pay).
 * The stand-in pay reads only the CP order number.
 */
package com.vivo.unionsdk.open;

public class VivoPayInfo {
    final String cpOrderNo;

    private VivoPayInfo(String cpOrderNo) {
        this.cpOrderNo = cpOrderNo;
    }

    public static class Builder {
        private String cpOrderNo;

        /**
         * Drops its argument, as do all setters but setCpOrderNo in this stub; the vivo SDK's
         * order keeps these values for payment.
         */
        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setCpOrderNo(String cpOrderNo) {
            this.cpOrderNo = cpOrderNo;
            return this;
        }

        public Builder setProductName(String productName) {
            return this;
        }

        public Builder setOrderAmount(String orderAmount) {
            return this;
        }

        public Builder setProductDesc(String productDesc) {
            return this;
        }

        public Builder setExtInfo(String extInfo) {
            return this;
        }

        public Builder setVivoSignature(String signature) {
            return this;
        }

        public Builder setExtUid(String extUid) {
            return this;
        }

        public Builder setNotifyUrl(String notifyUrl) {
            return this;
        }

        public VivoPayInfo build() {
            return new VivoPayInfo(cpOrderNo);
        }
    }
}
