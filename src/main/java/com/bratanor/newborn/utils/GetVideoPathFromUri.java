/*
 * Resolves a video Uri to a file path by one of three routes. Document Uris from the external
 * storage provider are built from the storage root, and those from the media provider are looked
 * up in the video table. Other content Uris are queried directly, and file Uris give their own
 * path. Any other Uri gives null.
 */
package com.bratanor.newborn.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns the Uri a video picker returns into a file path.
 */
public class GetVideoPathFromUri {

    public static String getPath(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // The document id is split on colons and split[1] is used. For example,
            // "primary:DCIM/a.mp4" gives root + "/DCIM/a.mp4".
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Here split[1] is the row id, matched against _ID in the external video table.
                return getDataColumn(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Video.Media._ID + "=?", new String[]{split[1]});
            }
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.Video.Media.DATA};
        // Reads the DATA column of the first row. It gives null when there is no cursor or no row,
        // and finally closes the cursor even on the return paths.
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            }
            return null;
        } finally {
            cursor.close();
        }
    }
}
