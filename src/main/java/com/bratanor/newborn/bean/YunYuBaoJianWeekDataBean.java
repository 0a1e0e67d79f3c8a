/*
 * Parses a reply whose data is a JSON array of days, each with an int day_num and string week_day
 * and date; getData returns null if the array is absent.
 */
package com.bratanor.newborn.bean;

import java.util.List;

/** 日期列表 api/change/weekDate */
public class YunYuBaoJianWeekDataBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int day_num;
        private String week_day;
        private String date;

        public int getDay_num() { return day_num; }
        public String getWeek_day() { return week_day; }
        public String getDate() { return date; }
    }
}
