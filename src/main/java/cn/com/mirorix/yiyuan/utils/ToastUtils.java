/*
 * Shows short or long toasts through an application context stored by init, which must run before
 * any static show call. String toasts skip null or empty text, and a Throwable is turned into a
 * fixed Chinese message chosen by its type. The instance method showSignSuccess instead inflates a
 * custom layout with the given context and shows it centred.
 */
package cn.com.mirorix.yiyuan.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.app.TheApp;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class ToastUtils {
    public static void init(TheApp app) {
        mContext = app.getApplicationContext();
    }

    /**
     * No emptiness check here; the id must name a string resource.
     */
    public static void showShort(@StringRes int id) {
        Toast.makeText(mContext, id, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLong(String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(mContext, text, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 根据捕获到的错误类型显示对应的Toast
     *
     * @param throwable 捕获的异常
     */
    public static void showShort(Throwable throwable) {
        // Both socket exceptions are IOExceptions, not RuntimeExceptions, so each reaches its own
        // branch before the last one. Any other checked exception, and null, shows nothing.
        if (throwable instanceof SocketTimeoutException) {
            Toast.makeText(mContext, "请求超时", Toast.LENGTH_SHORT).show();
        } else if (throwable instanceof ConnectException) {
            Toast.makeText(mContext, "连接失败", Toast.LENGTH_SHORT).show();
        } else if (throwable instanceof RuntimeException) {
            Toast.makeText(mContext, "运行超时", Toast.LENGTH_SHORT).show();
        }
    }

    public void showSignSuccess(Context context, String text) {
        if (!TextUtils.isEmpty(text)) {
            final View layout = LayoutInflater.from(context).inflate(R.layout.toast_sign_success, null);
            TextView textView = layout.findViewById(R.id.textToast);
            textView.setText(text);

            Toast toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        }
    }

    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
}
