package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

import server.BackendServer.Reply;

/**
 * Special inspections (专项检查): bureau tasks of check items for a set of schools. Each school's part is
 * a record whose status is 0 to assign, 1 assigned (being checked), 2 checked (awaiting audit), 3 audited
 * (checked, counted on the bureau's side). The school's safety director (job 5) assigns and audits.
 */
class SpecialApi {

    static void register(BackendServer s) {
        Store st = s.store();

        // SpecialInspectionActivity.initData: bureau's tasks, newest first, with checked/unchecked school counts
        s.on("/Api/SpecialInspection/edu_list.html", r -> {
            JSONObject u = st.find("users", "PID", r.get("user_id"));
            if (u == null || !"1".equals(u.getString("type"))) return Reply.fail("无权查看专项检查");
            List<JSONObject> tasks = st.where("special_tasks", t -> true);
            tasks.sort((a, b) -> b.getString("begin_day").compareTo(a.getString("begin_day")));
            List<JSONObject> page = Store.page(tasks, r);
            if (page.isEmpty()) return Reply.fail("暂无更多数据");
            JSONArray out = new JSONArray();
            for (JSONObject t : page) {
                int checked = 0;
                List<JSONObject> recs = records(st, t.getString("special_task_id"));
                for (JSONObject x : recs) if (done(x)) checked++;
                out.add(task(t).fluentPut("check_num", String.valueOf(checked))
                        .fluentPut("no_check_num", String.valueOf(recs.size() - checked))
                        .fluentPut("school_num", String.join(",", t.getJSONArray("schools").toJavaList(String.class))));
            }
            return Reply.ok("获取成功", out);
        });

        // SpecialAllActivity.initData: the task's schools, audited (checklist) and not (nochecklist)
        s.on("/Api/SpecialInspection/edu_school_list.html", r -> {
            if (st.find("special_tasks", "special_task_id", r.get("special_task_id")) == null) return Reply.fail("检查任务不存在");
            JSONArray ok = new JSONArray(), no = new JSONArray();
            for (JSONObject x : records(st, r.get("special_task_id"))) (done(x) ? ok : no).add(school(st, x.getString("account_id")));
            return Reply.ok("获取成功", new JSONObject(true).fluentPut("checklist", ok).fluentPut("nochecklist", no));
        });

        // SpecialDetailActivity.initData: per item, how many of the given schools' audited checks passed it
        s.on("/Api/SpecialInspection/edu_item_list.html", r -> {
            JSONObject t = st.find("special_tasks", "special_task_id", r.get("special_task_id"));
            if (t == null) return Reply.fail("检查任务不存在");
            List<String> schools = Arrays.asList(r.get("school_num").split(","));
            List<JSONObject> recs = st.where("special_records", x -> t.getString("special_task_id").equals(x.getString("special_task_id"))
                    && schools.contains(x.getString("account_id")) && done(x));
            JSONArray out = new JSONArray();
            for (Object o : t.getJSONArray("items")) {
                JSONObject item = (JSONObject) o;
                int pass = 0;
                StringBuilder failed = new StringBuilder();
                for (JSONObject x : recs) {
                    if (passed(x).contains(item.getString("item_id"))) pass++;
                    else failed.append(failed.length() > 0 ? "," : "").append(x.getString("account_id"));
                }
                out.add(new JSONObject(true).fluentPut("item_title", item.getString("item_title"))
                        .fluentPut("pass_num", String.valueOf(pass))
                        .fluentPut("no_pass_num", String.valueOf(recs.size() - pass))
                        .fluentPut("no_pass_schools", failed.toString()));
            }
            return Reply.ok("获取成功", out);
        });

        // SpecialCheckActivity.initData: the schools named in no_pass_schools
        s.on("/Api/SpecialInspection/edu_item_nopassschool.html", r -> {
            JSONArray out = new JSONArray();
            for (String id : r.get("no_pass_schools").split(",")) if (st.find("schools", "AccountID", id) != null) out.add(school(st, id));
            if (out.isEmpty()) return Reply.fail("暂无不符合学校");
            return Reply.ok("获取成功", out);
        });

        // SpecialInspectionSchoolActivity.getNum: the user's audited and not yet audited tasks
        s.on("/Api/SpecialInspection/get_task_count.html", r -> {
            int checked = 0, open = 0;
            for (JSONObject x : mine(st, r)) if (done(x)) checked++; else open++;
            return Reply.ok("获取成功", new JSONObject(true).fluentPut("check_num", checked).fluentPut("no_check_num", open));
        });

        // SpecialInspectionSchoolActivity.initData: type 1 audited, 2 the rest; paged
        s.on("/Api/SpecialInspection/school_list.html", r -> {
            boolean checked = "1".equals(r.get("type"));
            JSONArray out = new JSONArray();
            for (JSONObject x : mine(st, r)) {
                if (done(x) != checked) continue;
                out.add(task(st.find("special_tasks", "special_task_id", x.getString("special_task_id"))).fluentPut("status", x.getString("status")));
            }
            List<JSONObject> page = Store.page(out.toJavaList(JSONObject.class), r);
            if (page.isEmpty()) return Reply.fail("暂无数据");
            return Reply.ok("获取成功", page);
        });

        // SpecialDetailSchoolActivity.initData: items with the school's results, the flow (newest first) and,
        // for type 1, the school's staff who can be assigned
        s.on("/Api/SpecialInspection/get_detail.html", r -> {
            JSONObject t = st.find("special_tasks", "special_task_id", r.get("special_task_id"));
            JSONObject x = record(st, r);
            if (t == null || x == null) return Reply.fail("检查任务不存在");
            JSONArray items = new JSONArray();
            for (Object o : t.getJSONArray("items")) {
                JSONObject item = (JSONObject) o;
                items.add(new JSONObject(true).fluentPut("item_id", item.getString("item_id"))
                        .fluentPut("item_title", item.getString("item_title"))
                        .fluentPut("pass_status", passed(x).contains(item.getString("item_id")) ? "1" : "0"));
            }
            JSONArray users = new JSONArray();
            if ("1".equals(r.get("type"))) {
                for (JSONObject u : st.where("users", u -> x.getString("account_id").equals(u.getString("AccountID")) && assignable(u)))
                    users.add(new JSONObject(true).fluentPut("PID", u.getString("PID")).fluentPut("UserName", u.getString("UserName")));
            }
            return Reply.ok("获取成功", new JSONObject(true).fluentPut("itemdata", items).fluentPut("userdata", users).fluentPut("flowdata", x.getJSONArray("flow")));
        });

        // SpecialDetailSchoolActivity.feipai: the director assigns the school's check to one of its staff
        s.on("/Api/SpecialInspection/school_appoint.html", r -> {
            JSONObject x = record(st, r);
            if (x == null) return Reply.fail("检查任务不存在");
            if (!"0".equals(x.getString("status"))) return Reply.fail("该任务已分派");
            JSONObject h = st.find("users", "PID", r.get("handler_id"));
            if (h == null || !x.getString("account_id").equals(h.getString("AccountID")) || !assignable(h)) return Reply.fail("请选择本校人员");
            x.put("status", "1");
            x.put("handler_id", h.getString("PID"));
            x.put("handler", h.getString("UserName"));
            flow(x, r.get("charge_name") + "分派给" + h.getString("UserName"));
            return Reply.ok("分派成功", "");
        });

        // SpecialDetailSchoolActivity.submit: the assigned check is done; pass_itemids lists the items passed
        s.on("/Api/SpecialInspection/school_checktask.html", r -> {
            JSONObject x = record(st, r);
            if (x == null) return Reply.fail("检查任务不存在");
            if (!"1".equals(x.getString("status"))) return Reply.fail("该任务不在处理中");
            StringBuilder pass = new StringBuilder();
            for (String id : r.get("pass_itemids").split(",")) if (!id.trim().isEmpty()) pass.append(pass.length() > 0 ? "," : "").append(id.trim());
            x.put("status", "2");
            x.put("pass_itemids", pass.toString());
            flow(x, x.getString("handler") + "提交检查，合格" + passed(x).size() + "项");
            return Reply.ok("提交成功", "");
        });

        // SpecialDetailSchoolActivity.audit: the director approves the submitted check
        s.on("/Api/SpecialInspection/school_audittask.html", r -> {
            JSONObject x = record(st, r);
            if (x == null) return Reply.fail("检查任务不存在");
            if (!"2".equals(x.getString("status"))) return Reply.fail("该任务未提交检查");
            x.put("status", "3");
            flow(x, "审核通过，检查完成");
            return Reply.ok("审核成功", "");
        });
    }

