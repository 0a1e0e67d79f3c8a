package com.youth.banner.loader;

// Stand-in for the Banner library's ImageLoader (1.4.x API): makes the ImageView of each page and
// loads one image into it.

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
