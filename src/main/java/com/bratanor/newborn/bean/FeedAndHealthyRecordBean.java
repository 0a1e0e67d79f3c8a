/*
 * One holder serves both the feed list and the health list: code and msg, then data.list of
 * records, each with an id, text, a feed time and a creation time.
 */
package com.bratanor.newborn.bean;

import java.util.List;

/** 喂养/健康记录列表 api/feed/index、api/health/index */
public class FeedAndHealthyRecordBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * Null when not set; callers need a null check before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            private String content;
            /**
             * feed_time and created_at are separate strings, both kept exactly as sent.
             */
            private String feed_time;
            private String created_at;

            public int getId() { return id; }
            public String getContent() { return content; }
            public String getFeed_time() { return feed_time; }
            public String getCreated_at() { return created_at; }
        }
    }
}
