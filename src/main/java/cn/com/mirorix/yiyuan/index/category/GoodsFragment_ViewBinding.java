/*
 * Finds the goods screen's views under a fragment's root view and stores them in the fragment's
 * fields, then nulls them again in unbind(). The views are a title bar, a load-status wrapper, and
 * two recycler views for categories and goods. There are also three sort tabs (hot, new, price),
 * each made of a label, an underline view and a container, and the price tab has an extra image.
 * No listeners are attached here, so unbind() only clears fields.
 */
package cn.com.mirorix.yiyuan.index.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

import com.zenlalio.library.wedit.LoadStatusLayout;
import com.zenlalio.library.wedit.TitleView;

public class GoodsFragment_ViewBinding<T extends GoodsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.backTitle = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'backTitle'", TitleView.class);
    target.loadStatusLayout = Utils.findRequiredViewAsType(source, R.id.loadStatusLayout, "field 'loadStatusLayout'", LoadStatusLayout.class);
    // Other bindings use the id list too. That is allowed because lookups are scoped to this
    // source root, so ids only need to be unique within this layout.
    target.cateRecycler = Utils.findRequiredViewAsType(source, R.id.category, "field 'cateRecycler'", RecyclerView.class);
    target.goodsRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'goodsRecycler'", RecyclerView.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    // The underline views are bound as a plain View with no type check, unlike the typed lookups
    // around them.
    target.lineHot = Utils.findRequiredView(source, R.id.line_hot, "field 'lineHot'");
    target.rlHot = Utils.findRequiredViewAsType(source, R.id.rl_hot, "field 'rlHot'", RelativeLayout.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    target.lineNew = Utils.findRequiredView(source, R.id.line_new, "field 'lineNew'");
    target.rlNew = Utils.findRequiredViewAsType(source, R.id.rl_new, "field 'rlNew'", RelativeLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.imgPrice = Utils.findRequiredViewAsType(source, R.id.img_price, "field 'imgPrice'", ImageView.class);
    target.linePrice = Utils.findRequiredView(source, R.id.line_price, "field 'linePrice'");
    target.rlPrice = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'rlPrice'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind(), because target is cleared as the last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backTitle = null;
    target.loadStatusLayout = null;
    target.cateRecycler = null;
    target.goodsRecycler = null;
    target.tvHot = null;
    target.lineHot = null;
    target.rlHot = null;
    target.tvNew = null;
    target.lineNew = null;
    target.rlNew = null;
    target.tvPrice = null;
    target.imgPrice = null;
    target.linePrice = null;
    target.rlPrice = null;

    // After this, the fragment's view fields stay null until a new binding is made for it.
    this.target = null;
  }
}
