package com.bratanor.newborn.utils;

import android.os.Build;

/**
 * Phone maker checks.
 */
public class MobileModelUtil {

    /**
     * True on Xiaomi phones, whose MIUI system picks videos through the gallery.
     */
    public static boolean isMIUI() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
