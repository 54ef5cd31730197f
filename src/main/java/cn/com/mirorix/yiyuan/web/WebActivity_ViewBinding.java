/*
 * Binds the four views WebActivity marks with @BindView to their layout ids, checking each type,
 * and clears them again on unbind. The constructor sets the webView, toolbar, webTitle and
 * shareGood fields on the target from the given root view. unbind nulls them and the target, so a
 * second unbind throws.
 */
package cn.com.mirorix.yiyuan.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {
    protected T target;

    @UiThread
    public WebActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", BridgeWebView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.webTitle = Utils.findRequiredViewAsType(source, R.id.webTitle, "field 'webTitle'", TextView.class);
        target.shareGood = Utils.findRequiredViewAsType(source, R.id.shareGood, "field 'shareGood'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so repeated calls fail loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mWebView = null;
        target.toolbar = null;
        target.webTitle = null;
        target.shareGood = null;

        this.target = null;
    }
}
