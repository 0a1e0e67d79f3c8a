/*
 * Notice list reply with the two-level envelope; each entry holds a title, content and creation
 * time. Only the entry class is Serializable, and NoticeAdapter relies on that when it puts an
 * entry into an Intent.
 */
package com.bratanor.newborn.bean;

import java.io.Serializable;
import java.util.List;

/** All_JK Index.Notice_list；DataBean 经 Bundle/Intent 传递 */
public class NoticeBean {
    private int ret;
    private String msg;
    private DataBeanX data;

    public int getRet() { return ret; }
    public String getMsg() { return msg; }
    public DataBeanX getData() { return data; }

    public static class DataBeanX {
        private int msgcode;
        private String msg;
        private List<DataBean> data;

        public int getMsgcode() { return msgcode; }
        public String getMsg() { return msg; }
        public List<DataBean> getData() { return data; }

        /**
         * All of its fields are Strings, so the whole entry can be written through Java
         * serialization.
         */
        public static class DataBean implements Serializable {
            private String title;
            private String content;
            private String created_at;

            public String getTitle() { return title; }
            public String getContent() { return content; }
            public String getCreated_at() { return created_at; }
        }
    }
}
