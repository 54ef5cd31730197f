/*
 * Fills the six view fields that ShowFormActivity reads, such as the text box and the thumbnail
 * row, from its view tree, and clears them on unbind.
 */
package cn.com.mirorix.yiyuan.unbox.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

public class ShowFormActivity_ViewBinding<T extends ShowFormActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShowFormActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required, so a layout that lacks any of these ids or holds the wrong view
    // type fails while binding, with the field name in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.picLayout = Utils.findRequiredViewAsType(source, R.id.layout_pic, "field 'picLayout'", LinearLayout.class);
    target.picView = Utils.findRequiredViewAsType(source, R.id.pic, "field 'picView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.goodsLayout = Utils.findRequiredViewAsType(source, R.id.goods_layout, "field 'goodsLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.content = null;
    target.picLayout = null;
    target.picView = null;
    target.nameView = null;
    target.goodsLayout = null;

    // Clearing target last is what lets the check above catch a repeated unbind.
    this.target = null;
  }
}
