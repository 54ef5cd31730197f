/*
 * Wraps two private SharedPreferences files behind static get, put and remove calls: one named app
 * for general values, one for cookies. init must run before any other method, because both fields
 * stay null until then. Every write uses apply, so the in-memory value changes at once while the
 * disk write happens in the background. Lists are stored as one JSON string and rebuilt element by
 * element with Gson.
 */
package cn.com.mirorix.yiyuan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.mirorix.yiyuan.app.TheApp;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 本地缓存工具类
 */
public class Hawk {
    private static SharedPreferences sp;
    /**
     * Kept as a separate file so clearAllCookie can wipe cookies without touching other stored
     * values.
     */
    private static SharedPreferences cookieSP;

    public static void init(TheApp app) {
        sp = app.getSharedPreferences("app", Context.MODE_PRIVATE);
        cookieSP = app.getSharedPreferences("Cookies_Prefs", Context.MODE_PRIVATE);
    }

    //region Cookie
    public static void putCookie(String key, String value) {
        Hawk.cookieSP.edit().putString(key, value).apply();
    }

    public static String getCookie(String key, String defValue) {
        return cookieSP.getString(key, defValue);
    }

    public static boolean containsCookie(String key) {
        return cookieSP.contains(key);
    }

    public static void removeCookie(String key) {
        cookieSP.edit().remove(key).apply();
    }

    public static void clearAllCookie() {
        cookieSP.edit().clear().apply();
    }

    public static Map<String, ?> getAllCookie() {
        return cookieSP.getAll();
    }
    //endregion

    //region 基本数据类型
    public static String getString(String key) {
        // An unset key yields the empty string here, not null.
        return sp.getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static void deleteString(String key) {
        sp.edit().remove(key).apply();
    }

    public static Boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public static Boolean getBoolean(String key, Boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, Boolean b) {
        sp.edit().putBoolean(key, b).apply();
    }

    public static int getInt(String key) {
        // An unset int reads as -1 here, and an unset long as -1L, so a stored -1 cannot be told
        // apart from a missing key.
        return sp.getInt(key, -1);
    }

    public static int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static long getLong(String key) {
        return sp.getLong(key, -1L);
    }

    public static long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }
    //endregion

    //region 对象，集合
    public static <T> void putList(String key, List<T> list) {
        // A null or empty list is saved as the empty string rather than as JSON, so getList sees
        // the same value as for a key never written.
        String objectJson = "";
        if (list != null && list.size() > 0) {
            objectJson = new Gson().toJson(list);
        }
        putString(key, objectJson);
    }

    public static <T> List<T> getList(String key, Class<T> c) {
        String objectJson = getString(key);
        if (Tool.isEmpty(objectJson)) {
            return new ArrayList<T>();
        }
        List<T> array = new ArrayList<>();
        // The stored text must be a JSON array, or getAsJsonArray throws. Each element is
        // converted with c on its own because List<T> carries no element type at runtime; a
        // two-element array becomes a list of two c instances.
        JsonArray jsonArray = new JsonParser().parse(objectJson).getAsJsonArray();
        for (JsonElement jsonElement : jsonArray) {
            array.add(new Gson().fromJson(jsonElement, c));
        }
        return array;
    }
    //endregion
}
