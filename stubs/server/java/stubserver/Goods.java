/*
 * Replacement server (see StubServer): goods lists and sorts, published draws, the draw itself
 * and its calculation.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static stubserver.Shop.fail;
import static stubserver.Shop.obj;
import static stubserver.Shop.ok;

final class Goods {
    private Goods() {
    }

    /**
     * sort: quick (the shop's order), hot (most shares sold), new (newest first) or price, with
     * sort_value 1 high to low and 0 low to high. Without cid the recharge goods follow the
     * goods; with cid only that category's goods. Page 1 also carries the categories.
     */
    static JSONObject lists(Shop s, Shop.Req r) {
        List<JSONObject> items = new ArrayList<>();
        Integer cid = r.s("cid") == null ? null : r.i("cid", 0);
        for (JSONObject g : s.goods.values()) {
            if (cid == null || g.getIntValue("cid") == cid) {
                JSONObject item = s.goodsItem(g, s.user(r));
                item.put("sold", g.getIntValue("sold"));
                items.add(item);
            }
        }
        if (cid == null) items.addAll(Recharge.items(s, 0));
        sort(items, r.s("sort"), r.i("sort_value", 0));
        for (JSONObject i : items) {
            for (String key : new String[]{"sold", "desc", "storage", "times_num", "content"}) i.remove(key);
        }
        JSONObject data = obj("list", Shop.arr((Shop.page(items, r.i("page", 1)))));
        if (r.i("page", 1) == 1) {
            JSONArray category = new JSONArray();
            for (int i = 0; i < s.seedArray("categories").size(); i++) {
                JSONObject c = s.seedArray("categories").getJSONObject(i);
                category.add(obj("goods_category_id", String.valueOf(c.getIntValue("goods_category_id")), "name", c.getString("name")));
            }
            category.add(obj("goods_category_id", "tea", "name", "茶叶"));
            category.add(obj("goods_category_id", "game", "name", "游戏礼包"));
            data.put("category", category);
        }
        return ok(data);
    }

    static void sort(List<JSONObject> items, String sort, int sortValue) {
        if ("hot".equals(sort)) {
            items.sort(Comparator.comparingInt(i -> -i.getIntValue("sold")));
        } else if ("new".equals(sort)) {
            items.sort(Comparator.comparingInt(i -> -(i.containsKey("goods_id") ? i.getIntValue("goods_id") * 1000 : i.getIntValue("recharge_goods_id"))));
        } else if ("price".equals(sort)) {
            Comparator<JSONObject> byPrice = Comparator.comparingDouble(i -> Double.parseDouble(i.getString("price")));
            items.sort(sortValue == 1 ? byPrice.reversed() : byPrice);
        }
    }

    /**
     * Sold-out periods, newest first (drawing ones have winner_id 0), then paid recharges.
     */
    static JSONObject publish(Shop s, Shop.Req r) {
        List<JSONObject> items = new ArrayList<>();
        s.periods.stream().filter(p -> p.containsKey("etime_int")).sorted(Comparator.comparingLong(p -> -p.getLongValue("sold_at")))
                .forEach(p -> items.add(s.periodItem(p)));
        for (JSONObject o : s.paidRecharge()) {
            items.add(obj("recharge_goods_id", o.getInteger("recharge_goods_id"), "name", o.getString("name"), "pic", o.getString("pic"),
                    "price", o.getString("price"), "coin", o.getInteger("coin"), "ptime", Shop.time(o.getLongValue("paid_ms")),
                    "nickname", s.users.get(o.getInteger("user_id")).getString("nickname")));
        }
        return ok(obj("list", Shop.arr((Shop.page(items, r.i("page", 1))))));
    }

    /**
     * The last 50 purchases of the period (id: a period, or a goods item's latest sold-out one)
     * and the sum their times make.
     */
    static JSONObject calculation(Shop s, Shop.Req r) {
        JSONObject p = s.period(r.i("id", 0));
        if (p == null && s.goods.containsKey(r.i("id", 0))) {
            for (JSONObject q : s.periods) {
                if (q.getIntValue("goods_id") == r.i("id", 0) && q.containsKey("etime_int")) p = q;
            }
        }
        if (p == null) return fail(0, "该期不存在");
        if (p.getIntValue("join_ed") < p.getIntValue("join_re")) return fail(0, "该期尚未满员");
        List<JSONObject> last = lastPurchases(p);
        JSONArray list = new JSONArray();
        for (JSONObject b : last) {
            long t = b.getLongValue("time");
            JSONObject u = s.users.get(b.getInteger("user_id"));
            list.add(obj("nickname", u.getString("nickname"), "user_id", u.getInteger("user_id"), "ptime", Shop.time(t),
                    "ptime_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(t)), "ptime_time", new SimpleDateFormat("HH:mm:ss.SSS").format(new Date(t))));
        }
        return ok(obj("detail", obj("time_total", timeTotal(last), "winner_code", p.getIntValue("winner_id") > 0 ? p.getString("winner_code") : "揭晓中"), "list", list));
    }

    static List<JSONObject> lastPurchases(JSONObject p) {
        List<JSONObject> all = p.getJSONArray("purchases").toJavaList(JSONObject.class);
        return new ArrayList<>(all.subList(Math.max(0, all.size() - 50), all.size()));
    }

    static long timeTotal(List<JSONObject> purchases) {
        long total = 0;
        for (JSONObject b : purchases) total += Long.parseLong(new SimpleDateFormat("HHmmssSSS").format(new Date(b.getLongValue("time"))));
        return total;
    }

    /**
     * The draw: the code and its holder win; the winner's order becomes a prize and the winner
     * gets a win message.
     */
    static void draw(Shop s, JSONObject p) {
        int code = (int) (Shop.FIRST_CODE + timeTotal(lastPurchases(p)) % p.getIntValue("join_re"));
        for (Object o : p.getJSONArray("purchases")) {
            JSONObject b = (JSONObject) o;
            if (b.getJSONArray("codes").contains(String.valueOf(code))) {
                p.put("winner_id", b.getInteger("user_id"));
                p.put("winner_code", String.valueOf(code));
                JSONObject g = s.goods.get(p.getInteger("goods_id"));
                JSONObject order = Orders.order(s, p, b.getIntValue("user_id"));
                order.put("prize", g.getInteger("prize"));
                order.put("status_order", 2);
                order.put("utime", Shop.time(Shop.now()));
                s.users.get(b.getInteger("user_id")).getJSONArray("win_msgs")
                        .add(obj("goods_times", p.getInteger("times_num"), "goods_name", g.getString("name"), "order_id", order.getInteger("order_id")));
                return;
            }
        }
    }
}