    private static JSONObject task(JSONObject t) {
        return new JSONObject(true).fluentPut("special_task_id", t.getString("special_task_id"))
                .fluentPut("task_title", t.getString("task_title"))
                .fluentPut("check_object", t.getString("check_object"))
                .fluentPut("begin_day", t.getString("begin_day"));
    }

    private static JSONObject school(Store st, String id) {
        JSONObject sc = st.find("schools", "AccountID", id);
        return new JSONObject(true).fluentPut("area_name", sc.getString("area_codes"))
                .fluentPut("AccountName", sc.getString("AccountName")).fluentPut("AccountID", id);
    }

    private static List<JSONObject> records(Store st, String taskId) {
        return st.where("special_records", x -> taskId.equals(x.getString("special_task_id")));
    }

    private static JSONObject record(Store st, Req r) {
        for (JSONObject x : records(st, r.get("special_task_id"))) if (x.getString("account_id").equals(r.get("account_id"))) return x;
        return null;
    }

    /** The school's records the user works on: all for its head (4) and safety director (5), else those assigned to the user. */
    private static List<JSONObject> mine(Store st, Req r) {
        boolean all = "4".equals(r.get("job")) || "5".equals(r.get("job"));
        return st.where("special_records", x -> x.getString("account_id").equals(r.get("account_id"))
                && (all || r.get("user_id").equals(x.getString("handler_id"))));
    }

    static boolean done(JSONObject x) {
        return "3".equals(x.getString("status"));
    }

    private static boolean assignable(JSONObject u) {
        return !"4".equals(u.getString("job")) && !"5".equals(u.getString("job"));
    }

    private static List<String> passed(JSONObject x) {
        String p = x.getString("pass_itemids");
        return p == null || p.isEmpty() ? java.util.Collections.emptyList() : Arrays.asList(p.split(","));
    }

    private static void flow(JSONObject x, String msg) {
        x.getJSONArray("flow").add(0, new JSONObject(true).fluentPut("status_msg", msg).fluentPut("create_time", Store.now()));
    }
}
