/*
 * Goods list reply with the two-level envelope. Each entry has a string id, name, image and price,
 * and ShopAdapter shows these in a grid cell.
 */
package com.bratanor.newborn.bean;

import java.util.List;

/** All_JK Index.Goods_List */
public class ShopListBean {
    private int ret;
    private String msg;
    private DataBeanX data;

    public int getRet() { return ret; }
    public String getMsg() { return msg; }
    public DataBeanX getData() { return data; }

    public static class DataBeanX {
        private int msgcode;
        private String msg;
        private List<DataBean> data;

        public int getMsgcode() { return msgcode; }
        public String getMsg() { return msg; }
        public List<DataBean> getData() { return data; }

        public static class DataBean {
            private String id;
            private String name;
            private String image;
            /**
             * Kept as sent; ShopAdapter puts it after "¥" unchanged, so any formatting has to
             * happen upstream.
             */
            private String price;

            public String getId() { return id; }
            public String getName() { return name; }
            public String getImage() { return image; }
            public String getPrice() { return price; }
        }
    }
}
