/*
 * Binds RegisterActivity's fields to views in the inflated layout and wires click listeners for
 * the agree checkbox and the agreement row. The constructor assigns each field from the source
 * view and fails if a required view is missing or of the wrong type. unbind reverses this by
 * nulling the fields and detaching the listeners, and it may be called only once.
 */
package cn.com.mirorix.yiyuan.user.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the agree image.
   */
  private View agreeImgView;

  private View agreeLayoutView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.phoneField = Utils.findRequiredViewAsType(source, R.id.reg_phone, "field 'phoneField'", EditText.class);
    target.codeField = Utils.findRequiredViewAsType(source, R.id.reg_code, "field 'codeField'", EditText.class);
    target.sendCodeBtn = Utils.findRequiredViewAsType(source, R.id.regSendCodeBtn, "field 'sendCodeBtn'", Button.class);
    // One view serves both the agreeImg field and the agree click handler, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.agree_img, "field 'agreeImg' and method 'agree'");
    target.agreeImg = Utils.castView(view, R.id.agree_img, "field 'agreeImg'", ImageView.class);
    agreeImgView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap cannot flip agree twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree();
      }
    });
    target.passwordChange = Utils.findRequiredViewAsType(source, R.id.register_password_change, "field 'passwordChange'", ImageView.class);
    target.passwordField = Utils.findRequiredViewAsType(source, R.id.reg_password, "field 'passwordField'", EditText.class);
    // This row only gets a click handler, no field; the reference is kept so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.agree_layout, "method 'toAgreePage'");
    agreeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAgreePage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.phoneField = null;
    target.codeField = null;
    target.sendCodeBtn = null;
    target.agreeImg = null;
    target.passwordChange = null;
    target.passwordField = null;

    agreeImgView.setOnClickListener(null);
    agreeImgView = null;
    agreeLayoutView.setOnClickListener(null);
    agreeLayoutView = null;

    this.target = null;
  }
}
