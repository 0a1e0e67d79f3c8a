/*
 * Login reply holding a token string and the user's numeric id under data.user; the user object
 * keeps only that id.
 */
package com.bratanor.newborn.bean;

/** 登录 api/auth/login */
public class LoginBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String token;
        private UserBean user;

        public String getToken() { return token; }
        public UserBean getUser() { return user; }

        public static class UserBean {
            /**
             * An int, so it reads 0 when the user object has no id.
             */
            private int id;

            public int getId() { return id; }
        }
    }
}
