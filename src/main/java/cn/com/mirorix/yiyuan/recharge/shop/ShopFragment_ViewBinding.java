/*
 * Finds the list and status views in the fragment's root view and stores them in the fragment's
 * fields; unbind clears them again.
 */
package cn.com.mirorix.yiyuan.recharge.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

import com.zenlalio.library.wedit.LoadStatusLayout;

/**
 * Binds the list and status layout of ShopFragment. Unbind nulls both fields and may run only once.
 */
public class ShopFragment_ViewBinding<T extends ShopFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShopFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The required-view lookup throws if the layout has no view with this id or it has another
    // type, so a layout change fails at bind time rather than later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadStatusLayout = Utils.findRequiredViewAsType(source, R.id.loadStatusLayout, "field 'loadStatusLayout'", LoadStatusLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.loadStatusLayout = null;

    // Clearing target marks this binding as used up and drops the reference to the fragment.
    this.target = null;
  }
}
