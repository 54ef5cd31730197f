/*
 * The server's web front end, as a plain stand-in: one page for every route under /web/#/...
 * It shows the route and a button for each bridge handler that the route's page would call, with
 * the data that page would send (fetched from the server's API where the page would fetch it),
 * so the app's own handlers can be driven from it.
 */
package stubserver;

final class Pages {
    private Pages() {
    }

    static String page() {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>一元夺宝</title></head><body>"
                + "<h3 id=\"route\"></h3><div id=\"actions\"></div><script>"
                + "var r=location.hash.replace(/^#\\//,'').split('/');document.getElementById('route').textContent=r[0];"
                + "var get=function(api){return fetch('/api/'+api).then(function(x){return x.json();}).then(function(j){return j.data||{};});};"
                + "var add=function(name,d,label){var b=document.createElement('button');b.textContent=label||name;"
                + "b.onclick=function(){Promise.resolve(typeof d==='function'?d():d).then(function(x){"
                + "WebViewJavascriptBridge.callHandler(name,x,function(y){b.title=y;});});};"
                + "document.getElementById('actions').appendChild(b);};"
                + "var acts={'product-view':[['buy',function(){return get('goods/view?id='+r[1]);}],['checkResult',r[1]],['freeOrder',''],['getCoupon',''],"
                + "['shareRight',{type:1,id:+r[1]}]],"
                + "'user':[['tomyRecord',''],['toCount',''],['tomyShow',''],['tomyIntegral',function(){return get('user/index').then(function(u){return String(u.coupon_num||0);});}],"
                + "['tomyTeabag',''],['tomyCity',''],['tomyCenter',''],['rechargeCount',''],['toLevel','']],"
                + "'luckyRecord':[]}[r[0]]||[['toHome','']];"
                + "acts.forEach(function(a){add(a[0],a[1]);});"
                + "if(r[0]==='luckyRecord')get('user/prize').then(function(d){(d.list||[]).filter(function(p){return p.type===1;}).forEach(function(p){"
                + "add('selectAddress',{id:p.order_id,has_address:p.has_address},'selectAddress '+p.name);});});"
                + "</script></body></html>";
    }
}
