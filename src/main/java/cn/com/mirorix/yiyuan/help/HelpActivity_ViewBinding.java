/*
 * Assigns HelpActivity's three view fields from an inflated layout and clears them again. The
 * constructor looks each view up by id in source and casts it. unbind drops the references and the
 * target, so it can succeed only once per binding.
 */
package cn.com.mirorix.yiyuan.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

import com.zenlalio.library.wedit.LoadStatusLayout;

public class HelpActivity_ViewBinding<T extends HelpActivity>
        implements Unbinder {
    protected T target;

    @UiThread
    public HelpActivity_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type, naming the quoted field in the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.helpRecycler = Utils.findRequiredViewAsType(source, R.id.help_recycler, "field 'helpRecycler'", RecyclerView.class);
        target.loadStatusLayout = Utils.findRequiredViewAsType(source, R.id.loadStatusLayout, "field 'loadStatusLayout'", LoadStatusLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and fails here rather than doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.toolbar = null;
        target.helpRecycler = null;
        target.loadStatusLayout = null;

        this.target = null;
    }
}
