/*
 * Connects the home fragment to its layout by assigning every view found under the root to a field
 * on the fragment. Clicks on three recommended-goods cards and on a more view are all routed to
 * the fragment's single onClick(View). Because all four listeners call the same method with the
 * clicked view, onClick must tell them apart by that view. unbind() nulls every field, detaches
 * the listeners and then clears target, so it can run only once.
 */
package cn.com.mirorix.yiyuan.index.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

import com.zenlalio.library.banner.Banner;
import com.zenlalio.library.wedit.LoadStatusLayout;
import com.zenlalio.library.wedit.MarqueeView;
import com.zenlalio.library.wedit.RefreshLayout;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * These four private view references exist only so unbind() can remove the listeners. The
   * fragment's card fields are nulled there before that step runs.
   */
  private View recommendGood01View;

  private View recommendGood02View;

  private View recommendGood03View;

  /**
   * The more view has no field on the fragment, so this is the only reference the binding keeps to
   * it.
   */
  private View moreView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is absent under
    // source or the view has the wrong type. A layout that drops any of these ids therefore fails
    // at bind time, not later with a null field.
    target.loadStatusLayout = Utils.findRequiredViewAsType(source, R.id.loadStatusLayout, "field 'loadStatusLayout'", LoadStatusLayout.class);
    target.ivDaySign = Utils.findRequiredViewAsType(source, R.id.iv_day_sign, "field 'ivDaySign'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", RefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.homeMenuRecycler = Utils.findRequiredViewAsType(source, R.id.home_menu, "field 'homeMenuRecycler'", RecyclerView.class);
    target.soonTitle = Utils.findRequiredViewAsType(source, R.id.soon_title, "field 'soonTitle'", LinearLayout.class);
    target.soonListRecycler = Utils.findRequiredViewAsType(source, R.id.soon, "field 'soonListRecycler'", RecyclerView.class);
    target.marqueeview = Utils.findRequiredViewAsType(source, R.id.marqueeview, "field 'marqueeview'", LinearLayout.class);
    target.winnerListView = Utils.findRequiredViewAsType(source, R.id.verticalRollingView, "field 'winnerListView'", MarqueeView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.recommendLayout = Utils.findRequiredViewAsType(source, R.id.recommendLayout, "field 'recommendLayout'", ConstraintLayout.class);
    View view;
    // The card is fetched once as a plain View, so the same object can be cast into the fragment's
    // field and also given the click listener. The description string names both uses for the
    // error message.
    view = Utils.findRequiredView(source, R.id.recommendGood01, "field 'recommendGood01' and method 'onClick'");
    target.recommendGood01 = Utils.castView(view, R.id.recommendGood01, "field 'recommendGood01'", ConstraintLayout.class);
    recommendGood01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked card itself, so the fragment receives the view whose id is
        // recommendGood01.
        target.onClick(p0);
      }
    });
    target.recommendGoodTitle01 = Utils.findRequiredViewAsType(source, R.id.recommendGoodTitle01, "field 'recommendGoodTitle01'", TextView.class);
    target.recommendGoodName01 = Utils.findRequiredViewAsType(source, R.id.recommendGoodName01, "field 'recommendGoodName01'", TextView.class);
    target.recommendGoodImage01 = Utils.findRequiredViewAsType(source, R.id.recommendGoodImage01, "field 'recommendGoodImage01'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.recommendGood02, "field 'recommendGood02' and method 'onClick'");
    target.recommendGood02 = Utils.castView(view, R.id.recommendGood02, "field 'recommendGood02'", ConstraintLayout.class);
    recommendGood02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recommendGoodTitle02 = Utils.findRequiredViewAsType(source, R.id.recommendGoodTitle02, "field 'recommendGoodTitle02'", TextView.class);
    target.recommendGoodName02 = Utils.findRequiredViewAsType(source, R.id.recommendGoodName02, "field 'recommendGoodName02'", TextView.class);
    target.recommendGoodImage02 = Utils.findRequiredViewAsType(source, R.id.recommendGoodImage02, "field 'recommendGoodImage02'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.recommendGood03, "field 'recommendGood03' and method 'onClick'");
    target.recommendGood03 = Utils.castView(view, R.id.recommendGood03, "field 'recommendGood03'", ConstraintLayout.class);
    recommendGood03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recommendGoodTitle03 = Utils.findRequiredViewAsType(source, R.id.recommendGoodTitle03, "field 'recommendGoodTitle03'", TextView.class);
    target.recommendGoodName03 = Utils.findRequiredViewAsType(source, R.id.recommendGoodName03, "field 'recommendGoodName03'", TextView.class);
    target.recommendGoodImage03 = Utils.findRequiredViewAsType(source, R.id.recommendGoodImage03, "field 'recommendGoodImage03'", ImageView.class);
    // Only a listener is bound here, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.more, "method 'onClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached when unbind() is called again, since target is cleared as the final step below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadStatusLayout = null;
    target.ivDaySign = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.banner = null;
    target.tabLayout = null;
    target.homeMenuRecycler = null;
    target.soonTitle = null;
    target.soonListRecycler = null;
    target.marqueeview = null;
    target.winnerListView = null;
    target.appBarLayout = null;
    target.recommendLayout = null;
    target.recommendGood01 = null;
    target.recommendGoodTitle01 = null;
    target.recommendGoodName01 = null;
    target.recommendGoodImage01 = null;
    target.recommendGood02 = null;
    target.recommendGoodTitle02 = null;
    target.recommendGoodName02 = null;
    target.recommendGoodImage02 = null;
    target.recommendGood03 = null;
    target.recommendGoodTitle03 = null;
    target.recommendGoodName03 = null;
    target.recommendGoodImage03 = null;

    // The fields were already nulled above, but these private copies hold the same views, so the
    // listeners can still be removed. Without this, the views would keep the anonymous listeners,
    // and through them the fragment.
    recommendGood01View.setOnClickListener(null);
    recommendGood01View = null;
    recommendGood02View.setOnClickListener(null);
    recommendGood02View = null;
    recommendGood03View.setOnClickListener(null);
    recommendGood03View = null;
    moreView.setOnClickListener(null);
    moreView = null;

    // Clearing target last makes the guard above reject any later call.
    this.target = null;
  }
}
