/*
 * Holds the parsed reply of the topic list request: a code and message around a data object that
 * wraps a list of posts, each carrying its author. The field names keep the reply's snake_case
 * keys. When the reply is parsed with Gson, as elsewhere in this program, each name must match its
 * key exactly, and a missing key leaves int fields at 0 and other fields null. The outer wrappers
 * only have getters. Each post and its user also have setters, so a row's values can be changed
 * after parsing.
 */
package com.bratanor.newborn.bean;

import java.util.List;

/** 帖子列表 api/topic/index */
public class TieziListBean {
    /**
     * Success is signalled by code here, while the All_JK beans use ret plus an inner msgcode
     * instead.
     */
    private int code;
    private String msg;
    /**
     * The rows sit one level down, so callers reach them as getData().getList().
     */
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * Null when the reply has no list key, so a caller that addAll's it needs a non-null
         * value.
         */
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            private int user_id;
            private String title;
            private String content;
            /**
             * Image addresses exactly as sent; null when the key is absent, not an empty list.
             */
            private List<String> images;
            /**
             * Counters can be adjusted locally without refetching, e.g. setLike_num(getLike_num()
             * + 1) turns 5 into 6.
             */
            private int like_num;
            private int comment_num;
            private int view_num;
            /**
             * isLike and isFollow are camelCase while their neighbours are snake_case; each must
             * still match its key exactly.
             */
            private int isLike;
            private int isFollow;
            /**
             * Flags and codes are plain ints whose meanings come from the server, not from this
             * class.
             */
            private int is_hidden;
            private int is_rec;
            private int status;
            private int type;
            /**
             * Timestamps stay as the server's strings; nothing here parses them.
             */
            private String created_at;
            private String updated_at;
            /**
             * The author as a nested object; null if the reply omits it.
             */
            private UserBean user;

            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            public int getUser_id() { return user_id; }
            public void setUser_id(int user_id) { this.user_id = user_id; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getContent() { return content; }
            public void setContent(String content) { this.content = content; }
            public List<String> getImages() { return images; }
            public void setImages(List<String> images) { this.images = images; }
            public int getLike_num() { return like_num; }
            public void setLike_num(int like_num) { this.like_num = like_num; }
            public int getComment_num() { return comment_num; }
            public void setComment_num(int comment_num) { this.comment_num = comment_num; }
            public int getView_num() { return view_num; }
            public void setView_num(int view_num) { this.view_num = view_num; }
            public int getIsLike() { return isLike; }
            public void setIsLike(int isLike) { this.isLike = isLike; }
            public int getIsFollow() { return isFollow; }
            public void setIsFollow(int isFollow) { this.isFollow = isFollow; }
            public int getIs_hidden() { return is_hidden; }
            public void setIs_hidden(int is_hidden) { this.is_hidden = is_hidden; }
            public int getIs_rec() { return is_rec; }
            public void setIs_rec(int is_rec) { this.is_rec = is_rec; }
            public int getStatus() { return status; }
            public void setStatus(int status) { this.status = status; }
            public int getType() { return type; }
            public void setType(int type) { this.type = type; }
            public String getCreated_at() { return created_at; }
            public void setCreated_at(String created_at) { this.created_at = created_at; }
            public String getUpdated_at() { return updated_at; }
            public void setUpdated_at(String updated_at) { this.updated_at = updated_at; }
            public UserBean getUser() { return user; }
            public void setUser(UserBean user) { this.user = user; }

            public static class UserBean {
                private int id;
                private String nickname;
                private String head_pic;

                public int getId() { return id; }
                public void setId(int id) { this.id = id; }
                public String getNickname() { return nickname; }
                public void setNickname(String nickname) { this.nickname = nickname; }
                public String getHead_pic() { return head_pic; }
                public void setHead_pic(String head_pic) { this.head_pic = head_pic; }
            }
        }
    }
}
