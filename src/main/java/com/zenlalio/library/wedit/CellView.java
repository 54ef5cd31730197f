/*
 * Builds a settings row in code from two text views: a dark title read from android:text, weighted
 * 1 so it takes all free width, and a grey value view on the right that stays empty until setSmall
 * fills it.
 */
package com.zenlalio.library.wedit;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: its title (android:text) on the left and a small value on the right.
 */
public class CellView extends LinearLayout {
    private final TextView small;

    public CellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Only android:text is requested, so index 0 is the title; the array is recycled straight
        // after that one read and must not be touched again.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        TextView title = new TextView(context);
        title.setText(a.getText(0));
        a.recycle();
        title.setTextColor(0xFF333333);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        small = new TextView(context);
        small.setTextColor(0xFF898989);
        addView(small, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setSmall(String text) {
        small.setText(text);
    }
}
