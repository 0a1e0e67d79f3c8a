/*
 * Article list reply: data.list of entries, each with an int id, a title and a cover string.
 */
package com.bratanor.newborn.bean;

import java.util.List;

/** 文章列表 api/information/index */
public class KnowlegeBaseBean {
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
            /**
             * id is an int here but a String in KnowlegeCategoryBean, so passing one where the
             * other is expected needs a conversion.
             */
            private int id;
            private String title;
            private String cover;

            public int getId() { return id; }
            public String getTitle() { return title; }
            public String getCover() { return cover; }
        }
    }
}
