/*
 * Builds one equally weighted text segment per android:entries item and keeps the selection only
 * in the segments' colours. A tap restyles every segment through setSelectedIndex, then passes the
 * tapped index to the listener. Calling setSelectedIndex directly restyles without notifying
 * anyone.
 */
package com.zenlalio.library.wedit.segment;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of segments (android:entries) of which one is selected; a tap selects it and tells the
 * listener its index. Drawn for a coloured bar: the selected segment is white with coloured text.
 */
public class SegmentControl extends LinearLayout {
    private static final int COLOR = 0xFFED3F32;
    private OnSegmentChangedListener listener;

    public SegmentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Without an entries attribute the array is null, the loop adds nothing and the row stays
        // empty.
        CharSequence[] texts = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries}).getTextArray(0);
        for (int i = 0; texts != null && i < texts.length; i++) {
            final int index = i;
            TextView segment = new TextView(context);
            segment.setText(texts[i]);
            segment.setGravity(Gravity.CENTER);
            segment.setPadding(8, 8, 8, 8);
            segment.setSingleLine();
            segment.setOnClickListener(v -> {
                setSelectedIndex(index);
                if (listener != null) listener.onSegmentControlClick(index);
            });
            addView(segment, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Segment 0 starts selected; with no segments the restyling loop runs zero times.
        setSelectedIndex(0);
    }

    public void setSelectedIndex(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds only while every child is a segment added in the constructor; any
            // other child type would throw ClassCastException here.
            TextView segment = (TextView) getChildAt(i);
            // A fresh shape is built for each segment on every call, and an index outside 0 to
            // count-1 leaves every segment styled as unselected.
            GradientDrawable shape = new GradientDrawable();
            shape.setStroke(2, 0xFFFFFFFF);
            shape.setColor(i == index ? 0xFFFFFFFF : COLOR);
            segment.setBackground(shape);
            segment.setTextColor(i == index ? COLOR : 0xFFFFFFFF);
        }
    }

    public void setOnSegmentControlClickListener(OnSegmentChangedListener listener) {
        this.listener = listener;
    }

    public interface OnSegmentChangedListener {
        void onSegmentControlClick(int index);
    }
}
