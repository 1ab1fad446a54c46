/*
 * Glide transformation that paints a square cut from the source through a bitmap shader clipped to
 * a circle, then strokes a ring only when the border width is positive. equals, hashCode and the
 * disk-cache key all include width and colour, so Glide caches each combination as a separate
 * result.
 */
package com.norbedex.tvshow.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide transformation: crops the image to a centred circle and draws a border round it.
 */
public class CircleBorderTransform extends BitmapTransformation {
    private static final String ID = "com.norbedex.tvshow.view.CircleBorderTransform";
    private final float borderWidth;
    private final int borderColor;

    public CircleBorderTransform(float borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output size is the source's shorter side, and outWidth and outHeight are not used. A
        // 300x200 source gives a 200x200 result.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifting the shader centres the source on the square. For 300x200 the shift is (-50, 0),
        // which drops 50 px from each side.
        matrix.setTranslate(-(toTransform.getWidth() - size) / 2f, -(toTransform.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            border.setColor(borderColor);
            // A stroke is centred on its path, so a radius of r minus half the width keeps the
            // ring inside the bitmap. With size 200 and width 4 the ring spans radii 96 to 100.
            canvas.drawCircle(r, r, r - borderWidth / 2f, border);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleBorderTransform && ((CircleBorderTransform) o).borderWidth == borderWidth
                && ((CircleBorderTransform) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields equals compares, so equal transforms hash alike.
        return (ID.hashCode() * 31 + Float.floatToIntBits(borderWidth)) * 31 + borderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text joins ID with the fields' text. Width 2.0 and colour -1 append "2.0-1".
        messageDigest.update((ID + borderWidth + borderColor).getBytes(CHARSET));
    }
}
