/*
 * Adds nothing to CodePagerAdapter; it only passes the FragmentManager up.
 */
package com.bratanor.newborn.adapter;

import android.support.v4.app.FragmentManager;

/**
 * 商城分类页的适配器，与 CodePagerAdapter 相同：每个分类一页。
 */
public class ViewPagerAdapter extends CodePagerAdapter {

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
