/*
 * Replacement server (see StubServer): the audit shop's interface
 * (index.php?m=Mobile&c=..&a=..): home, goods pages, categories, and the logged-in user's page.
 * Its login is the shop's web page, which can't be had here; loginAudit stands in for it.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Shop.fail;
import static stubserver.Shop.obj;
import static stubserver.Shop.ok;

final class Audit {
    private Audit() {
    }

    private static List<JSONObject> goods(Shop s) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray all = s.seed().getJSONObject("audit").getJSONArray("goods");
        for (int i = 0; i < all.size(); i++) {
            JSONObject g = s.withImg(all.getJSONObject(i), "original_img");
            g.put("link", s.base.get() + "/index.php/Mobile/Goods/goodsInfo/id/" + g.getInteger("goods_id") + ".html");
            out.add(g);
        }
        return out;
    }

    static JSONObject route(Shop s, String route, Shop.Req r) {
        JSONObject audit = s.seed().getJSONObject("audit");
        switch (route) {
            case "Index/newIndex": {
                List<JSONObject> goods = goods(s);
                List<JSONObject> slides = new ArrayList<>();
                for (int i = 0; i < audit.getJSONArray("slides").size(); i++) slides.add(s.withImg(audit.getJSONArray("slides").getJSONObject(i), "ad_code"));
                return ok(obj("baner", Shop.arr((slides)), "new_goods", Shop.arr((goods.subList(Math.max(0, goods.size() - 3), goods.size()))),
                        "hot_goods", Shop.arr((goods.subList(0, Math.min(6, goods.size()))))));
            }
            case "Index/guessLike":
                return ok(Shop.list(Shop.page(goods(s), r.i("p", 1))));
            case "Index/category": {
                List<JSONObject> cats = new ArrayList<>();
                for (int i = 0; i < audit.getJSONArray("categories").size(); i++) cats.add(s.withImg(audit.getJSONArray("categories").getJSONObject(i), "image"));
                return ok(Shop.list(cats));
            }
            case "user/index": {
                JSONObject u = s.auditSessions.get(r.sid);
                if (u == null) return fail(0, "请先登录");
                return ok(obj("list", obj("head_pic", s.img("audit_avatar"), "user_message_count", 0, "user", obj("nickname", u.getString("nickname"),
                        "collect_count", 0, "coupon_count", u.getIntValue("coupon_count"), "waitPay", 0, "waitReceive", 0, "uncomment_count", 0,
                        "return_count", 0, "user_money", u.getString("user_money"), "pay_points", u.getIntValue("pay_points")))));
            }
            case "user/logout":
                s.auditSessions.remove(r.sid);
                return ok(null);
            default:
                return null;
        }
    }

    /**
     * Logs a session in as the audit shop's web login page would.
     */
    static boolean login(Shop s, String sid, String username, String password) {
        JSONArray users = s.seed().getJSONObject("audit").getJSONArray("users");
        for (int i = 0; i < users.size(); i++) {
            JSONObject u = users.getJSONObject(i);
            if (u.getString("username").equals(username) && u.getString("password").equals(password)) {
                s.auditSessions.put(sid, u);
                return true;
            }
        }
        return false;
    }
}
