/*
 * Static Glide helpers that load URLs or resource ids into ImageViews with a shared placeholder
 * and error image, resize to a size given in dp or round corners, and clear Glide's caches.
 */
package cn.com.mirorix.yiyuan.utils.image;

import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.utils.Tool;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zenlalio.library.utils.glidetrans.CircleLoader;
import com.zenlalio.library.utils.glidetrans.GlideRoundTransform;

/**
 * Static helpers. Every load goes through mContext, not the context argument, which is only used
 * for dip2px and the transformations.
 */
public class ImageLoader extends CircleLoader {

    /**
     * The resource id is boxed so that Glide picks its resource overload; unlike the String
     * version, no center crop is applied.
     */
    public static void load(int res, ImageView view) {
        Glide.with(mContext).load(Integer.valueOf(res))
                .placeholder(R.mipmap.lc_default_pic)
                .error(R.mipmap.lc_default_pic).diskCacheStrategy(DiskCacheStrategy.RESULT).into(view);
    }

    public static void load(String res, ImageView view) {
        Glide.with(mContext).load(res).placeholder(R.mipmap.lc_default_pic)
                .error(R.mipmap.lc_default_pic).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESULT).into(view);
    }

    /**
     * width and height are in dp and are converted to pixels for override; equal sides pick the
     * square placeholder, so 80x80 uses lc_default_pic_wh and 120x80 uses lc_default_pic.
     */
    public static void load(final Context context, String res, ImageView view, int width, int height) {
        Glide.with(mContext).load(res).override(Tool.dip2px(context, width), Tool.dip2px(context, height))
                .placeholder(width == height ? R.mipmap.lc_default_pic_wh : R.mipmap.lc_default_pic)
                .error(width == height ? R.mipmap.lc_default_pic_wh : R.mipmap.lc_default_pic)
                .centerCrop().diskCacheStrategy(DiskCacheStrategy.RESULT).into(view);
    }

    public static void round(final Context context, String res, ImageView view) {
        // CenterCrop runs before GlideRoundTransform, so the corners are rounded on the already
        // cropped bitmap; no error image is set here.
        Glide.with(mContext).load(res)
                .transform(new CenterCrop(context), new GlideRoundTransform(context))
                .placeholder(R.mipmap.lc_default_pic).diskCacheStrategy(DiskCacheStrategy.RESULT).into(view);
    }

    public static void round(final Context context, String res, ImageView view, float width, float height) {
        Glide.with(mContext).load(res).override(Tool.dip2px(context, width), Tool.dip2px(context, height))
                .transform(new CenterCrop(context), new GlideRoundTransform(context))
                .placeholder(width == height ? R.mipmap.lc_default_pic_wh : R.mipmap.lc_default_pic)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .error(width == height ? R.mipmap.lc_default_pic_wh : R.mipmap.lc_default_pic).into(view);
    }

    public static void delCache(final Context context) {
        try {
            // Glide requires clearMemory on the main thread and clearDiskCache off it, so the disk
            // clear runs on a new thread; when called from any other thread, the method does
            // nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
