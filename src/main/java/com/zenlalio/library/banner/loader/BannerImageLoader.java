package com.zenlalio.library.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts one banner item (whatever the caller handed to Banner.setImages) into its ImageView.
 */
public interface BannerImageLoader {
    void displayImage(Context context, Object path, ImageView imageView);
}
