/*
 * Turns a decoded bitmap into a cropped, round-cornered copy and describes itself to Glide's
 * caches. equals, hashCode and updateDiskCacheKey all derive from radius and margin, so instances
 * built with equal values count as one transformation and share cached results.
 */
package com.privezo.nms.weidgets;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that centre-crops the image to the target size and rounds its corners.
 * radius is the corner radius in pixels; margin is a transparent border in pixels left around
 * the rounded image. The crop is done here because RequestOptions.transform replaces an earlier
 * centerCrop().
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.privezo.nms.weidgets.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int radius;
    private final int margin;

    public GlideRoundTransform(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        // A pooled bitmap can hold old pixels, so it is cleared to transparent and marked as
        // having alpha; the corners and margin stay see-through.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        result.eraseColor(Color.TRANSPARENT);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The shader is not offset, so the image keeps its place and the margin cuts off its
        // edges: 200x100 with margin 5 draws source pixels 5..195 by 5..95.
        RectF rect = new RectF(margin, margin, width - margin, height - margin);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Detaches result from the canvas before it goes to Glide.
        canvas.setBitmap(null);
        // The crop is toTransform itself when it already had the target size; only a separate crop
        // goes back to the pool.
        if (source != toTransform) {
            pool.put(source);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundTransform)) {
            return false;
        }
        GlideRoundTransform other = (GlideRoundTransform) o;
        return other.radius == radius && other.margin == margin;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: radius 10, margin 2 gives ID.hashCode() + 10020.
        return ID.hashCode() + radius * 1000 + margin * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Eight bytes: radius, then margin, each as a big-endian int.
        messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(margin).array());
    }
}
