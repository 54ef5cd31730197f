/*
 * Binds LvDetailsActivity's toolbar, status layout and list, and makes the luck label call luck
 * through a debouncing listener. The luck view has no field in the activity, so this binding keeps
 * it itself. unbind detaches the listener from it after clearing the three fields, and a second
 * unbind throws.
 */
package cn.com.mirorix.yiyuan.user.level;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

import com.zenlalio.library.wedit.LoadStatusLayout;

public class LvDetailsActivity_ViewBinding<T extends LvDetailsActivity> implements Unbinder {
  protected T target;

  private View tvLuckView;

  @UiThread
  public LvDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadStatusLayout = Utils.findRequiredViewAsType(source, R.id.loadStatusLayout, "field 'loadStatusLayout'", LoadStatusLayout.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    View view;
    // Looked up only as a click source; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_luck, "method 'luck'");
    tvLuckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.luck();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.loadStatusLayout = null;
    target.rlv = null;

    tvLuckView.setOnClickListener(null);
    tvLuckView = null;
  }
}
