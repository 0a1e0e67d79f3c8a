package com.xinlan.imageeditlibrary.editimage;

// Stand-in for the image editor's EditImageActivity, in the six-argument form the app calls. The
// editor is plain: it keeps the image as it is, copying it to outputPath, and hands on to
// EditImageReleaseActivity with the Bundle extras "flag", "path" (the output file, or the
// original when it can't be copied) and "parent_id". Nothing needs an editing screen, so this is
// a helper rather than an Activity.

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bratanor.newborn.activity.EditImageReleaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EditImageActivity {

    public static void start(Activity context, String editImagePath, String outputPath, int requestCode,
                             String flag, String parentId) {
        String path = copy(editImagePath, outputPath) ? outputPath : editImagePath;
        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);
        bundle.putString("path", path);
        bundle.putString("parent_id", parentId);
        Intent intent = new Intent(context, EditImageReleaseActivity.class);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }

    private static boolean copy(String from, String to) {
        File target = new File(to);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
