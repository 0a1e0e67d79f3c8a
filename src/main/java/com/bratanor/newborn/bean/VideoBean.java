/*
 * Parses the home video reply: a code and message around one object holding the snapshot and video
 * addresses and three int fields.
 */
package com.bratanor.newborn.bean;

/** 首页视频 api/video/video */
public class VideoBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String snapshot;
        private String video;
        /**
         * Java int fields start at 0, so if the reply omits pay_status, nextCount or is_in_free,
         * they read as 0.
         */
        private int pay_status;
        private int nextCount;
        private int is_in_free;

        public String getSnapshot() { return snapshot; }
        public String getVideo() { return video; }
        public int getPay_status() { return pay_status; }
        public int getNextCount() { return nextCount; }
        public int getIs_in_free() { return is_in_free; }
    }
}
