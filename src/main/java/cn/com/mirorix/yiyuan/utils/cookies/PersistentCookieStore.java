/*
 * Stores each OkHttp cookie in Hawk's cookie storage as a hex string of its Java-serialized
 * SerializableOkHttpCookies wrapper, and rebuilds them in get(). All cookies share one flat store,
 * so get() decodes every entry on each call and returns only those matching the URL. encode and
 * decode are inverses, with one byte written as two hex digits.
 */
package cn.com.mirorix.yiyuan.utils.cookies;

import cn.com.mirorix.yiyuan.utils.Hawk;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps OkHttp's cookies in the app's cookie preferences (Hawk), so that a session outlives the
 * service that got it. Each cookie is stored under host|name|path as the serialized
 * SerializableOkHttpCookies, in hex; expired ones are dropped when read.
 */
public class PersistentCookieStore {

    public void add(HttpUrl url, Cookie cookie) {
        // A later cookie with the same host, name and path replaces the stored one; the same name
        // on another path is kept beside it.
        String key = url.host() + "|" + cookie.name() + "|" + cookie.path();
        // A persistent cookie already past its expiry is how a server deletes one, so the stored
        // copy is removed instead of saved.
        if (cookie.persistent() && cookie.expiresAt() < System.currentTimeMillis()) {
            Hawk.removeCookie(key);
        } else {
            Hawk.putCookie(key, encode(cookie));
        }
    }

    public List<Cookie> get(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : Hawk.getAllCookie().entrySet()) {
            Cookie cookie = decode(String.valueOf(entry.getValue()));
            if (cookie == null || cookie.expiresAt() < System.currentTimeMillis()) {
                // Reading also cleans up: entries that fail to decode or have expired are deleted
                // from storage, not just skipped.
                Hawk.removeCookie(entry.getKey());
            } else if (cookie.matches(url)) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    public boolean removeAll() {
        Hawk.clearAllCookie();
        return true;
    }

    private static String encode(Cookie cookie) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new SerializableOkHttpCookies(cookie));
        } catch (IOException e) {
            return null;
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes.toByteArray()) {
            // Masking with 0xff keeps a negative byte at two digits, so -1 becomes "ff"; that
            // fixed width is what lets decode split the string into pairs.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static Cookie decode(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Each pair of characters gives one byte: "ff" parses to 255, and the cast turns it
            // back into -1.
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return ((SerializableOkHttpCookies) in.readObject()).getCookies();
        } catch (IOException | ClassNotFoundException | RuntimeException e) {
            return null;
        }
    }
}
