package com.lzy.imagepicker.loader;

// Stand-in for ImagePicker's ImageLoader interface: how the picker loads a local image into a
// thumbnail. The app supplies its own (views.PicassoImageLoader).

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
