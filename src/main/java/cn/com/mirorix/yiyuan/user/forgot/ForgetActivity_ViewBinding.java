/*
 * Connects ForgetActivity's view fields to its layout. The constructor looks up each id in the
 * source view and assigns the view, cast to the field's type. unbind clears those fields. The
 * lookups are Butter Knife's required kind, so a missing or wrongly typed view fails when the
 * binding is built, not later.
 */
package cn.com.mirorix.yiyuan.user.forgot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

public class ForgetActivity_ViewBinding<T extends ForgetActivity> implements Unbinder {
  /**
   * Held until unbind. Its null value afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ForgetActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.phoneField = Utils.findRequiredViewAsType(source, R.id.forget_phone, "field 'phoneField'", EditText.class);
    target.codeField = Utils.findRequiredViewAsType(source, R.id.forget_code, "field 'codeField'", EditText.class);
    target.sendCodeBtn = Utils.findRequiredViewAsType(source, R.id.forgetSendCodeBtn, "field 'sendCodeBtn'", Button.class);
    target.passwordChange = Utils.findRequiredViewAsType(source, R.id.forget_password_change, "field 'passwordChange'", ImageView.class);
    target.passwordField = Utils.findRequiredViewAsType(source, R.id.forget_password, "field 'passwordField'", TextView.class);
    target.resetPassword = Utils.findRequiredViewAsType(source, R.id.reset_password, "field 'resetPassword'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.phoneField = null;
    target.codeField = null;
    target.sendCodeBtn = null;
    target.passwordChange = null;
    target.passwordField = null;
    target.resetPassword = null;
  }
}
