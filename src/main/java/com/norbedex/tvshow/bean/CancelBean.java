package com.norbedex.tvshow.bean;

/**
 * The account/cancellation reply: data is true when the account was removed.
 */
public class CancelBean {
    private int code;
    private String msg;
    private boolean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isData() {
        return data;
    }
}
