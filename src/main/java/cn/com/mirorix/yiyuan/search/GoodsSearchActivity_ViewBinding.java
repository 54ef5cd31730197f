/*
 * Fills GoodsSearchActivity's @BindView fields from a view tree and clears them again, following
 * the ButterKnife binding contract. The constructor looks up each id under source and casts the
 * result to the field's type. unbind nulls the same fields and drops target, so it can run only
 * once per binding.
 */
package cn.com.mirorix.yiyuan.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

public class GoodsSearchActivity_ViewBinding<T extends GoodsSearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups throw when an id is missing or has a different view type; the field-name
    // string only labels that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvDeleteHistory = Utils.findRequiredViewAsType(source, R.id.tv_delete_history, "field 'tvDeleteHistory'", TextView.class);
    target.historyRecycler = Utils.findRequiredViewAsType(source, R.id.history_recycler, "field 'historyRecycler'", RecyclerView.class);
    target.hotRecycler = Utils.findRequiredViewAsType(source, R.id.hot_recycler, "field 'hotRecycler'", RecyclerView.class);
    target.goodsRecycler = Utils.findRequiredViewAsType(source, R.id.goods_recycler, "field 'goodsRecycler'", RecyclerView.class);
    target.rlLabel = Utils.findRequiredViewAsType(source, R.id.rl_label, "field 'rlLabel'", RelativeLayout.class);
    target.rlGoods = Utils.findRequiredViewAsType(source, R.id.rl_goods, "field 'rlGoods'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.tvCancel = null;
    target.tvDeleteHistory = null;
    target.historyRecycler = null;
    target.hotRecycler = null;
    target.goodsRecycler = null;
    target.rlLabel = null;
    target.rlGoods = null;

    // Clearing target is what lets the next unbind call detect the repeat.
    this.target = null;
  }
}
