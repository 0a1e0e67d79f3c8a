/*
 * Contract BaseActivity relies on: the layout to inflate, then the data setup run after binding.
 */
package com.bratanor.newborn.base;

public interface IBaseView {
    int getLayoutId();
    void initData();
}
