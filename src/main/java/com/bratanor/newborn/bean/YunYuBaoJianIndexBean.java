/*
 * Parses the index reply. One data object holds fetureBirth as an int, dayNum and image as
 * strings, and two nested objects, baby and mother, each with its own title.
 */
package com.bratanor.newborn.bean;

/** 孕育首页 api/change/index */
public class YunYuBaoJianIndexBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int fetureBirth;
        /**
         * dayNum is a string here, while YunYuBaoJianWeekDataBean carries day_num as an int.
         */
        private String dayNum;
        private String image;
        private BabyBean baby;
        private MotherBean mother;

        public int getFetureBirth() { return fetureBirth; }
        public String getDayNum() { return dayNum; }
        public String getImage() { return image; }
        public BabyBean getBaby() { return baby; }
        public MotherBean getMother() { return mother; }

        public static class BabyBean {
            /**
             * Weight and length are strings as sent, so any units or formatting inside them are
             * kept.
             */
            private String baby_weight;
            private String baby_length;
            private String title;

            public String getBaby_weight() { return baby_weight; }
            public String getBaby_length() { return baby_length; }
            public String getTitle() { return title; }
        }

        /**
         * mother may be null when its key is absent, so callers must check getMother() before
         * calling getTitle().
         */
        public static class MotherBean {
            private String title;

            public String getTitle() { return title; }
        }
    }
}
