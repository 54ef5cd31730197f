/*
 * Connects a MyOrderFragment's four view fields to views inside an inflated layout and clears them
 * again later. The constructor resolves each field by resource id and casts it to the field's
 * type. ButterKnife's findRequiredViewAsType throws if a view is absent or has another type, and
 * its message names the field. unbind must follow the constructor exactly once.
 */
package cn.com.mirorix.yiyuan.user.record.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

import com.zenlalio.library.wedit.LoadStatusLayout;

public class MyOrderFragment_ViewBinding<T extends MyOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.only_show = Utils.findRequiredViewAsType(source, R.id.only_show, "field 'only_show'", TextView.class);
    target.loadStatusLayout = Utils.findRequiredViewAsType(source, R.id.loadStatusLayout, "field 'loadStatusLayout'", LoadStatusLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.only_show = null;
    target.loadStatusLayout = null;
    target.swipeRefresh = null;
    target.recyclerView = null;

    this.target = null;
  }
}
