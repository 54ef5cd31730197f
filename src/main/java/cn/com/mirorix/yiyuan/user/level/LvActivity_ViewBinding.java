/*
 * Binds LvActivity's views and click handlers. The constructor finds each required view by id and
 * assigns it to the matching field. For the details row and the luck label it also installs a
 * debouncing click listener that calls toDetails or toLuck. Those two views are also kept in this
 * object's own fields, so unbind can detach their listeners after clearing target's fields. A
 * second unbind throws.
 */
package cn.com.mirorix.yiyuan.user.level;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

import com.zenlalio.library.wedit.LoadStatusLayout;
import com.zenlalio.library.wedit.text.SuperTextView;

public class LvActivity_ViewBinding<T extends LvActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately from target.llToDetails so unbind can still reach the view after that field
   * has been set to null.
   */
  private View llToDetailsView;

  /**
   * Same role as llToDetailsView, for the luck label.
   */
  private View tvLuckView;

  @UiThread
  public LvActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadStatusLayout = Utils.findRequiredViewAsType(source, R.id.loadStatusLayout, "field 'loadStatusLayout'", LoadStatusLayout.class);
    View view;
    // The view is looked up untyped first because it serves as both a field and a click source;
    // castView then checks that it is a LinearLayout before the field is set.
    view = Utils.findRequiredView(source, R.id.ll_to_details, "field 'llToDetails' and method 'toDetails'");
    target.llToDetails = Utils.castView(view, R.id.ll_to_details, "field 'llToDetails'", LinearLayout.class);
    llToDetailsView = view;
    // Butter Knife's DebouncingOnClickListener collapses rapid repeated taps, so a double tap
    // starts the details screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDetails();
      }
    });
    target.llLv = Utils.findRequiredViewAsType(source, R.id.ll_lv, "field 'llLv'", LinearLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.imaLv = Utils.findRequiredViewAsType(source, R.id.ima_lv, "field 'imaLv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_luck, "field 'tvLuck' and method 'toLuck'");
    target.tvLuck = Utils.castView(view, R.id.tv_luck, "field 'tvLuck'", SuperTextView.class);
    tvLuckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLuck();
      }
    });
    target.pbProgressbar = Utils.findRequiredViewAsType(source, R.id.pb_progressbar, "field 'pbProgressbar'", ProgressBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.loadStatusLayout = null;
    target.llToDetails = null;
    target.llLv = null;
    target.avatar = null;
    target.imaLv = null;
    target.tvLuck = null;
    target.pbProgressbar = null;
    target.tvContent = null;
    target.tvMessage = null;

    // Clearing the listeners drops the references the anonymous classes hold to the activity.
    llToDetailsView.setOnClickListener(null);
    llToDetailsView = null;
    tvLuckView.setOnClickListener(null);
    tvLuckView = null;
  }
}
