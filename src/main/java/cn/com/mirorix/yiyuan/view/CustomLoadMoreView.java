/*
 * A load-more footer for the adapter library that uses the lc_view_load_more layout; its end view
 * is enabled only when the constructor flag is true.
 */
package cn.com.mirorix.yiyuan.view;

import cn.com.mirorix.yiyuan.R;

import com.zenlalio.library.adapter.loadmore.LoadMoreView;

public class CustomLoadMoreView extends LoadMoreView {

    private boolean showLoadEnd = false;

    public CustomLoadMoreView() {
    }

    public CustomLoadMoreView(boolean showLoadEnd) {
        this.showLoadEnd = showLoadEnd;
    }

    @Override
    protected int getLoadEndViewId() {
        // With showLoadEnd false, which is the default, this returns 0 instead of the end view id.
        return showLoadEnd ? R.id.load_more_load_end_view : 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.lc_view_load_more;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }
}
