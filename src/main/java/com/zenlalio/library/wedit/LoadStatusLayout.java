package com.zenlalio.library.wedit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Wraps a screen's content and shows one of four states: 0 content, 1 error, 2 empty, 3 loading.
 * Any state but 0 hides the content and shows a line of text in its place.
 */
public class LoadStatusLayout extends FrameLayout {
    public static final int CONTENT = 0;
    public static final int ERROR = 1;
    public static final int EMPTY = 2;
    public static final int LOADING = 3;

    private final TextView status;

    public LoadStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        status = new TextView(context);
        status.setGravity(Gravity.CENTER);
        status.setTextColor(0xFF8F8F8F);
        status.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(status, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewState(int state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != status) {
                child.setVisibility(state == CONTENT ? VISIBLE : GONE);
            }
        }
        status.setText(state == ERROR ? "加载失败" : state == EMPTY ? "暂无数据" : "加载中…");
        status.setVisibility(state == CONTENT ? GONE : VISIBLE);
    }
}
