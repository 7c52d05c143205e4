package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import server.BackendServer.Reply;

/** Notices, activities and the school's fire-archive reminders. */
class NoticeApi {

    static void register(BackendServer s) {
        Store st = s.store();

        // NewsNoticeActivity.initData: notices and activities for the user's side (isLead = identity
        // "1" bureau / "2" school), plus the account's fire archives that expire within 3 days
        s.on("/api/notice/noticeActivityList", r -> {
            if (st.find("users", "PID", r.get("uid")) == null) return Reply.fail("用户不存在，请重新登录");
            String side = r.get("isLead").equals("1") ? "1" : "2";
            JSONObject data = new JSONObject(true);
            for (String kind : new String[]{"notice", "activity"}) {
                List<JSONObject> l = st.where("notices", n -> kind.equals(n.getString("kind"))
                        && ("all".equals(n.getString("to")) || side.equals(n.getString("to"))));
                l.sort((a, b) -> b.getString("created_at").compareTo(a.getString("created_at")));
                JSONArray arr = new JSONArray();
                for (JSONObject n : l) {
                    arr.add(Store.without(n, "kind", "to").fluentPut("link", r.base + "/api/notice/view?id=" + n.getString("id")));
                }
                data.put(kind, arr);
            }
            data.put("appliance", expiring(st, "appliances", r.get("account_id")));
            data.put("firefighting", expiring(st, "firefightings", r.get("account_id")));
            return Reply.ok("获取成功", data);
        });

        // WebActivity (link of a NewsNoticeActivity row): the notice page
        s.on("/api/notice/view", r -> {
            JSONObject n = st.find("notices", "id", r.get("id"));
            if (n == null) return Reply.html("通知不存在", "").code(404);
            return Reply.html(n.getString("title"), "<p>" + Reply.esc(n.getString("pubName")) + " " + Reply.esc(n.getString("created_at"))
                    + "</p><p>" + Reply.esc(n.getString("content")) + "</p>");
        });
    }

    /**
     * The account's archive records whose expiry is today to 3 days ahead. Seed records give the
     * expiry relative to the day the stand-in starts (expire_days); it is fixed to a date on first read.
     */
    private static JSONArray expiring(Store st, String list, String account) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        String today = day.format(c.getTime());
        c.add(Calendar.DAY_OF_MONTH, 3);
        String limit = day.format(c.getTime());
        JSONArray out = new JSONArray();
        for (JSONObject o : st.list(list)) {
            if (o.getString("expire_date") == null) {
                Calendar e = Calendar.getInstance();
                e.add(Calendar.DAY_OF_MONTH, o.getIntValue("expire_days"));
                o.put("expire_date", day.format(e.getTime()));
                o.put("created_at", Store.now());
            }
            String exp = o.getString("expire_date");
            if (account.equals(o.getString("account_id")) && exp.compareTo(today) >= 0 && exp.compareTo(limit) <= 0) {
                out.add(Store.without(o, "expire_days"));
            }
        }
        return out;
    }
}
