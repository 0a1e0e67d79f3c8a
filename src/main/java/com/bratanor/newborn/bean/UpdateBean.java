/*
 * Parses the version reply in the All_JK two-level layout, with the version fields at data.data.
 * num and url are both kept as strings, so any numeric comparison of num is left to the caller.
 */
package com.bratanor.newborn.bean;

/** updateVersion Index.GetAppVersion（msgcode 1 表示有版本信息） */
public class UpdateBean {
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
            private String num;
            private String url;

            public String getNum() { return num; }
            public String getUrl() { return url; }
        }
    }
}
