package com.norbedex.tvshow.bean;

/**
 * app/version reply: url is empty when the app is current, else the apk's path.
 */
public class DownBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
