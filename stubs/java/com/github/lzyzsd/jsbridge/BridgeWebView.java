/*
 * Stand-in for com.github.lzyzsd:jsbridge (not served here): a WebView whose page calls the
 * app's handlers by name. Once a page has loaded, the page has
 * WebViewJavascriptBridge.callHandler(name, data, callback); the call reaches the registered
 * handler on the main thread with its data, and the handler's reply goes back to the page's
 * callback.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    /**
     * The name under which the page reaches the app.
     */
    public static final String NATIVE = "WebViewJavascriptBridgeNative";
    private static final String SCRIPT = "javascript:(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},id=0;window.WebViewJavascriptBridge={"
            + "callHandler:function(n,d,cb){var i=String(++id);if(cb)cbs[i]=cb;" + NATIVE + ".call(n,typeof d==='string'?d:JSON.stringify(d||''),i);},"
            + "_reply:function(i,d){var cb=cbs[i];delete cbs[i];if(cb)cb(d);}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})()";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, NATIVE);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadUrl(SCRIPT);
            }
        });
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /**
     * The page's call: runs the named handler on the main thread; its reply goes to the page's
     * callback number callbackId. An unknown name is answered with nothing.
     */
    @JavascriptInterface
    public void call(String handlerName, String data, String callbackId) {
        main.post(() -> {
            BridgeHandler handler = handlers.get(handlerName);
            if (handler != null) {
                handler.handler(data, reply -> {
                    String quoted = JSONObject.quote(reply == null ? "" : reply);
                    main.post(() -> loadUrl("javascript:WebViewJavascriptBridge._reply('" + callbackId + "'," + quoted + ")"));
                });
            }
        });
    }
}
