/*
 * Recharge info reply whose fields are all strings: alipay, wx, a name, a VIP price and a service
 * mobile number. vip_price must be parsed before any arithmetic.
 */
package com.bratanor.newborn.bean;

/** 收款码 api/recharge/info */
public class QRCodeBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String alipay;
        private String wx;
        private String name;
        private String vip_price;
        private String kefu_mobile;

        public String getAlipay() { return alipay; }
        public String getWx() { return wx; }
        public String getName() { return name; }
        public String getVip_price() { return vip_price; }
        public String getKefu_mobile() { return kefu_mobile; }
    }
}
