/*
 * Connects WinnerViewActivity's view fields to the views under a source view and wires four step
 * buttons to the activity's click methods. The constructor looks up each id once and stores the
 * view in the matching target field. For the step 2 to 5 buttons it also keeps the view here and
 * attaches a debouncing click listener. unbind reverses all of this: it nulls every target field,
 * removes the four listeners and drops the target, so a binding can be released once and a second
 * unbind throws.
 */
package cn.com.mirorix.yiyuan.user.winner;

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

public class WinnerViewActivity_ViewBinding<T extends WinnerViewActivity> implements Unbinder {
  /**
   * The bound activity. It is set by the constructor and nulled at the end of unbind, which treats
   * null as its already-unbound marker.
   */
  protected T target;

  /**
   * Kept only so unbind can later remove the click listener from the step 2 button; the step 3 to
   * 5 button fields below do the same for their buttons.
   */
  private View step2BtnView;

  private View step3BtnView;

  private View step4BtnView;

  private View step5BtnView;

  /**
   * Must run on the UI thread. Each findRequiredView call throws an exception naming the quoted
   * field when its id is absent under source. Each AsType or castView call also throws when the
   * view is not of the given class, so a layout missing any of these ids cannot be bound partway.
   */
  @UiThread
  public WinnerViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each of the four buttons. It holds the untyped view long enough to cast it into
    // the field, remember it for unbind and attach the listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.buyCount = Utils.findRequiredViewAsType(source, R.id.buy_count, "field 'buyCount'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.step2Point = Utils.findRequiredView(source, R.id.step_2_point, "field 'step2Point'");
    target.step2Line = Utils.findRequiredView(source, R.id.step_2_line, "field 'step2Line'");
    target.step3Point = Utils.findRequiredView(source, R.id.step_3_point, "field 'step3Point'");
    target.step3Line1 = Utils.findRequiredView(source, R.id.step_3_line_1, "field 'step3Line1'");
    target.step3Line2 = Utils.findRequiredView(source, R.id.step_3_line_2, "field 'step3Line2'");
    target.step4Point = Utils.findRequiredView(source, R.id.step_4_point, "field 'step4Point'");
    target.step4Line1 = Utils.findRequiredView(source, R.id.step_4_line_1, "field 'step4Line1'");
    target.step4Line2 = Utils.findRequiredView(source, R.id.step_4_line_2, "field 'step4Line2'");
    target.step5Point = Utils.findRequiredView(source, R.id.step_5_point, "field 'step5Point'");
    target.step5Line1 = Utils.findRequiredView(source, R.id.step_5_line_1, "field 'step5Line1'");
    target.step1Time = Utils.findRequiredViewAsType(source, R.id.step_1_time, "field 'step1Time'", TextView.class);
    target.step2Title = Utils.findRequiredViewAsType(source, R.id.step_2_title, "field 'step2Title'", TextView.class);
    target.step2Time = Utils.findRequiredViewAsType(source, R.id.step_2_time, "field 'step2Time'", TextView.class);
    target.step2Action = Utils.findRequiredViewAsType(source, R.id.step_2_action, "field 'step2Action'", LinearLayout.class);
    // The button is looked up untyped first because the same view serves both as a field and as a
    // click source. The description names both, so a failure also names the method.
    view = Utils.findRequiredView(source, R.id.step_2_btn, "field 'step2Btn' and method 'step2Btn'");
    target.step2Btn = Utils.castView(view, R.id.step_2_btn, "field 'step2Btn'", TextView.class);
    step2BtnView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // main thread, so a quick double tap calls step2Btn once. The anonymous class captures target,
    // which is why unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.step2Btn();
      }
    });
    target.step2Summary = Utils.findRequiredViewAsType(source, R.id.step_2_summary, "field 'step2Summary'", TextView.class);
    target.step3Title = Utils.findRequiredViewAsType(source, R.id.step_3_title, "field 'step3Title'", TextView.class);
    target.step3Time = Utils.findRequiredViewAsType(source, R.id.step_3_time, "field 'step3Time'", TextView.class);
    target.step3Summary = Utils.findRequiredViewAsType(source, R.id.step_3_summary, "field 'step3Summary'", TextView.class);
    // Same pattern as step 2: the field is set, the view is stored for unbind, and a debounced
    // click calls step3Btn.
    view = Utils.findRequiredView(source, R.id.step_3_btn, "field 'step3Btn' and method 'step3Btn'");
    target.step3Btn = Utils.castView(view, R.id.step_3_btn, "field 'step3Btn'", TextView.class);
    step3BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.step3Btn();
      }
    });
    target.step4Title = Utils.findRequiredViewAsType(source, R.id.step_4_title, "field 'step4Title'", TextView.class);
    target.step4Time = Utils.findRequiredViewAsType(source, R.id.step_4_time, "field 'step4Time'", TextView.class);
    target.step4Action = Utils.findRequiredViewAsType(source, R.id.step_4_action, "field 'step4Action'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.step_4_btn, "field 'step4Btn' and method 'step4Btn'");
    target.step4Btn = Utils.castView(view, R.id.step_4_btn, "field 'step4Btn'", TextView.class);
    step4BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.step4Btn();
      }
    });
    target.step4Summary = Utils.findRequiredViewAsType(source, R.id.step_4_summary, "field 'step4Summary'", TextView.class);
    target.step5Title = Utils.findRequiredViewAsType(source, R.id.step_5_title, "field 'step5Title'", TextView.class);
    target.step5Time = Utils.findRequiredViewAsType(source, R.id.step_5_time, "field 'step5Time'", TextView.class);
    target.step5Action = Utils.findRequiredViewAsType(source, R.id.step_5_action, "field 'step5Action'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.step_5_btn, "field 'step5Btn' and method 'step5Btn'");
    target.step5Btn = Utils.castView(view, R.id.step_5_btn, "field 'step5Btn'", TextView.class);
    step5BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.step5Btn();
      }
    });
    target.step5Summary = Utils.findRequiredViewAsType(source, R.id.step_5_summary, "field 'step5Summary'", TextView.class);
  }

  /**
   * Subclasses that override this must call through. The local copy lets the null check and the
   * clearing work on one reference.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call lands here because this.target is nulled only after everything else is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field leaves the activity holding no view references once unbind returns.
    target.toolbar = null;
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
    target.step5Point = null;
    target.step5Line1 = null;
    target.step1Time = null;
    target.step2Title = null;
    target.step2Time = null;
    target.step2Action = null;
    target.step2Btn = null;
    target.step2Summary = null;
    target.step3Title = null;
    target.step3Time = null;
    target.step3Summary = null;
    target.step3Btn = null;
    target.step4Title = null;
    target.step4Time = null;
    target.step4Action = null;
    target.step4Btn = null;
    target.step4Summary = null;
    target.step5Title = null;
    target.step5Time = null;
    target.step5Action = null;
    target.step5Btn = null;
    target.step5Summary = null;

    // Detaching each listener drops the anonymous class's capture of target; the stored button
    // view is then released too.
    step2BtnView.setOnClickListener(null);
    step2BtnView = null;
    step3BtnView.setOnClickListener(null);
    step3BtnView = null;
    step4BtnView.setOnClickListener(null);
    step4BtnView = null;
    step5BtnView.setOnClickListener(null);
    step5BtnView = null;

    // Set last; this is the value the guard at the top checks on the next call.
    this.target = null;
  }
}
