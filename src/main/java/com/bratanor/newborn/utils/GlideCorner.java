/*
 * Draws the source image onto a same-size ARGB bitmap through a rounded-rectangle path with one
 * radius set. equals, hashCode and the disk cache key all come from radius, margin and corner.
 * Glide therefore treats transformations with equal settings as one, and caches different settings
 * apart.
 */
package com.bratanor.newborn.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds one corner of the image, inset by margin pixels. Applying two
 * of them in a row rounds two corners.
 */
public class GlideCorner extends BitmapTransformation {

    public enum CornerType {
        TOP_LEFT, TOP_RIGHT
    }

    private static final String ID = "com.bratanor.newborn.utils.GlideCorner";

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public GlideCorner(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source's own size; outWidth and outHeight are not used. The alpha
        // channel lets pixels outside the path stay transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With the CLAMP shader, each drawn pixel takes the source pixel at the same position.
        // Drawing the path copies the image only inside it.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        float[] radii = new float[8];
        // radii holds eight values, x and y for each corner. corner picks which pair gets the
        // radius, and the other entries stay 0, so those corners stay square. For example,
        // TOP_LEFT sets radii[0] and radii[1].
        int corner = cornerType == CornerType.TOP_LEFT ? 0 : 2;
        radii[corner * 2] = radius;
        radii[corner * 2 + 1] = radius;
        Path path = new Path();
        // The rectangle is inset by margin on every side. A 200-pixel-wide image with margin 10
        // spans 10 to 190, leaving a transparent border.
        path.addRoundRect(new RectF(margin, margin, width - margin, height - margin), radii, Path.Direction.CW);

        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideCorner)) {
            return false;
        }
        GlideCorner other = (GlideCorner) o;
        return other.radius == radius && other.margin == margin && other.cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Built from the same string as the cache key, so it agrees with equals.
        return (ID + radius + "_" + margin + "_" + cornerType).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + "_" + margin + "_" + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
