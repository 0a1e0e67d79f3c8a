/*
 * Parses the lecture list reply that KnowlegeListFragment reads for its lecture kind. Code 1 marks
 * success, and data.list holds rows with id, title, cover and a nested category name.
 */
package com.bratanor.newborn.bean;

import java.util.List;

/** 知识讲座列表 api/lecture/index */
public class YunfuKnowlegeListBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            private String title;
            private String cover;
            /**
             * The category name is reached as getCategory().getName(); category is null if its key
             * is absent.
             */
            private CategoryBean category;

            public int getId() { return id; }
            public String getTitle() { return title; }
            public String getCover() { return cover; }
            public CategoryBean getCategory() { return category; }

            public static class CategoryBean {
                private String name;

                public String getName() { return name; }
            }
        }
    }
}
