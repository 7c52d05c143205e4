package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.function.Predicate;

import server.BackendServer.Reply;

/**
 * Safety education knowledge base (/api/kbm): top categories with their newest items, sub-categories,
 * items of a sub-category, keyword search and the item page. Items belong to a sub-category (cate_id)
 * and have a file type 1 读一读 2 看一看 3 听一听 4 玩一玩, and a rating (score, sent as type: 0 five stars, 1-4
 * that many).
 */
class EducationApi {
    static void register(BackendServer s) {
        Store st = s.store();

        // SafetyEducationAllActivity.initData: every top category with items, and the banner item
        s.on("/api/kbm/index", r -> Reply.ok("获取成功", home(st, r, i -> true)));

        // SafetyEducationAllActivity.getData: the same, only items of file type cateId
        s.on("/api/kbm/getFIleCategory", r -> {
            if (r.get("cateId").isEmpty()) return Reply.fail("请选择分类");
            return Reply.ok("获取成功", home(st, r, i -> r.get("cateId").equals(i.getString("type"))));
        });

        // SafetyEducationNewActivity.initSort: the sub-categories of top category id
        s.on("/api/kbm/getCategoryList", r -> {
            JSONObject top = st.find("kbm_categories", "id", r.get("id"));
            if (top == null || !"0".equals(top.getString("pid"))) return Reply.fail("分类不存在");
            JSONArray out = new JSONArray();
            for (JSONObject c : st.where("kbm_categories", c -> r.get("id").equals(c.getString("pid")))) {
                out.add(new JSONObject(true).fluentPut("id", c.getString("id")).fluentPut("name", c.getString("name")));
            }
            return Reply.ok("获取成功", out);
        });

        // SafetyEducationNewActivity.MenuAdapter.init: the items of sub-category id, newest first
        s.on("/api/kbm/getKbmList", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject i : items(st, i -> r.get("id").equals(i.getString("cate_id")))) out.add(item(i, r));
            return Reply.ok("获取成功", out);
        });

        // SearchEducationActivity.search: items whose title or text holds the keyword
        s.on("/api/kbm/search", r -> {
            String k = r.get("keyword").trim();
            if (k.isEmpty()) return Reply.fail("请输入关键字");
            JSONArray out = new JSONArray();
            for (JSONObject i : items(st, i -> i.getString("title").contains(k) || i.getString("content").contains(k))) {
                out.add(item(i, r).fluentPut("content", cateName(st, i)));
            }
            return Reply.ok("获取成功", out);
        });

        // WebActivity (link of an item): the item's page
        s.on("/api/kbm/view", r -> {
            JSONObject i = st.find("kbm_items", "id", r.get("id"));
            if (i == null) return Reply.html("内容不存在", "").code(404);
            return Reply.html(i.getString("title"), "<p>" + Reply.esc(i.getString("createtime")) + "</p><p>" + Reply.esc(i.getString("content")) + "</p>");
        });
    }

    /** kbmCategory: top categories, each with its two newest passing items (categories without any left out); top: the banner item. */
    private static JSONObject home(Store st, Req r, Predicate<JSONObject> test) {
        JSONArray cats = new JSONArray();
        for (JSONObject c : st.where("kbm_categories", c -> "0".equals(c.getString("pid")))) {
            List<JSONObject> l = items(st, i -> test.test(i) && c.getString("id").equals(parent(st, i)));
            if (l.isEmpty()) continue;
            JSONArray list = new JSONArray();
            for (JSONObject i : l.subList(0, Math.min(2, l.size()))) {
                list.add(new JSONObject(true).fluentPut("id", i.getString("id")).fluentPut("img", r.url(i.getString("img")))
                        .fluentPut("title", i.getString("title")).fluentPut("cateName", cateName(st, i)).fluentPut("link", link(i, r)));
            }
            cats.add(new JSONObject(true).fluentPut("id", c.getString("id")).fluentPut("name", c.getString("name")).fluentPut("list", list));
        }
        List<JSONObject> tops = items(st, i -> "1".equals(i.getString("top")));
        List<JSONObject> all = tops.isEmpty() ? items(st, i -> true) : tops;
        JSONObject top = new JSONObject(true);
        if (!all.isEmpty()) {
            JSONObject t = all.get(0);
            top.fluentPut("id", t.getString("id")).fluentPut("img", r.url(t.getString("img"))).fluentPut("title", t.getString("title")).fluentPut("link", link(t, r));
        }
        return new JSONObject(true).fluentPut("kbmCategory", cats).fluentPut("top", top);
    }

    private static List<JSONObject> items(Store st, Predicate<JSONObject> test) {
        List<JSONObject> l = st.where("kbm_items", test);
        l.sort((a, b) -> b.getString("createtime").compareTo(a.getString("createtime")));
        return l;
    }

    /** An item as SafetyEducationModel reads it. */
    private static JSONObject item(JSONObject i, Req r) {
        return new JSONObject(true).fluentPut("id", i.getString("id")).fluentPut("title", i.getString("title"))
                .fluentPut("createtime", i.getString("createtime")).fluentPut("image", r.url(i.getString("img"))).fluentPut("link", link(i, r))
                .fluentPut("type", i.getString("score"));
    }

    private static String parent(Store st, JSONObject i) {
        JSONObject c = st.find("kbm_categories", "id", i.getString("cate_id"));
        return c == null ? "" : c.getString("pid");
    }

    private static String cateName(Store st, JSONObject i) {
        JSONObject c = st.find("kbm_categories", "id", i.getString("cate_id"));
        return c == null ? "" : c.getString("name");
    }

    private static String link(JSONObject i, Req r) {
        return r.base + "/api/kbm/view?id=" + i.getString("id");
    }
}
