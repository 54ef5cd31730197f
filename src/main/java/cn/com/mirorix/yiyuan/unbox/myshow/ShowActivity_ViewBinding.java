/*
 * Fills the toolbar, tab and pager fields of a ShowActivity from its view tree, and clears them
 * again on unbind.
 */
package cn.com.mirorix.yiyuan.unbox.myshow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

public class ShowActivity_ViewBinding<T extends ShowActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ShowActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a wrong view type fails here, and the error
        // message names the field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mTabTl = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabTl'", TabLayout.class);
        target.mContentVp = Utils.findRequiredViewAsType(source, R.id.page, "field 'mContentVp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so unbind may run only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.mTabTl = null;
        target.mContentVp = null;

        this.target = null;
    }
}
