package cn.com.mirorix.yiyuan.utils.cookies;

import cn.com.mirorix.yiyuan.utils.Tool;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookie jar for OkHttp. Each instance creates its own PersistentCookieStore and checks the
 * session cookie on every request.
 */
public class CookiesManager implements CookieJar {
    private PersistentCookieStore cookieStore = new PersistentCookieStore();

    public CookiesManager() {
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (cookies != null && cookies.size() > 0) {
            for (Cookie item : cookies) {
                cookieStore.add(url, item);
            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = cookieStore.get(url);
        for (Cookie item : cookies) {
            // Cookie.toString() separates attributes with "; ", so a token looks like
            // "PHPSESSID=abcd;". The trailing ";" counts toward the length of the value.
            List<String> list = Arrays.asList(item.toString().split(" "));
            for (String part : list) {
                String[] pair;
                // a PHPSESSID shorter than 26 characters is treated as invalid and clears the store
                if ((pair = part.split("=")).length > 1 && !Tool.isEmpty(pair[0])) {
                    if (pair[0].contains("PHPSESSID") && pair[1].length() < 26) {
                        cookieStore.removeAll();
                        // The request goes out with what the cleared store holds for it.
                        return cookieStore.get(url);
                    }
                }
            }
        }
        return cookies;
    }
}
