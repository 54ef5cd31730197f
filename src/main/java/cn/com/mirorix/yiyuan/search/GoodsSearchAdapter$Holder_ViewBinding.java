/*
 * Binds the ten view fields of a goods result row holder from its inflated item layout and clears
 * them on unbind. Holder's constructor reaches this class through ButterKnife.bind, so each row
 * gets its own binding. Every listed id must exist in the item layout with the listed type, or
 * constructing the holder fails.
 */
package cn.com.mirorix.yiyuan.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

public class GoodsSearchAdapter$Holder_ViewBinding<T extends GoodsSearchAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsSearchAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches only within source, the row's own view, so identical ids in other rows
    // do not collide.
    target.goodImg = Utils.findRequiredViewAsType(source, R.id.good_img, "field 'goodImg'", ImageView.class);
    target.goodName = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'goodName'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.goods = Utils.findRequiredViewAsType(source, R.id.goods, "field 'goods'", LinearLayout.class);
    target.goodPrice = Utils.findRequiredViewAsType(source, R.id.good_price, "field 'goodPrice'", TextView.class);
    target.presentCoin = Utils.findRequiredViewAsType(source, R.id.present_coin, "field 'presentCoin'", TextView.class);
    target.recharge = Utils.findRequiredViewAsType(source, R.id.recharge, "field 'recharge'", LinearLayout.class);
    target.cart = Utils.findRequiredViewAsType(source, R.id.cart, "field 'cart'", ImageView.class);
    target.goodsLayout = Utils.findRequiredViewAsType(source, R.id.goods_layout, "field 'goodsLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodImg = null;
    target.goodName = null;
    target.tvProgress = null;
    target.progress = null;
    target.goods = null;
    target.goodPrice = null;
    target.presentCoin = null;
    target.recharge = null;
    target.cart = null;
    // Nulling the fields drops the holder's references to the row views.
    target.goodsLayout = null;

    this.target = null;
  }
}
