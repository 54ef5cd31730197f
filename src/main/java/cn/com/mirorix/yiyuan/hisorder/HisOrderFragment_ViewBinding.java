/*
 * Fills HisOrderFragment's status layout, list and swipe-refresh fields from the fragment's root
 * view and clears them on unbind. Each lookup throws if its id is missing or the view has another
 * type, so the layout must contain all three views.
 */
package cn.com.mirorix.yiyuan.hisorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

import com.zenlalio.library.wedit.LoadStatusLayout;

public class HisOrderFragment_ViewBinding<T extends HisOrderFragment>
        implements Unbinder {
    protected T target;

    @UiThread
    public HisOrderFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.loadStatusLayout = Utils.findRequiredViewAsType(source, R.id.loadStatusLayout, "field 'loadStatusLayout'", LoadStatusLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", RecyclerView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A binding can be cleared only once; a repeated call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.loadStatusLayout = null;
        target.listView = null;
        target.swipeRefresh = null;

        // This ends the link to the fragment, which is what the null check above tests.
        this.target = null;
    }
}
