/*
 * Current-user reply that keeps only childbirth, as a string; no other user field is held here.
 */
package com.bratanor.newborn.bean;

/** 当前用户 api/auth/me */
public class NewUserDataBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String childbirth;

        public String getChildbirth() { return childbirth; }
    }
}
