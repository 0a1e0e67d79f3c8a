/*
 * Read-only holder for the change reply, with no setters. Fields that are never set keep Java
 * defaults: null for strings and 0 for code.
 */
package com.bratanor.newborn.bean;

/** api/change/changeIndex 宝宝/妈妈变化 {code, msg, data:{title, content, image}} */
public class BabyAndMumChangeBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    /**
     * data stays null when it is not set, so callers check getData() before reading the title.
     */
    public static class DataBean {
        private String title;
        private String content;
        private String image;

        public String getTitle() { return title; }
        public String getContent() { return content; }
        public String getImage() { return image; }
    }
}
