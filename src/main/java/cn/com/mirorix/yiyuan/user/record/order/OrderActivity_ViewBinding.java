/*
 * Connects OrderActivity's toolbar, tab strip and pager fields to views in an inflated layout and
 * clears them in unbind. Each lookup throws if its id is missing or the view has another type, so
 * the layout must contain toolbar, order_tab and order_page.
 */
package cn.com.mirorix.yiyuan.user.record.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

public class OrderActivity_ViewBinding<T extends OrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTabTl = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'mTabTl'", TabLayout.class);
    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.order_page, "field 'mContentVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, because the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.mTabTl = null;
    target.mContentVp = null;

    this.target = null;
  }
}
