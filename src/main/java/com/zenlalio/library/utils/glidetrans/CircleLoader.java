/*
 * Keeps the application context in a static field, because each Glide call in circle() goes
 * through it. circle() applies two transformations in turn: a centre crop to the target size, then
 * a clip to a circle. The circle step reuses GlideRoundTransform's drawing.
 */
package com.zenlalio.library.utils.glidetrans;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Holds the application context that every image load goes through, and loads avatars as
 * circles. init() must run first (the application does it).
 */
public class CircleLoader {
    protected static Context mContext;

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public static void circle(String res, ImageView view) {
        // With DiskCacheStrategy.RESULT, Glide caches the already-cropped circle, so later loads
        // skip both transformations.
        Glide.with(mContext).load(res)
                .transform(new CenterCrop(mContext), new CircleTransform(mContext))
                .diskCacheStrategy(DiskCacheStrategy.RESULT).into(view);
    }

    private static class CircleTransform extends BitmapTransformation {
        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The radius is half the shorter side. A 200x120 bitmap gets 60, which makes a circle
            // for a square input, while other shapes get their short sides fully rounded.
            return GlideRoundTransform.clip(pool, toTransform, Math.min(toTransform.getWidth(), toTransform.getHeight()) / 2f);
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache key. One id is enough here because the radius is
            // always derived from the bitmap.
            return getClass().getName();
        }
    }
}
