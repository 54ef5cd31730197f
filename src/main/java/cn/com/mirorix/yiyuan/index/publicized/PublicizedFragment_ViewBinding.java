/*
 * Binds the fragment's three annotated view fields. The constructor looks up each view by id in
 * the source view and assigns it, failing if a view is missing or has the wrong type. unbind
 * clears those fields and the target, and a second unbind throws.
 */
package cn.com.mirorix.yiyuan.index.publicized;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

import com.zenlalio.library.wedit.LoadStatusLayout;

public class PublicizedFragment_ViewBinding<T extends PublicizedFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PublicizedFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The string names the field in the error raised when the view cannot be found or cast.
    target.winnerRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'winnerRecycler'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.loadStatusLayout = Utils.findRequiredViewAsType(source, R.id.loadStatusLayout, "field 'loadStatusLayout'", LoadStatusLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so repeating it is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.winnerRecycler = null;
    target.swipeRefresh = null;
    target.loadStatusLayout = null;

    this.target = null;
  }
}
