/*
 * Detail of one feed or health record, where images is one string and not a list; for example,
 * "a.jpg,b.jpg" splits on commas into two paths.
 */
package com.bratanor.newborn.bean;

/** 喂养/健康记录详情 api/feed/show、api/health/show；images 为逗号分隔的相对路径 */
public class FeedAndHealthyRecordDetailsBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String content;
        private String feed_time;
        private String created_at;
        /**
         * Splitting an empty string in Java yields one empty element, not zero, so an empty value
         * needs its own check.
         */
        private String images;

        public String getContent() { return content; }
        public String getFeed_time() { return feed_time; }
        public String getCreated_at() { return created_at; }
        public String getImages() { return images; }
    }
}
