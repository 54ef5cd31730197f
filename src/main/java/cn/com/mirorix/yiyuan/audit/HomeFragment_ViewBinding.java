/*
 * Binds HomeFragment's recyclerView to the list view on construction and clears it again in
 * unbind.
 */
package cn.com.mirorix.yiyuan.audit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

/**
 * Binds the goods list of the audit HomeFragment. Unbind nulls the field and may run only once.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the source has no list view, so a layout without it fails here rather than later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    // Clearing target makes a second unbind throw instead of silently running again.
    this.target = null;
  }
}
