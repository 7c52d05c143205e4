package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer.Reply;

import static server.Store.str;

/**
 * Statistics (统计分析) and danger analysis (隐患分析), worked out on each call from what the store
 * holds: the schools and areas, the dangers (DangerApi's list; revoked ones, status 5, are left out),
 * the supervision and special-inspection records, the patrol task instances (PatrolApi.onDays) and the accidents.
 * A bureau account sees every school, a school account itself.
 */
class StatisticsApi {
    /** School stages by id, as the app's stage filter lists them (DataUtil.getPopItemStatistical). */
    static final String[] STAGES = {"全部学段", "幼儿园", "小学", "初中", "高中", "完全中学", "九年一贯制学校",
            "九年一贯制高中", "职业学校", "中等专业学校", "技工学校", "其他"};
    /** Ranking task types (DataUtil.getPopItemStatisticalType): 0 all, 1 special, 2 supervision, 3 dangers. */
    private static final String ALL = "0", SPECIAL = "1", SUPERVISION = "2", DANGER = "3";

    static void register(BackendServer s) {
        Store st = s.store();

        // StatisticalActivity.initData: the schools of the area tab and stage filter ranked by the share
        // of their tasks of that type (done / all) in statis_month, with the change against the month
        // before; paged, plus the last three of the whole ranking
        s.on("/Api/Statistics/index.html", r -> {
            String month = r.get("statis_month");
            if (PatrolApi.month(month + "-01") == null) return Reply.fail("月份格式错误");
            String type = r.get("type").isEmpty() ? ALL : r.get("type");
            String stage = r.get("school_type");
            String area = r.get("area_code");
            List<JSONObject> schools = st.where("schools", sc -> (stage.isEmpty() || stage.equals("0") || stage.equals(sc.getString("stage")))
                    && (area.isEmpty() || area.equals("0") || area.equals(areaCode(sc))));
            List<String> now = ranking(st, schools, month, type);
            List<String> before = ranking(st, schools, previousMonth(month), type);
            List<JSONObject> rows = new ArrayList<>();
            for (int i = 0; i < now.size(); i++) {
                JSONObject sc = st.find("schools", "AccountID", now.get(i));
                rows.add(new JSONObject(true).fluentPut("account_id", now.get(i))
                        .fluentPut("account_name", sc.getString("AccountName"))
                        .fluentPut("ranking", String.valueOf(i + 1))
                        .fluentPut("change_ranking", String.valueOf(before.indexOf(now.get(i)) - i)));
            }
            // the last three as copies: the same objects twice would be written as "$ref"
            return Reply.ok("获取成功", new JSONObject(true)
                    .fluentPut("ranking_list", Store.page(rows, r))
                    .fluentPut("last_three_list", JSON.parseArray(JSON.toJSONString(rows.subList(Math.max(0, rows.size() - 3), rows.size())))));
        });

        // StatisticalSchoolActivity.initData: one school's details and its figures over all records,
        // each section ranked among all schools
        s.on("/Api/Statistics/school_detail.html", r -> {
            JSONObject sc = st.find("schools", "AccountID", r.get("account_id"));
            if (sc == null) return Reply.fail("学校不存在");
            String id = sc.getString("AccountID");
            List<JSONObject> all = st.list("schools");
            JSONObject charge = st.find("users", "AccountID", id);
            int stage = sc.getIntValue("stage");
            JSONObject data = new JSONObject(true);
            data.put("schoolinfo", new JSONObject(true).fluentPut("AccountName", sc.getString("AccountName"))
                    .fluentPut("school_type", stage > 0 && stage < STAGES.length ? STAGES[stage] : "")
                    .fluentPut("area_name", str(sc, "area_codes"))
                    .fluentPut("school_category", str(sc, "school_category"))
                    .fluentPut("charge_name", charge == null ? "" : charge.getString("UserName"))
                    .fluentPut("charge_tel", charge == null ? "" : str(charge, "iphone")));
            // special inspections: the school's records in SpecialApi's special_records, done once audited
            int[] spe = tally(st, id, null, SPECIAL);
            data.put("specialinfo", section(spe, ranking(st, all, null, SPECIAL).indexOf(id) + 1));
            int[] sup = tally(st, id, null, SUPERVISION);
            data.put("supervisioninfo", section(sup, ranking(st, all, null, SUPERVISION).indexOf(id) + 1));
            int[] dan = tally(st, id, null, DANGER);
            data.put("dangerinfo", section(dan, ranking(st, all, null, DANGER).indexOf(id) + 1));
            int[] daily = new int[2];
            for (JSONObject i : PatrolApi.onDays(st, id, "2000-01-01", PatrolApi.today())) {
                daily[0]++;
                if ("1".equals(i.getString("status"))) daily[1]++;
            }
            data.put("dailyinfo", new JSONObject(true).fluentPut("all_count", daily[0]).fluentPut("percent", percent(daily)));
            data.put("accidentinfo", new JSONObject(true).fluentPut("all_count", st.where("accidents", a -> id.equals(a.getString("account_id"))).size()));
            return Reply.ok("获取成功", data);
        });

        // StatisticalAnalysisActivity.initData: the month of date: dangers not yet put right, patrols
        // done, drills, accidents, and per day the dangers reported / put right / still open and the
        // patrols done / missed
        s.on("/Api/dangerv3/index", r -> {
            List<String> scope = scope(st, r.get("account_id"));
            if (scope == null) return Reply.fail("单位不存在，请重新登录");
            String[] month = PatrolApi.month(r.get("date"));
            if (month == null) return Reply.fail("日期格式错误");
            String last = month[1].compareTo(PatrolApi.today()) > 0 && month[0].compareTo(PatrolApi.today()) <= 0 ? PatrolApi.today() : month[1];
            Map<String, int[]> days = new LinkedHashMap<>();
            for (String d = month[0]; d.compareTo(last) <= 0; d = PatrolApi.addDays(d, 1)) days.put(d, new int[5]);
            int undo = 0;
            for (JSONObject d : dangers(st, scope)) {
                String reported = day(d.getString("reporttime"));
                String done = day(handledAt(d));
                if (days.containsKey(reported)) {
                    days.get(reported)[0]++;
                    if (!handled(d)) {
                        days.get(reported)[2]++;
                        undo++;
                    }
                }
                if (days.containsKey(done)) days.get(done)[1]++;
            }
            int insp = 0;
            for (String account : scope) {
                for (JSONObject i : PatrolApi.onDays(st, account, month[0], month[1])) {
                    int[] c = days.get(i.getString("day"));
                    if (c == null) continue;
                    if ("1".equals(i.getString("status"))) {
                        c[3]++;
                        insp++;
                    } else if ("2".equals(i.getString("status"))) {
                        c[4]++;
                    }
                }
            }
            JSONArray trend = new JSONArray();
            for (Map.Entry<String, int[]> e : days.entrySet()) {
                int[] c = e.getValue();
                trend.add(new JSONObject(true).fluentPut("day", Integer.parseInt(e.getKey().substring(8)))
                        .fluentPut("report", c[0]).fluentPut("done", c[1]).fluentPut("undone", c[2])
                        .fluentPut("insp", c[3]).fluentPut("uninsp", c[4]));
            }
            String ym = month[0].substring(0, 7);
            int acc = st.where("accidents", a -> scope.contains(a.getString("account_id")) && str(a, "happen_time").startsWith(ym)).size();
            return Reply.ok("获取成功", new JSONObject(true).fluentPut("undoNum", undo).fluentPut("inspNum", insp)
                    // no drill records are kept by the app's backend stand-in
                    .fluentPut("drillNum", 0).fluentPut("accNum", acc).fluentPut("trend", trend));
        });

        // DangerTimeFragment, report-time tab: dangers reported in each month of the year
        s.on("/Api/dangerv3/reportTime", r -> {
            List<String> scope = scope(st, r.get("account_id"));
            if (scope == null) return Reply.fail("单位不存在，请重新登录");
            String year = r.get("year");
            if (!year.matches("\\d{4}")) return Reply.fail("年份格式错误");
            int[] months = new int[12];
            for (JSONObject d : dangers(st, scope)) {
                String t = str(d, "reporttime");
                if (t.startsWith(year + "-")) months[Integer.parseInt(t.substring(5, 7)) - 1]++;
            }
            JSONArray list = new JSONArray();
            for (int m = 0; m < 12; m++) list.add(new JSONObject(true).fluentPut("month", m + 1).fluentPut("num", months[m]));
            return Reply.ok("获取成功", new JSONObject(true).fluentPut("list", list));
        });

        // DangerTimeFragment, handle-time tab: dangers of the year put right, by the hours from report
        // to handling: type 0 over 8, 1 5-8, 2 3-5, 3 1-3, 4 up to 1
        s.on("/Api/dangerv3/handleTime", r -> {
            List<String> scope = scope(st, r.get("account_id"));
            if (scope == null) return Reply.fail("单位不存在，请重新登录");
            String year = r.get("year");
            if (!year.matches("\\d{4}")) return Reply.fail("年份格式错误");
            int[] types = new int[5];
            for (JSONObject d : dangers(st, scope)) {
                long from = Store.millis(d.getString("reporttime")), to = Store.millis(handledAt(d));
                if (!str(d, "reporttime").startsWith(year + "-") || from < 0 || to < 0) continue;
                double hours = (to - from) / 3600_000.0;
                types[hours > 8 ? 0 : hours > 5 ? 1 : hours > 3 ? 2 : hours > 1 ? 3 : 4]++;
            }
            JSONArray list = new JSONArray();
            for (int t = 0; t < 5; t++) list.add(new JSONObject(true).fluentPut("type", t).fluentPut("num", types[t]));
            return Reply.ok("获取成功", new JSONObject(true).fluentPut("list", list));
        });

        // DangerTypeFragment: dangers reported in the year per category, most first
        s.on("/Api/dangerv3/category", r -> {
            List<String> scope = scope(st, r.get("account_id"));
            if (scope == null) return Reply.fail("单位不存在，请重新登录");
            Map<String, Integer> count = new LinkedHashMap<>();
            for (JSONObject d : dangersOfYear(st, scope, r.get("year"))) count.merge(str(d, "category"), 1, Integer::sum);
            JSONArray out = new JSONArray();
            for (Map.Entry<String, Integer> e : sorted(count)) {
                JSONObject c = st.find("danger_categories", "id", e.getKey());
                out.add(new JSONObject(true).fluentPut("id", e.getKey().isEmpty() ? "0" : e.getKey())
                        .fluentPut("name", c == null ? "未分类" : c.getString("name"))
                        .fluentPut("num", String.valueOf(e.getValue())));
            }
            return Reply.ok("获取成功", out);
        });

        // DangerAddressFragment: dangers reported in the year per place, most first
        s.on("/Api/dangerv3/position", r -> {
            List<String> scope = scope(st, r.get("account_id"));
            if (scope == null) return Reply.fail("单位不存在，请重新登录");
            Map<String, Integer> count = new LinkedHashMap<>();
            for (JSONObject d : dangersOfYear(st, scope, r.get("year"))) count.merge(str(d, "position").trim(), 1, Integer::sum);
            JSONArray out = new JSONArray();
            for (Map.Entry<String, Integer> e : sorted(count)) {
                out.add(new JSONObject(true).fluentPut("position", e.getKey()).fluentPut("num", String.valueOf(e.getValue())));
            }
            return Reply.ok("获取成功", out);
        });
    }

