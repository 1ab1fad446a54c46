/*
 * Gson target for the pre-order reply: a status code and, in data, six string fields. No member
 * has a setter, so every value arrives through Gson's field reflection.
 */
package com.norbedex.tvshow.bean;

/**
 * vip/preBuy reply: the signed pre-order handed to the WeChat SDK.
 */
public class PayBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String partnerId;
        private String prepayId;
        /**
         * Gson fills this only from a JSON key spelled packageVal, since no rename annotation is
         * present.
         */
        private String packageVal;
        private String nonceStr;
        private String timestamp;
        private String sign;

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageVal() {
            return packageVal;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
