package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import server.BackendServer.Reply;

/**
 * Meetings (会议考勤): the bureau's meetings for the schools in account_ids, whose users are expected;
 * sign-ins (meeting_signs, type 1 on time / 2 late) and sign-ups of coming meetings (joined pids, and
 * whoever signed in early).
 * Seeded start times are minutes from server start (starts_in_minutes), sign-ins minutes after it.
 */
class MeetingApi {
    /** A sign-in is open until this long after the start. */
    private static final long OPEN = 30 * 60_000L;

    static void register(BackendServer s) {
        Store st = s.store();
        for (JSONObject m : st.list("meetings")) {
            if (m.containsKey("starts_in_minutes")) m.put("start_time", Store.time(System.currentTimeMillis() + m.getLongValue("starts_in_minutes") * 60_000L));
            m.remove("starts_in_minutes");
        }
        for (JSONObject g : st.list("meeting_signs")) {
            JSONObject m = st.find("meetings", "meeting_id", g.getString("meeting_id"));
            if (g.containsKey("minutes_after_start")) g.put("sign_time", Store.time(millis(m) + g.getLongValue("minutes_after_start") * 60_000L));
            g.remove("minutes_after_start");
        }

        // MeetingAttendanceActivity.initData: the user's meetings of today by start time, and beside
        // data the next meeting after today (next_sign_info)
        s.on("/api/meeting/index", r -> {
            JSONObject u = user(st, r);
            if (u == null) return Reply.fail("用户不存在，请重新登录");
            String today = Store.now().substring(0, 10);
            List<JSONObject> list = new ArrayList<>();
            JSONObject next = null;
            for (JSONObject m : invited(st, r.get("account_id"))) {
                String day = m.getString("start_time").substring(0, 10);
                if (day.equals(today)) list.add(view(st, m, u, r));
                if (next == null && day.compareTo(today) > 0) next = new JSONObject(true).fluentPut("meeting_id", m.getString("meeting_id"))
                        .fluentPut("title", m.getString("title")).fluentPut("view_url", link(m, r));
            }
            JSONObject o = new JSONObject(true);
            o.put("status", list.isEmpty() ? 0 : 1);
            o.put("msg", list.isEmpty() ? "今日暂无会议" : "获取成功");
            o.put("data", list.isEmpty() ? "" : list);
            o.put("next_sign_info", next);
            return new Reply("application/json; charset=utf-8", o.toJSONString().getBytes(StandardCharsets.UTF_8));
        });

        // MeetingAttendanceActivity.PostCard: the user's sign-in, once per meeting
        s.on("/api/meeting/addinfo", r -> {
            JSONObject u = user(st, r);
            if (u == null) return Reply.fail("用户不存在，请重新登录");
            JSONObject m = st.find("meetings", "meeting_id", r.get("meeting_id"));
            if (m == null || !accounts(m).contains(u.getString("AccountID"))) return Reply.fail("会议不存在");
            if (sign(st, m, u) != null) return Reply.fail("您已签到");
            if (!r.get("type").matches("[12]")) return Reply.fail("签到类型错误");
            st.add("meeting_signs", "id", new JSONObject(true).fluentPut("meeting_id", m.getString("meeting_id"))
                    .fluentPut("pid", u.getString("PID")).fluentPut("account_id", u.getString("AccountID"))
                    .fluentPut("type", r.get("type")).fluentPut("sign_time", r.get("sign_time").isEmpty() ? Store.now() : r.get("sign_time")));
            return Reply.ok("签到成功", "");
        });

        // Attendance1Fragment: every meeting of the account, latest first, status in words
        s.on("/Api/meeting/getMeetingNotificationList", r -> {
            JSONObject u = user(st, r);
            if (u == null) return Reply.fail("用户不存在，请重新登录");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject m : invited(st, r.get("account_id"))) {
                String status = sign(st, m, u) != null ? "已参与" : millis(m) > System.currentTimeMillis() ? "待参与" : "未参与";
                out.add(0, new JSONObject(true).fluentPut("meeting_id", m.getString("meeting_id")).fluentPut("title", m.getString("title"))
                        .fluentPut("create_user", m.getString("create_user")).fluentPut("status", status)
                        .fluentPut("start_time", m.getString("start_time")).fluentPut("view_url", link(m, r)));
            }
            return Reply.ok("获取成功", out);
        });

