package cn.com.mirorix.yiyuan.recharge.pay;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseActivity;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.Logger;
import cn.com.mirorix.yiyuan.utils.ToastUtils;
import cn.com.mirorix.yiyuan.view.LoadingDialog;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PayWebActivity extends BaseActivity {

    private static final String WX_H5_PAY_URL_KEY = "wx_h5_pay_url";

    @BindView(R.id.pay_web_view)
    BridgeWebView webView;

    String wx_h5_pay_url;

    LoadingDialog loadingDialog;

    /**
     * Puts the pay URL in the intent extras under WX_H5_PAY_URL_KEY, where onCreate reads it back.
     */
    public static void start(Context context, String wx_h5_pay_url) {
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.putExtra(WX_H5_PAY_URL_KEY, wx_h5_pay_url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wx_h5_pay_url = getIntent().getStringExtra(WX_H5_PAY_URL_KEY);

        loadingDialog = new LoadingDialog(this);

        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.logd("PAY_URL", url);
                // The pay link goes to whichever app handles it, and a toast is shown if none
                // does. The activity finishes in both cases.
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.showShort("未安装微信或版本不支持");
                    }

                    finish();

                    return false;
                } else {
                    // Other URLs are loaded by hand so the Referer header is sent. Returning true
                    // stops the WebView from also loading the URL itself.
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", InfoStore.getBaseUrl());
                    view.loadUrl(url, extraHeaders);
                    return true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadingDialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingDialog.dismiss();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of going on.
                handler.cancel();
            }
        });

        // URLEncoder.encode escapes the pay URL so that its own query string stays inside the
        // wxpayurl parameter. The extra must not be null, because encode throws on null.
        webView.loadUrl(InfoStore.getBaseUrl() + "web/#/vxtz?wxpayurl=" + URLEncoder.encode(wx_h5_pay_url));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed here so it is not left attached to a destroyed activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
