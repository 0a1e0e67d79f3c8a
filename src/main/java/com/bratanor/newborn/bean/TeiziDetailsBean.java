/*
 * Topic detail reply: the topic itself with its counters, flags and author, then a list of
 * comments, each with its own author and a list of replies. UserBean is shared by the topic author
 * and every comment author. Replies keep topic_id, pid and user_id but no user object. Ints that
 * are not set read 0 and lists read null, so a missing news list and an empty one are not the
 * same.
 */
package com.bratanor.newborn.bean;

import java.util.List;

/** 帖子详情 api/topic/detail；news 为评论，child_comments 为回复 */
public class TeiziDetailsBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int id;
        private int user_id;
        private String title;
        private String content;
        /**
         * A list of strings, unlike the single comma-separated string in
         * FeedAndHealthyRecordDetailsBean.
         */
        private List<String> images;
        /**
         * like_num, comment_num and view_num are counts as sent; nothing here derives them from
         * news.
         */
        private int like_num;
        private int comment_num;
        private int view_num;
        /**
         * isLike and isFollow are int flags that read 0 when not set.
         */
        private int isLike;
        private int isFollow;
        /**
         * is_hidden, is_rec, status and type are ints taken as sent, with 0 when absent.
         */
        private int is_hidden;
        private int is_rec;
        private int status;
        private int type;
        private String created_at;
        private String updated_at;
        /**
         * The topic author; null when not set.
         */
        private UserBean user;
        private List<NewsBean> news;

        public int getId() { return id; }
        public int getUser_id() { return user_id; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public List<String> getImages() { return images; }
        public int getLike_num() { return like_num; }
        public int getComment_num() { return comment_num; }
        public int getView_num() { return view_num; }
        public int getIsLike() { return isLike; }
        public int getIsFollow() { return isFollow; }
        public int getIs_hidden() { return is_hidden; }
        public int getIs_rec() { return is_rec; }
        public int getStatus() { return status; }
        public int getType() { return type; }
        public String getCreated_at() { return created_at; }
        public String getUpdated_at() { return updated_at; }
        public UserBean getUser() { return user; }
        public List<NewsBean> getNews() { return news; }

        /**
         * Same three fields for the topic author and for each comment author.
         */
        public static class UserBean {
            private int id;
            private String nickname;
            private String head_pic;

            public int getId() { return id; }
            public String getNickname() { return nickname; }
            public String getHead_pic() { return head_pic; }
        }

        /**
         * A comment on the topic; its child_comments are the replies under it, and that list stays
         * null when not set.
         */
        public static class NewsBean {
            private int id;
            private int topic_id;
            private int user_id;
            private String content;
            private String created_at;
            private UserBean user;
            private List<ChildCommentsBeanX> child_comments;

            public int getId() { return id; }
            public int getTopic_id() { return topic_id; }
            public int getUser_id() { return user_id; }
            public String getContent() { return content; }
            public String getCreated_at() { return created_at; }
            public UserBean getUser() { return user; }
            public List<ChildCommentsBeanX> getChild_comments() { return child_comments; }

            /**
             * Replies name their writer only by user_id, since they carry no UserBean.
             */
            public static class ChildCommentsBeanX {
                private int id;
                private int topic_id;
                private int pid;
                private int user_id;
                private String content;

                public int getId() { return id; }
                public int getTopic_id() { return topic_id; }
                public int getPid() { return pid; }
                public int getUser_id() { return user_id; }
                public String getContent() { return content; }
            }
        }
    }
}