        // Attendance2Fragment, AttendanceRecordActivityNew: the user's signed or closed meetings,
        // latest first; status 1 signed, 2 late, 3 missed
        s.on("/api/meeting/record_list", r -> {
            JSONObject u = user(st, r);
            if (u == null) return Reply.fail("用户不存在，请重新登录");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject m : invited(st, r.get("account_id"))) {
                JSONObject g = sign(st, m, u);
                if (g == null && millis(m) + OPEN > System.currentTimeMillis()) continue;
                out.add(0, new JSONObject(true).fluentPut("meeting_id", m.getString("meeting_id")).fluentPut("title", m.getString("title"))
                        .fluentPut("create_time", g == null ? m.getString("start_time") : g.getString("sign_time"))
                        .fluentPut("status", g == null ? "3" : g.getString("type")).fluentPut("view_url", link(m, r)));
            }
            return Reply.ok("获取成功", out);
        });

        // Staistics1Fragment, AttendanceStatisticsActivityOld: started meetings the account sees (the
        // bureau all), latest first, with its expected people counted by sign-in
        s.on("/api/meeting/count_list", r -> {
            if (user(st, r) == null) return Reply.fail("用户不存在，请重新登录");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject m : invited(st, r.get("account_id"))) {
                if (millis(m) > System.currentTimeMillis()) continue;
                int[] c = new int[3];
                for (JSONObject p : expected(st, m, r.get("account_id"))) {
                    JSONObject g = sign(st, m, p);
                    c[g == null ? 2 : g.getIntValue("type") - 1]++;
                }
                out.add(0, new JSONObject(true).fluentPut("meeting_id", m.getString("meeting_id")).fluentPut("title", m.getString("title"))
                        .fluentPut("all_num", String.valueOf(c[0] + c[1] + c[2])).fluentPut("sign_num", String.valueOf(c[0]))
                        .fluentPut("late_num", String.valueOf(c[1])).fluentPut("no_num", String.valueOf(c[2])));
            }
            return Reply.ok("获取成功", out);
        });

        // AttendStatisticsDetailActivity: the meeting's expected people as signed / late / absent
        s.on("/api/meeting/countinfo", r -> {
            JSONObject m = st.find("meetings", "meeting_id", r.get("meeting_id"));
            if (m == null) return Reply.fail("会议不存在");
            JSONArray[] l = {new JSONArray(), new JSONArray(), new JSONArray()};
            for (JSONObject p : expected(st, m, null)) {
                JSONObject g = sign(st, m, p);
                l[g == null ? 2 : g.getIntValue("type") - 1].add(person(st, p));
            }
            return Reply.ok("获取成功", new JSONObject(true).fluentPut("sign_list", l[0]).fluentPut("late_list", l[1]).fluentPut("no_list", l[2]));
        });

        // Staistics2Fragment: coming meetings the account sees, soonest first, paged, with its expected
        // people counted by sign-up
        s.on("/api/meeting/superiorShowMeeting", r -> {
            if (user(st, r) == null) return Reply.fail("用户不存在，请重新登录");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject m : invited(st, r.get("account_id"))) {
                if (millis(m) <= System.currentTimeMillis()) continue;
                int joined = 0, all = 0;
                for (JSONObject p : expected(st, m, r.get("account_id"))) {
                    all++;
                    if (joined(st, m, p)) joined++;
                }
                out.add(new JSONObject(true).fluentPut("meeting_id", m.getString("meeting_id")).fluentPut("title", m.getString("title"))
                        .fluentPut("sign_num", String.valueOf(joined)).fluentPut("no_num", String.valueOf(all - joined)));
            }
            List<JSONObject> page = Store.page(out, r);
            if (page.isEmpty() && r.num("page", 1) > 1) return Reply.fail("没有更多了");
            return Reply.ok("获取成功", page);
        });

        // AttendStatisticsDetailNewActivity: the coming meeting's expected people, signed up or not
        s.on("/api/meeting/superiorShowMeetingDetails", r -> {
            JSONObject m = st.find("meetings", "meeting_id", r.get("meeting_id"));
            if (m == null) return Reply.fail("会议不存在");
            JSONArray yes = new JSONArray(), no = new JSONArray();
            for (JSONObject p : expected(st, m, null)) (joined(st, m, p) ? yes : no).add(person(st, p));
            return Reply.ok("获取成功", new JSONObject(true).fluentPut("sign_list", yes).fluentPut("no_list", no));
        });

        // the meeting's page (view_url) the app opens in WebActivity
        s.on("/api/meeting/view", r -> {
            JSONObject m = st.find("meetings", "meeting_id", r.get("meeting_id"));
            if (m == null) return Reply.html("会议不存在", "").code(404);
            return Reply.html(m.getString("title"), "<p>时间：" + Reply.esc(m.getString("start_time")) + "</p><p>地点："
                    + Reply.esc(m.getString("place")) + "</p><p>" + Reply.esc(m.getString("content")) + "</p>");
        });
    }

    /** [expected, signed] people of the school over the meetings it was invited to that started in month (yyyy-MM). */
    static int[] attendance(Store st, String account, String month) {
        int[] c = new int[2];
        for (JSONObject m : invited(st, account)) {
            if (!m.getString("start_time").startsWith(month) || millis(m) > System.currentTimeMillis()) continue;
            for (JSONObject p : expected(st, m, account)) {
                c[0]++;
                if (sign(st, m, p) != null) c[1]++;
            }
        }
        return c;
    }

    /** The user of pid within account_id, or null. */
    private static JSONObject user(Store st, Req r) {
        JSONObject u = st.find("users", "PID", r.get("pid"));
        return u != null && u.getString("AccountID").equals(r.get("account_id")) ? u : null;
    }

    /** The meetings the account sees (the bureau every one), by start time. */
    private static List<JSONObject> invited(Store st, String account) {
        List<JSONObject> l = st.where("meetings", m -> st.bureau(account) || accounts(m).contains(account));
        l.sort((a, b) -> a.getString("start_time").compareTo(b.getString("start_time")));
        return l;
    }

    private static List<String> accounts(JSONObject m) {
        return m.getJSONArray("account_ids").toJavaList(String.class);
    }

    /** Signed up: one of the seed's joined pids, or signed in already (early). */
    private static boolean joined(Store st, JSONObject m, JSONObject p) {
        JSONArray j = m.getJSONArray("joined");
        return j != null && j.contains(p.getString("PID")) || sign(st, m, p) != null;
    }

    /** The users expected at the meeting: of its schools, only the account's own unless it is the bureau (or null). */
    private static List<JSONObject> expected(Store st, JSONObject m, String account) {
        return st.where("users", u -> accounts(m).contains(u.getString("AccountID")) && (account == null || st.bureau(account) || u.getString("AccountID").equals(account)));
    }

    private static JSONObject sign(Store st, JSONObject m, JSONObject user) {
        for (JSONObject g : st.list("meeting_signs")) {
            if (g.getString("meeting_id").equals(m.getString("meeting_id")) && g.getString("pid").equals(user.getString("PID"))) return g;
        }
        return null;
    }

    /** The meeting as MeetingAttendanceActivity.handle reads it, status 0 not signed / 1 / 2 for the user. */
    private static JSONObject view(Store st, JSONObject m, JSONObject u, Req r) {
        JSONObject g = sign(st, m, u);
        return new JSONObject(true).fluentPut("meeting_id", m.getString("meeting_id")).fluentPut("title", m.getString("title"))
                .fluentPut("start_time", m.getString("start_time")).fluentPut("latitude", m.getString("latitude"))
                .fluentPut("longitude", m.getString("longitude")).fluentPut("range", m.getString("range"))
                .fluentPut("status", g == null ? "0" : g.getString("type")).fluentPut("view_url", link(m, r));
    }

    private static JSONObject person(Store st, JSONObject u) {
        JSONObject job = st.find("jobs", "id", u.getString("job"));
        return new JSONObject(true).fluentPut("AccountName", u.getString("AccountName")).fluentPut("user_name", u.getString("UserName"))
                .fluentPut("job", job == null ? "" : job.getString("name"));
    }

    private static String link(JSONObject m, Req r) {
        return r.url("/api/meeting/view?meeting_id=" + m.getString("meeting_id"));
    }

    private static long millis(JSONObject m) {
        return Store.millis(m.getString("start_time"));
    }
}
