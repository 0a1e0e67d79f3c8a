package com.bratanor.newborn.interfaces;

public interface OnClickListeners {
    /**
     * item包含子控件的点击监听接口
     * @param position item位置
     */
    void onClick(int position);
}
