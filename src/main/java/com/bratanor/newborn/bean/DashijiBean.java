/*
 * Holds a list of posts. Each post has text, a creation time, an optional video with its cover,
 * and a list of images that carry their pixel size. Only ImagesBean implements Serializable, so
 * single images can go into an Intent or Bundle while a whole post cannot.
 */
package com.bratanor.newborn.bean;

import java.io.Serializable;
import java.util.List;

/** All_JK Personal.PostIndex（宝宝/父母动态、大事记） */
public class DashijiBean {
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
            private String content;
            private String created_at;
            /**
             * video and video_cover stay null when not set.
             */
            private String video;
            private String video_cover;
            private List<ImagesBean> images;

            public String getId() { return id; }
            public String getContent() { return content; }
            public String getCreated_at() { return created_at; }
            public String getVideo() { return video; }
            public String getVideo_cover() { return video_cover; }
            public List<ImagesBean> getImages() { return images; }

            /**
             * Serializable lets an image go into an Intent extra or Bundle. width and height are
             * ints and read 0 when not set.
             */
            public static class ImagesBean implements Serializable {
                private String src;
                private int width;
                private int height;

                public String getSrc() { return src; }
                public int getWidth() { return width; }
                public int getHeight() { return height; }
            }
        }
    }
}
