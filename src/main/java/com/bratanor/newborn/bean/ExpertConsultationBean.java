/*
 * Local entry with a title, a description and a mipmap id. All three fields have setters, so
 * entries are built in code and not parsed.
 */
package com.bratanor.newborn.bean;

/** 专家问诊入口（本地数据，src 为 mipmap id） */
public class ExpertConsultationBean {
    private String title;
    private String des;
    private int src;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDes() { return des; }
    public void setDes(String des) { this.des = des; }
    public int getSrc() { return src; }
    public void setSrc(int src) { this.src = src; }
}
