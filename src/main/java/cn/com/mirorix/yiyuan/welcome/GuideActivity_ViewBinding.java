/*
 * Connects a GuideActivity's view fields to the views inside a given root view, and clears them
 * again. The constructor looks up a recycler, three dot images and their container by id and
 * stores them on the target. unbind nulls the same fields. It must follow construction, and it may
 * run only once.
 */
package cn.com.mirorix.yiyuan.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each ButterKnife lookup throws if source has no view with that id or the view is of another
    // class. The quoted string names the field in the error message.
    target.guideRecycler = Utils.findRequiredViewAsType(source, R.id.guid_recycler, "field 'guideRecycler'", RecyclerView.class);
    target.dot1 = Utils.findRequiredViewAsType(source, R.id.dot_1, "field 'dot1'", ImageView.class);
    target.dot2 = Utils.findRequiredViewAsType(source, R.id.dot_2, "field 'dot2'", ImageView.class);
    target.dot3 = Utils.findRequiredViewAsType(source, R.id.dot_3, "field 'dot3'", ImageView.class);
    target.dotParent = Utils.findRequiredViewAsType(source, R.id.dot_parent, "field 'dotParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already cleared and fails here instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guideRecycler = null;
    target.dot1 = null;
    target.dot2 = null;
    target.dot3 = null;
    target.dotParent = null;

    this.target = null;
  }
}
