/*
 * Finds the status layout and list in the fragment's view and stores them in its fields; unbind
 * clears both and lets go of the fragment.
 */
package cn.com.mirorix.yiyuan.user.winner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

import com.zenlalio.library.wedit.LoadStatusLayout;

/**
 * Binds the status layout and list of WinnerFragment. Unbind nulls both fields and may run only once.
 */
public class WinnerFragment_ViewBinding<T extends WinnerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WinnerFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // fails at bind time.
    target.loadStatusLayout = Utils.findRequiredViewAsType(source, R.id.loadStatusLayout, "field 'loadStatusLayout'", LoadStatusLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadStatusLayout = null;
    target.recyclerView = null;

    // Drops the binding's only reference to the fragment.
    this.target = null;
  }
}
