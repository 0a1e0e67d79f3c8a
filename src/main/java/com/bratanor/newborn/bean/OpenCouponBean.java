/*
 * Holds two ints under data, freeView and openCoupon; both read 0 when not set.
 */
package com.bratanor.newborn.bean;

/** 免费观看时长与券入口 api/common/displayCoupon */
public class OpenCouponBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int freeView;
        private int openCoupon;

        public int getFreeView() { return freeView; }
        public int getOpenCoupon() { return openCoupon; }
    }
}
