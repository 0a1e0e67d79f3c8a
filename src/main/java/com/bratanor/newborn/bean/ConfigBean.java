package com.bratanor.newborn.bean;

/** 配置项 api/common/getConfigByName {code, msg, data:{name, value}}，value 为 HTML */
public class ConfigBean {
    private int code;
    private DataBean data;
    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String value;
        public String getValue() { return value; }
    }
}
