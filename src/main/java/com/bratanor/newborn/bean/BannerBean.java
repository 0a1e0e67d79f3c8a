/*
 * Holds the banner reply: the outer ret and msg, the inner msgcode and msg, and a list of entries
 * that each pair an image with an ad_link.
 */
package com.bratanor.newborn.bean;

import java.util.List;

/** All_JK Index.Playimg */
public class BannerBean {
    private int ret;
    private String msg;
    private DataBeanX data;

    public int getRet() { return ret; }
    public String getMsg() { return msg; }
    public DataBeanX getData() { return data; }

    public static class DataBeanX {
        private int msgcode;
        private String msg;
        /**
         * Stays null when it is not set, so a loop over getData() must check for null first.
         */
        private List<DataBean> data;

        public int getMsgcode() { return msgcode; }
        public String getMsg() { return msg; }
        public List<DataBean> getData() { return data; }

        public static class DataBean {
            private String image;
            private String ad_link;

            public String getImage() { return image; }
            public String getAd_link() { return ad_link; }
        }
    }
}
