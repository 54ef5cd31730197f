/*
 * Banner image callback that casts each banner item to BannerBean and loads its pics through
 * ImageLoader, so any other item type fails the cast.
 */
package cn.com.mirorix.yiyuan.utils.image;

import android.content.Context;
import android.widget.ImageView;

import cn.com.mirorix.yiyuan.bean.BannerBean;

import com.zenlalio.library.banner.loader.BannerImageLoader;

public class BannerLoader implements BannerImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageLoader.load(((BannerBean) path).pics, imageView);
    }
}
