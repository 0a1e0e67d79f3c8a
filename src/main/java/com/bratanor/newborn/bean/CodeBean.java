/*
 * Two-level status reply like BaseBean, plus an optional data.data object that carries a numeric
 * id.
 */
package com.bratanor.newborn.bean;

/** All_JK 发布/关联登录返回（Personal.SavePost、Personal.RelationLogin 等）；data.data 为对象或缺省 */
public class CodeBean {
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
         * Null when the reply has no inner object, so check getData().getData() before reading the
         * id.
         */
        private DataBean data;

        public int getMsgcode() { return msgcode; }
        public String getMsg() { return msg; }
        public DataBean getData() { return data; }

        public static class DataBean {
            /**
             * An int, so an id that is not set reads 0.
             */
            private int id;

            public int getId() { return id; }
        }
    }
}
