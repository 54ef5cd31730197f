/*
 * Binds FieldFormActivity's toolbar and nickname field, and routes clicks on the submit view to
 * sendData through a debouncing listener. The submit view is kept in a field so unbind can remove
 * its listener. unbind clears every binding and throws if called a second time.
 */
package cn.com.mirorix.yiyuan.user.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

public class FieldFormActivity_ViewBinding<T extends FieldFormActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the submit view.
   */
  private View view2131231317;

  @UiThread
  public FieldFormActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'sendData'");
    view2131231317 = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after a previous one, which
    // limits repeated save requests from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendData();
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
    target.nickname = null;

    // Removing the listener drops the listener's reference to target.
    view2131231317.setOnClickListener(null);
    view2131231317 = null;
  }
}
