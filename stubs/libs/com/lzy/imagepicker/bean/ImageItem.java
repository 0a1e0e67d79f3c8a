package com.lzy.imagepicker.bean;

// Stand-in for ImagePicker's ImageItem: one picked image, returned in the result Intent.

import java.io.Serializable;

public class ImageItem implements Serializable {

    /** File name of the image. */
    public String name;
    /** Absolute path of the image file. */
    public String path;
}
