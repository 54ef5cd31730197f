/*
 * Binds RechargePayActivity's views for ButterKnife. The constructor looks up each view by id in
 * source, checks its type and stores it in the matching field of the target. It also routes clicks
 * on the btn view to target.btn() through a debouncing listener. unbind later clears those fields
 * and the listener, and it can run only once per binder.
 */
package cn.com.mirorix.yiyuan.recharge.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

import com.zenlalio.library.wedit.LoadStatusLayout;

public class RechargePayActivity_ViewBinding<T extends RechargePayActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View btnView;

  @UiThread
  public RechargePayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.loadStatusLayout = Utils.findRequiredViewAsType(source, R.id.loadStatusLayout, "field 'loadStatusLayout'", LoadStatusLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.needPrice = Utils.findRequiredViewAsType(source, R.id.need_price, "field 'needPrice'", TextView.class);
    target.coin = Utils.findRequiredViewAsType(source, R.id.coin, "field 'coin'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.paymentRecycler = Utils.findRequiredViewAsType(source, R.id.payment_recycler, "field 'paymentRecycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn, "field 'submit' and method 'btn'");
    target.submit = Utils.castView(view, R.id.btn, "field 'submit'", TextView.class);
    btnView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not start two
    // orders.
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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadStatusLayout = null;
    target.toolbar = null;
    target.title = null;
    target.name = null;
    target.price = null;
    target.needPrice = null;
    target.coin = null;
    target.pic = null;
    target.paymentRecycler = null;
    target.submit = null;

    // Removing the listener stops the button from calling back into a finished activity.
    btnView.setOnClickListener(null);
    btnView = null;

    this.target = null;
  }
}
