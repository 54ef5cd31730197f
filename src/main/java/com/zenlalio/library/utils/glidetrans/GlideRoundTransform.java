/*
 * Rounds a bitmap's corners for Glide, converting the radius from dp to pixels once at
 * construction. The static clip() does the drawing and is shared with CircleLoader's circle
 * transform.
 */
package com.zenlalio.library.utils.glidetrans;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that rounds a bitmap's corners (4dp unless given).
 */
public class GlideRoundTransform extends BitmapTransformation {
    private final float radius;

    public GlideRoundTransform(Context context) {
        this(context, 4);
    }

    public GlideRoundTransform(Context context, int dp) {
        super(context);
        // Uses the system display density, so 4dp on a density of 2.0 gives a radius of 8px.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return clip(pool, toTransform, radius);
    }

    /**
     * Draws the source through a shader into a rounded rectangle; a radius of half the side gives
     * a circle.
     */
    static Bitmap clip(BitmapPool pool, Bitmap source, float radius) {
        // Reuses a pooled bitmap of the same size when one is free, and otherwise allocates one.
        // The output always matches the source's size.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP repeats edge pixels, but the rectangle matches the source exactly, so only the
        // corners are cut away.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0f, 0f, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The rounded radius goes into the cache id, so images with different corner sizes are
        // cached apart.
        return getClass().getName() + Math.round(radius);
    }
}
