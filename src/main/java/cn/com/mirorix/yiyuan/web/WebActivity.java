/*
 * Hosts a JavaScript-bridged web page and lets that page drive native screens. onCreate builds the
 * page URL from the launch extras, copies stored HTTP cookies into the WebView, configures the
 * WebView and loads the page. It then registers a set of named bridge handlers; each one opens an
 * activity, calls an API or shares content, and most answer the page with a result string. Cookies
 * flow in both directions. Each received page title and each loginSucc call copies the WebView's
 * cookies back into CookiesManager. Two flows share state: the buy handler sets reload, which
 * onResume consumes once, and the free-order dialog keeps dataList and adapter as fields that
 * later claim calls reuse.
 */
package cn.com.mirorix.yiyuan.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.address.AddressListActivity;
import cn.com.mirorix.yiyuan.base.BaseActivity;
import cn.com.mirorix.yiyuan.calculate.ResultActivity;
import cn.com.mirorix.yiyuan.help.HelpActivity;
import cn.com.mirorix.yiyuan.index.MainActivity;
import cn.com.mirorix.yiyuan.model.Goods;
import cn.com.mirorix.yiyuan.model.Order;
import cn.com.mirorix.yiyuan.recharge.pay.RechargePayActivity;
import cn.com.mirorix.yiyuan.recharge.shop.RechargeViewActivity;
import cn.com.mirorix.yiyuan.recharge.shop.ShopActivity;
import cn.com.mirorix.yiyuan.unbox.allshow.ShowIndexActivity;
import cn.com.mirorix.yiyuan.unbox.detail.ShowViewActivity;
import cn.com.mirorix.yiyuan.unbox.hisshow.UserActivity;
import cn.com.mirorix.yiyuan.unbox.myshow.ShowActivity;
import cn.com.mirorix.yiyuan.user.level.LvActivity;
import cn.com.mirorix.yiyuan.user.login.LoginActivity;
import cn.com.mirorix.yiyuan.user.newest.NewUserActivity;
import cn.com.mirorix.yiyuan.user.record.account.AccountActivity;
import cn.com.mirorix.yiyuan.user.record.recharge.MyRechargeActivity;
import cn.com.mirorix.yiyuan.user.ticket.MyTicketActivity;
import cn.com.mirorix.yiyuan.user.winner.RechargeOrderWebActivity;
import cn.com.mirorix.yiyuan.utils.Hawk;
import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.Logger;
import cn.com.mirorix.yiyuan.utils.ShareUtils;
import cn.com.mirorix.yiyuan.utils.ToastUtils;
import cn.com.mirorix.yiyuan.utils.Tool;
import cn.com.mirorix.yiyuan.utils.cookies.CookiesManager;
import cn.com.mirorix.yiyuan.utils.request.MainApi;
import cn.com.mirorix.yiyuan.view.BottomSheetDialog;
import cn.com.mirorix.yiyuan.view.WrapContentLinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class WebActivity extends BaseActivity {

    /**
     * Reply sent back to the page by most handlers to confirm the native action ran.
     */
    private static final String SUCCESS = "success";

    /**
     * Starts the page without a back flag, so onCreate's default of true keeps the toolbar
     * visible.
     */
    public static void launch(Context context, String url) {
        Intent intent = new Intent();
        intent.setClass(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Passing isBack = false hides the toolbar, leaving the hardware back key and the page's own
     * bridge calls as the ways out.
     */
    public static void launch(Context context, String url, boolean isBack) {
        Intent intent = new Intent();
        intent.setClass(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("back", isBack);
        context.startActivity(intent);
    }

    @BindView(R.id.webView)
    BridgeWebView mWebView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webTitle)
    TextView webTitle;
    @BindView(R.id.shareGood)
    ImageView shareGood;

    /**
     * Item index taken from the launching intent. It is handed to the purchase sheet so the result
     * can name the same item.
     */
    private int position = 0;
    private BottomSheetDialog bottomSheetDialog;

    private AlertDialog dialog;
    private FreeOrderAdapter adapter;

    /**
     * Shared backing list for the free-order dialog. It is cleared and refilled on each fetch and
     * mutated in place when an order is claimed.
     */
    private List<Order> dataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.lc_activity_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationOnClickListener(v -> finish());


        Intent intent = getIntent();

        // The toolbar stays unless the caller explicitly passed false.
        boolean back = intent.getBooleanExtra("back", true);
        if (!back) {
            toolbar.setVisibility(View.GONE);
        }

        String url = intent.getStringExtra("url");

        // Defaults to 0 when the launcher gave no position.
        position = intent.getIntExtra("position", 0);

        int i;

        // A suffix is appended to product-view URLs. The first product page ever opened gets /0,
        // because the stored goodsGuid flag defaults to true and is then set to false. Every later
        // one gets /1. Example: ".../product-view/12" becomes ".../product-view/12/0" the first
        // time.
        if (url.contains("product-view")) {
            i = Hawk.getBoolean("goodsGuid", true) ? 0 : 1;
            Hawk.putBoolean("goodsGuid", false);
            url = url + "/" + i;
        }

        // Every URL, product or not, ends with this segment before loading. The example above then
        // loads ".../product-view/12/0/lqdb".
        url = url + "/lqdb";
        Logger.logd(url);
        CookiesManager cookiesManager = new CookiesManager();
        // Loads the cookies CookiesManager holds for the base URL, or for a fixed shop URL when
        // the stored appAudit flag is true, so the page starts with the app's session.
        List<Cookie> cookies = cookiesManager.loadForRequest(HttpUrl.parse(Hawk.getBoolean("appAudit", false) ? "https://shop.example/" : InfoStore.getBaseUrl()));
        // Before Lollipop, CookieSyncManager must be created before CookieManager is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(mContext);
        }
        CookieManager instance = CookieManager.getInstance();
        // Each cookie is set against the final page URL, before loadUrl, so the first request
        // carries them.
        for (Cookie cookie : cookies) {
            instance.setCookie(url, cookie.toString());
        }
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);//dom  开启

        // Application cache files go into the app's private cache directory, capped at 8 * 1024 *
        // 1024 = 8,388,608 bytes below.
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());

        webSettings.setAllowFileAccess(true);

        webSettings.setAppCacheEnabled(true);

        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);

        // LOAD_NO_CACHE makes each load fetch from the network, ignoring the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode exists only from Lollipop (API 21) on. Here it blocks HTTP resources
        // on HTTPS pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWebView.loadUrl(url);

        // The title hook serves as a page-loaded signal. Besides updating the toolbar title when
        // the title is non-empty, it syncs cookies back each time.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)) {
                    webTitle.setText(title);
                }
                webCookieToRetrofit();
            }
        });


        registerHandler();
    }

    /**
     * Copies the WebView's cookies for the same base or shop URL back into CookiesManager, so API
     * calls share the web session. Returns early when the WebView holds no cookie string.
     */
    private void webCookieToRetrofit() {
        String cookie;


        CookieManager cookieManager = CookieManager.getInstance();
        cookie = cookieManager.getCookie(Hawk.getBoolean("appAudit", false) ? "https://shop.example/" : InfoStore.getBaseUrl());
        if (Tool.isEmpty(cookie)) {
            return;
        }
        // getCookie returns a string like "a=1; b=2". Splitting on spaces gives "a=1;" and "b=2",
        // so each piece may still end with a semicolon.
        String[] strings = cookie.split(" ");

        List<Cookie> cookies = new ArrayList<>();

        for (String s : strings) {
            String[] splits = s.split("=", 2);
            // Splits on the first "=" only, so values may contain "=". A value longer than one
            // character that contains ";" loses its last character: "1;" becomes "1", while "2"
            // stays "2". The domain is the app's configured domain, or the shop domain in audit
            // mode.
            Cookie mcookie = new Cookie.Builder().name(splits[0]).value(splits[1].length() > 1 ?
                    (splits[1].contains(";") ? splits[1].substring(0, splits[1].length() - 1) : splits[1]) :
                    splits[1]).domain(Hawk.getBoolean("appAudit", false) ? "shop.example" : InfoStore.getDomain()).build();
            cookies.add(mcookie);
        }

        CookiesManager cookiesManager = new CookiesManager();
        // Saved under the same URL used for loading in onCreate, so the next WebActivity picks
        // these cookies up.
        cookiesManager.saveFromResponse(HttpUrl.parse(Hawk.getBoolean("appAudit", false) ? "https://shop.example/" : InfoStore.getBaseUrl()), cookies);
    }

    /**
     * Each name is a bridge call the page can make. data is the page's string argument and
     * function returns a reply. Handlers that return early, or that end the screen without calling
     * function, leave the page without a reply.
     */
    private void registerHandler() {
        mWebView.registerHandler("toLogin", (data, function) -> {
            LoginActivity.start(mContext);
            function.onCallBack(SUCCESS);
        });
        mWebView.registerHandler("toRechargeView", (data, function) -> {
            // data must be a decimal integer string. Integer.valueOf throws NumberFormatException
            // otherwise. The same holds for commentView, checkResult, toProductView and
            // tomyIntegral.
            RechargeViewActivity.launch(mContext, Integer.valueOf(data));
            function.onCallBack(SUCCESS);
        });
        mWebView.registerHandler("toRechargePay", (data, function) -> {
            RechargePayActivity.launch(mContext, data);
            function.onCallBack(SUCCESS);
        });
        mWebView.registerHandler("toLevel", (data, function) -> {
            Intent intent = new Intent(mContext, LvActivity.class);
            intent.putExtra("nickname", data);
            startActivity(intent);
            function.onCallBack(SUCCESS);
        });
        mWebView.registerHandler("buy", (data, function) -> {
            // Parses data as a goods JSON object and opens the purchase sheet with the activity's
            // position.
            bottomSheetDialog = BottomSheetDialog.newInstance(new Goods(JSONObject.parseObject(data)), position);
            bottomSheetDialog.show(getSupportFragmentManager(), "dialog");
            // The lambda's position shadows the field. Result code 1 carries the sheet's chosen
            // position and count back to the launching activity.
            bottomSheetDialog.setOnDialogListener((position, count) -> {
                Intent mIntent = new Intent();
                mIntent.putExtra("position", position);
                mIntent.putExtra("count", count);
                setResult(1, mIntent);
            });
            function.onCallBack(SUCCESS);
            // Marks the page for a reload when this activity resumes, for example after the sheet
            // leads to another screen.
            reload = true;
        });
        mWebView.registerHandler("commentView", (data, function) -> {
            ShowViewActivity.launch(mContext, Integer.valueOf(data));
            function.onCallBack(SUCCESS);
        });

        mWebView.registerHandler("toUser", (data, function) -> {
            JSONObject jsonObject = JSONObject.parseObject(data);
            if (jsonObject != null) {
                // A winner_id key takes precedence over user_id. A payload that parses to null
                // skips the launch but still gets the success reply.
                UserActivity.launch(mContext, jsonObject.containsKey("winner_id") ? jsonObject.getInteger("winner_id") : jsonObject.getInteger("user_id"), jsonObject.getString("nickname"), jsonObject.getString("avatar"));
            }
            function.onCallBack(SUCCESS);
        });
        mWebView.registerHandler("checkResult", (data, function) -> {
            Intent intent = new Intent(mContext, ResultActivity.class);
            intent.putExtra("id", Integer.valueOf(data));
            startActivity(intent);
            function.onCallBack(SUCCESS);
        });
        // Returns to the main screen's first tab. FLAG_ACTIVITY_CLEAR_TOP drops activities above
        // it, and this one finishes without replying to the page.
        mWebView.registerHandler("toHome", (data, function) -> {
            Intent mIntent = new Intent();
            mIntent.setClass(mContext, MainActivity.class);
            mIntent.putExtra("tab", 0);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mIntent);
            finish();
        });
        // Replies asynchronously with the coin field of the coupon API response, and only when the
        // call succeeds.
        mWebView.registerHandler("getCoupon", (data, function) -> MainApi.getSingle().getService().getCoupon().enqueue(new WebCallBack(mContext) {
            @Override
            public void onSuccess(JSONObject data) {
                function.onCallBack(data.getString("coin"));
            }
        }));

        mWebView.registerHandler("checkScore", (data, function) -> {
            startActivity(new Intent(mContext, MyTicketActivity.class));
            function.onCallBack(SUCCESS);
        });
        mWebView.registerHandler("commentOrder", (data, function) -> {
            startActivity(new Intent(mContext, ShowIndexActivity.class));
            function.onCallBack(SUCCESS);
        });
        mWebView.registerHandler("luckyClick", (data, function) -> {
            startActivity(new Intent(mContext, NewUserActivity.class));
            function.onCallBack(SUCCESS);
        });
        mWebView.registerHandler("toProductView", (data, function) -> {
            RechargeViewActivity.launch(mContext, Integer.valueOf(data));
            function.onCallBack(SUCCESS);
        });
        // Starts the fetch and replies immediately. The dialog appears only later, when the list
        // arrives non-empty.
        mWebView.registerHandler("freeOrder", (data, function) -> {
            getMyFreeOrderData();
            function.onCallBack("success");
        });

        mWebView.registerHandler("share", (data, function) -> {
            JSONObject jsonObject = JSON.parseObject(data);
            // All six keys must be present, or the handler returns with no share and no reply.
            if (!jsonObject.containsKey("type") || !jsonObject.containsKey("share_list") || !jsonObject.containsKey("title") || !jsonObject.containsKey("content") || !jsonObject.containsKey("link") || !jsonObject.containsKey("icon")) {
                return;
            }
            ShareUtils.share(jsonObject, mContext);
            function.onCallBack(SUCCESS);
        });
        mWebView.registerHandler("shareRight", (data, function) -> {
            JSONObject jsonObject = JSON.parseObject(data);
            // Reveals the toolbar share icon instead of sharing now. A tap fetches share content
            // for the given type and id and shares that response. A later call replaces the click
            // listener.
            if (shareGood == null) {
                return;
            }
            shareGood.setVisibility(View.VISIBLE);
            shareGood.setOnClickListener(v -> {
                MainApi.getSingle().getService().sharecon(jsonObject.getString("type"), jsonObject.getInteger("id")).enqueue(new WebCallBack(mContext) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        ShareUtils.share(data, mContext);
                    }
                });
            });
        });
        mWebView.registerHandler("finish", (data, function) -> {
            function.onCallBack(SUCCESS);
            finish();
        });
        mWebView.registerHandler("back", (data, function) -> {
            finish();
            function.onCallBack(SUCCESS);
        });
        // Stores the web login locally: copies cookies to CookiesManager, sets auditLogin and
        // saves the user id. user_id and finish must both be present, because getInteger on a
        // missing key returns null and unboxing it throws.
        mWebView.registerHandler("loginSucc", (data, function) -> {
            webCookieToRetrofit();
            Hawk.putBoolean("auditLogin", true);
            JSONObject jsonObject = JSONObject.parseObject(data);
            Hawk.putInt("auditUserId", jsonObject.getInteger("user_id"));
            function.onCallBack(SUCCESS);
            // A finish value of 1 closes the screen after replying. Any other value keeps the page
            // open.
            if (jsonObject.getInteger("finish") == 1) {
                finish();
            }
        });
        // Hands a non-empty url field to an external viewer through ACTION_VIEW. Empty data or an
        // empty url ends the call with no reply.
        mWebView.registerHandler("toPay", (data, function) -> {
            if (Tool.isEmpty(data)) {
                return;
            }
            JSONObject jsonObject = JSONObject.parseObject(data);
            if (!jsonObject.containsKey("url") || Tool.isEmpty(jsonObject.getString("url"))) {
                return;
            }
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(jsonObject.getString("url"))));
            function.onCallBack(SUCCESS);
        });
        // tomyRecord and tomyLucky open the same lucky-record page through startActivityByLogin.
        mWebView.registerHandler("tomyRecord", (data, function) -> {
            Intent intent = new Intent(mContext, RechargeOrderWebActivity.class);
            intent.putExtra("url", InfoStore.getBaseUrl() + "web/#/luckyRecord");
            startActivityByLogin(intent);
            function.onCallBack("success");
        });
        mWebView.registerHandler("tomyLucky", (data, function) -> {
            Intent intent = new Intent(mContext, RechargeOrderWebActivity.class);
            intent.putExtra("url", InfoStore.getBaseUrl() + "web/#/luckyRecord");
            startActivityByLogin(intent);
            function.onCallBack(SUCCESS);
        });
        mWebView.registerHandler("toCount", (data, function) -> {
            startActivityByLogin(new Intent(mContext, AccountActivity.class));
            function.onCallBack(SUCCESS);
        });
        mWebView.registerHandler("tomyShow", (data, function) -> {
            startActivityByLogin(new Intent(mContext, ShowActivity.class));
            function.onCallBack(SUCCESS);
        });
        // The integer in data is passed on as coupon_num.
        mWebView.registerHandler("tomyIntegral", (data, function) -> {
            Intent intent = new Intent(mContext, MyTicketActivity.class);
            intent.putExtra("coupon_num", Integer.valueOf(data));
            startActivityByLogin(intent);
            function.onCallBack(SUCCESS);
        });
        mWebView.registerHandler("tomyTeabag", (data, function) -> {
            startActivityByLogin(new Intent(mContext, MyRechargeActivity.class));
            function.onCallBack(SUCCESS);
        });
        mWebView.registerHandler("tomyCity", (data, function) -> {
            startActivityByLogin(new Intent(mContext, AddressListActivity.class));
            function.onCallBack(SUCCESS);
        });
        mWebView.registerHandler("tomyCenter", (data, function) -> {
            startActivityByLogin(new Intent(mContext, HelpActivity.class));
            function.onCallBack(SUCCESS);
        });
        mWebView.registerHandler("rechargeCount", (data, function) -> {
            startActivityByLogin(new Intent(mContext, ShopActivity.class));
            function.onCallBack(SUCCESS);
        });
        // Builds a shop cart URL from the order_sn field and opens it externally without replying
        // to the page.
        mWebView.registerHandler("goPay", (data, function) -> {
            Uri uri = Uri.parse("https://shop.example/index.php?m=Mobile&c=Cart&a=qianhui&order_sn=" + JSONObject.parseObject(data).getString("order_sn"));
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });
    }

    /**
     * Set only by the buy handler and cleared by onResume.
     */
    private boolean reload = false;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads at most once per buy: the flag is reset right after the reload.
        if (reload) {
            mWebView.reload();
            reload = false;
        }
    }

    /**
     * 免单记录对话框
     */
    private void myFreeOrder() {
        // Each call builds a fresh dialog and adapter over the shared dataList, replacing the
        // fields' previous values.
        dialog = new AlertDialog.Builder(mContext).create();
        View dialogView = View.inflate(mContext, R.layout.lc_dialog_free_order, null);
        dialogView.findViewById(R.id.close).setOnClickListener(v -> dialog.dismiss());
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        adapter = new FreeOrderAdapter(dataList);
        // Paging is off because the whole list comes from one request.
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        adapter.setEnableLoadMore(false);
        // Only the get button reaches this listener. Taps on already claimed rows (status not 0)
        // are ignored.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (dataList.get(position).getStatusOrder() == 0)
                getEightOrder(position);
        });
        recyclerView.setAdapter(adapter);
        dialog.setView(dialogView);
        dialog.show();
    }

    /**
     * 领取免单
     *
     * @param position 免单列表下标
     */
    private void getEightOrder(int position) {
        // Sends the row's free-order id. On success the row is set to status 1 in place, so
        // convert relabels it as claimed. position must still index the same order when the reply
        // arrives.
        MainApi.getSingle().getService().getEightOrder(dataList.get(position).getOrderEightId()).enqueue(new WebCallBack(mContext) {
            @Override
            public void onSuccess(JSONObject data) {
                ToastUtils.showShort("领取成功");
                dataList.get(position).setStatusOrder(1);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取我的免单列表
     */
    private void getMyFreeOrderData() {
        MainApi.getSingle().getService().eightOrderList().enqueue(new WebCallBack(mContext) {
            @Override
            public void onSuccess(JSONObject data) {
                // An empty list shows a toast and no dialog.
                if (data.getJSONArray("list").isEmpty()) {
                    ToastUtils.showShort("暂无免单记录");
                } else {
                    // myFreeOrder must run first: setMyFreeOrderData calls notifyDataSetChanged on
                    // the adapter it creates.
                    myFreeOrder();
                    setMyFreeOrderData(data.getJSONArray("list"));
                }
            }
        });
    }

    private void setMyFreeOrderData(JSONArray array) {

        // Clearing first keeps rows from a previous fetch from piling up.
        dataList.clear();

        for (int i = 0; i < array.size(); i++) {
            dataList.add(new Order(array.getJSONObject(i)));
        }


        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps through the page's history first. It closes the activity only when
        // the WebView has nowhere to go back.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
