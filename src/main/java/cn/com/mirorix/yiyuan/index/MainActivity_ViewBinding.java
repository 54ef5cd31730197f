/*
 * Looks up views under a root view, stores them in fields of a MainActivity, and wires two images
 * so clicks call its giftClose() and giftBtn(). Each lookup throws an IllegalStateException naming
 * the field if the id is missing or the view has the wrong type. unbind() reverses all of it, and
 * a binding can be unbound only once.
 */
package cn.com.mirorix.yiyuan.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). A null value means the binding has already
   * been released.
   */
  protected T target;

  private View giftCloseView;

  private View giftBtnView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.giftLayout = Utils.findRequiredViewAsType(source, R.id.register_gift, "field 'giftLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.gift_close, "field 'giftClose' and method 'giftClose'");
    target.giftClose = Utils.castView(view, R.id.gift_close, "field 'giftClose'", ImageView.class);
    giftCloseView = view;
    // The debouncing listener ignores a further click that arrives before the first has been
    // handled on the main thread. A fast double tap therefore does not run giftClose() twice in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.giftClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_btn, "field 'giftBtn' and method 'giftBtn'");
    target.giftBtn = Utils.castView(view, R.id.gift_btn, "field 'giftBtn'", ImageView.class);
    giftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.giftBtn();
      }
    });
    target.bottomTabGroup = Utils.findRequiredViewAsType(source, R.id.bottom_tab_group, "field 'bottomTabGroup'", RadioGroup.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.messageCount, "field 'message'", ImageView.class);
    // The buttons are listed in id order, so index 0 is radio_01 and index 4 is radio_05. Code
    // that indexes radioButtonList relies on this order.
    target.radioButtonList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.radio_01, "field 'radioButtonList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.radio_02, "field 'radioButtonList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.radio_03, "field 'radioButtonList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.radio_04, "field 'radioButtonList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.radio_05, "field 'radioButtonList'", RadioButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() lands here, because the last step below clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.giftLayout = null;
    target.giftClose = null;
    target.giftBtn = null;
    target.bottomTabGroup = null;
    target.message = null;
    target.radioButtonList = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, which the views
    // would otherwise keep reachable.
    giftCloseView.setOnClickListener(null);
    giftCloseView = null;
    giftBtnView.setOnClickListener(null);
    giftBtnView = null;

    this.target = null;
  }
}
