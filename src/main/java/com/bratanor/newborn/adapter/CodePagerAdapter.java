/*
 * Serves a fixed list of fragments to a ViewPager by position. setFragments must run before the
 * adapter is attached, because getCount reads the list and would throw while it is still null.
 */
package com.bratanor.newborn.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 页面适配器：每页一个 Fragment，页序即列表顺序；标签文字由调用方在 setupWithViewPager 之后设置。
 */
public class CodePagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;

    public CodePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        // Keeps the caller's list itself, not a copy.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
