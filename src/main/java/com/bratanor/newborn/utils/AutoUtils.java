package com.bratanor.newborn.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Scales layouts drawn for a design screen (1080x1920 px) to the real screen. Every size follows
 * the width ratio, so a square in the design stays square on any screen.
 */
public class AutoUtils {

    private static int displayWidth;
    private static int designWidth;

    /**
     * Records the screen width and the design width. Heights are scaled by the width ratio too,
     * so the status bar and the design height do not change the scale.
     */
    public static void setSize(Activity act, boolean hasStatusBar, int designWidth, int designHeight) {
        DisplayMetrics dm = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(dm);
        displayWidth = dm.widthPixels;
        AutoUtils.designWidth = designWidth;
    }

    /**
     * Scales the sizes, margins, paddings and text sizes of the view and all its children.
     */
    public static void auto(View view) {
        if (designWidth == 0) {
            return;
        }
        float scale = (float) displayWidth / designWidth;
        scaleView(view, scale);
    }

    private static void scaleView(View view, float scale) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) {
                lp.width = Math.max(1, (int) (lp.width * scale + 0.5f));
            }
            if (lp.height > 0) {
                lp.height = Math.max(1, (int) (lp.height * scale + 0.5f));
            }
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.leftMargin = (int) (mlp.leftMargin * scale + 0.5f);
                mlp.topMargin = (int) (mlp.topMargin * scale + 0.5f);
                mlp.rightMargin = (int) (mlp.rightMargin * scale + 0.5f);
                mlp.bottomMargin = (int) (mlp.bottomMargin * scale + 0.5f);
            }
            view.setLayoutParams(lp);
        }
        view.setPadding((int) (view.getPaddingLeft() * scale + 0.5f),
                (int) (view.getPaddingTop() * scale + 0.5f),
                (int) (view.getPaddingRight() * scale + 0.5f),
                (int) (view.getPaddingBottom() * scale + 0.5f));
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * scale);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scaleView(group.getChildAt(i), scale);
            }
        }
    }
}
