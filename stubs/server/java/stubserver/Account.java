/*
 * Replacement server (see StubServer): accounts, SMS codes, sessions, sign-in days, levels and
 * the new-user coupon.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;

import static stubserver.Shop.fail;
import static stubserver.Shop.obj;
import static stubserver.Shop.ok;

final class Account {
    private Account() {
    }

    static JSONObject byName(Shop s, String username) {
        for (JSONObject u : s.users.values()) if (u.getString("username").equals(username)) return u;
        return null;
    }

    /**
     * Makes a 6-digit code for the phone and purpose (reg or find) and prints it, standing in for
     * the SMS gateway.
     */
    static JSONObject code(Shop s, Shop.Req r) {
        String phone = r.s("Code[phone]");
        String type = r.s("Code[type]");
        if (phone == null || !phone.matches("1\\d{10}")) return fail(0, "请输入正确的手机号");
        if ("reg".equals(type) && byName(s, phone) != null) return fail(0, "该手机号已注册");
        if ("find".equals(type) && byName(s, phone) == null) return fail(0, "该手机号未注册");
        String code = String.format("%06d", s.nextId() * 7919 % 1000000);
        s.codes.put(phone + "|" + type, code);
        System.out.println("SMS to " + phone + ": your code is " + code);
        return ok(null);
    }

    private static boolean codeOk(Shop s, String phone, String type, String code) {
        return code != null && code.equals(s.codes.get(phone + "|" + type));
    }

    static JSONObject register(Shop s, Shop.Req r, boolean third) {
        String phone = r.s("User[username]");
        String password = r.s("User[password]");
        if (phone == null || byName(s, phone) != null) return fail(0, "该手机号已注册");
        if (!codeOk(s, phone, "reg", r.s("User[code]"))) return fail(0, "验证码错误");
        if (password == null || password.length() < 6 || password.length() > 16) return fail(0, "密码需为6-16位");
        s.codes.remove(phone + "|reg");
        JSONObject u = obj("user_id", s.nextId(), "username", phone, "password", password, "nickname", "用户" + phone.substring(7),
                "avatar", s.img("avatar"), "coin_lucky", 0, "spent", 0, "qq_openid", "0", "wx_unionid", "0", "from", r.s("User[from]"),
                "signins", new JSONArray(), "levelhb", new JSONArray(), "win_msgs", new JSONArray());
        s.users.put(u.getInteger("user_id"), u);
        if (third) bindPending(s, r, u);
        return loggedIn(s, r, u);
    }

    private static JSONObject loggedIn(Shop s, Shop.Req r, JSONObject u) {
        s.session(r).put("user_id", u.getInteger("user_id"));
        return ok(obj("user_id", u.getInteger("user_id"), "username", u.getString("username")));
    }

    private static void bindPending(Shop s, Shop.Req r, JSONObject u) {
        JSONObject session = s.session(r);
        if (session.containsKey("pending_field")) {
            u.put(session.getString("pending_field"), session.getString("pending_value"));
            session.remove("pending_field");
            session.remove("pending_value");
        }
    }

    static JSONObject login(Shop s, Shop.Req r) {
        JSONObject u = byName(s, r.s("User[username]"));
        if (u == null || !u.getString("password").equals(r.s("User[password]"))) return fail(0, "用户名或密码错误");
        if (r.s("User[set]") != null) bindPending(s, r, u);
        return loggedIn(s, r, u);
    }

    static JSONObject findPass(Shop s, Shop.Req r) {
        String phone = r.s("User[username]");
        String password = r.s("User[newpass]");
        JSONObject u = byName(s, phone);
        if (u == null) return fail(0, "该手机号未注册");
        if (!codeOk(s, phone, "find", r.s("User[code]"))) return fail(0, "验证码错误");
        if (password == null || password.length() < 6 || password.length() > 16) return fail(0, "密码需为6-16位");
        s.codes.remove(phone + "|find");
        u.put("password", password);
        return loggedIn(s, r, u);
    }

    /**
     * A QQ or WeChat account: logs in the user it is bound to, or answers code 2 and keeps it in
     * the session for a later bind (login with User[set], thirdReg, or user/bindQq|bindWx).
     */
    static JSONObject thirdLogin(Shop s, Shop.Req r, String field, String value) {
        if (value == null || value.isEmpty()) return fail(0, "授权失败");
        for (JSONObject u : s.users.values()) {
            if (value.equals(u.getString(field))) return loggedIn(s, r, u);
        }
        s.session(r).put("pending_field", field);
        s.session(r).put("pending_value", value);
        return fail(2, "未绑定手机号");
    }

    static JSONObject bind(Shop s, Shop.Req r, JSONObject u, String field) {
        if (!field.equals(s.session(r).getString("pending_field"))) return fail(0, "请先授权");
        bindPending(s, r, u);
        return ok(null);
    }

    static JSONObject checkLogin(Shop s, Shop.Req r) {
        JSONObject u = s.user(r);
        if (u == null) return fail(-14, "请先登录");
        boolean right = u.getString("password").equals(r.s("password"));
        return obj("code", 200, "msg", "", "data", obj("status", right ? 1 : 0, "message", right ? "验证成功" : "密码错误"));
    }

    static JSONObject index(Shop s, JSONObject u) {
        return ok(obj("user_id", u.getInteger("user_id"), "nickname", u.getString("nickname"), "avatar", u.getString("avatar"),
                "ulevel", level(s, u), "coin_lucky", u.getIntValue("coin_lucky"), "qq_openid", u.getString("qq_openid"), "wx_unionid", u.getString("wx_unionid"),
                "coupon_num", Orders.usableCoupons(s, u, Integer.MAX_VALUE).size()));
    }

    static JSONObject infoSave(Shop s, Shop.Req r, JSONObject u) {
        String nickname = r.s("User[nickname]");
        String avatar = r.s("User[avatar]");
        if (nickname != null && !nickname.isEmpty()) u.put("nickname", nickname);
        if (avatar != null && !avatar.isEmpty()) u.put("avatar", avatar);
        return ok(null);
    }

    /**
     * Level: the highest whose points-spent threshold the user has reached.
     */
    static int level(Shop s, JSONObject u) {
        JSONArray levels = s.seedArray("levels");
        int level = 0;
        for (int i = 0; i < levels.size(); i++) if (u.getIntValue("spent") >= levels.getJSONObject(i).getIntValue("need")) level = i;
        return level;
    }

    static JSONObject myLevel(Shop s, JSONObject u) {
        int level = level(s, u);
        JSONObject l = s.seedArray("levels").getJSONObject(level);
        return ok(obj("avatar", u.getString("avatar"), "ulevel", level, "desp", l.getString("desp") + "，已消费" + u.getIntValue("spent") + "积分",
                "is_luck", level >= 3 ? "1" : "0", "nowpriv", l.getJSONArray("priv")));
    }

    static JSONObject levelVip(Shop s, JSONObject u) {
        JSONArray levels = s.seedArray("levels");
        JSONArray list = new JSONArray();
        int level = level(s, u);
        for (int i = 0; i < levels.size(); i++) {
            JSONObject l = levels.getJSONObject(i);
            boolean claimed = u.getJSONArray("levelhb").contains(i);
            list.add(obj("button", l.getIntValue("hb") > 0 && i <= level ? "1" : "0", "finish", claimed ? "1" : "0",
                    "desp", l.getJSONArray("priv")));
        }
        return ok(obj("list", list));
    }

    static JSONObject levelGift(Shop s, Shop.Req r, JSONObject u) {
        int lv = r.i("lv", -1);
        JSONArray levels = s.seedArray("levels");
        if (lv < 0 || lv >= levels.size() || lv > level(s, u)) return fail(0, "等级未达到");
        if (u.getJSONArray("levelhb").contains(lv)) return fail(0, "礼包已领取");
        int coins = levels.getJSONObject(lv).getIntValue("hb");
        if (coins <= 0) return fail(0, "该等级没有礼包");
        u.getJSONArray("levelhb").add(lv);
        s.credit(u, coins, "LV" + lv + "等级礼包");
        return ok(obj("coin", coins));
    }

    /**
     * This week's sign-ins, Monday first; code 200 as the sign-in beans read it.
     */
    static JSONObject week(Shop s, JSONObject u) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -Shop.weekday(c));
        JSONArray days = new JSONArray();
        for (int i = 0; i < 7; i++) {
            days.add(u.getJSONArray("signins").contains(Shop.day(c.getTimeInMillis())) ? 1 : 0);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        boolean today = u.getJSONArray("signins").contains(Shop.day(Shop.now()));
        return obj("code", 200, "msg", "", "timestamp", Shop.now() / 1000, "data",
                obj("isSignin", today ? 1 : 0, "prizeStr", "每日签到送" + s.seed().getIntValue("signin_coin") + "积分", "signinList", days));
    }

    static JSONObject sign(Shop s, JSONObject u) {
        String today = Shop.day(Shop.now());
        if (u.getJSONArray("signins").contains(today)) {
            return obj("code", 0, "msg", "今天已签到", "timestamp", Shop.now() / 1000);
        }
        u.getJSONArray("signins").add(today);
        int coins = s.seed().getIntValue("signin_coin");
        s.credit(u, coins, "签到奖励");
        return obj("code", 200, "msg", "签到成功，获得" + coins + "积分", "timestamp", Shop.now() / 1000);
    }

    /**
     * The new-user coupon, once per account.
     */
    static JSONObject giftCoupon(Shop s, JSONObject u) {
        if (u.getBooleanValue("gift")) return fail(0, "已领取过新人礼包");
        u.put("gift", true);
        JSONObject c = s.seedArray("coupons").getJSONObject(0);
        long start = Shop.now() / 1000;
        s.coupons.add(obj("user_coupon_id", s.nextId(), "coupon_id", c.getInteger("coupon_id"), "user_id", u.getInteger("user_id"),
                "name", c.getString("name"), "coin", c.getInteger("coin"), "use_limit", c.getInteger("use_limit"), "use_type", 0, "status", 0,
                "stime_int", start, "etime_int", start + c.getIntValue("days") * 86400L));
        return ok(obj("coin", c.getInteger("coin")));
    }
}
