/*
 * Looks up every view the WinnerView2Activity screen needs inside a source view, stores each in
 * the matching field of the target activity, and wires five of them to click handlers on that
 * activity. The constructor does all the binding at once and is marked for the UI thread; unbind
 * reverses it by nulling each target field and detaching every listener it attached. The five
 * click views are kept in private fields so unbind can still reach them after the target's own
 * fields are cleared. An instance can be unbound once; a second call throws.
 */
package cn.com.mirorix.yiyuan.user.winner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

import com.zenlalio.library.wedit.LoadStatusLayout;
import com.zenlalio.library.wedit.ResizableImageView;

public class WinnerView2Activity_ViewBinding<T extends WinnerView2Activity> implements Unbinder {
  /**
   * Holds the activity between construction and unbind; null means the bindings have already been
   * released.
   */
  protected T target;

  /**
   * Views that received a click listener, remembered separately because unbind clears the target's
   * fields before it removes the listeners.
   */
  private View guidClickView;
  private View step2BtnClickView;
  private View step2BtnScoreClickView;
  private View copyAllCardPwdClickView;
  private View btnSubmitPwdClickView;

  @UiThread
  public WinnerView2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target: it is first located untyped
    // and then cast, so the error text can name both the field and the method it serves.
    View view;
    // Each required lookup throws if the id is missing from source or the view has another type,
    // naming the field in the message, so a layout mismatch surfaces here at bind time rather than
    // as a later null dereference.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadStatusLayout = Utils.findRequiredViewAsType(source, R.id.loadStatusLayout, "field 'loadStatusLayout'", LoadStatusLayout.class);
    view = Utils.findRequiredView(source, R.id.guid, "field 'guid' and method 'guid'");
    target.guid = Utils.castView(view, R.id.guid, "field 'guid'", ResizableImageView.class);
    guidClickView = view;
    // The debouncing listener ignores further taps until the main thread has moved past the
    // current one, so a quick double tap runs guid once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guid(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.buyCount = Utils.findRequiredViewAsType(source, R.id.buy_count, "field 'buyCount'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // Timeline points and lines are bound as plain View, so no type check is made on them.
    target.step2Point = Utils.findRequiredView(source, R.id.step_2_point, "field 'step2Point'");
    target.step2Line = Utils.findRequiredView(source, R.id.step_2_line, "field 'step2Line'");
    target.step3Point = Utils.findRequiredView(source, R.id.step_3_point, "field 'step3Point'");
    target.step3Line1 = Utils.findRequiredView(source, R.id.step_3_line_1, "field 'step3Line1'");
    target.step3Line2 = Utils.findRequiredView(source, R.id.step_3_line_2, "field 'step3Line2'");
    target.step4Point = Utils.findRequiredView(source, R.id.step_4_point, "field 'step4Point'");
    target.step4Line1 = Utils.findRequiredView(source, R.id.step_4_line_1, "field 'step4Line1'");
    target.step4Line2 = Utils.findRequiredView(source, R.id.step_4_line_2, "field 'step4Line2'");
    target.step1Time = Utils.findRequiredViewAsType(source, R.id.step_1_time, "field 'step1Time'", TextView.class);
    target.step2Title = Utils.findRequiredViewAsType(source, R.id.step_2_title, "field 'step2Title'", TextView.class);
    target.step2Time = Utils.findRequiredViewAsType(source, R.id.step_2_time, "field 'step2Time'", TextView.class);
    target.step2Action = Utils.findRequiredViewAsType(source, R.id.step_2_action, "field 'step2Action'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.step_2_btn, "field 'step2Btn' and method 'step2Btn'");
    target.step2Btn = Utils.castView(view, R.id.step_2_btn, "field 'step2Btn'", TextView.class);
    step2BtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.step2Btn(p0);
      }
    });
    // The score button shares the step2Btn handler with step_2_btn; the tapped view passed as the
    // argument is the only thing that differs between the two calls.
    view = Utils.findRequiredView(source, R.id.step_2_btn_score, "field 'step2BtnScore' and method 'step2Btn'");
    target.step2BtnScore = Utils.castView(view, R.id.step_2_btn_score, "field 'step2BtnScore'", TextView.class);
    step2BtnScoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.step2Btn(p0);
      }
    });
    target.step2BtnSel = Utils.findRequiredViewAsType(source, R.id.step_2_btn_sel, "field 'step2BtnSel'", ImageView.class);
    target.step2BtnScoreSel = Utils.findRequiredViewAsType(source, R.id.step_2_btn_score_sel, "field 'step2BtnScoreSel'", ImageView.class);
    target.step3Title = Utils.findRequiredViewAsType(source, R.id.step_3_title, "field 'step3Title'", TextView.class);
    target.step3Time = Utils.findRequiredViewAsType(source, R.id.step_3_time, "field 'step3Time'", TextView.class);
    target.step3Summary = Utils.findRequiredViewAsType(source, R.id.step_3_summary, "field 'step3Summary'", TextView.class);
    target.step4Title = Utils.findRequiredViewAsType(source, R.id.step_4_title, "field 'step4Title'", TextView.class);
    target.step4Time = Utils.findRequiredViewAsType(source, R.id.step_4_time, "field 'step4Time'", TextView.class);
    target.step4Summary = Utils.findRequiredViewAsType(source, R.id.step_4_summary, "field 'step4Summary'", TextView.class);
    // The cardList field is filled from the cartList id.
    target.cardList = Utils.findRequiredViewAsType(source, R.id.cartList, "field 'cardList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.copy_all_card_pwd, "field 'copyAllCardPwd' and method 'copyAllCardPwd'");
    target.copyAllCardPwd = Utils.castView(view, R.id.copy_all_card_pwd, "field 'copyAllCardPwd'", TextView.class);
    copyAllCardPwdClickView = view;
    // copyAllCardPwd and submitPwd take no argument, so the tapped view is discarded for these
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyAllCardPwd();
      }
    });
    target.linearEncrypt = Utils.findRequiredViewAsType(source, R.id.linear_encrypt, "field 'linearEncrypt'", LinearLayout.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_pwd, "field 'btnSubmitPwd' and method 'submitPwd'");
    target.btnSubmitPwd = Utils.castView(view, R.id.btn_submit_pwd, "field 'btnSubmitPwd'", Button.class);
    btnSubmitPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitPwd();
      }
    });
    target.cardsStatistics = Utils.findRequiredViewAsType(source, R.id.cards_statistics, "field 'cardsStatistics'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already nulled at the end of the first and fails here, before
    // touching the listener views that were nulled too.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.loadStatusLayout = null;
    target.guid = null;
    target.name = null;
    target.pic = null;
    target.num = null;
    target.code = null;
    target.buyCount = null;
    target.time = null;
    target.step2Point = null;
    target.step2Line = null;
    target.step3Point = null;
    target.step3Line1 = null;
    target.step3Line2 = null;
    target.step4Point = null;
    target.step4Line1 = null;
    target.step4Line2 = null;
    target.step1Time = null;
    target.step2Title = null;
    target.step2Time = null;
    target.step2Action = null;
    target.step2Btn = null;
    target.step2BtnScore = null;
    target.step2BtnSel = null;
    target.step2BtnScoreSel = null;
    target.step3Title = null;
    target.step3Time = null;
    target.step3Summary = null;
    target.step4Title = null;
    target.step4Time = null;
    target.step4Summary = null;
    target.cardList = null;
    target.copyAllCardPwd = null;
    target.linearEncrypt = null;
    target.editPwd = null;
    target.btnSubmitPwd = null;
    target.cardsStatistics = null;

    // Listeners are removed through the remembered views, not the target fields nulled just above;
    // this drops the anonymous listeners, which each hold the activity.
    guidClickView.setOnClickListener(null);
    guidClickView = null;
    step2BtnClickView.setOnClickListener(null);
    step2BtnClickView = null;
    step2BtnScoreClickView.setOnClickListener(null);
    step2BtnScoreClickView = null;
    copyAllCardPwdClickView.setOnClickListener(null);
    copyAllCardPwdClickView = null;
    btnSubmitPwdClickView.setOnClickListener(null);
    btnSubmitPwdClickView = null;

    // Cleared last so the guard above rejects any later call.
    this.target = null;
  }
}
