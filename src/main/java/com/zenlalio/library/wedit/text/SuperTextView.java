/*
 * Gives a text view a rounded, solid badge on demand; each setSolid call replaces the whole
 * background.
 */
package com.zenlalio.library.wedit.text;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text on a rounded, solid-coloured badge.
 */
public class SuperTextView extends AppCompatTextView {
    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSolid(int color) {
        GradientDrawable shape = new GradientDrawable();
        // The radius is 4 dp turned into pixels: on a density-2 screen 4 × 2.0 gives 8 pixels.
        shape.setCornerRadius(getResources().getDisplayMetrics().density * 4);
        shape.setColor(color);
        setBackground(shape);
    }
}
