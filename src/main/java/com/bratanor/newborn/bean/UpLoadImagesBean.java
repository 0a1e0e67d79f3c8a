/*
 * Carries the All_JK two-level status around a single string result. ret is the outer status, and
 * msgcode with its own msg sits inside data. Only getters exist, so values are read after parsing
 * and never set.
 */
package com.bratanor.newborn.bean;

/** All_JK Personal.MultiBase64Upload；data.data.str 为图片地址串 */
public class UpLoadImagesBean {
    private int ret;
    private String msg;
    private DataBeanX data;

    public int getRet() { return ret; }
    public String getMsg() { return msg; }
    public DataBeanX getData() { return data; }

    public static class DataBeanX {
        private int msgcode;
        private String msg;
        private DataBean data;

        public int getMsgcode() { return msgcode; }
        public String getMsg() { return msg; }
        public DataBean getData() { return data; }

        public static class DataBean {
            private String str;

            public String getStr() { return str; }
        }
    }
}
