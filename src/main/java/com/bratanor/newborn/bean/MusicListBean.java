/*
 * Music list reply shared by three lists. Each track has an id, name, url, a download flag and a
 * category that holds only its image. ListBean and CategoryBean both implement Serializable,
 * because writing a track also writes its non-null category, and a non-Serializable category would
 * fail with NotSerializableException.
 */
package com.bratanor.newborn.bean;

import java.io.Serializable;
import java.util.List;

/** 音乐列表 api/music/index、musicLog、downloadLog；ListBean 经 Intent/SPUtils 传递 */
public class MusicListBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean implements Serializable {
            private int id;
            private String name;
            private String url;
            private int is_download;
            private CategoryBean category;

            public int getId() { return id; }
            public String getName() { return name; }
            public String getUrl() { return url; }
            public int getIs_download() { return is_download; }
            public CategoryBean getCategory() { return category; }

            public static class CategoryBean implements Serializable {
                private String img;

                public String getImg() { return img; }
            }
        }
    }
}
