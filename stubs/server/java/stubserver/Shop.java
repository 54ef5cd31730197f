/*
 * The replacement server's state and rules (see StubServer): accounts, sessions, SMS codes
 * (printed to the console in place of the SMS gateway), goods and their draw periods, carts and
 * orders, draws, prizes, recharge goods and orders, coupons, addresses, shows, comments, likes,
 * sign-in days, levels, help pages, adverts and banners. Seeded from seed.json; every reply is
 * computed from the request and this state.
 *
 * Rules of this server (the app's server can't be had, so these are its own):
 * - A period sells join_re shares; codes run from 10000001 in order of purchase. When the last
 *   share goes, the draw time is fixed drawDelay seconds ahead and the next period opens. At the
 *   draw, the winning code is 10000001 + (sum of the times, as HHmmssSSS, of the period's last 50
 *   purchases) mod join_re; its holder wins and gets a win message until confirmed.
 * - Points come only from a paid recharge, sign-in days and level gifts; coupons from the
 *   new-user gift. A recharge order is paid only when markPaid is called (the payment services
 *   can't be had, and nothing here calls it).
 * - A prize of type 1 (goods) ships as soon as its address is confirmed; type 2 is taken as cards
 *   or as points. A recharge of tea ships once its address is confirmed; a game gift bag gets its
 *   code when paid.
 * - A show waits for review for reviewDelay seconds, then passes unless it holds a link or the
 *   word 广告, which refuses it.
 * - A lost participation of 8 shares or more may be claimed once as a free order: its points
 *   come back.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Collectors;

public class Shop {
    static final int PAGE = 6;
    static final int FIRST_CODE = 10000001;

    /**
     * One request: its session id, fields (query, form or multipart) and uploaded files.
     */
    public static class Req {
        final String sid;
        final Map<String, String> p;
        final Map<String, byte[]> files;

        public Req(String sid, Map<String, String> params, Map<String, byte[]> files) {
            this.sid = sid;
            this.p = params;
            this.files = files;
        }

        String s(String key) {
            return p.get(key);
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(p.get(key));
            } catch (RuntimeException e) {
                return def;
            }
        }
    }

    final Supplier<String> base;
    private final JSONObject seed;
    private final SecureRandom random = new SecureRandom();
    /** Seconds from a sell-out to its draw. */
    public volatile int drawDelay = 180;
    /** Seconds a show waits for review. */
    public volatile int reviewDelay = 600;
    /** Channel|version pairs whose app opens the audit shop. */
    public final List<String> review = new ArrayList<>();
    public final JSONArray adverts;
    /** While set, the entrance refuses with this message (the service is down for maintenance). */
    public volatile String maintenance;

    final Map<String, JSONObject> sessions = new HashMap<>();
    final Map<Integer, JSONObject> users = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<Integer, JSONObject> goods = new LinkedHashMap<>();
    final List<JSONObject> periods = new ArrayList<>();
    final List<JSONObject> orders = new ArrayList<>();
    final Map<Integer, JSONObject> recharge = new LinkedHashMap<>();
    final List<JSONObject> rechargeOrders = new ArrayList<>();
    final List<JSONObject> coupons = new ArrayList<>();
    final List<JSONObject> addresses = new ArrayList<>();
    final List<JSONObject> ledger = new ArrayList<>();
    final List<JSONObject> shows = new ArrayList<>();
    final List<JSONObject> comments = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, JSONObject> auditSessions = new HashMap<>();
    private int ids = 1000;

    public Shop(Supplier<String> base) {
        this.base = base;
        try (InputStream in = Shop.class.getResourceAsStream("seed.json")) {
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Object o : seed.getJSONArray("review")) review.add(String.valueOf(o));
        adverts = seed.getJSONArray("adverts");
        for (int i = 0; i < seed.getJSONArray("goods").size(); i++) {
            JSONObject g = seed.getJSONArray("goods").getJSONObject(i);
            goods.put(g.getInteger("goods_id"), g);
            openPeriod(g, 1);
        }
        for (int i = 0; i < seed.getJSONArray("recharge").size(); i++) {
            JSONObject r = seed.getJSONArray("recharge").getJSONObject(i);
            recharge.put(r.getInteger("recharge_goods_id"), r);
        }
    }

    synchronized int nextId() {
        return ++ids;
    }

    String newSessionId() {
        StringBuilder sid = new StringBuilder();
        for (int i = 0; i < 32; i++) sid.append(Integer.toHexString(random.nextInt(16)));
        return sid.toString();
    }

    String img(String name) {
        return name == null || name.startsWith("http") ? name : base.get() + "/img/" + name + ".png";
    }

    String webUrl(String route) {
        return base.get() + "/web/#/" + route;
    }

    byte[] upload(String name) {
        return uploads.get(name);
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    static JSONObject ok(Object data) {
        JSONObject r = new JSONObject(true);
        r.put("code", 1);
        r.put("msg", "");
        r.put("data", data == null ? new JSONObject() : data);
        return r;
    }

    static JSONObject fail(int code, String msg) {
        JSONObject r = new JSONObject(true);
        r.put("code", code);
        r.put("msg", msg);
        return r;
    }

    static JSONObject needLogin() {
        return fail(-14, "请先登录");
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONArray arr(List<?> items) {
        return new JSONArray(new ArrayList<Object>(items));
    }

    static JSONObject list(List<?> items) {
        return obj("list", arr(items));
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    JSONObject session(Req r) {
        return sessions.computeIfAbsent(r.sid, k -> new JSONObject());
    }

    JSONObject user(Req r) {
        Integer id = session(r).getInteger("user_id");
        return id == null ? null : users.get(id);
    }

    //region dispatch
    public synchronized JSONObject api(String route, Req r) {
        settle();
        JSONObject reply = route(route, r);
        JSONObject u = user(r);
        if (reply != null && u != null && !u.getJSONArray("win_msgs").isEmpty()) {
            reply.put("win_msg", u.getJSONArray("win_msgs").getJSONObject(0).toJSONString());
        }
        return reply;
    }

    private JSONObject route(String route, Req r) {
        switch (route) {
            case "site/getApiUrl": return entrance();
            case "site/androidSign": return androidSign(r);
            case "site/advert": return ok(list(adverts.stream().map(a -> withImg((JSONObject) a, "pics")).collect(Collectors.toList())));
            case "site/index": return siteIndex(r);
            case "site/find": return ok(list(seedList("find", "pics")));
            case "site/help": return help(r);
            case "site/areaAll": return ok(obj("list", seed.getJSONArray("areas")));
            case "site/loginType": return ok(obj("list", seed.getJSONArray("login_types")));
            case "site/payment": return ok(obj("qq_group_key", seed.getString("qq_group_key"), "list", seedList("payments", "pic")));
            case "site/code": return Account.code(this, r);
            case "site/register": return Account.register(this, r, false);
            case "site/thirdReg": return Account.register(this, r, true);
            case "site/login": return Account.login(this, r);
            case "site/findPass": return Account.findPass(this, r);
            case "site/qqLogin": return Account.thirdLogin(this, r, "qq_openid", r.s("info[openid]"));
            case "site/wxLogin": return Account.thirdLogin(this, r, "wx_unionid", r.s("code"));
            case "site/logout": session(r).remove("user_id"); return ok(null);
            case "site/upload": return upload(r);
            case "site/sharecon": return Shows.sharecon(this, r);
            case "site/sharecallback": return ok(null);
            case "goods/lists": return Goods.lists(this, r);
            case "goods/publish": return Goods.publish(this, r);
            case "goods/newbie": return ok(obj("banners", arr(seedList("newbie_banners", "pics")),
                    "list", arr(goods.values().stream().filter(g -> g.getIntValue("newbie") == 1).map(g -> goodsItem(g, user(r))).collect(Collectors.toList()))));
            case "goods/calculation": return Goods.calculation(this, r);
            case "goods/view": return goods.containsKey(r.i("id", 0)) ? ok(goodsItem(goods.get(r.i("id", 0)), user(r))) : fail(0, "商品不存在");
            case "recharge/lists": return Recharge.lists(this, r);
            case "recharge/view": return Recharge.view(this, r);
            case "user/checkLogin": return Account.checkLogin(this, r);
            case "show/pics": return Shows.pics(this, r, user(r));
            case "show/view": return Shows.view(this, r, user(r));
            case "tade/orderList": return Orders.lists(this, r, users.get(r.i("user_id", 0)));
            case "tade/prize": return Orders.prizes(this, r, users.get(r.i("user_id", 0)));
            case "tade/orderView": return Orders.view(this, r.i("user_id", 0), r.i("goods_id", 0));
            case "tade/show": return Shows.his(this, r);
            default:
                break;
        }
        JSONObject u = user(r);
        if (u == null) {
            return known(route) ? needLogin() : null;
        }
        switch (route) {
            case "user/index": return Account.index(this, u);
            case "user/infoSave": return Account.infoSave(this, r, u);
            case "user/bindQq": return Account.bind(this, r, u, "qq_openid");
            case "user/bindWx": return Account.bind(this, r, u, "wx_unionid");
            case "user/mylevel": return Account.myLevel(this, u);
            case "user/levelvip": return Account.levelVip(this, u);
            case "prom/levelhb": return Account.levelGift(this, r, u);
            case "user/account": return ok(obj("coin_lucky", u.getIntValue("coin_lucky"), "list", arr(page(mine(ledger, u), r.i("page", 1)))));
            case "user/coupons": return ok(list(page(mine(coupons, u).stream().map(this::coupon).collect(Collectors.toList()), r.i("page", 1))));
            case "user/address": return ok(list(mine(addresses, u)));
            case "user/address_save": return addressSave(r, u);
            case "user/prize": return Orders.prizes(this, r, u);
            case "user/prizeView": return Orders.prizeView(this, r, u);
            case "active/activeWeekSigninRecord": return Account.week(this, u);
            case "active/activeDailySignin": return Account.sign(this, u);
            case "active/getCoupon": return Account.giftCoupon(this, u);
            case "notice/confirmWinMsg":
                if (!u.getJSONArray("win_msgs").isEmpty()) u.getJSONArray("win_msgs").remove(0);
                return ok(null);
            case "order/cart": return Orders.cart(this, r, u);
            case "order/submit": return Orders.submit(this, r, u);
            case "order/lists": return Orders.lists(this, r, u);
            case "order/view": return Orders.view(this, u.getIntValue("user_id"), r.i("id", 0));
            case "order/confirmAddress": return Orders.confirmAddress(this, r, u);
            case "order/confirmReceive": return Orders.confirmReceive(this, r, u);
            case "order/eightOrderList": return Orders.eightList(this, u);
            case "order/getEightOrder": return Orders.eightGet(this, r, u);
            case "recharge/createOrder": return Recharge.createOrder(this, r, u);
            case "recharge/confirmPay": return Recharge.confirmPay(this, r, u);
            case "recharge/orderList": return Recharge.orderList(this, r, u);
            case "recharge/confirmAddress": return Recharge.confirmAddress(this, r, u);
            case "show/love": return Shows.love(this, r, u);
            case "show/comment": return Shows.comment(this, r, u);
            case "show/commentLove": return Shows.commentLove(this, r, u);
            case "show/lists": return Shows.mine(this, r, u);
            case "show/create": return Shows.save(this, r, u, null);
            case "show/update": return Shows.save(this, r, u, r.i("show_id", 0));
            default: return null;
        }
    }

    private static final String[] KNOWN = {"user/", "prom/", "active/", "notice/", "order/", "recharge/", "tade/", "show/"};

    private static boolean known(String route) {
        for (String k : KNOWN) if (route.startsWith(k)) return true;
        return false;
    }

    //endregion

    //region site
    private JSONObject entrance() {
        if (maintenance != null) return fail(0, maintenance);
        JSONObject r = obj("code", 1, "time", now() / 1000, "msg", "");
        r.put("data", obj("url", base.get()));
        return r;
    }

    private JSONObject androidSign(Req r) {
        JSONObject reply = ok(obj("status", review.contains(r.s("from_2") + "|" + r.s("verb")) ? 1 : 0));
        reply.put("time", now() / 1000);
        return reply;
    }

    List<JSONObject> seedList(String key, String imgKey) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < seed.getJSONArray(key).size(); i++) out.add(withImg(seed.getJSONArray(key).getJSONObject(i), imgKey));
        return out;
    }

    JSONObject withImg(JSONObject o, String key) {
        JSONObject c = (JSONObject) o.clone();
        c.put(key, img(o.getString(key)));
        return c;
    }

    JSONObject seed() {
        return seed;
    }

    JSONArray seedArray(String key) {
        return seed.getJSONArray(key);
    }

    private JSONObject siteIndex(Req r) {
        List<JSONObject> winners = new ArrayList<>();
        for (JSONObject p : drawnPeriods()) {
            JSONObject g = goods.get(p.getInteger("goods_id"));
            winners.add(obj("nickname", users.get(p.getInteger("winner_id")).getString("nickname"), "name", g.getString("name"), "goods_id", g.getInteger("goods_id")));
        }
        for (JSONObject o : paidRecharge()) {
            winners.add(obj("nickname", users.get(o.getInteger("user_id")).getString("nickname"), "name", o.getString("name"), "recharge_goods_id", o.getInteger("recharge_goods_id")));
        }
        List<JSONObject> soon = periods.stream().filter(p -> p.getIntValue("join_ed") >= p.getIntValue("join_re"))
                .sorted(Comparator.comparingLong(p -> -p.getLongValue("sold_at"))).limit(3).map(this::periodItem).collect(Collectors.toList());
        return ok(obj("hasSignin", 1, "banners", arr(seedList("banners", "pics")), "icons", arr(seedList("icons", "pics")),
                "comments", arr(winners.subList(0, Math.min(10, winners.size()))), "public", arr(soon)));
    }

    private JSONObject help(Req r) {
        JSONArray all = seed.getJSONArray("help");
        if (r.s("id") == null) return ok(obj("list", all));
        for (int i = 0; i < all.size(); i++) {
            if (all.getJSONObject(i).getIntValue("help_id") == r.i("id", 0)) return ok(all.getJSONObject(i));
        }
        return fail(0, "帮助不存在");
    }

    private JSONObject upload(Req r) {
        JSONArray urls = new JSONArray();
        for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
            String name = nextId() + "_" + f.getKey().replaceAll("[^A-Za-z0-9._]", "");
            uploads.put(name, f.getValue());
            urls.add(base.get() + "/upload/" + name);
        }
        return urls.isEmpty() ? fail(0, "请选择图片") : ok(obj("pic_url", urls));
    }

    private JSONObject addressSave(Req r, JSONObject u) {
        String nickname = r.s("Address[nickname]");
        String phone = r.s("Address[phone]");
        if (nickname == null || nickname.isEmpty() || phone == null || phone.isEmpty()) return fail(0, "请填写收货人和手机号");
        boolean isDefault = "1".equals(r.s("Address[isdefault]")) || mine(addresses, u).isEmpty();
        if (isDefault) mine(addresses, u).forEach(a -> a.put("isdefault", 0));
        JSONObject a = obj("user_address_id", nextId(), "user_id", u.getInteger("user_id"), "nickname", nickname, "phone", phone,
                "area", r.s("Address[area]"), "address", r.s("Address[address]"), "isdefault", isDefault ? 1 : 0);
        addresses.add(a);
        return ok(obj("user_address_id", a.getInteger("user_address_id")));
    }
    //endregion

    //region shared state helpers
    List<JSONObject> mine(List<JSONObject> all, JSONObject u) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : all) if (o.getIntValue("user_id") == u.getIntValue("user_id")) out.add(0, o);
        return out;
    }

    JSONObject coupon(JSONObject c) {
        JSONObject o = (JSONObject) c.clone();
        o.put("stime", time(c.getLongValue("stime_int") * 1000));
        o.put("etime", time(c.getLongValue("etime_int") * 1000));
        return o;
    }

    void credit(JSONObject u, int coins, String bak) {
        u.put("coin_lucky", u.getIntValue("coin_lucky") + coins);
        ledger.add(obj("user_id", u.getInteger("user_id"), "order_code", String.valueOf(nextId()), "type", coins >= 0 ? 1 : 2,
                "bak", bak, "ctime", time(now()), "coupon", Math.abs(coins)));
    }

    JSONObject openPeriod(JSONObject g, int timesNum) {
        JSONObject p = obj("period_id", nextId(), "goods_id", g.getInteger("goods_id"), "times_num", timesNum, "join_re", g.getInteger("join_re"),
                "join_ed", 0, "purchases", new JSONArray(), "winner_id", 0);
        periods.add(p);
        g.put("period", p);
        return p;
    }

    JSONObject period(int periodId) {
        for (JSONObject p : periods) if (p.getIntValue("period_id") == periodId) return p;
        return null;
    }

    List<JSONObject> drawnPeriods() {
        return periods.stream().filter(p -> p.getIntValue("winner_id") > 0).sorted(Comparator.comparingLong(p -> -p.getLongValue("etime_int"))).collect(Collectors.toList());
    }

    List<JSONObject> paidRecharge() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : rechargeOrders) if (o.getBooleanValue("paid")) out.add(0, o);
        return out;
    }

    /**
     * A goods item as the lists send it: its current period's progress, and what the user (null:
     * logged out) may still buy of it.
     */
    JSONObject goodsItem(JSONObject g, JSONObject u) {
        JSONObject p = g.getJSONObject("period");
        int left = g.getIntValue("purchase_limit") - (u == null ? 0 : Orders.bought(p, u.getIntValue("user_id")));
        return obj("goods_id", g.getInteger("goods_id"), "name", g.getString("name"), "pic", img(g.getString("pic")), "pics", img(g.getString("pic")),
                "price", g.getString("price"), "price_min", g.getInteger("price_min"), "join_re", p.getInteger("join_re"), "join_ed", p.getInteger("join_ed"),
                "times_num", p.getInteger("times_num"), "is_purchase_limit", g.getIntValue("is_purchase_limit"), "purchase_ed", left,
                "type", g.getInteger("prize"));
    }

    /**
     * A sold-out period as the published lists send it: drawing (winner_id 0) or drawn.
     */
    JSONObject periodItem(JSONObject p) {
        JSONObject g = goods.get(p.getInteger("goods_id"));
        JSONObject winner = users.get(p.getInteger("winner_id"));
        return obj("goods_id", g.getInteger("goods_id"), "period_id", p.getInteger("period_id"), "name", g.getString("name"), "pic", img(g.getString("pic")),
                "price", g.getString("price"), "times_num", p.getInteger("times_num"), "etime_int", p.getLongValue("etime_int"), "etime", time(p.getLongValue("etime_int") * 1000),
                "winner_id", p.getIntValue("winner_id"), "nickname", winner == null ? "" : winner.getString("nickname"),
                "buy_count", winner == null ? 0 : Orders.bought(p, winner.getIntValue("user_id")), "winner_code", p.getString("winner_code"));
    }

    /**
     * Runs every draw whose time has come.
     */
    void settle() {
        for (JSONObject p : new ArrayList<>(periods)) {
            if (p.getIntValue("winner_id") == 0 && p.containsKey("etime_int") && p.getLongValue("etime_int") * 1000 <= now()) {
                Goods.draw(this, p);
            }
        }
        for (JSONObject s : shows) {
            if (s.getIntValue("status") == 0 && s.getLongValue("ctime_ms") + reviewDelay * 1000L <= now()) {
                String content = s.getString("content");
                s.put("status", content.contains("http") || content.contains("广告") ? 2 : 1);
            }
        }
    }

    /**
     * The last SMS code sent to a phone for a purpose (reg or find), as the phone would show it.
     */
    public synchronized String smsCode(String phone, String type) {
        return codes.get(phone + "|" + type);
    }

    /**
     * Test and operator hook: marks a recharge order paid, as the payment service's notice would.
     */
    public synchronized void markPaid(int rechargeOrderId) {
        for (JSONObject o : rechargeOrders) {
            if (o.getIntValue("recharge_order_id") == rechargeOrderId && !o.getBooleanValue("paid")) Recharge.paid(this, o);
        }
    }

    static String encode(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    static int weekday(Calendar c) {
        return (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }
    //endregion

    //region audit shop
    public synchronized JSONObject audit(String route, Req r) {
        return Audit.route(this, route, r);
    }

    /**
     * Stands in for the audit shop's web login page: logs the session in.
     */
    public synchronized boolean auditLogin(String sid, String username, String password) {
        return Audit.login(this, sid, username, password);
    }
    //endregion
}
