/*
 * Connects RechargeViewActivity's annotated view fields and its toPay handler to the views of an
 * inflated layout, in ButterKnife's form. The constructor looks up each id in source and assigns
 * it to the target. It keeps the toPay view so that unbind can detach its listener. unbind then
 * nulls every field and the target, leaving the activity holding no views.
 */
package cn.com.mirorix.yiyuan.recharge.shop;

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

import com.zenlalio.library.wedit.LoadStatusLayout;
import com.zenlalio.library.wedit.text.HtmlTextView;

public class RechargeViewActivity_ViewBinding<T extends RechargeViewActivity> implements Unbinder {
  protected T target;

  private View toPayView;

  @UiThread
  public RechargeViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is absent or has another type, and
    // the quoted field name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadStatusLayout = Utils.findRequiredViewAsType(source, R.id.loadStatusLayout, "field 'loadStatusLayout'", LoadStatusLayout.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.storage = Utils.findRequiredViewAsType(source, R.id.storage, "field 'storage'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", HtmlTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toPay, "method 'toPay'");
    // The view is kept in a field only so that unbind can clear its listener later.
    toPayView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls toPay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.toolbar = null;
    target.loadStatusLayout = null;
    target.pic = null;
    target.name = null;
    target.price = null;
    target.storage = null;
    target.score = null;
    target.content = null;

    toPayView.setOnClickListener(null);
    toPayView = null;

    this.target = null;
  }
}
