/*
 * Binds the discover fragment's load-status wrapper and its list recycler view from the root view
 * into the fragment. unbind() nulls both again and throws if the binding was already released.
 */
package cn.com.mirorix.yiyuan.index.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

import com.zenlalio.library.wedit.LoadStatusLayout;

public class DiscoverFragment_ViewBinding<T extends DiscoverFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DiscoverFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.loadStatusLayout = Utils.findRequiredViewAsType(source, R.id.loadStatusLayout, "field 'loadStatusLayout'", LoadStatusLayout.class);
    // Fails with an IllegalStateException naming discoverRecycler if the layout has no list view
    // of type RecyclerView.
    target.discoverRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'discoverRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadStatusLayout = null;
    target.discoverRecycler = null;

    this.target = null;
  }
}
