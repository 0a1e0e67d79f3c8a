/*
 * Parses the profile reply in the All_JK two-level layout. PersonalFragment accepts it only when
 * ret is 200 and data.msgcode is 0, and then reads data.data.
 */
package com.bratanor.newborn.bean;

/** All_JK Login.GErenxinxi */
public class UserDataBean {
    private int ret;
    private String msg;
    private DataBeanX data;

    public int getRet() { return ret; }
    public String getMsg() { return msg; }
    public DataBeanX getData() { return data; }

    public static class DataBeanX {
        private int msgcode;
        private String msg;
        private DataBean data;

        public int getMsgcode() { return msgcode; }
        public String getMsg() { return msg; }
        public DataBean getData() { return data; }

        public static class DataBean {
            private String nickname;
            /**
             * level is a string; PersonalFragment shows "1" as 会员 and any other value, null
             * included, as 普通用户.
             */
            private String level;
            private String mobile;
            private String head_pic;
            /**
             * father_bind and father_id are passed unchanged as extras to PersonalDadActivity.
             */
            private String father_bind;
            private String father_id;

            public String getNickname() { return nickname; }
            public String getLevel() { return level; }
            public String getMobile() { return mobile; }
            public String getHead_pic() { return head_pic; }
            public String getFather_bind() { return father_bind; }
            public String getFather_id() { return father_id; }
        }
    }
}
