package com.bratanor.newborn.bean;

/** 知识详情 api/lecture/detail、api/information/show {code, msg, data:{id, title, content}}，content 为 HTML */
public class KnowlegeDetailsBean {
    private int code;
    private DataBean data;
    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String content;
        public String getContent() { return content; }
    }
}
