package cn.com.mirorix.yiyuan.httpback;

import android.content.Context;

import cn.com.mirorix.yiyuan.view.LoadingDialog;

/**
 * HttpCallBack for an action: the loading dialog shows until the answer comes.
 */
public abstract class LoadCallBack extends HttpCallBack {
    public LoadCallBack(Context context, LoadingDialog loadingDialog) {
        super(context, null, loadingDialog, false);
    }
}