    /** The school ids the account sees (all for the bureau), or null for an unknown account. */
    private static List<String> scope(Store st, String account) {
        List<String> ids = new ArrayList<>();
        boolean bureau = st.bureau(account);
        for (JSONObject sc : st.list("schools")) {
            if (bureau || sc.getString("AccountID").equals(account)) ids.add(sc.getString("AccountID"));
        }
        return ids.isEmpty() ? null : ids;
    }

    /** The area tab code the app sends for the school: 44060400N for the seed's area N. */
    private static String areaCode(JSONObject school) {
        return "44060400" + school.getString("area_id");
    }

    /** Not revoked dangers of those schools. */
    private static List<JSONObject> dangers(Store st, List<String> scope) {
        return st.where("dangers", d -> !"5".equals(d.getString("status")) && scope.contains(d.getString("account_id")));
    }

    private static List<JSONObject> dangersOfYear(Store st, List<String> scope, String year) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject d : dangers(st, scope)) if (!year.isEmpty() && str(d, "reporttime").startsWith(year + "-")) out.add(d);
        return out;
    }

    /** Put right: handled (3) or accepted (6). */
    private static boolean handled(JSONObject d) {
        return "3".equals(d.getString("status")) || "6".equals(d.getString("status"));
    }

    /**
     * When it was put right: its handle_time, else the hours it took (process_time from point_time,
     * or for one put right on the spot done_time from reporttime); null when not put right or not known.
     */
    private static String handledAt(JSONObject d) {
        if (!handled(d)) return null;
        if (!str(d, "handle_time").isEmpty()) return d.getString("handle_time");
        boolean pointed = !str(d, "process_time").isEmpty();
        long from = Store.millis(d.getString(pointed ? "point_time" : "reporttime"));
        if (from < 0) return null;
        return Store.time(from + d.getIntValue(pointed ? "process_time" : "done_time") * 3600_000L);
    }

    /**
     * [all, done] tasks of the type for the school in the month (yyyy-MM; null for all time): dangers
     * reported then, supervision checks of the tasks running then (done once submitted), special
     * inspections (SpecialApi's records) of the tasks begun then (done once audited).
     */
    private static int[] tally(Store st, String school, String month, String type) {
        int[] c = new int[2];
        if (type.equals(ALL) || type.equals(DANGER)) {
            for (JSONObject d : st.where("dangers", d -> school.equals(d.getString("account_id")) && !"5".equals(d.getString("status")))) {
                if (month != null && !str(d, "reporttime").startsWith(month)) continue;
                c[0]++;
                if (handled(d)) c[1]++;
            }
        }
        if (type.equals(ALL) || type.equals(SUPERVISION)) {
            for (JSONObject x : st.where("supervision_records", x -> school.equals(x.getString("account_id")))) {
                JSONObject t = st.find("supervision_tasks", "supervision_task_id", x.getString("supervision_task_id"));
                if (t == null || month != null && (str(t, "begin_day").compareTo(month + "-31") > 0 || str(t, "end_day").compareTo(month + "-01") < 0)) {
                    continue;
                }
                c[0]++;
                if (!"0".equals(x.getString("task_status"))) c[1]++;
            }
        }
        if (type.equals(ALL) || type.equals(SPECIAL)) {
            for (JSONObject x : st.where("special_records", x -> school.equals(x.getString("account_id")))) {
                JSONObject t = st.find("special_tasks", "special_task_id", x.getString("special_task_id"));
                if (t == null || month != null && !str(t, "begin_day").startsWith(month)) continue;
                c[0]++;
                if (SpecialApi.done(x)) c[1]++;
            }
        }
        return c;
    }

    /** The schools' ids best first: larger share done, then more tasks, then by id. */
    private static List<String> ranking(Store st, List<JSONObject> schools, String month, String type) {
        List<Object[]> rows = new ArrayList<>();
        for (JSONObject sc : schools) rows.add(new Object[]{sc.getString("AccountID"), tally(st, sc.getString("AccountID"), month, type)});
        rows.sort((a, b) -> {
            int[] x = (int[]) a[1], y = (int[]) b[1];
            int byShare = Double.compare(share(y), share(x));
            if (byShare != 0) return byShare;
            if (x[0] != y[0]) return y[0] - x[0];
            return ((String) a[0]).compareTo((String) b[0]);
        });
        List<String> ids = new ArrayList<>();
        for (Object[] row : rows) ids.add((String) row[0]);
        return ids;
    }

    private static double share(int[] c) {
        return c[0] == 0 ? 0 : (double) c[1] / c[0];
    }

    private static String percent(int[] c) {
        return Math.round(share(c) * 100) + "%";
    }

    private static JSONObject section(int[] c, int ranking) {
        return new JSONObject(true).fluentPut("all_count", c[0]).fluentPut("percent", percent(c)).fluentPut("ranking", ranking);
    }

    /** Counts most first, equal counts in first-seen order. */
    private static List<Map.Entry<String, Integer>> sorted(Map<String, Integer> count) {
        List<Map.Entry<String, Integer>> l = new ArrayList<>(count.entrySet());
        l.sort((a, b) -> b.getValue() - a.getValue());
        return l;
    }

    private static String previousMonth(String month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(month.substring(0, 4)), Integer.parseInt(month.substring(5, 7)) - 2, 1);
        return new SimpleDateFormat("yyyy-MM").format(c.getTime());
    }

    private static String day(String time) {
        return time == null || time.length() < 10 ? "" : time.substring(0, 10);
    }
}
