/*
 * Connects PayActivity's annotated fields and click methods to the views in its layout, and undoes
 * that in unbind(). The constructor looks up each required view by id, casts it to the field's
 * type, and routes the ticket cell and the submit button to ticket() and pay() through debouncing
 * listeners. unbind() clears the fields and the two listeners and then drops the target, so a
 * second call throws IllegalStateException.
 */
package cn.com.mirorix.yiyuan.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

import com.zenlalio.library.wedit.CellView;

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can detach the ticket cell's listener; the next field does the same for the
   * submit button.
   */
  private View view2131231341;

  private View view2131231317;

  @UiThread
  public PayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cartView = Utils.findRequiredViewAsType(source, R.id.list, "field 'cartView'", RecyclerView.class);
    // The ticket view is both a field and a click target, so it is fetched untyped first and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.ticket, "field 'ticket' and method 'ticket'");
    target.ticket = Utils.castView(view, R.id.ticket, "field 'ticket'", CellView.class);
    view2131231341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ticket();
      }
    });
    target.coinStr = Utils.findRequiredViewAsType(source, R.id.coin_str, "field 'coinStr'", TextView.class);
    target.coin = Utils.findRequiredViewAsType(source, R.id.coin, "field 'coin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'pay'");
    view2131231317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pay(v);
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
    target.cartView = null;
    target.ticket = null;
    target.coinStr = null;
    target.coin = null;

    view2131231341.setOnClickListener(null);
    view2131231341 = null;
    view2131231317.setOnClickListener(null);
    view2131231317 = null;

    this.target = null;
  }
}
