package com.bratanor.newborn.bean;

/** api/check/show 单次产检 {code, msg, data:{id, title, content, check_date}} */
public class CheckTimeDetailsBean {
    private int code;
    private String msg;
    private CheckTimeBean.DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public CheckTimeBean.DataBean getData() { return data; }
}
