/*
 * Finds the status layout and the list in the fragment's view and stores them in its fields;
 * unbind clears both and lets go of the fragment.
 */
package cn.com.mirorix.yiyuan.unbox.hisshow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mirorix.yiyuan.R;

import com.zenlalio.library.wedit.LoadStatusLayout;

/**
 * Binds the status layout and list of HisShowFragment. Unbind nulls both fields and may run only once.
 */
public class HisShowFragment_ViewBinding<T extends HisShowFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HisShowFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.loadStatusLayout = Utils.findRequiredViewAsType(source, R.id.loadStatusLayout, "field 'loadStatusLayout'", LoadStatusLayout.class);
    // The field is named listView but holds a RecyclerView found under id list.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadStatusLayout = null;
    target.listView = null;

    // Dropping the reference marks the binding as spent.
    this.target = null;
  }
}
