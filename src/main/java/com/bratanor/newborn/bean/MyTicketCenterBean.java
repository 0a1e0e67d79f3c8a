/*
 * My-coupons reply: data.list of entries, each with the entry id, a status and the coupon it
 * refers to (name, money and image).
 */
package com.bratanor.newborn.bean;

import java.util.List;

/** 我的券 api/coupon/myCoupon */
public class MyTicketCenterBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            private int status;
            /**
             * The coupon is nested here, unlike the flat entries of TicketCenterBean.
             */
            private CouponBean coupon;

            public int getId() { return id; }
            public int getStatus() { return status; }
            /**
             * The only setter among these reply classes; changing the status alters only this
             * object in memory.
             */
            public void setStatus(int status) { this.status = status; }
            public CouponBean getCoupon() { return coupon; }

            public static class CouponBean {
                private String name;
                private String money;
                private String image;

                public String getName() { return name; }
                public String getMoney() { return money; }
                public String getImage() { return image; }
            }
        }
    }
}
