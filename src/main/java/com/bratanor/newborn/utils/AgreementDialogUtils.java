package com.bratanor.newborn.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * The notice about the user agreement and the privacy policy shown before the first login.
 */
public class AgreementDialogUtils {

    private static final String DEFAULT_NOTICE = "欢迎使用本应用！在使用前，请您仔细阅读并充分理解《用户协议》和《隐私政策》。"
            + "我们会按照上述协议收集、使用您的个人信息，用于为您提供服务。点击“同意”即表示您已阅读并同意上述协议。";

    /**
     * Shows content, or the default notice when content is empty. "同意" stores "load" = "1", so
     * LoginActivity stops showing it; "不同意" closes the screen. Back does not dismiss it.
     */
    public static void showNoticeDialog(final Activity activity, String content) {
        new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage(TextUtils.isEmpty(content) ? DEFAULT_NOTICE : content)
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SPUtils.setString(activity, "load", "1");
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .show();
    }
}
