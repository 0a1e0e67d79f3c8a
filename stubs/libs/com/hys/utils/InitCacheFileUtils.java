package com.hys.utils;

// Stand-in for the hys utils' InitCacheFileUtils: makes the image cache folder
// <external storage>/<dirName>/<imgDirName>.

import java.io.File;

public class InitCacheFileUtils {

    public static void initImgDir(String dirName, String imgDirName) {
        new File(new SdcardUtils().getSDPATH() + dirName + "/" + imgDirName).mkdirs();
    }
}
