/*
 * Connects a ProfileActivity to the views of its layout. The constructor finds each required view
 * by id inside source and stores it in the matching target field. For five of these views it also
 * adds a debounced click listener that calls a no-argument method on the target. Those five views
 * are kept in private fields, so unbind can remove their listeners after the target's own fields
 * are nulled. unbind works once; a second call throws, because target has already been cleared.
 */
package cn.com.mirorix.yiyuan.user.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

import com.zenlalio.library.wedit.CellView;
import com.zenlalio.library.wedit.LoadStatusLayout;
import com.zenlalio.library.wedit.text.SuperTextView;

/**
 * T lets the same binding serve any ProfileActivity subclass; target is the instance whose fields
 * are filled here and cleared in unbind.
 */
public class ProfileActivity_ViewBinding<T extends ProfileActivity> implements Unbinder {
  protected T target;

  /**
   * Each *ClickView field holds the view that got a listener, so unbind can still reach it after
   * the target's field for it has been set to null.
   */
  private View avatarClickView;

  private View nicknameClickView;

  private View lvClickView;

  private View tvQQBindClickView;

  private View tvWxBindClickView;

  @UiThread
  public ProfileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadStatusLayout = Utils.findRequiredViewAsType(source, R.id.loadStatusLayout, "field 'loadStatusLayout'", LoadStatusLayout.class);
    View view;
    // A view that is both a field and a click target is found once and then cast, so the field and
    // the private click-view field hold the same object.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'avatar'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    avatarClickView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap normally
    // reaches avatar() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.nickname, "field 'nickname' and method 'nickname'");
    target.nickname = Utils.castView(view, R.id.nickname, "field 'nickname'", CellView.class);
    nicknameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nickname();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv, "field 'lv' and method 'lv'");
    target.lv = Utils.castView(view, R.id.lv, "field 'lv'", CellView.class);
    lvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lv();
      }
    });
    target.llQQBind = Utils.findRequiredViewAsType(source, R.id.ll_qq_bind, "field 'llQQBind'", LinearLayout.class);
    target.llWxBind = Utils.findRequiredViewAsType(source, R.id.ll_wx_bind, "field 'llWxBind'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_qq_bind, "field 'tvQQBind' and method 'bindQQ'");
    target.tvQQBind = Utils.castView(view, R.id.tv_qq_bind, "field 'tvQQBind'", SuperTextView.class);
    tvQQBindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx_bind, "field 'tvWxBind' and method 'bindWX'");
    target.tvWxBind = Utils.castView(view, R.id.tv_wx_bind, "field 'tvWxBind'", SuperTextView.class);
    tvWxBindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindWX();
      }
    });
    target.llQQ = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'llQQ'", LinearLayout.class);
    target.llWx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    target.tvOtherLogin = Utils.findRequiredViewAsType(source, R.id.tv_other_login, "field 'tvOtherLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check makes unbind one-shot: this.target is nulled at the very end, and any later
    // call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.loadStatusLayout = null;
    target.avatar = null;
    target.nickname = null;
    target.lv = null;
    target.llQQBind = null;
    target.llWxBind = null;
    target.tvQQBind = null;
    target.tvWxBind = null;
    target.llQQ = null;
    target.llWx = null;
    target.tvOtherLogin = null;

    // Listeners are removed through the stored views because the target fields were nulled just
    // above; removing them drops the anonymous listeners, which hold a reference to the activity.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    nicknameClickView.setOnClickListener(null);
    nicknameClickView = null;
    lvClickView.setOnClickListener(null);
    lvClickView = null;
    tvQQBindClickView.setOnClickListener(null);
    tvQQBindClickView = null;
    tvWxBindClickView.setOnClickListener(null);
    tvWxBindClickView = null;

    this.target = null;
  }
}
