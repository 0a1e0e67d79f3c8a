package com.youth.banner;

// Stand-in for the Banner library's Transformer (1.4.x API): the page animations that
// Banner.setBannerAnimation takes. Default is the pager's plain slide.

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {

    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // The plain slide needs no change to the page.
        }
    }
}
