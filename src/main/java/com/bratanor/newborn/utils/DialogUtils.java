package com.bratanor.newborn.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The notice that a new version can be downloaded.
 */
public class DialogUtils {

    /**
     * "确定" opens the download url in the browser; "取消" closes the notice.
     */
    public static void showNoticeDialog(final Activity activity, final String url) {
        new AlertDialog.Builder(activity)
                .setTitle("版本更新")
                .setMessage("发现新版本，是否立即下载更新？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
