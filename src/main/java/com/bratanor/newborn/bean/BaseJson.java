package com.bratanor.newborn.bean;

/** api/... 通用返回 {code, msg, data}；data 可为字符串（上传地址、预产期）或任意值 */
public class BaseJson {
    private int code;
    private String msg;
    private Object data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public Object getData() { return data; }
}
