/*
 * Binds NewUserActivity's four view fields to views found by id in a source view, and clears them
 * again on unbind. Construction must come before any use of those fields, and unbind may be called
 * only once.
 */
package cn.com.mirorix.yiyuan.user.newest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

import com.zenlalio.library.banner.Banner;
import com.zenlalio.library.wedit.LoadStatusLayout;

public class NewUserActivity_ViewBinding<T extends NewUserActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewUserActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadStatusLayout = Utils.findRequiredViewAsType(source, R.id.loadStatusLayout, "field 'loadStatusLayout'", LoadStatusLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.loadStatusLayout = null;
    target.banner = null;
    target.recyclerView = null;
  }
}
