package cn.com.mirorix.yiyuan.audit;

import android.content.Context;
import android.widget.ImageView;

import cn.com.mirorix.yiyuan.model.audit.Slide;
import cn.com.mirorix.yiyuan.utils.image.ImageLoader;

import com.zenlalio.library.banner.loader.BannerImageLoader;

/**
 * Loads an audit banner slide: its ad_code is the image address.
 */
public class AuditBannerLoader implements BannerImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageLoader.load(((Slide) path).getAdCode(), imageView);
    }
}
