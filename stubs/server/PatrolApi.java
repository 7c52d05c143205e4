package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import server.BackendServer.Reply;

/**
 * Daily patrols: the schools' patrol tasks ("patrol_tasks": a place with its items, a cycle 1 day /
 * 2 week / 3 month, a time window and the responsible pid) and the patrols saved for them
 * ("patrol_records": flow_id, task_id, account_id, pid, check_time, itemids_arr, remark, position,
 * longitude, latitude, img1-3, is_valid "1" patrolled / "3" made up later, sub_remark; static_date,
 * the day it counts for, defaults to check_time's day). Lists and statistics are worked out from
 * those two lists: each task has one instance per period since its start_date; an instance is done
 * (status 1) when a record of the task falls in the period, expired (status 2) when the period's
 * last day is past its end_time without one, else pending (status 0). Unsaved instances carry the
 * flow_id "t{task_id}_{first day of period}", which a make-up (resubmit) turns into a record.
 */
class PatrolApi {
    /** Job titles by job id, as LoginActivity shows them. */
    static final String[] JOBS = {"", "局领导", "安保科科长", "安保科科员", "校长", "安全主任", "安全员", "督察员", "副校长"};

    static void register(BackendServer s) {
        Store st = s.store();
        normalizeSeed(st);

        // DailyCheckActivity: the bureau's schools grouped by area
        s.on("/Api/DailyInspection/edu_get_schoollist.html", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject a : st.list("areas")) {
                JSONArray schools = new JSONArray();
                for (JSONObject sc : st.where("schools", o -> a.getString("id").equals(o.getString("area_id")))) {
                    schools.add(new JSONObject(true).fluentPut("AccountID", sc.getString("AccountID"))
                            .fluentPut("AccountName", sc.getString("AccountName")));
                }
                if (!schools.isEmpty()) {
                    out.add(new JSONObject(true).fluentPut("name", a.getString("area_codes")).fluentPut("schoolarr", schools));
                }
            }
            return Reply.ok("获取成功", out);
        });

        // RecordDayFragment: one day of an account
        s.on("/Api/DailyInspection/dailyStat.html", r -> {
            String day = day(r.get("date"));
            if (day == null) return Reply.fail("日期格式错误");
            List<JSONObject> list = onDays(st, r.get("account_id"), day, day);
            if (list.isEmpty()) return Reply.fail("暂无统计数据");
            JSONArray rank = new JSONArray();
            for (JSONObject u : st.where("users", o -> r.get("account_id").equals(o.getString("AccountID")))) {
                int num = 0;
                for (JSONObject rec : st.list("patrol_records")) {
                    if (u.getString("PID").equals(rec.getString("pid")) && day.equals(recordDay(rec))
                            && r.get("account_id").equals(rec.getString("account_id"))) num++;
                }
                rank.add(person(u, r).fluentPut("num", String.valueOf(num)));
            }
            rank.sort((a, b) -> ((JSONObject) b).getIntValue("num") - ((JSONObject) a).getIntValue("num"));
            return Reply.ok("获取成功", new JSONObject(true)
                    .fluentPut("doNum", count(list, "1", null, false))
                    .fluentPut("undoNum", count(list, "0", null, false))
                    .fluentPut("expireNum", count(list, "2", null, false))
                    .fluentPut("rank", rank));
        });

        // RecordMonthFragment: the month of date for an account, with who took part
        s.on("/api/DailyInspection/monthStat.html", r -> {
            String[] month = month(r.get("date"));
            if (month == null) return Reply.fail("日期格式错误");
            List<JSONObject> list = onDays(st, r.get("account_id"), month[0], month[1]);
            if (list.isEmpty()) return Reply.fail("暂无统计数据");
            JSONObject data = monthCounts(list);
            Map<String, Integer> times = new LinkedHashMap<>();
            for (JSONObject rec : st.list("patrol_records")) {
                String d = recordDay(rec);
                if (r.get("account_id").equals(rec.getString("account_id")) && d.compareTo(month[0]) >= 0 && d.compareTo(month[1]) <= 0) {
                    times.merge(rec.getString("pid"), 1, Integer::sum);
                }
            }
            JSONArray people = new JSONArray();
            for (Map.Entry<String, Integer> e : times.entrySet()) {
                JSONObject u = st.find("users", "PID", e.getKey());
                if (u != null) people.add(person(u, r).fluentPut("num", String.valueOf(e.getValue())));
            }
            people.sort((a, b) -> ((JSONObject) b).getIntValue("num") - ((JSONObject) a).getIntValue("num"));
            data.put("peopleNum", people.size());
            data.put("people", people);
            return Reply.ok("获取成功", data);
        });

        // RecordMeFragment: one person's month (the tasks they answer for, the patrols they made)
        s.on("/api/DailyInspection/personStat.html", r -> {
            String[] month = month(r.get("date"));
            if (month == null) return Reply.fail("日期格式错误");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject i : onDays(st, r.get("account_id"), month[0], month[1])) {
                if (r.get("pid").equals(i.getString("pid"))) list.add(i);
            }
            if (list.isEmpty()) return Reply.fail("暂无统计数据");
            JSONObject data = monthCounts(list);
            data.put("undoNum", count(list, "0", null, false));
            data.put("undoList", perDay(list, "0"));
            String[] cycles = {"day", "week", "month"};
            for (int c = 0; c < 3; c++) {
                String cycle = String.valueOf(c + 1);
                data.put(cycles[c] + "UndoNum", count(list, "0", cycle, false));
                data.put(cycles[c] + "ResubmitNum", count(list, "2", cycle, true));
            }
            return Reply.ok("获取成功", data);
        });

        // PatrolRecordNewActivity: the instances of one day in one state (0 pending, 1 done, 2
        // expired); a safety officer (job 6) sees only their own
        s.on("/Api/DailyInspection/inspectionflow.html", r -> {
            String day = day(r.get("static_date"));
            if (day == null) return Reply.fail("日期格式错误");
            JSONArray out = new JSONArray();
            for (JSONObject i : onDays(st, r.get("account_id"), day, day)) {
                if (!i.getString("status").equals(r.get("status"))) continue;
                if (r.get("job").equals("6") && !r.get("pid").equals(i.getString("pid"))) continue;
                out.add(Store.without(i, "status", "day", "pid", "cycle", "account_id"));
            }
            out.sort((a, b) -> ((JSONObject) a).getString("start_time").compareTo(((JSONObject) b).getString("start_time")));
            return Reply.ok("获取成功", out);
        });

        // RecordDetailActivity: the task's items, checked as the patrol recorded them; remark,
        // make-up reason and pictures ride beside data as data2
        s.on("/Api/DailyInspection/detail.html", r -> {
            JSONObject rec = st.find("patrol_records", "flow_id", r.get("flow_id"));
            JSONObject task = rec != null ? st.find("patrol_tasks", "task_id", rec.getString("task_id")) : virtualTask(st, r.get("flow_id"));
            if (task == null || !task.getString("account_id").equals(r.get("account_id"))) return Reply.fail("巡查记录不存在");
            if (rec == null) rec = record(st, task, period(task, r.get("flow_id").substring(r.get("flow_id").indexOf('_') + 1)));
            List<String> checked = rec == null ? new ArrayList<>()
                    : Arrays.asList(rec.getString("itemids_arr") == null ? new String[0] : rec.getString("itemids_arr").split(","));
            JSONArray items = new JSONArray();
            for (Object o : task.getJSONArray("items")) {
                JSONObject it = (JSONObject) o;
                items.add(new JSONObject(true).fluentPut("item_id", it.getString("item_id")).fluentPut("name", it.getString("name"))
                        .fluentPut("is_check", checked.contains(it.getString("item_id")) ? "1" : "0"));
            }
            JSONObject data2 = new JSONObject(true);
            for (String k : new String[]{"remark", "sub_remark"}) data2.put(k, rec == null || rec.getString(k) == null ? "" : rec.getString(k));
            for (String k : new String[]{"img1", "img2", "img3"}) data2.put(k, rec == null || rec.getString(k) == null ? "" : r.url(rec.getString(k)));
            JSONObject o = new JSONObject(true);
            o.put("status", 1);
            o.put("msg", "获取成功");
            o.put("data", items);
            o.put("data2", data2);
            return new Reply("application/json; charset=utf-8", o.toJSONString().getBytes(StandardCharsets.UTF_8));
        });

        // RecordDetailActivity.submit: makes up a missed (expired) patrol with a reason
        s.on("/Api/DailyInspection/resubmit.html", r -> {
            if (r.get("sub_remark").trim().isEmpty()) return Reply.fail("请填写补卡原因");
            if (st.find("patrol_records", "flow_id", r.get("flow_id")) != null) return Reply.fail("该巡查已有记录，无需补卡");
            JSONObject task = virtualTask(st, r.get("flow_id"));
            if (task == null || !task.getString("account_id").equals(r.get("account_id"))) return Reply.fail("巡查记录不存在");
            String[] period = period(task, r.get("flow_id").substring(r.get("flow_id").indexOf('_') + 1));
            if (record(st, task, period) != null) return Reply.fail("该巡查已有记录，无需补卡");
            if (!instance(st, task, period).getString("status").equals("2")) return Reply.fail("巡查时间未过，无需补卡");
            JSONObject rec = st.add("patrol_records", "flow_id", new JSONObject(true)
                    .fluentPut("flow_id", r.get("flow_id"))
                    .fluentPut("task_id", task.getString("task_id"))
                    .fluentPut("account_id", task.getString("account_id"))
                    .fluentPut("pid", task.getString("pid"))
                    .fluentPut("check_time", Store.now())
                    .fluentPut("static_date", period[1])
                    .fluentPut("itemids_arr", "")
                    .fluentPut("remark", "")
                    .fluentPut("position", "").fluentPut("longitude", "").fluentPut("latitude", "")
                    .fluentPut("img1", "").fluentPut("img2", "").fluentPut("img3", "")
                    .fluentPut("is_valid", "3")
                    .fluentPut("sub_remark", r.get("sub_remark").trim()));
            return Reply.ok("补卡成功", rec);
        });

        // PatrolCardActivity: the made-up patrols of the month of date; a safety officer (job 6)
        // sees only their own
        s.on("/Api/DailyInspection/resubmitList.html", r -> {
            String[] month = month(r.get("date"));
            if (month == null) return Reply.fail("日期格式错误");
            List<JSONObject> recs = st.where("patrol_records", o -> "3".equals(o.getString("is_valid"))
                    && r.get("account_id").equals(o.getString("account_id"))
                    && recordDay(o).compareTo(month[0]) >= 0 && recordDay(o).compareTo(month[1]) <= 0
                    && (!r.get("job").equals("6") || r.get("pid").equals(o.getString("pid"))));
            recs.sort((a, b) -> b.getString("check_time").compareTo(a.getString("check_time")));
            JSONArray out = new JSONArray();
            for (JSONObject rec : recs) {
                JSONObject u = st.find("users", "PID", rec.getString("pid"));
                JSONObject task = st.find("patrol_tasks", "task_id", rec.getString("task_id"));
                JSONObject p = u == null ? new JSONObject(true).fluentPut("user_id", rec.getString("pid")).fluentPut("name", "")
                        .fluentPut("job", "").fluentPut("avatar", "") : person(u, r);
                out.add(p.fluentPut("time", rec.getString("check_time"))
                        .fluentPut("position_name", task == null ? "" : task.getString("task_title"))
                        .fluentPut("flow_id", rec.getString("flow_id")));
            }
            return Reply.ok("获取成功", out);
        });
    }

    /**
     * The account's task instances whose day falls in [from, to] (yyyy-MM-dd): a done instance's
     * day is its record's day, an expired one's the last day of its period, a pending one's today.
     * Each has task_id, task_title, start_time, end_time, cycle, account_id, pid (who patrolled, or
     * who answers for it), user_name, check_time, flow_id, is_valid, status and day.
     */
    static List<JSONObject> onDays(Store st, String account, String from, String to) {
        List<JSONObject> out = new ArrayList<>();
        String today = today();
        for (JSONObject task : st.where("patrol_tasks", o -> o.getString("account_id").equals(account))) {
            Set<String> seen = new LinkedHashSet<>();
            String d = from.compareTo(task.getString("start_date")) > 0 ? from : task.getString("start_date");
            String last = to.compareTo(today) < 0 ? to : today;
            for (; d.compareTo(last) <= 0; d = addDays(d, 1)) {
                String[] period = period(task, d);
                if (!seen.add(period[0])) continue;
                JSONObject i = instance(st, task, period);
                if (i.getString("day").compareTo(from) >= 0 && i.getString("day").compareTo(to) <= 0) out.add(i);
            }
        }
        return out;
    }

    /** The instance of the task for the period [first day, last day]. */
    static JSONObject instance(Store st, JSONObject task, String[] period) {
        JSONObject rec = record(st, task, period);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        String validity = rec != null ? (rec.getString("is_valid") == null ? "1" : rec.getString("is_valid"))
                : now.compareTo(period[1] + " " + task.getString("end_time")) > 0 ? "2" : "0";
        String status = validity.equals("3") ? "2" : validity;
        String pid = rec != null ? rec.getString("pid") : task.getString("pid");
        JSONObject u = st.find("users", "PID", pid);
        return new JSONObject(true)
                .fluentPut("task_id", task.getString("task_id"))
                .fluentPut("task_title", task.getString("task_title"))
                .fluentPut("start_time", task.getString("start_time"))
                .fluentPut("end_time", task.getString("end_time"))
                .fluentPut("cycle", task.getString("cycle"))
                .fluentPut("account_id", task.getString("account_id"))
                .fluentPut("pid", pid)
                .fluentPut("user_name", u == null ? "" : u.getString("UserName"))
                .fluentPut("check_time", rec == null ? "" : rec.getString("check_time"))
                .fluentPut("flow_id", rec == null ? "t" + task.getString("task_id") + "_" + period[0] : rec.getString("flow_id"))
                .fluentPut("is_valid", validity)
                .fluentPut("status", status)
                .fluentPut("day", rec != null ? recordDay(rec) : status.equals("2") ? period[1] : today());
    }

    /** The first record of the task within the period, or null. */
    static JSONObject record(Store st, JSONObject task, String[] period) {
        for (JSONObject o : st.list("patrol_records")) {
            String d = recordDay(o);
            if (task.getString("task_id").equals(o.getString("task_id")) && d.compareTo(period[0]) >= 0 && d.compareTo(period[1]) <= 0) {
                return o;
            }
        }
        return null;
    }

    /** The day a record counts for: static_date, else the day of check_time. */
    static String recordDay(JSONObject rec) {
        String d = rec.getString("static_date");
        if (d == null || d.isEmpty()) d = rec.getString("check_time");
        return d == null || d.length() < 10 ? "" : d.substring(0, 10);
    }

    /** First and last day of the task's period (day, Monday-Sunday week, calendar month) holding day. */
    static String[] period(JSONObject task, String day) {
        Calendar c = cal(day);
        switch (task.getString("cycle")) {
            case "2":
                c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
                String monday = fmt(c);
                return new String[]{monday, addDays(monday, 6)};
            case "3":
                String[] m = month(day);
                return m;
            default:
                return new String[]{day, day};
        }
    }

    /** The task of an unsaved instance's flow_id "t{task_id}_{day}", or null. */
    private static JSONObject virtualTask(Store st, String flowId) {
        if (!flowId.startsWith("t") || flowId.indexOf('_') < 0 || day(flowId.substring(flowId.indexOf('_') + 1)) == null) return null;
        return st.find("patrol_tasks", "task_id", flowId.substring(1, flowId.indexOf('_')));
    }

    /** doNum/doList, expireNum/expireList, resubmitNum and the done/expired split by cycle. */
    private static JSONObject monthCounts(List<JSONObject> list) {
        JSONObject data = new JSONObject(true);
        data.put("doNum", count(list, "1", null, false));
        data.put("doList", perDay(list, "1"));
        data.put("expireNum", count(list, "2", null, false));
        data.put("expireList", perDay(list, "2"));
        data.put("resubmitNum", count(list, "2", null, true));
        String[] cycles = {"day", "week", "month"};
        for (int c = 0; c < 3; c++) {
            data.put(cycles[c] + "DoNum", count(list, "1", String.valueOf(c + 1), false));
            data.put(cycles[c] + "ExpireNum", count(list, "2", String.valueOf(c + 1), false));
        }
        return data;
    }

    private static int count(List<JSONObject> list, String status, String cycle, boolean madeUp) {
        int n = 0;
        for (JSONObject i : list) {
            if (i.getString("status").equals(status) && (cycle == null || cycle.equals(i.getString("cycle")))
                    && (!madeUp || "3".equals(i.getString("is_valid")))) n++;
        }
        return n;
    }

    /** [{day, num}] of the instances in that state, oldest day first. */
    private static JSONArray perDay(List<JSONObject> list, String status) {
        Map<String, Integer> days = new TreeMap<>();
        for (JSONObject i : list) if (i.getString("status").equals(status)) days.merge(i.getString("day"), 1, Integer::sum);
        JSONArray out = new JSONArray();
        for (Map.Entry<String, Integer> e : days.entrySet()) {
            out.add(new JSONObject(true).fluentPut("day", e.getKey()).fluentPut("num", String.valueOf(e.getValue())));
        }
        return out;
    }

    /** A user as the statistics list them: user_id, name, job title, avatar link. */
    private static JSONObject person(JSONObject u, Req r) {
        int job = u.getIntValue("job");
        return new JSONObject(true).fluentPut("user_id", u.getString("PID")).fluentPut("name", u.getString("UserName"))
                .fluentPut("job", job > 0 && job < JOBS.length ? JOBS[job] : "")
                .fluentPut("avatar", u.getString("avatar") == null ? "" : r.url(u.getString("avatar")));
    }

    /**
     * Seed records give days relative to the day the stand-in starts: a task's start_days_ago, a
     * record's days_ago with its time, and a made-up record's static_days_ago.
     */
    private static void normalizeSeed(Store st) {
        for (JSONObject t : st.list("patrol_tasks")) {
            if (t.containsKey("start_days_ago")) t.put("start_date", addDays(today(), -t.getIntValue("start_days_ago")));
            t.remove("start_days_ago");
        }
        for (JSONObject rec : st.list("patrol_records")) {
            if (rec.containsKey("days_ago")) rec.put("check_time", addDays(today(), -rec.getIntValue("days_ago")) + " " + rec.getString("time"));
            if (rec.containsKey("static_days_ago")) rec.put("static_date", addDays(today(), -rec.getIntValue("static_days_ago")));
            rec.remove("days_ago");
            rec.remove("time");
            rec.remove("static_days_ago");
        }
    }

    /** The yyyy-MM-dd day at the start of the text, or null. */
    static String day(String text) {
        if (text == null || text.length() < 10) return null;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            return f.format(f.parse(text.substring(0, 10)));
        } catch (ParseException e) {
            return null;
        }
    }

    /** First and last day of the month of the date text, or null. */
    static String[] month(String text) {
        String d = day(text);
        if (d == null) return null;
        Calendar c = cal(d);
        c.set(Calendar.DAY_OF_MONTH, 1);
        String first = fmt(c);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new String[]{first, fmt(c)};
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String addDays(String day, int n) {
        Calendar c = cal(day);
        c.add(Calendar.DAY_OF_MONTH, n);
        return fmt(c);
    }

    private static Calendar cal(String day) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(day));
            return c;
        } catch (ParseException e) {
            throw new IllegalArgumentException(day);
        }
    }

    private static String fmt(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }
}
