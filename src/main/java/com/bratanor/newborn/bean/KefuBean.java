/*
 * Holds two contact numbers under data, phone and mobile, both as strings, with code and msg
 * beside them.
 */
package com.bratanor.newborn.bean;

/** 客服电话 api/index/kefu */
public class KefuBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String phone;
        private String mobile;

        public String getPhone() { return phone; }
        public String getMobile() { return mobile; }
    }
}
