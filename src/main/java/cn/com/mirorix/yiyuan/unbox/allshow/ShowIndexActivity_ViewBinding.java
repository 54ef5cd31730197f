/*
 * Finds the toolbar, list and status views in the activity's view and stores them in its fields;
 * unbind clears all three and lets go of the activity.
 */
package cn.com.mirorix.yiyuan.unbox.allshow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

import com.zenlalio.library.wedit.LoadStatusLayout;

/**
 * Binds the toolbar, list and status layout of ShowIndexActivity. Unbind nulls the fields and may run only once.
 */
public class ShowIndexActivity_ViewBinding<T extends ShowIndexActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShowIndexActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The field is named recyclerView, but the view id is list, so the layout must keep that id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    // All three lookups throw if the view is missing or of another type, so a layout mismatch
    // shows up when the activity binds.
    target.loadStatusLayout = Utils.findRequiredViewAsType(source, R.id.loadStatusLayout, "field 'loadStatusLayout'", LoadStatusLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.recyclerView = null;
    target.loadStatusLayout = null;

    // Clears the only reference this binding holds to the activity.
    this.target = null;
  }
}
