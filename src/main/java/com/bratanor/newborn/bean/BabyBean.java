/*
 * Wraps the baby profile in two envelopes: ret and msg on the outside, msgcode and msg inside
 * data, and the profile fields in data.data. Every profile value is kept as a string, including
 * birthday and weight, so callers must parse them before doing date or number work.
 */
package com.bratanor.newborn.bean;

/** All_JK Personal.Baby_detail */
public class BabyBean {
    private int ret;
    private String msg;
    private DataBeanX data;

    public int getRet() { return ret; }
    public String getMsg() { return msg; }
    public DataBeanX getData() { return data; }

    /**
     * Second status layer; its msg is separate from the outer msg.
     */
    public static class DataBeanX {
        private int msgcode;
        private String msg;
        private DataBean data;

        public int getMsgcode() { return msgcode; }
        public String getMsg() { return msg; }
        public DataBean getData() { return data; }

        /**
         * Getters only; any field that is not set stays null.
         */
        public static class DataBean {
            private String mum_name;
            private String baby_name;
            private String sex;
            private String birthday;
            private String weight;
            private String wish;
            private String picture;

            public String getMum_name() { return mum_name; }
            public String getBaby_name() { return baby_name; }
            public String getSex() { return sex; }
            public String getBirthday() { return birthday; }
            public String getWeight() { return weight; }
            public String getWish() { return wish; }
            public String getPicture() { return picture; }
        }
    }
}
