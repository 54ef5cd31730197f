/*
 * Connects LoginActivity's annotated view fields to views found under a root view, and clears them
 * again. The constructor resolves every field by id and type, and a missing or wrongly typed view
 * stops binding with an error. unbind nulls each field and then drops the target, so any later
 * unbind throws.
 */
package cn.com.mirorix.yiyuan.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

import com.zenlalio.library.wedit.LoadStatusLayout;
import com.zenlalio.library.wedit.text.SuperTextView;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which marks the binding as released.
   */
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is absent or the view is not
    // a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toRegister = Utils.findRequiredViewAsType(source, R.id.toRegister, "field 'toRegister'", TextView.class);
    target.loadStatusLayout = Utils.findRequiredViewAsType(source, R.id.loadStatusLayout, "field 'loadStatusLayout'", LoadStatusLayout.class);
    target.passwordField = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'passwordField'", TextView.class);
    target.passwordChange = Utils.findRequiredViewAsType(source, R.id.login_password_change, "field 'passwordChange'", ImageView.class);
    target.usernameField = Utils.findRequiredViewAsType(source, R.id.login_username, "field 'usernameField'", TextView.class);
    target.llQQ = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'llQQ'", LinearLayout.class);
    target.llWx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    target.tvOldWx = Utils.findRequiredViewAsType(source, R.id.tv_old_wx, "field 'tvOldWx'", SuperTextView.class);
    target.tvOldQQ = Utils.findRequiredViewAsType(source, R.id.tv_old_qq, "field 'tvOldQQ'", SuperTextView.class);
    target.tvOtherLogin = Utils.findRequiredViewAsType(source, R.id.tv_other_login, "field 'tvOtherLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Catches a second unbind, since target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.toRegister = null;
    target.loadStatusLayout = null;
    target.passwordField = null;
    target.passwordChange = null;
    target.usernameField = null;
    target.llQQ = null;
    target.llWx = null;
    target.tvOldWx = null;
    target.tvOldQQ = null;
    target.tvOtherLogin = null;

    // Cleared last so the activity is no longer referenced once every field is null.
    this.target = null;
  }
}
