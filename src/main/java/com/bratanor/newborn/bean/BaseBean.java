/*
 * Carries only status fields, two levels deep: ret and msg outside, and msgcode and msg in data,
 * with no payload beyond them.
 */
package com.bratanor.newborn.bean;

/** All_JK 通用返回 {ret, msg, data:{msgcode, msg}}（Login.UserInfoEdit、Personal.Update_detail、Personal.Confirm_vaccine） */
public class BaseBean {
    private int ret;
    private String msg;
    private DataBean data;

    public int getRet() { return ret; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    /**
     * The inner msg is separate from the outer one.
     */
    public static class DataBean {
        private int msgcode;
        private String msg;

        public int getMsgcode() { return msgcode; }
        public String getMsg() { return msg; }
    }
}
