/*
 * Gson target for the plan list: code and msg, then one DataBean per plan. Only click can change
 * after parsing, through setClick. Every other field comes only from the reply.
 */
package com.norbedex.tvshow.bean;

import java.util.List;

/**
 * vip/list reply: the plans, price in cents.
 */
public class VipListBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * Whole cents held in an int, so a value of 1990 is 19.90.
         */
        private int price;
        private String vipType;
        private boolean enable;
        // chosen on the screen, not sent by the server
        private boolean click;

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }

        public String getVipType() {
            return vipType;
        }

        public boolean isEnable() {
            return enable;
        }

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }
    }
}
