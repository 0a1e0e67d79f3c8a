package com.bratanor.newborn.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

/**
 * Picture files: temporary files for picked images, their compressed copies, and downloads
 * written to storage.
 */
public class PictureUtil {

    /** Compressed images are at most this many pixels on their long side. */
    private static final int MAX_SIDE = 1280;

    /**
     * A new empty JPEG file in the app's pictures folder.
     */
    public static File createTmpFile(Activity activity) throws IOException {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", dir);
    }

    /**
     * Scales the image at filePath down to MAX_SIDE, writes it as JPEG with the given quality to
     * targetPath and returns targetPath.
     */
    public static String compressImage(String filePath, String targetPath, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        try {
            OutputStream out = new FileOutputStream(targetPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return targetPath;
    }

    /**
     * Writes a downloaded file to the music folder of the device storage, named by name plus the
     * extension of url (e.g. name "摇篮曲", url "music/a.mp3" gives "摇篮曲.mp3"). Returns whether
     * the whole body was written.
     */
    public static boolean writeResponseBodyToDisk(ResponseBody body, String url, String name) {
        if (body == null) {
            return false;
        }
        String extension = "";
        int dot = url.lastIndexOf('.');
        if (dot > url.lastIndexOf('/')) {
            extension = url.substring(dot);
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "newborn/music");
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, name + extension);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = body.byteStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
