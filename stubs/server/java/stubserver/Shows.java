/*
 * Replacement server (see StubServer): shows (winners' posts about their prizes), their review,
 * comments, likes and sharing.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Shop.fail;
import static stubserver.Shop.obj;
import static stubserver.Shop.ok;

final class Shows {
    private Shows() {
    }

    static JSONObject find(Shop s, int showId) {
        for (JSONObject show : s.shows) if (show.getIntValue("show_id") == showId) return show;
        return null;
    }

    /**
     * A show as the lists send it; content URL-encoded where the app decodes it.
     */
    static JSONObject item(Shop s, JSONObject show, JSONObject viewer, boolean encoded) {
        JSONObject author = s.users.get(show.getInteger("user_id"));
        JSONObject g = s.goods.get(show.getInteger("goods_id"));
        JSONObject order = null;
        for (JSONObject o : s.orders) if (o.getIntValue("order_id") == show.getIntValue("order_id")) order = o;
        JSONObject p = s.period(order.getIntValue("period_id"));
        return obj("show_id", show.getInteger("show_id"), "user_id", author.getInteger("user_id"), "nickname", author.getString("nickname"),
                "avatar", author.getString("avatar"), "goods_id", g.getInteger("goods_id"), "latest_goods_id", g.getInteger("goods_id"),
                "name", g.getString("name"), "pic", s.img(g.getString("pic")), "times_num", p.getInteger("times_num"), "buy_count", order.getIntValue("buy_count"),
                "winner_code", p.getString("winner_code"), "etime", Shop.time(p.getLongValue("etime_int") * 1000), "status", show.getIntValue("status"),
                "ctime", show.getString("ctime"), "title", g.getString("name"), "content", encoded ? Shop.encode(show.getString("content")) : show.getString("content"),
                "pics", show.getString("pics"), "love", show.getJSONArray("loves").size(),
                "i_loved", viewer != null && show.getJSONArray("loves").contains(viewer.getInteger("user_id")) ? 1 : 0);
    }

    /**
     * Every passed show, newest first.
     */
    static JSONObject pics(Shop s, Shop.Req r, JSONObject u) {
        List<JSONObject> rows = new ArrayList<>();
        for (int i = s.shows.size() - 1; i >= 0; i--) {
            if (s.shows.get(i).getIntValue("status") == 1) rows.add(item(s, s.shows.get(i), u, true));
        }
        return ok(Shop.list(Shop.page(rows, r.i("page", 1))));
    }

    static JSONObject his(Shop s, Shop.Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (int i = s.shows.size() - 1; i >= 0; i--) {
            JSONObject show = s.shows.get(i);
            if (show.getIntValue("status") == 1 && show.getIntValue("user_id") == r.i("user_id", 0)) rows.add(item(s, show, null, true));
        }
        return ok(Shop.list(Shop.page(rows, r.i("page", 1))));
    }

    /**
     * A show with its comments; only passed shows, or the author's own.
     */
    static JSONObject view(Shop s, Shop.Req r, JSONObject u) {
        JSONObject show = find(s, r.i("id", 0));
        if (show == null || (show.getIntValue("status") != 1 && (u == null || u.getIntValue("user_id") != show.getIntValue("user_id")))) {
            return fail(0, "晒单不存在");
        }
        JSONObject data = item(s, show, u, true);
        JSONArray list = new JSONArray();
        for (int i = s.comments.size() - 1; i >= 0; i--) {
            JSONObject c = s.comments.get(i);
            if (c.getIntValue("show_id") != show.getIntValue("show_id")) continue;
            JSONObject author = s.users.get(c.getInteger("user_id"));
            list.add(obj("show_comment_id", c.getInteger("show_comment_id"), "user_id", author.getInteger("user_id"), "nickname", author.getString("nickname"),
                    "avatar", author.getString("avatar"), "ctime", c.getString("ctime"), "content", c.getString("content"), "love", c.getJSONArray("loves").size(),
                    "i_loved", u != null && c.getJSONArray("loves").contains(u.getInteger("user_id")) ? 1 : 0));
        }
        data.put("comment", list.size());
        data.put("comment_list", list);
        return ok(data);
    }

    private static JSONObject toggle(JSONArray loves, JSONObject u) {
        if (loves.contains(u.getInteger("user_id"))) return fail(0, "已经赞过了");
        loves.add(u.getInteger("user_id"));
        return ok(obj("love", loves.size()));
    }

    static JSONObject love(Shop s, Shop.Req r, JSONObject u) {
        JSONObject show = find(s, r.i("show_id", 0));
        return show == null ? fail(0, "晒单不存在") : toggle(show.getJSONArray("loves"), u);
    }

    static JSONObject commentLove(Shop s, Shop.Req r, JSONObject u) {
        for (JSONObject c : s.comments) {
            if (c.getIntValue("show_comment_id") == r.i("show_comment_id", 0)) return toggle(c.getJSONArray("loves"), u);
        }
        return fail(0, "评论不存在");
    }

    static JSONObject comment(Shop s, Shop.Req r, JSONObject u) {
        JSONObject show = find(s, r.i("Comment[show_id]", 0));
        String content = r.s("Comment[content]");
        if (show == null) return fail(0, "晒单不存在");
        if (content == null || content.trim().isEmpty()) return fail(0, "请输入评论内容");
        s.comments.add(obj("show_comment_id", s.nextId(), "show_id", show.getInteger("show_id"), "user_id", u.getInteger("user_id"),
                "content", content.trim(), "ctime", Shop.time(Shop.now()), "loves", new JSONArray()));
        return ok(null);
    }

    /**
     * qtype 0: won goods not shown yet; 1: the user's shows with their review status.
     */
    static JSONObject mine(Shop s, Shop.Req r, JSONObject u) {
        List<JSONObject> rows = new ArrayList<>();
        if (r.i("qtype", 0) == 0) {
            for (JSONObject o : s.mine(s.orders, u)) {
                if (o.getIntValue("status_order") > 0 && o.getIntValue("is_comment") == 0) {
                    JSONObject g = s.goods.get(o.getInteger("goods_id"));
                    rows.add(obj("goods_id", g.getInteger("goods_id"), "name", g.getString("name"), "pic", s.img(g.getString("pic"))));
                }
            }
        } else {
            for (JSONObject show : s.mine(s.shows, u)) rows.add(item(s, show, u, false));
        }
        return ok(Shop.list(Shop.page(rows, r.i("page", 1))));
    }

    /**
     * Posts (or, refused, posts again) a show of a won prize: 8 characters and 2 pictures at
     * least. It then waits for review.
     */
    static JSONObject save(Shop s, Shop.Req r, JSONObject u, Integer showId) {
        String content = r.s("content");
        String pics = r.s("pics");
        if (content == null || content.length() < 8) return fail(0, "晒单内容至少8个字");
        if (pics == null || pics.split(",").length < 2) return fail(0, "请至少上传2张图片");
        JSONObject show;
        if (showId != null) {
            show = find(s, showId);
            if (show == null || show.getIntValue("user_id") != u.getIntValue("user_id") || show.getIntValue("status") != 2) return fail(0, "该晒单不能修改");
        } else {
            JSONObject order = null;
            for (JSONObject o : s.mine(s.orders, u)) {
                if (o.getIntValue("goods_id") == r.i("goods_id", 0) && o.getIntValue("status_order") > 0 && o.getIntValue("is_comment") == 0) order = o;
            }
            if (order == null) return fail(0, "没有可晒单的奖品");
            order.put("is_comment", 1);
            order.put("comment_status", 1);
            show = obj("show_id", s.nextId(), "user_id", u.getInteger("user_id"), "goods_id", order.getInteger("goods_id"), "order_id", order.getInteger("order_id"),
                    "loves", new JSONArray());
            s.shows.add(show);
        }
        show.put("content", content);
        show.put("pics", pics);
        show.put("status", 0);
        show.put("ctime", Shop.time(Shop.now()));
        show.put("ctime_ms", Shop.now());
        return ok(obj("show_id", show.getInteger("show_id")));
    }

    /**
     * What to share: type 4 is a show (id), any other type the goods item with that id (the
     * product page sends 1), else the shop itself.
     */
    static JSONObject sharecon(Shop s, Shop.Req r) {
        boolean isShow = "4".equals(r.s("type"));
        JSONObject show = isShow ? find(s, r.i("id", 0)) : null;
        JSONObject goods = s.goods.get(show != null ? show.getIntValue("goods_id") : isShow ? 0 : r.i("id", 0));
        String name = goods == null ? "一元夺宝" : goods.getString("name");
        String link = show != null ? "show/" + show.getInteger("show_id") : goods != null ? "product-view/" + goods.getInteger("goods_id") : "index";
        return ok(obj("type", r.s("type"), "share_list", "1,2,3,4", "title", name, "content", show == null ? "一元就能中大奖" : show.getString("content"),
                "link", s.webUrl(link), "icon", s.img("share")));
    }
}
