/*
 * Assigns HelpViewActivity's toolbar, title and HTML body fields from an inflated layout and sets
 * them to null on unbind. Each binding can be unbound once: after that the target is gone and any
 * further call throws.
 */
package cn.com.mirorix.yiyuan.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

import com.zenlalio.library.wedit.text.HtmlTextView;

public class HelpViewActivity_ViewBinding<T extends HelpViewActivity>
        implements Unbinder {
    protected T target;

    @UiThread
    public HelpViewActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.helpTitle = Utils.findRequiredViewAsType(source, R.id.help_title, "field 'helpTitle'", TextView.class);
        // The view at help_content must be an HtmlTextView; a plain TextView there would fail the
        // type check.
        target.helpContent = Utils.findRequiredViewAsType(source, R.id.help_content, "field 'helpContent'", HtmlTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding the same binding twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.toolbar = null;
        target.helpTitle = null;
        target.helpContent = null;

        this.target = null;
    }
}
