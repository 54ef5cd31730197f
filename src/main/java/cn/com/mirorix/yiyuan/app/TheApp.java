package cn.com.mirorix.yiyuan.app;

import android.app.Application;

import cn.com.mirorix.yiyuan.utils.AppHelper;
import cn.com.mirorix.yiyuan.utils.Hawk;
import cn.com.mirorix.yiyuan.utils.ToastUtils;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.zenlalio.library.utils.glidetrans.CircleLoader;

/**
 * Sets up the stores and helpers that every screen uses, then Umeng's statistics and push.
 */
public class TheApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this);
        ToastUtils.init(this);
        AppHelper.setContext(this);
        CircleLoader.init(this);
        UMConfigure.preInit(this, null, null);
        PushAgent.getInstance(this);
    }
}
