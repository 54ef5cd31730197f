/*
 * Gives the inherited pull-to-refresh spinner one fixed accent colour, set once in the
 * constructor.
 */
package com.zenlalio.library.wedit;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh container in the app's accent colour.
 */
public class RefreshLayout extends SwipeRefreshLayout {
    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(0xFFED3F32);
    }
}
