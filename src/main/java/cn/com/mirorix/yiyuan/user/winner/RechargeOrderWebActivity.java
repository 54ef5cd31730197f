/*
 * Shows an order web page in a JavaScript-bridge WebView and keeps its session in step with the
 * app's native cookie store. Native cookies stored for the base URL are written into the WebView's
 * CookieManager before loading. Each received page title reads the WebView's cookies back into
 * that store. The page can call the selectAddress handler, which opens an address screen for a
 * result, and whatever comes back triggers a reload. Back presses walk the WebView history before
 * leaving.
 */
package cn.com.mirorix.yiyuan.user.winner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.address.AddressActivity;
import cn.com.mirorix.yiyuan.address.AddressListActivity;
import cn.com.mirorix.yiyuan.base.BaseActivity;
import cn.com.mirorix.yiyuan.utils.Hawk;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.Logger;
import cn.com.mirorix.yiyuan.utils.Tool;
import cn.com.mirorix.yiyuan.utils.cookies.CookiesManager;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page opened via launch. Cookies are copied into the WebView before the page loads and copied back
 * whenever a title arrives, so the page and native requests share a session.
 */
public class RechargeOrderWebActivity extends BaseActivity {

    BridgeWebView mWebView;
    Toolbar toolbar;
    TextView webTitle;

    @Override
    protected void initViewById() {
        mWebView = findViewById(R.id.webView);
        toolbar = findViewById(R.id.toolbar);
        webTitle = findViewById(R.id.webTitle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_order_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationOnClickListener((v) -> finish());
        // "/lqdb" is appended to whatever base the caller passed to launch.
        String url = getIntent().getStringExtra("url") + "/lqdb";
        Logger.logd(url);
        // Cookies are read for the base URL but written below against the page URL, so the WebView
        // sends them to whichever host that page is on.
        List<Cookie> cookies = new CookiesManager().loadForRequest(HttpUrl.parse(InfoStore.getBaseUrl()));
        // Older platforms need the sync manager created before CookieManager is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //noinspection deprecation
            CookieSyncManager.createInstance(mContext);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        for (Cookie cookie : cookies) {
            cookieManager.setCookie(url, cookie.toString());
        }
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);

        // 设置WebView 可以使用localStorage
        settings.setDomStorageEnabled(true);

        // 应用缓存目录
        settings.setAppCachePath(this.getApplicationContext().getCacheDir().getAbsolutePath());

        //设置可以访问文件
        settings.setAllowFileAccess(true);

        // 开启应用程序缓存
        settings.setAppCacheEnabled(true);

        //H5的缓存大小设置为8M
        settings.setAppCacheMaxSize(8 * 1024 * 1024);

        //设置缓存模式：不使用缓存，只从网络获取数据
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The mixed-content setting exists only from Lollipop onward, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        mWebView.loadUrl(url);
        mWebView.setWebChromeClient(new WebChromeClient() {
            //收到页面标题时回调
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)) {
                    webTitle.setText(title);
                }
                // Runs on every title, not only the first, so cookies set by later pages in the
                // same WebView also reach the native store.
                webCookieToRetrofit();
            }
        });
        registerHandler();
    }

    // 把 WebView 中的 cookie 同步到网络请求的 cookie 存储
    private void webCookieToRetrofit() {
        // When the appAudit flag is set, a fixed shop host replaces the base URL. The same choice
        // is repeated for the cookie domain and for the save URL, so all three agree.
        String url = Hawk.getBoolean("appAudit",false) ? "https://shop.mall.example/" : InfoStore.getBaseUrl();
        String cookieStr = CookieManager.getInstance().getCookie(url);
        if (Tool.isEmpty(cookieStr)) {
            return;
        }
        // getCookie returns pairs joined by "; ", so "a=1; b=x=y" splits on spaces into "a=1;" and
        // "b=x=y". The split limit of 2 keeps "x=y" whole, and the trailing semicolon is cut from
        // "1;" to leave "1". A value only one character long is kept unchanged.
        String[] nameAndValues = cookieStr.split(" ");
        List<Cookie> cookies = new ArrayList<>();
        for (String nv : nameAndValues) {
            String[] s = nv.split("=", 2);
            cookies.add(new Cookie.Builder().name(s[0]).value(s[1].length() > 1 ? (s[1].contains(";") ? s[1].substring(0, s[1].length() - 1) : s[1]) : s[1]).domain(Hawk.getBoolean("appAudit",false) ? "shop.mall.example" : InfoStore.getDomain()).build());
        }
        new CookiesManager().saveFromResponse(HttpUrl.parse(Hawk.getBoolean("appAudit",false) ? "https://shop.mall.example/" : InfoStore.getBaseUrl()), cookies);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any request and result code, including a cancelled address screen, so the
        // page can show the current address.
        mWebView.reload();
    }

    private void registerHandler() {
        // optInt yields 0 for a missing or non-numeric key, so without has_address the new-address
        // screen opens. Both screens use request code 1 and receive the order id.
        mWebView.registerHandler("selectAddress", (data, function) -> {
            try {
                // id 为订单号，has_address 为 1 时跳转地址列表，否则跳转新增地址
                JSONObject json = new JSONObject(data);
                int id = json.optInt("id");
                int hasAddress = json.optInt("has_address");
                if (hasAddress == 1) { // 有地址，跳转地址列表
                    Intent intent = new Intent(mContext, AddressListActivity.class);
                    intent.putExtra("orderId", id);
                    startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(mContext, AddressActivity.class);
                    intent.putExtra("confirm", true);
                    intent.putExtra("orderId", id);
                    startActivityForResult(intent, 1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves the screen only once the WebView has no history left.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The url passed here is the base; onCreate appends "/lqdb" to it.
     */
    public static void launch(Context context, String url) {
        Intent intent = new Intent();
        intent.setClass(context, RechargeOrderWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
