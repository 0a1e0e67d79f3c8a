/*
 * Builds a loading dialog entirely in code: a spinner on a rounded, mostly opaque black panel,
 * with an optional white message below it. A single static field remembers the dialog shown last,
 * and createLoadingDialog first closes that one through cancelLoadingDialog, so callers never hold
 * two open at once. cancelLoadingDialog does nothing when no dialog is held.
 */
package com.bratanor.newborn.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading dialog shown while a request runs. Only one is shown at a time: a new one replaces
 * the one before.
 */
public class ViewUtils {

    /**
     * Shared by every caller, so a cancel from anywhere closes whichever dialog is current.
     */
    private static Dialog mLoadingDialog;

    public static Dialog createLoadingDialog(Activity context, String msg) {
        // Without this the field would be overwritten and the old dialog left on screen with
        // nothing able to close it.
        cancelLoadingDialog();
        float density = context.getResources().getDisplayMetrics().density;
        // 20 dp in pixels, e.g. density 2.0 gives 40 px; the message gets half (20 px) as top gap.
        int padding = (int) (20 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        layout.addView(new ProgressBar(context));
        // A null or empty message leaves only the spinner.
        if (!TextUtils.isEmpty(msg)) {
            TextView textView = new TextView(context);
            textView.setText(msg);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setPadding(0, padding / 2, 0, 0);
            layout.addView(textView);
        }

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // Hides the default window frame so only the rounded panel shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        mLoadingDialog = dialog;
        dialog.show();
        return dialog;
    }

    public static void cancelLoadingDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            // Cleared even when Back already dismissed it, so later calls don't touch a stale
            // dialog.
            mLoadingDialog = null;
        }
    }
}
