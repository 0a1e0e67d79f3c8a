package com.youth.banner.listener;

// Stand-in for the Banner library's OnBannerListener (1.4.x API): told which page was tapped.

public interface OnBannerListener {

    void OnBannerClick(int position);
}
