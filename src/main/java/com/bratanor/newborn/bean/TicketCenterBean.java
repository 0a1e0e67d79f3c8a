/*
 * Coupon-center reply holding a service mobile number and data.list of coupons, each with an int
 * id, a name, money and an image. kefuMobile sits once beside the list, not on each coupon. Coupon
 * fields are flat here, where MyTicketCenterBean nests them under coupon.
 */
package com.bratanor.newborn.bean;

import java.util.List;

/** 领券中心 api/coupon/index */
public class TicketCenterBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String kefuMobile;
        private List<ListBean> list;

        public String getKefuMobile() { return kefuMobile; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            private String name;
            /**
             * money is a string, kept as sent.
             */
            private String money;
            private String image;

            public int getId() { return id; }
            public String getName() { return name; }
            public String getMoney() { return money; }
            public String getImage() { return image; }
        }
    }
}
