/*
 * One holder for three category replies, each a flat list of id and name pairs; msg is not kept.
 */
package com.bratanor.newborn.bean;

import java.util.List;

/** 知识分类 api/lecture/category、api/information/yuer、api/information/chanfu {code, msg, data:[{id, name}]} */
public class KnowlegeCategoryBean {
    private int code;
    private List<DataBean> data;
    public int getCode() { return code; }
    public List<DataBean> getData() { return data; }

    /**
     * id is a String here.
     */
    public static class DataBean {
        private String id;
        private String name;
        public String getId() { return id; }
        public String getName() { return name; }
    }
}
