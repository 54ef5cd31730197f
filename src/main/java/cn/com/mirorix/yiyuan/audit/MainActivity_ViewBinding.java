/*
 * Binds MainActivity's messageCount view to its message field and routes clicks on the four bottom
 * menu views to its onClick through DebouncingOnClickListener, which filters out rapid repeat
 * taps. Each menu view is kept in a field so unbind can remove its listener, and unbind clears
 * target to mark the bindings as gone.
 */
package cn.com.mirorix.yiyuan.audit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View view2131231060;

  private View view2131231057;

  private View view2131231054;

  private View view2131231063;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired calls fail when the layout lacks the id, and the failure message names the
    // field or method being bound.
    target.message = Utils.findRequiredViewAsType(source, R.id.messageCount, "field 'message'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.menu_home, "method 'onClick'");
    view2131231060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_goods, "method 'onClick'");
    view2131231057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_cart, "method 'onClick'");
    view2131231054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_my, "method 'onClick'");
    view2131231063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.message = null;

    view2131231060.setOnClickListener(null);
    view2131231060 = null;
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
    view2131231054.setOnClickListener(null);
    view2131231054 = null;
    view2131231063.setOnClickListener(null);
    view2131231063 = null;

    // Cleared last, so the null check above catches any later call.
    this.target = null;
  }
}
