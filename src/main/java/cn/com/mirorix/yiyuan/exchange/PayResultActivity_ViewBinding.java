/*
 * Connects PayResultActivity's toolbar, text and image fields to its layout and routes the buy and
 * log buttons to buy() and log() through debouncing listeners. The buttons are not fields of the
 * activity, so the two view fields here keep them, which lets unbind() remove their listeners.
 * unbind() then clears every field and the target, so a second call throws IllegalStateException.
 */
package cn.com.mirorix.yiyuan.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

public class PayResultActivity_ViewBinding<T extends PayResultActivity> implements Unbinder {
  protected T target;

  private View view2131230800;

  private View view2131231041;

  @UiThread
  public PayResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.goodsInfo = Utils.findRequiredViewAsType(source, R.id.goods_info, "field 'goodsInfo'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.ed = Utils.findRequiredViewAsType(source, R.id.ed, "field 'ed'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    // Looked up only as a click target, with no cast, since no activity field holds this button.
    view = Utils.findRequiredView(source, R.id.buy, "method 'buy'");
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buy();
      }
    });
    view = Utils.findRequiredView(source, R.id.log, "method 'log'");
    view2131231041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.log();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks an earlier unbind(), so repeating it fails at once instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.goodsInfo = null;
    target.name = null;
    target.ed = null;
    target.pic = null;

    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131231041.setOnClickListener(null);
    view2131231041 = null;

    this.target = null;
  }
}
