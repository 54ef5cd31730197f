/*
 * Connects a discover row's four views to a Holder and releases them again. The constructor looks
 * up title, summary, pic and box inside the row view and stores each one in the holder. unbind
 * sets those fields and the target to null, so the holder stops referencing the views.
 */
package cn.com.mirorix.yiyuan.index.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

public class DiscoverAdapter$Holder_ViewBinding<T extends DiscoverAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public DiscoverAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.box = Utils.findRequiredViewAsType(source, R.id.box, "field 'box'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.title = null;
    target.summary = null;
    target.pic = null;
    target.box = null;

    this.target = null;
  }
}
