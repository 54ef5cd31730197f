package cn.com.mirorix.yiyuan.httpback;

import android.content.Context;

import cn.com.mirorix.yiyuan.view.LoadingDialog;

/**
 * Hands the whole answer to onSuccess, whatever its code; the caller reads code and msg.
 */
public abstract class SimpleCallBack extends HttpCallBack {
    public SimpleCallBack(Context context) {
        super(context, null, null, true);
    }

    public SimpleCallBack(Context context, LoadingDialog loadingDialog) {
        super(context, null, loadingDialog, true);
    }
}
