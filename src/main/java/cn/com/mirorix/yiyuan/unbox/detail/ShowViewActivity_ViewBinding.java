/*
 * Connects a ShowViewActivity to its inflated layout. The constructor looks up nine required views
 * by id and stores them in the activity's fields. It then finds four more views and gives each a
 * debounced click listener that calls toComment, cancel, commentBtn or toGood on the activity.
 * Those four views are kept in private fields so that unbind can detach their listeners, null
 * every bound field and drop the target. A second unbind finds target already null and throws.
 */
package cn.com.mirorix.yiyuan.unbox.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

import com.zenlalio.library.wedit.LoadStatusLayout;

public class ShowViewActivity_ViewBinding<T extends ShowViewActivity> implements Unbinder {
  /**
   * Stays set from construction until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Holds the view whose click runs toComment, kept only so unbind can remove its listener; the
   * other three view fields do the same for cancel, commentBtn and toGood.
   */
  private View view2131231356;

  private View view2131230806;

  private View view2131230853;

  private View view2131231357;

  @UiThread
  public ShowViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws if the id is missing from source or the view is not of the given
    // class, and the quoted text names the field in that error.
    target.loadStatusLayout = Utils.findRequiredViewAsType(source, R.id.loadStatusLayout, "field 'loadStatusLayout'", LoadStatusLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.shareGood = Utils.findRequiredViewAsType(source, R.id.shareGood, "field 'shareGood'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", LinearLayout.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", EditText.class);
    target.showAction = Utils.findRequiredViewAsType(source, R.id.show_action, "field 'showAction'", LinearLayout.class);
    target.goodPic = Utils.findRequiredViewAsType(source, R.id.good_pic, "field 'goodPic'", ImageView.class);
    target.goodText = Utils.findRequiredViewAsType(source, R.id.good_text, "field 'goodText'", TextView.class);
    // Views that only take a click are looked up without a type, since setOnClickListener exists
    // on every View.
    view = Utils.findRequiredView(source, R.id.to_comment, "method 'toComment'");
    view2131231356 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a double
    // tap does not run the activity method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toComment();
      }
    });
    // The layout id is spelled cancle while the method is cancel; each must match its own
    // declaration for the lookup and the call to work.
    view = Utils.findRequiredView(source, R.id.cancle, "method 'cancel'");
    view2131230806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_btn, "method 'commentBtn'");
    view2131230853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_good, "method 'toGood'");
    view2131231357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGood();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeat call, which would otherwise dereference the cleared view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadStatusLayout = null;
    target.toolbar = null;
    target.shareGood = null;
    target.recyclerView = null;
    target.comment = null;
    target.commentContent = null;
    target.showAction = null;
    target.goodPic = null;
    target.goodText = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds an
    // anonymous listener that captures target.
    view2131231356.setOnClickListener(null);
    view2131231356 = null;
    view2131230806.setOnClickListener(null);
    view2131230806 = null;
    view2131230853.setOnClickListener(null);
    view2131230853 = null;
    view2131231357.setOnClickListener(null);
    view2131231357 = null;

    // Cleared last, so the check at the top of unbind detects any later call.
    this.target = null;
  }
}
