/*
 * Shows short toasts from text or a string resource, keeping the most recently created toast in a
 * static field.
 */
package com.bratanor.newborn.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static Toast mToast;

    public static void makeToast(Context context, CharSequence msg) {
        mToast = Toast.makeText(context, null, Toast.LENGTH_SHORT);
        mToast.setText(msg);
        mToast.show();
    }

    public static void makeToast(Context context, int msgResId) {
        // A resource id of zero or less shows nothing.
        if (msgResId > 0) {
            mToast = Toast.makeText(context, null, Toast.LENGTH_SHORT);
            mToast.setText(context.getResources().getText(msgResId));
            mToast.show();
        }
    }
}
