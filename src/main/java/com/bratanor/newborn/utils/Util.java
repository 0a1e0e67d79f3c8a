package com.bratanor.newborn.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Image bytes for share messages.
 */
public class Util {

    /**
     * The bitmap as PNG bytes; the bitmap is recycled afterwards when needRecycle is true.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
