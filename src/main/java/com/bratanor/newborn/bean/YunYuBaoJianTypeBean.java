/*
 * A plain name and int pair with getters and setters and no nested types; url is an int despite
 * its name.
 */
package com.bratanor.newborn.bean;

/** 孕育宫格入口（本地数据，url 为 mipmap id） */
public class YunYuBaoJianTypeBean {
    private String name;
    private int url;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getUrl() { return url; }
    public void setUrl(int url) { this.url = url; }
}
