package com.hys.utils;

// Stand-in for the hys utils' DensityUtils: dp to pixels.

import android.content.Context;

public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
