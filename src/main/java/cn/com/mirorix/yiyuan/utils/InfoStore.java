/*
 * Names the keys for a few app-wide settings and reads and writes them through Hawk's general
 * store, so Hawk.init must have run first. Each getter supplies its own fallback for an unset key:
 * the empty string for domain, base URL and user id; 0 for registration state; true for first
 * open; fixed strings for the WeChat app id and pay result.
 */
package cn.com.mirorix.yiyuan.utils;

/**
 * <p>一些比较重要的key，用来辅助整个项目
 */
public final class InfoStore {
    private static final String DOMAIN_KEY = "domain_key";
    private static final String BASE_URL_KEY = "base_url_key";
    private static final String USER_ID_KEY = "userId";
    private static final String NEW_REG_KEY = "newReg";
    private static final String FIRST_OPEN_KEY = "first_open";

    public static void putDomain(String domain) {
        Hawk.putString(DOMAIN_KEY, domain);
    }

    public static String getDomain() {
        return Hawk.getString(DOMAIN_KEY);
    }

    public static void putBaseUrl(String baseUrl) {
        // A slash is appended on save, so putBaseUrl("api") stores "api/", and a value already
        // ending in a slash is stored with two.
        Hawk.putString(BASE_URL_KEY, baseUrl + "/");
    }

    public static String getBaseUrl() {
        return Hawk.getString(BASE_URL_KEY);
    }

    public static void saveUserId(String userId) {
        Hawk.putString(USER_ID_KEY, userId);
    }

    public static String getUserId() {
        return Hawk.getString(USER_ID_KEY);
    }

    public static void clearUserId() {
        // Removes the key, so getUserId afterwards returns the empty string.
        Hawk.deleteString(USER_ID_KEY);
    }

    public static void saveRegStateNew() {
        // 1 marks a new registration and 0 an old one. getRegState() also reads an unset value as
        // 0.
        Hawk.putInt(NEW_REG_KEY, 1);
    }

    public static void saveRegStateOld() {
        Hawk.putInt(NEW_REG_KEY, 0);
    }

    public static int getRegState() {
        return Hawk.getInt(NEW_REG_KEY, 0);
    }

    public static void saveIsFirstOpen(boolean isNowFirst) {
        Hawk.putBoolean(FIRST_OPEN_KEY, isNowFirst);
    }

    public static Boolean getIsFirstOpen() {
        return Hawk.getBoolean(FIRST_OPEN_KEY, true);
    }

    private static final String WX_APP_ID_KEY = "WX_APP_ID_KEY";

    public static void saveWXAppid(String appId) {
        Hawk.putString(WX_APP_ID_KEY, appId);
    }

    public static String getWXAppid() {
        return Hawk.getString(WX_APP_ID_KEY, "YOUR_WX_APP_ID");
    }

    private static final String WX_RESULT = "WX_PAY_RESULT";

    public static void saveWXResult(String result) {
        Hawk.putString(WX_RESULT, result);
    }

    public static String getWXResult() {
        return Hawk.getString(WX_RESULT, "NONE");
    }
}
