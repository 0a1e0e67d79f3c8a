/*
 * News list reply with the two-level status envelope. Each entry has a string id, title, image and
 * creation time.
 */
package com.bratanor.newborn.bean;

import java.util.List;

/** All_JK Index.News_list */
public class NewListBean {
    private int ret;
    private String msg;
    private DataBeanX data;

    public int getRet() { return ret; }
    public String getMsg() { return msg; }
    public DataBeanX getData() { return data; }

    public static class DataBeanX {
        private int msgcode;
        private String msg;
        /**
         * Null when not set, so callers check before iterating.
         */
        private List<DataBean> data;

        public int getMsgcode() { return msgcode; }
        public String getMsg() { return msg; }
        public List<DataBean> getData() { return data; }

        public static class DataBean {
            private String id;
            private String title;
            private String image;
            private String created_at;

            public String getId() { return id; }
            public String getTitle() { return title; }
            public String getImage() { return image; }
            public String getCreated_at() { return created_at; }
        }
    }
}
