/*
 * Connects MyRechargeActivity's toolbar, tab and page fields to views found by id under the given
 * root, and clears them again in unbind. Each lookup is required and type-checked, so a missing or
 * wrongly typed view fails here with an error that names the field.
 */
package cn.com.mirorix.yiyuan.user.record.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

public class MyRechargeActivity_ViewBinding<T extends MyRechargeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyRechargeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.page = Utils.findRequiredViewAsType(source, R.id.page, "field 'page'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tab = null;
    target.page = null;
  }
}
