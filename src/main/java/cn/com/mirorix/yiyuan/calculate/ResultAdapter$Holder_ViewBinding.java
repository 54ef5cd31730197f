/*
 * Binds ResultAdapter.Holder's three TextViews by id in the constructor, throwing when one is
 * missing or of another type. unbind nulls them and the target, and a second unbind finds target
 * null and throws IllegalStateException.
 */
package cn.com.mirorix.yiyuan.calculate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

public class ResultAdapter$Holder_ViewBinding<T extends ResultAdapter.Holder> implements Unbinder {
    protected T target;

    @UiThread
    public ResultAdapter$Holder_ViewBinding(T target, View source) {
        this.target = target;

        target.ptime_date = Utils.findRequiredViewAsType(source, R.id.ptime_date, "field 'ptime_date'", TextView.class);
        target.ptime_time = Utils.findRequiredViewAsType(source, R.id.ptime_time, "field 'ptime_time'", TextView.class);
        target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ptime_date = null;
        target.ptime_time = null;
        target.nickname = null;

        this.target = null;
    }
}
