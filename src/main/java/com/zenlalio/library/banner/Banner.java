/*
 * Shows a ViewPager of images that advances every DELAY milliseconds, with a row of dots kept in
 * step through onPageSelected. setImages and the loader only take effect when start() builds a new
 * adapter and dots. The turn runnable keeps reposting itself while there is more than one image.
 * start() and onDetachedFromWindow cancel it, so only one cycle is ever pending.
 */
package com.zenlalio.library.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenlalio.library.banner.listener.OnBannerListener;
import com.zenlalio.library.banner.loader.BannerImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through images every few seconds, with a row of dots; a tap reports the page's position.
 */
public class Banner extends FrameLayout {
    /**
     * Time between automatic page turns, in milliseconds.
     */
    private static final int DELAY = 3000;
    /**
     * Indicator gravity code 7: right (anything else centred).
     */
    public static final int RIGHT = 7;

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final List<Object> images = new ArrayList<>();
    private BannerImageLoader imageLoader;
    private OnBannerListener listener;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                // Wraps to the first page after the last: with 3 images, page 2 moves on to
                // (2+1)%3 = 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
                // Reposts only when there is more than one image, so with 0 or 1 image the cycle
                // ends after this run.
                postDelayed(this, DELAY);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        // Dots sit bottom-centred over the pager by default, with 16px margins.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.setMargins(16, 16, 16, 16);
        addView(indicator, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    public Banner setIndicatorGravity(int type) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        // BOTTOM is always kept; only the horizontal part switches between END and centre.
        lp.gravity = Gravity.BOTTOM | (type == RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL);
        indicator.setLayoutParams(lp);
        return this;
    }

    public Banner setImageLoader(BannerImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        // The images are copied into a list the Banner owns, and a null list leaves it empty. The
        // pager only sees the change after start().
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        return this;
    }

    public Banner start() {
        // Cancels any pending turn so that repeated start() calls do not stack several timers.
        removeCallbacks(turn);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new ImageView is made for each page shown. Without a loader, the page stays
                // blank.
                ImageView view = new ImageView(getContext());
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (imageLoader != null) {
                    imageLoader.displayImage(getContext(), images.get(position), view);
                }
                view.setOnClickListener(v -> {
                    if (listener != null) listener.OnBannerClick(position);
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicator.removeAllViews();
        // The second condition means a single image gets no dots at all.
        for (int i = 0; i < images.size() && images.size() > 1; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(16, 16);
            lp.setMargins(6, 0, 6, 0);
            indicator.addView(dot, lp);
        }
        // Resets the highlight, since the new adapter opens at page 0. With no dots nothing
        // happens.
        markDot(0);
        postDelayed(turn, DELAY);
        return this;
    }

    private void markDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // The dot at the selected position is white and the others get the dimmer colour.
            shape.setColor(i == position ? Color.WHITE : 0x88FFFFFF & Color.GRAY);
            indicator.getChildAt(i).setBackground(shape);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer when the view leaves the window. Only another start() call brings it
        // back.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
