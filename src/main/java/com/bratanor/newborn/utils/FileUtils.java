package com.bratanor.newborn.utils;

import android.os.Environment;

import java.io.File;

/**
 * Files the image editor writes to.
 */
public class FileUtils {

    /**
     * A new file name in the edited-images folder of the device storage, e.g.
     * ".../newborn/edit/edit_1700000000000.jpg". The folder is created; the file is not.
     */
    public static File genEditFile() {
        File dir = new File(Environment.getExternalStorageDirectory(), "newborn/edit");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "edit_" + System.currentTimeMillis() + ".jpg");
    }
}
