/*
 * Music category list, held directly under data with no list wrapper; each entry has an int id, a
 * name and an img string.
 */
package com.bratanor.newborn.bean;

import java.util.List;

/** 胎教音乐分类 api/music/category */
public class MusicCategoryBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String name;
        private String img;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getImg() { return img; }
    }
}
