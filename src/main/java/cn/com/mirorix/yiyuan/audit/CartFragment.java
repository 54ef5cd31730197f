/*
 * Shows the shop's cart web page inside the tab, in a WebView with JavaScript turned on.
 */
package cn.com.mirorix.yiyuan.audit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.base.BaseFragment;

/**
 * Cart tab of the audit shop: the shop's cart page, shown in the tab.
 */
public class CartFragment extends BaseFragment {
    public static CartFragment newInstance() {
        return new CartFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lc_audit_fragment_cart;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        WebView webView = mRootView.findViewById(R.id.webView);
        // JavaScript is enabled before loadUrl so that the page's scripts already run on the first
        // load.
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, link taps load inside this WebView instead of being
        // handed to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://shop.example/index.php/Mobile/Cart/cart.html");
        return mRootView;
    }
}
