/*
 * One picker option that keeps the value to submit apart from the text the user sees.
 */
package com.bratanor.newborn.bean;

/** 选项选择器的一项（key 为提交值，text 为显示文字） */
public class BaseInfoBean implements com.contrarywind.interfaces.IPickerViewData {
    private String key;
    private String text;

    /**
     * Both values are stored as passed; getPickerViewText and getText return the same text.
     */
    public BaseInfoBean(String key, String text) {
        this.key = key;
        this.text = text;
    }

    /** 选项选择器显示的文字 */
    public String getPickerViewText() { return text; }
    public String getKey() { return key; }
    public String getText() { return text; }
}
