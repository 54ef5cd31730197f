/*
 * Assigns ShopActivity's five bound view fields from an inflated layout in the constructor and
 * clears them again in unbind. No click listener is wired, so unbind has nothing to detach besides
 * the fields and the target.
 */
package cn.com.mirorix.yiyuan.recharge.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

import com.zenlalio.library.wedit.segment.SegmentControl;

public class ShopActivity_ViewBinding<T extends ShopActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShopActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The field is named pager but the layout id is page, so renaming either side means changing
    // this lookup.
    target.pager = Utils.findRequiredViewAsType(source, R.id.page, "field 'pager'", ViewPager.class);
    target.segmentControl = Utils.findRequiredViewAsType(source, R.id.segment, "field 'segmentControl'", SegmentControl.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.score_layout, "field 'scoreLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Each binding can be unbound once; a repeat call throws here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.toolbar = null;
    target.pager = null;
    target.segmentControl = null;
    target.score = null;
    target.scoreLayout = null;

    this.target = null;
  }
}
