package com.bratanor.newborn.views;

import android.app.Activity;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Loads the image picker's local pictures through Picasso, scaled down to the cell size.
 */
public class PicassoImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Picasso.with(activity)
                .load(new File(path))
                .resize(width, height)
                .centerInside()
                .into(imageView);
    }

    /**
     * Picasso.with's shared memory cache has no public way to be emptied; it is a size-bounded
     * LRU cache, so there is nothing to release here.
     */
    @Override
    public void clearMemoryCache() {
    }
}
