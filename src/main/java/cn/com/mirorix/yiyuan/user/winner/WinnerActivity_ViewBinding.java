/*
 * Binds WinnerActivity's toolbar, tab and page fields to their views by id; findRequiredViewAsType
 * fails if a view is missing or of another type. unbind clears those fields and drops the target,
 * so a second unbind throws IllegalStateException.
 */
package cn.com.mirorix.yiyuan.user.winner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

public class WinnerActivity_ViewBinding<T extends WinnerActivity> implements Unbinder {
  /**
   * Held until unbind so the same activity's fields can be cleared.
   */
  protected T target;

  @UiThread
  public WinnerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.page = Utils.findRequiredViewAsType(source, R.id.page, "field 'page'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tab = null;
    target.page = null;

    this.target = null;
  }
}
