/*
 * Replacement server (see StubServer): recharge goods (1 tea, 2 game gift bags), their orders
 * and payment. The payment services can't be had: an order stays unpaid until markPaid.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Shop.fail;
import static stubserver.Shop.obj;
import static stubserver.Shop.ok;

final class Recharge {
    private Recharge() {
    }

    /**
     * Recharge goods of a type (0: all), as the lists send them.
     */
    static List<JSONObject> items(Shop s, int type) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : s.recharge.values()) {
            if (type == 0 || g.getIntValue("type") == type) {
                JSONObject item = (JSONObject) g.clone();
                item.remove("content");
                item.put("pic", s.img(g.getString("pic")));
                item.put("pics", s.img(g.getString("pic")));
                item.put("price", String.valueOf(g.getIntValue("price")));
                item.put("recharge_type", g.getIntValue("type"));
                item.put("sold", g.getIntValue("sold"));
                out.add(item);
            }
        }
        return out;
    }

    static JSONObject lists(Shop s, Shop.Req r) {
        List<JSONObject> items = items(s, r.i("type", 0));
        Goods.sort(items, r.s("sort"), r.i("sort_value", 0));
        for (JSONObject i : items) i.put("price", Integer.parseInt(i.getString("price")));
        return ok(Shop.list(Shop.page(items, r.i("page", 1))));
    }

    static JSONObject view(Shop s, Shop.Req r) {
        JSONObject g = s.recharge.get(r.i("id", 0));
        if (g == null) return fail(0, "商品不存在");
        JSONObject item = (JSONObject) g.clone();
        item.put("pic", s.img(g.getString("pic")));
        item.put("pics", s.img(g.getString("pic")));
        return ok(item);
    }

    /**
     * Records the order and answers how to pay it: WeChat (type 1) through its app with the pay
     * parameters, any other payment through its web page (use_type 2), after which the app asks
     * recharge/confirmPay.
     */
    static JSONObject createOrder(Shop s, Shop.Req r, JSONObject u) {
        JSONObject g = s.recharge.get(r.i("Order[recharge_goods_id]", 0));
        if (g == null) return fail(0, "商品不存在");
        if (g.getIntValue("storage") < 1) return fail(0, "库存不足");
        JSONObject payment = null;
        for (int i = 0; i < s.seedArray("payments").size(); i++) {
            if (s.seedArray("payments").getJSONObject(i).getIntValue("payment_id") == r.i("Order[pay_type]", 0)) payment = s.seedArray("payments").getJSONObject(i);
        }
        if (payment == null || payment.getIntValue("type") > 2) return fail(0, "支付方式不可用");
        JSONObject o = obj("recharge_order_id", s.nextId(), "user_id", u.getInteger("user_id"), "recharge_goods_id", g.getInteger("recharge_goods_id"),
                "type", g.getInteger("type"), "name", g.getString("name"), "pic", s.img(g.getString("pic")), "price", String.valueOf(g.getIntValue("price")),
                "coin", g.getInteger("coin"), "pay_type", payment.getInteger("payment_id"), "from", r.s("Order[from]"), "paid", false,
                "ctime", Shop.time(Shop.now()), "order_status", 1, "order_status_str", "待支付", "utime", 0, "has_address", 0, "express_name", "", "express_code", "");
        s.rechargeOrders.add(o);
        String id = String.valueOf(o.getInteger("recharge_order_id"));
        if (payment.getIntValue("type") == 1) {
            // The pay parameters are built from the order id alone. appid is "wx" plus the id,
            // prepayid is "prepay" plus the id, and sign is the hex hash code of the id. WeChat
            // Pay works otherwise: the prepayid comes from its own order API, and the sign is
            // computed over the parameters with the merchant's key.
            String params = obj("appid", "wx" + id, "partnerid", "shop", "prepayid", "prepay" + id, "package", "Sign=WXPay", "noncestr", s.newSessionId(),
                    "timestamp", Shop.now() / 1000, "sign", Integer.toHexString(id.hashCode())).toJSONString();
            return ok(obj("use_type", "1", "type", "wxpay", "appid", "wx" + id, "url", params, "recharge_order_id", id));
        }
        return ok(obj("use_type", "2", "type", "alipay", "url", s.webUrl("pay/" + id), "recharge_order_id", id));
    }

    static JSONObject confirmPay(Shop s, Shop.Req r, JSONObject u) {
        for (JSONObject o : s.mine(s.rechargeOrders, u)) {
            if (o.getIntValue("recharge_order_id") == r.i("recharge_order_id", 0)) {
                return o.getBooleanValue("paid") ? ok(obj("coin", o.getInteger("coin"))) : fail(0, "订单未支付");
            }
        }
        return fail(0, "订单不存在");
    }

    /**
     * Payment received: the points go to the user; tea waits for its address, a game gift bag
     * gets its code.
     */
    static void paid(Shop s, JSONObject o) {
        o.put("paid", true);
        o.put("paid_ms", Shop.now());
        JSONObject g = s.recharge.get(o.getInteger("recharge_goods_id"));
        g.put("storage", g.getIntValue("storage") - 1);
        g.put("sold", g.getIntValue("sold") + 1);
        s.credit(s.users.get(o.getInteger("user_id")), o.getIntValue("coin"), "充值赠送：" + o.getString("name"));
        if (o.getIntValue("type") == 1) {
            o.put("order_status", 2);
            o.put("order_status_str", "待填写地址");
        } else {
            o.put("order_status", 3);
            o.put("order_status_str", "已发放");
            o.put("express_code", "GIFT" + o.getInteger("recharge_order_id"));
        }
    }

    static JSONObject orderList(Shop s, Shop.Req r, JSONObject u) {
        List<JSONObject> rows = new ArrayList<>();
        boolean hasAddress = !s.mine(s.addresses, u).isEmpty();
        for (JSONObject o : s.mine(s.rechargeOrders, u)) {
            if (o.getBooleanValue("paid") && o.getIntValue("type") == r.i("type", 1)) {
                o.put("has_address", hasAddress ? 1 : 0);
                rows.add(o);
            }
        }
        JSONObject data = Shop.list(Shop.page(rows, r.i("page", 1)));
        data.put("has_address", hasAddress ? 1 : 0);
        return ok(data);
    }

    /**
     * Tea ships to the chosen address at once.
     */
    static JSONObject confirmAddress(Shop s, Shop.Req r, JSONObject u) {
        JSONObject address = null;
        for (JSONObject a : s.mine(s.addresses, u)) if (a.getIntValue("user_address_id") == r.i("address_id", 0)) address = a;
        if (address == null) return fail(0, "地址不存在");
        for (JSONObject o : s.mine(s.rechargeOrders, u)) {
            if (o.getIntValue("recharge_order_id") == r.i("recharge_order_id", 0) && o.getIntValue("order_status") == 2) {
                o.put("order_status", 3);
                o.put("order_status_str", "已发货");
                o.put("utime", Shop.now() / 1000);
                o.put("express_name", "顺丰速运");
                o.put("express_code", "SF" + o.getInteger("recharge_order_id") + "2026");
                return ok(null);
            }
        }
        return fail(0, "订单无需填写地址");
    }
}
