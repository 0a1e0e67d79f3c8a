/*
 * Category list reply whose inner success field is status, where the other All_JK replies here use
 * msgcode; each category is a string id and a name.
 */
package com.bratanor.newborn.bean;

import java.util.List;

/** All_JK Index.CategoryAll 商品分类（data.status 1 为成功） */
public class ShopTypeBean {
    private int ret;
    private String msg;
    private DataBeanX data;

    public int getRet() { return ret; }
    public String getMsg() { return msg; }
    public DataBeanX getData() { return data; }

    public static class DataBeanX {
        /**
         * A status that is not set reads 0, which is not the success value.
         */
        private int status;
        private String msg;
        private List<DataBean> data;

        public int getStatus() { return status; }
        public String getMsg() { return msg; }
        public List<DataBean> getData() { return data; }

        public static class DataBean {
            private String id;
            private String name;

            public String getId() { return id; }
            public String getName() { return name; }
        }
    }
}
