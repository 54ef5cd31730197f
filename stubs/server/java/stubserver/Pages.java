/*
 * The server's web front end, as a plain stand-in: one page for every route under /web/#/...
 * It shows the route and a button for each bridge handler that the route's page would call, with
 * the data that page would send, so the app's own handlers can be driven from it.
 */
package stubserver;

final class Pages {
    private Pages() {
    }

    static String page() {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>一元夺宝</title></head><body>"
                + "<h3 id=\"route\"></h3><div id=\"actions\"></div><script>"
                + "var r=location.hash.replace(/^#\\//,'').split('/');document.getElementById('route').textContent=r[0];"
                + "var acts={'product-view':[['buy',null],['checkResult',r[1]],['freeOrder',''],['getCoupon','']],"
                + "'user':[['tomyRecord',''],['toCount',''],['tomyIntegral','0'],['tomyTeabag',''],['tomyCity',''],['tomyCenter',''],['rechargeCount',''],['toLevel','']],"
                + "'luckyRecord':[['selectAddress',{id:+r[1],has_address:0}]]}[r[0]]||[['toHome','']];"
                + "acts.forEach(function(a){var b=document.createElement('button');b.textContent=a[0];"
                + "b.onclick=function(){var go=function(d){WebViewJavascriptBridge.callHandler(a[0],d,function(x){b.title=x;});};"
                + "if(a[1]!==null)go(a[1]);else fetch('/api/goods/view?id='+r[1]).then(function(x){return x.json();}).then(function(j){go(j.data);});};"
                + "document.getElementById('actions').appendChild(b);});"
                + "</script></body></html>";
    }
}
