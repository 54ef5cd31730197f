/*
 * Replacement server (see StubServer): the cart, buying shares, participation records, prizes
 * and free orders.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Shop.fail;
import static stubserver.Shop.obj;
import static stubserver.Shop.ok;

final class Orders {
    private Orders() {
    }

    /**
     * The user's order in a period, made on first purchase.
     */
    static JSONObject order(Shop s, JSONObject p, int userId) {
        for (JSONObject o : s.orders) {
            if (o.getIntValue("period_id") == p.getIntValue("period_id") && o.getIntValue("user_id") == userId) return o;
        }
        JSONObject o = obj("order_id", s.nextId(), "user_id", userId, "period_id", p.getInteger("period_id"), "goods_id", p.getInteger("goods_id"),
                "buy_count", 0, "codes", new JSONArray(), "status_order", 0, "user_address_id", 0, "is_comment", 0, "comment_status", 0, "eight", 0);
        s.orders.add(o);
        return o;
    }

    static int bought(JSONObject p, int userId) {
        int n = 0;
        for (Object o : p.getJSONArray("purchases")) {
            if (((JSONObject) o).getIntValue("user_id") == userId) n += ((JSONObject) o).getIntValue("count");
        }
        return n;
    }

    /**
     * Checks each line of "data" ([{goods_id, count}]) against what is left and the purchase
     * limit; answers null when all fit, else the refusal.
     */
    private static JSONObject check(Shop s, JSONArray lines, JSONObject u) {
        if (lines == null || lines.isEmpty()) return fail(0, "请选择商品");
        for (int i = 0; i < lines.size(); i++) {
            JSONObject g = s.goods.get(lines.getJSONObject(i).getInteger("goods_id"));
            int count = lines.getJSONObject(i).getIntValue("count");
            if (g == null) return fail(0, "商品不存在");
            JSONObject p = g.getJSONObject("period");
            if (count < 1) return fail(0, "请选择参与人次");
            if (count > p.getIntValue("join_re") - p.getIntValue("join_ed")) return fail(0, "剩余人次不足");
            if (g.getIntValue("is_purchase_limit") == 1 && bought(p, u.getIntValue("user_id")) + count > g.getIntValue("purchase_limit")) {
                return fail(0, "每人限购" + g.getIntValue("purchase_limit") + "人次");
            }
        }
        return null;
    }

    private static int total(Shop s, JSONArray lines) {
        int total = 0;
        for (int i = 0; i < lines.size(); i++) {
            total += s.goods.get(lines.getJSONObject(i).getInteger("goods_id")).getIntValue("price_min") * lines.getJSONObject(i).getIntValue("count");
        }
        return total;
    }

    static List<JSONObject> usableCoupons(Shop s, JSONObject u, int total) {
        List<JSONObject> out = new ArrayList<>();
        long now = Shop.now() / 1000;
        for (JSONObject c : s.mine(s.coupons, u)) {
            if (c.getIntValue("status") == 0 && c.getLongValue("stime_int") <= now && c.getLongValue("etime_int") >= now && total >= c.getIntValue("use_limit")) {
                out.add(s.coupon(c));
            }
        }
        return out;
    }

    static JSONObject cart(Shop s, Shop.Req r, JSONObject u) {
        JSONArray lines = JSON.parseArray(r.s("data"));
        JSONObject refused = check(s, lines, u);
        if (refused != null) return refused;
        JSONArray goods = new JSONArray();
        for (int i = 0; i < lines.size(); i++) {
            JSONObject g = s.goods.get(lines.getJSONObject(i).getInteger("goods_id"));
            goods.add(obj("goods_id", g.getInteger("goods_id"), "count", lines.getJSONObject(i).getIntValue("count"), "times_num",
                    g.getJSONObject("period").getInteger("times_num"), "name", g.getString("name"), "pic", s.img(g.getString("pic")), "price_min", g.getInteger("price_min")));
        }
        int total = total(s, lines);
        return ok(obj("goods", goods, "coin_lucky", u.getIntValue("coin_lucky"), "totalPrice", total, "coupons", Shop.arr((usableCoupons(s, u, total)))));
    }

    /**
     * Buys the shares: takes the points (less the coupon), hands out the next codes, and fixes
     * the draw of a period that sells out. -9 when the points are short.
     */
    static JSONObject submit(Shop s, Shop.Req r, JSONObject u) {
        JSONArray lines = JSON.parseArray(r.s("data"));
        JSONObject refused = check(s, lines, u);
        if (refused != null) return refused;
        int total = total(s, lines);
        JSONObject coupon = null;
        int couponId = r.i("coupon", 0);
        if (couponId != 0) {
            for (JSONObject c : usableCoupons(s, u, total)) if (c.getIntValue("user_coupon_id") == couponId) coupon = c;
            if (coupon == null) return fail(0, "积分券不可用");
            total = Math.max(0, total - coupon.getIntValue("coin"));
        }
        if (u.getIntValue("coin_lucky") < total) return fail(-9, "积分不足");
        if (coupon != null) {
            for (JSONObject c : s.coupons) if (c.getIntValue("user_coupon_id") == couponId) c.put("status", 1);
        }
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < lines.size(); i++) {
            JSONObject g = s.goods.get(lines.getJSONObject(i).getInteger("goods_id"));
            int count = lines.getJSONObject(i).getIntValue("count");
            buy(s, g, u, count);
            names.append(names.length() > 0 ? "、" : "").append(g.getString("name"));
        }
        s.credit(u, -total, "参与夺宝：" + names);
        u.put("spent", u.getIntValue("spent") + total);
        return ok(obj("coin_lucky", u.getIntValue("coin_lucky")));
    }

    static void buy(Shop s, JSONObject g, JSONObject u, int count) {
        JSONObject p = g.getJSONObject("period");
        long now = Shop.now();
        JSONArray codes = new JSONArray();
        for (int c = 0; c < count; c++) codes.add(String.valueOf(Shop.FIRST_CODE + p.getIntValue("join_ed") + c));
        p.getJSONArray("purchases").add(obj("user_id", u.getInteger("user_id"), "count", count, "codes", codes, "time", now));
        p.put("join_ed", p.getIntValue("join_ed") + count);
        g.put("sold", g.getIntValue("sold") + count);
        JSONObject order = order(s, p, u.getIntValue("user_id"));
        order.put("buy_count", order.getIntValue("buy_count") + count);
        order.getJSONArray("codes").addAll(codes);
        order.put("ptime", Shop.time(now));
        if (p.getIntValue("join_ed") >= p.getIntValue("join_re")) {
            p.put("sold_at", now);
            p.put("etime_int", now / 1000 + s.drawDelay);
            s.openPeriod(g, p.getIntValue("times_num") + 1);
        }
    }

    /**
     * A participation row: the period's progress, its draw and the user's own part.
     */
    static JSONObject row(Shop s, JSONObject o) {
        JSONObject p = s.period(o.getIntValue("period_id"));
        JSONObject g = s.goods.get(o.getInteger("goods_id"));
        JSONObject winner = s.users.get(p.getInteger("winner_id"));
        JSONObject row = obj("order_id", o.getInteger("order_id"), "goods_id", g.getInteger("goods_id"), "period_id", p.getInteger("period_id"),
                "name", g.getString("name"), "pic", s.img(g.getString("pic")), "join_ed", p.getInteger("join_ed"), "join_re", p.getInteger("join_re"),
                "times_num", p.getInteger("times_num"), "buy_count", o.getIntValue("buy_count"), "winner_id", p.getIntValue("winner_id"),
                "winner_name", winner == null ? "" : winner.getString("nickname"), "winner_code", p.getString("winner_code") == null ? "" : p.getString("winner_code"),
                "winner_buycount", winner == null ? 0 : bought(p, winner.getIntValue("user_id")), "is_publish", winner == null ? 0 : 1,
                "type", g.getInteger("prize"), "status_order", o.getIntValue("status_order"), "user_address_id", o.getIntValue("user_address_id"),
                "has_address", s.mine(s.addresses, s.users.get(o.getInteger("user_id"))).isEmpty() ? 0 : 1, "is_comment", o.getIntValue("is_comment"),
                "comment_status", o.getIntValue("comment_status"), "coins", g.getIntValue("coins"), "utime", o.getString("utime") == null ? "" : o.getString("utime"));
        if (p.containsKey("etime_int")) {
            row.put("etime_int", p.getLongValue("etime_int"));
            row.put("etime", Shop.time(p.getLongValue("etime_int") * 1000));
        }
        for (String key : new String[]{"user_address", "express_name", "express_time", "end_time", "cards", "cards_str", "cards_statistics"}) {
            row.put(key, o.getString(key) == null ? "" : o.getString(key));
        }
        return row;
    }

    /**
     * qtype all, active (not yet drawn) or past (drawn).
     */
    static JSONObject lists(Shop s, Shop.Req r, JSONObject u) {
        if (u == null) return fail(0, "用户不存在");
        String qtype = r.s("qtype") == null ? "all" : r.s("qtype");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : s.mine(s.orders, u)) {
            boolean drawn = s.period(o.getIntValue("period_id")).getIntValue("winner_id") > 0;
            if (qtype.equals("all") || (qtype.equals("active") && !drawn) || (qtype.equals("past") && drawn)) rows.add(row(s, o));
        }
        return ok(Shop.list(Shop.page(rows, r.i("page", 1))));
    }

    /**
     * The user's codes in the current or latest period of a goods item.
     */
    static JSONObject view(Shop s, int userId, int goodsId) {
        JSONObject latest = null;
        for (JSONObject o : s.orders) {
            if (o.getIntValue("user_id") == userId && o.getIntValue("goods_id") == goodsId) latest = o;
        }
        if (latest == null) return fail(0, "没有参与记录");
        JSONObject g = s.goods.get(goodsId);
        return ok(obj("code", latest.getJSONArray("codes"), "pic", s.img(g.getString("pic")), "name", g.getString("name"),
                "buy_count", latest.getIntValue("buy_count"), "ptime", latest.getString("ptime"), "goods_id", goodsId));
    }

    private static JSONObject prize(Shop s, Shop.Req r, JSONObject u, String key) {
        for (JSONObject o : s.mine(s.orders, u)) {
            if (o.getIntValue("order_id") == r.i(key, 0) && o.getIntValue("status_order") > 0) return o;
        }
        return null;
    }

    /**
     * Won prizes: type 0 all, 1 shipped and waiting for receipt, 2 waiting to be claimed.
     */
    static JSONObject prizes(Shop s, Shop.Req r, JSONObject u) {
        if (u == null) return fail(0, "用户不存在");
        List<JSONObject> rows = new ArrayList<>();
        int type = r.i("type", 0);
        for (JSONObject o : s.mine(s.orders, u)) {
            int status = o.getIntValue("status_order");
            if (status > 0 && (type == 0 || (type == 1 && status == 3 && o.getIntValue("prize") == 1) || (type == 2 && status == 2))) rows.add(row(s, o));
        }
        return ok(Shop.list(Shop.page(rows, r.i("page", 1))));
    }

    static JSONObject prizeView(Shop s, Shop.Req r, JSONObject u) {
        JSONObject o = prize(s, r, u, "id");
        return o == null ? fail(0, "奖品不存在") : ok(row(s, o));
    }

    /**
     * For goods (type 1) address_id is the address it ships to, and it ships at once; for type 2
     * it is the choice: 1 cards, 2 points.
     */
    static JSONObject confirmAddress(Shop s, Shop.Req r, JSONObject u) {
        JSONObject o = prize(s, r, u, "order_id");
        if (o == null) return fail(0, "奖品不存在");
        if (o.getIntValue("status_order") != 2 || o.getIntValue("user_address_id") != 0) return fail(0, "奖品已处理");
        JSONObject g = s.goods.get(o.getInteger("goods_id"));
        String now = Shop.time(Shop.now());
        int choice = r.i("address_id", 0);
        if (o.getIntValue("prize") == 1) {
            JSONObject address = null;
            for (JSONObject a : s.mine(s.addresses, u)) if (a.getIntValue("user_address_id") == choice) address = a;
            if (address == null) return fail(0, "地址不存在");
            o.put("user_address_id", choice);
            o.put("user_address", address.getString("nickname") + "," + address.getString("phone") + "," + address.getString("area") + " " + address.getString("address"));
            o.put("express_name", "company:顺丰速运,no:SF" + o.getInteger("order_id") + "2026");
            o.put("express_time", now);
        } else if (choice == 1) {
            JSONArray cards = new JSONArray();
            StringBuilder str = new StringBuilder();
            for (int i = 0; i < Math.max(1, g.getIntValue("cards")); i++) {
                JSONObject card = obj("card_number", "CN" + o.getInteger("order_id") + i, "card_pass", Integer.toHexString(s.nextId() * 104729), "price", g.getString("price"),
                        "expired", Shop.day(Shop.now() + 365L * 86400000));
                cards.add(card);
                str.append(card.getString("card_number")).append(" ").append(card.getString("card_pass")).append("\n");
            }
            o.put("user_address_id", 1);
            o.put("cards", cards.toJSONString());
            o.put("cards_str", str.toString().trim());
            o.put("cards_statistics", "共" + cards.size() + "张卡，面值" + g.getString("price"));
        } else if (choice == 2) {
            o.put("user_address_id", 2);
            s.credit(u, g.getIntValue("coins"), "奖品兑换积分：" + g.getString("name"));
        } else {
            return fail(0, "请选择领取方式");
        }
        o.put("status_order", 3);
        o.put("utime", now);
        return ok(null);
    }

    static JSONObject confirmReceive(Shop s, Shop.Req r, JSONObject u) {
        JSONObject o = prize(s, r, u, "order_id");
        if (o == null || o.getIntValue("status_order") != 3 || o.getIntValue("prize") != 1) return fail(0, "无法确认收货");
        o.put("status_order", 4);
        o.put("end_time", Shop.time(Shop.now()));
        return ok(null);
    }

    private static List<JSONObject> eightOrders(Shop s, JSONObject u) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : s.mine(s.orders, u)) {
            JSONObject p = s.period(o.getIntValue("period_id"));
            if (o.getIntValue("buy_count") >= 8 && p.getIntValue("winner_id") > 0 && p.getIntValue("winner_id") != u.getIntValue("user_id")) out.add(o);
        }
        return out;
    }

    static JSONObject eightList(Shop s, JSONObject u) {
        JSONArray list = new JSONArray();
        for (JSONObject o : eightOrders(s, u)) {
            JSONObject row = row(s, o);
            row.put("order_eight_id", o.getInteger("order_id"));
            row.put("status_order", o.getIntValue("eight"));
            list.add(row);
        }
        return ok(obj("list", list));
    }

    static JSONObject eightGet(Shop s, Shop.Req r, JSONObject u) {
        for (JSONObject o : eightOrders(s, u)) {
            if (o.getIntValue("order_id") == r.i("id", 0)) {
                if (o.getIntValue("eight") == 1) return fail(0, "已领取");
                o.put("eight", 1);
                int coins = o.getIntValue("buy_count") * s.goods.get(o.getInteger("goods_id")).getIntValue("price_min");
                s.credit(u, coins, "免单返还");
                return ok(obj("coin", coins));
            }
        }
        return fail(0, "不符合免单条件");
    }
}
