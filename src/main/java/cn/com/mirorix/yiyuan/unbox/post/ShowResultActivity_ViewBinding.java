/*
 * Sets the toolbar field of a ShowResultActivity and routes clicks on its btn view to btn().
 * unbind detaches the listener and clears both fields.
 */
package cn.com.mirorix.yiyuan.unbox.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

public class ShowResultActivity_ViewBinding<T extends ShowResultActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the button so unbind can remove its click listener.
   */
  private View view2131230791;

  @UiThread
  public ShowResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn, "method 'btn'");
    view2131230791 = view;
    // The debouncing listener ignores a click that follows another too closely, so rapid taps call
    // btn() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;

    view2131230791.setOnClickListener(null);
    view2131230791 = null;

    this.target = null;
  }
}
