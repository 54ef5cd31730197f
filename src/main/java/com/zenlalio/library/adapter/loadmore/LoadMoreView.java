package com.zenlalio.library.adapter.loadmore;

import android.view.View;

/**
 * The row shown under a paged list: loading, failed (tap to retry) or the end. An end view id of
 * 0 means the list shows nothing at its end.
 */
public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    public boolean isLoadEndGone() {
        return getLoadEndViewId() == 0;
    }

    /**
     * Shows the one child that stands for the current status.
     */
    public void convert(View itemView) {
        show(itemView, getLoadingViewId(), mLoadMoreStatus == STATUS_LOADING || mLoadMoreStatus == STATUS_DEFAULT);
        show(itemView, getLoadFailViewId(), mLoadMoreStatus == STATUS_FAIL);
        show(itemView, getLoadEndViewId(), mLoadMoreStatus == STATUS_END);
    }

    private void show(View itemView, int id, boolean visible) {
        if (id != 0 && itemView.findViewById(id) != null) {
            itemView.findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
