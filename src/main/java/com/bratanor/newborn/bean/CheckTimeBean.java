/*
 * List of check-ups; its DataBean is also used by CheckTimeDetailsBean for a single check-up.
 */
package com.bratanor.newborn.bean;

import java.util.List;

/** api/check/index 产检时间表 {code, msg, data:[{id, title, check_date}]} */
public class CheckTimeBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    /**
     * This class is shared with the detail reply, which is where content gets filled. id and
     * check_date are kept as strings.
     */
    public static class DataBean {
        private String id;
        private String title;
        private String content;
        private String check_date;

        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public String getCheck_date() { return check_date; }
    }
}
