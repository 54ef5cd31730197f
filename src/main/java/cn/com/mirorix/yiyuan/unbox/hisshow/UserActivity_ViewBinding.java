/*
 * Binds UserActivity's six view fields to views in its layout. The constructor looks each one up
 * by id as a required view of a fixed class, which throws if the view is missing or of another
 * type. unbind nulls those fields and then the target, so a second call finds target null and
 * throws.
 */
package cn.com.mirorix.yiyuan.unbox.hisshow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

public class UserActivity_ViewBinding<T extends UserActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserActivity_ViewBinding(T target, View source) {
    // Kept so that unbind can reach the activity's fields later.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarView'", ImageView.class);
    target.nicknameView = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nicknameView'", TextView.class);
    target.idView = Utils.findRequiredViewAsType(source, R.id.id, "field 'idView'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.page = Utils.findRequiredViewAsType(source, R.id.page, "field 'page'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a repeat call before it writes to an activity that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.avatarView = null;
    target.nicknameView = null;
    target.idView = null;
    target.tab = null;
    target.page = null;

    // Cleared last, so only the first unbind gets past the check above.
    this.target = null;
  }
}
