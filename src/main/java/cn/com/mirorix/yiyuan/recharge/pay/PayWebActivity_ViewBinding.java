/*
 * Binds pay_web_view from the layout into PayWebActivity.webView and clears the field again on
 * unbind.
 */
package cn.com.mirorix.yiyuan.recharge.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public class PayWebActivity_ViewBinding<T extends PayWebActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PayWebActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a BridgeWebView, and the message names the field.
    target.webView = Utils.findRequiredViewAsType(source, R.id.pay_web_view, "field 'webView'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    this.target = null;
  }
}
