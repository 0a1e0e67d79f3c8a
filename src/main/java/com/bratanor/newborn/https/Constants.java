/*
 * Shared constants: server address prefixes (the music services prepend IP1 to each song's
 * relative URL, IP2 takes an id appended), an app id, HTML text settings and a private storage
 * mode.
 */
package com.bratanor.newborn.https;

import android.app.Activity;

public class Constants {

    public static String IP = "https://api.newborn.example/";
    public static String IP1 = "https://api.newborn.example/upload/";
    public static String IP2 = "https://api.newborn.example/article/news_detail?id=";

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";



    public static final String mimeType = "text/html";
    public static final String encoding = "utf-8";
    public final static int MODE = Activity.MODE_PRIVATE;
}
