/*
 * Connects eight OrderViewActivity fields, from the toolbar and status layout to the goods row, to
 * views in an inflated layout, and clears them again in unbind. Each lookup throws if its id is
 * missing or the view has another type. The time view is not among them, and OrderViewActivity
 * looks it up itself in setData.
 */
package cn.com.mirorix.yiyuan.user.record.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

import com.zenlalio.library.wedit.LoadStatusLayout;

public class OrderViewActivity_ViewBinding<T extends OrderViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadStatusLayout = Utils.findRequiredViewAsType(source, R.id.loadStatusLayout, "field 'loadStatusLayout'", LoadStatusLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.joinStr = Utils.findRequiredViewAsType(source, R.id.join_str, "field 'joinStr'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.buyCount = Utils.findRequiredViewAsType(source, R.id.buy_count, "field 'buyCount'", TextView.class);
    // The goods_layout id fills the field named layout, which OrderViewActivity makes clickable
    // once data arrives.
    target.layout = Utils.findRequiredViewAsType(source, R.id.goods_layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.loadStatusLayout = null;
    target.recyclerView = null;
    target.joinStr = null;
    target.pic = null;
    target.name = null;
    target.buyCount = null;
    target.layout = null;

    // Setting target to null last marks the binding as cleared for the check above.
    this.target = null;
  }
}
