package com.hys.utils;

// Stand-in for the hys utils' SdcardUtils: the external storage root, ending in "/".

import android.os.Environment;

public class SdcardUtils {

    private final String sdPath;

    public SdcardUtils() {
        sdPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }

    public String getSDPATH() {
        return sdPath;
    }
}
