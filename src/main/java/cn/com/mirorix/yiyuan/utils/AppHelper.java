/*
 * Holds the application Context in a static field; setContext stores the app's application
 * context, and getContext returns null until it has run.
 */
package cn.com.mirorix.yiyuan.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.com.mirorix.yiyuan.app.TheApp;

public class AppHelper {
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public static void setContext(TheApp app) {
        context = app.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
