/*
 * Parses the vaccine list reply in the All_JK two-level layout; here data.data is a JSON array of
 * entries rather than one object.
 */
package com.bratanor.newborn.bean;

import java.util.List;

/** All_JK Personal.Vaccine_list */
public class VaccineListBean {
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
         * The JSON array maps to this List; it is null when the key is missing, not empty.
         */
        private List<DataBean> data;

        public int getMsgcode() { return msgcode; }
        public String getMsg() { return msg; }
        public List<DataBean> getData() { return data; }

        public static class DataBean {
            /**
             * id and age arrive as strings, not numbers.
             */
            private String id;
            private String name;
            private String age;
            private String describe;
            /**
             * status is the only field with a setter, so an entry's status can be changed after
             * parsing while the rest stay as received.
             */
            private int status;

            public String getId() { return id; }
            public String getName() { return name; }
            public String getAge() { return age; }
            public String getDescribe() { return describe; }
            public int getStatus() { return status; }
            public void setStatus(int status) { this.status = status; }
        }
    }
}
