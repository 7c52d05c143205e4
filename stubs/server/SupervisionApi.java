package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import server.BackendServer.Reply;

/**
 * Safety supervision (安全督查): tasks, each checking a set of items at a set of schools. A school's
 * check of a task is a record whose task_status is 0 not submitted, 1 submitted (awaiting the group's
 * audit), 4 submitted late, 2 audited by the group, 3 audited by the bureau's leader (finished).
 * leader_pids of a task are its group, edu_leader_pids the leaders who give the final audit.
 */
class SupervisionApi {
    /** A danger's danger_degree 1-4 in words, as the app's DataUtil.getDegree lists them; 1 is the highest. */
    private static final String[] DEGREES = {"重大", "较大", "一般", "轻微"};

    static void register(BackendServer s) {
        Store st = s.store();

        // SafetySupervisionActivity.initData: the user's tasks, paged; bureau users see all of them
        s.on("/Api/SafetySupervision/task_list.html", r -> {
            JSONObject u = st.find("users", "PID", r.get("pid"));
            if (u == null) return Reply.fail("用户不存在，请重新登录");
            boolean bureau = "1".equals(u.getString("type"));
            List<JSONObject> tasks = st.where("supervision_tasks", t -> bureau || record(st, t.getString("supervision_task_id"), u.getString("AccountID")) != null);
            tasks.sort((a, b) -> b.getString("begin_day").compareTo(a.getString("begin_day")));
            List<JSONObject> page = Store.page(tasks, r);
            if (page.isEmpty() && r.num("page", 1) > 1) return Reply.fail("无更多数据");
            JSONArray out = new JSONArray();
            for (JSONObject t : page) {
                String id = t.getString("supervision_task_id");
                List<JSONObject> recs = st.where("supervision_records", x -> id.equals(x.getString("supervision_task_id")));
                int checked = 0, done = 0;
                for (JSONObject x : recs) {
                    if (!"0".equals(x.getString("task_status"))) checked++;
                    if ("3".equals(x.getString("task_status"))) done++;
                }
                out.add(new JSONObject(true)
                        .fluentPut("supervision_task_id", id)
                        .fluentPut("task_title", t.getString("task_title"))
                        .fluentPut("begin_day", t.getString("begin_day"))
                        .fluentPut("end_day", t.getString("end_day"))
                        .fluentPut("charge_names", t.getString("charge_names"))
                        .fluentPut("check_item_num", String.valueOf(childItems(t).size()))
                        .fluentPut("check_num", String.valueOf(checked))
                        .fluentPut("school_num", String.valueOf(recs.size()))
                        .fluentPut("check_school_num", String.valueOf(checked))
                        .fluentPut("status", done == recs.size() ? "2" : "1")
                        .fluentPut("is_leader", in(t, "leader_pids", u) ? "1" : "0")
                        .fluentPut("edu_isLeader", in(t, "edu_leader_pids", u) ? "1" : "0"));
            }
            return Reply.ok("获取成功", out);
        });

        // SupervisionStateActivity(Old).initData: the task's schools, checking and finished, and the user's own
        s.on("/Api/SafetySupervision/get_school_list.html", r -> {
            JSONObject u = st.find("users", "PID", r.get("pid"));
            JSONObject t = st.find("supervision_tasks", "supervision_task_id", r.get("supervision_task_id"));
            if (u == null || t == null) return Reply.fail("督查任务不存在");
            JSONArray doing = new JSONArray(), finish = new JSONArray(), my = new JSONArray();
            for (JSONObject x : st.where("supervision_records", x -> t.getString("supervision_task_id").equals(x.getString("supervision_task_id")))) {
                JSONObject school = st.find("schools", "AccountID", x.getString("account_id"));
                JSONObject row = new JSONObject(true)
                        .fluentPut("account_id", x.getString("account_id"))
                        .fluentPut("school_name", school.getString("AccountName"))
                        .fluentPut("area_name", school.getString("area_codes"))
                        .fluentPut("status", x.getString("task_status"));
                ("3".equals(x.getString("task_status")) ? finish : doing).add(row);
                if (u.getString("AccountID").equals(x.getString("account_id")) || pids(x).contains(u.getString("PID"))) my.add(row);
            }
            return Reply.ok("获取成功", new JSONObject(true).fluentPut("doing_list", doing).fluentPut("finish_list", finish).fluentPut("my_list", my));
        });

        // SupervisionCheckActivity.initData: the school's record, its check items (passed or not, with the
        // dangers reported against them and the highest degree of those) and its flow
        s.on("/Api/SafetySupervision/get_detail.html", r -> {
            JSONObject u = st.find("users", "PID", r.get("pid"));
            JSONObject t = st.find("supervision_tasks", "supervision_task_id", r.get("supervision_task_id"));
            JSONObject x = record(st, r.get("supervision_task_id"), r.get("account_id"));
            if (u == null || t == null) return Reply.fail("督查任务不存在");
            if (x == null) return Reply.fail("该学校不在此督查任务中");
            List<String> passed = Arrays.asList(x.getString("pass_itemids").split(","));
            JSONArray items = new JSONArray();
            for (Object o : t.getJSONArray("items")) {
                JSONObject g = (JSONObject) o;
                JSONArray children = new JSONArray();
                for (Object c : g.getJSONArray("childitem")) {
                    String itemId = ((JSONObject) c).getString("item_id");
                    JSONArray dangers = new JSONArray();
                    int degree = DEGREES.length + 1;
                    for (JSONObject d : st.where("dangers", d -> t.getString("supervision_task_id").equals(d.getString("task_id"))
                            && itemId.equals(d.getString("item_id")) && x.getString("account_id").equals(d.getString("account_id")))) {
                        JSONObject reporter = st.find("users", "PID", d.getString("reportpid"));
                        dangers.add(new JSONObject(true)
                                .fluentPut("danger_id", d.getString("id"))
                                .fluentPut("danger_code", "YH" + String.format("%05d", d.getIntValue("id")))
                                .fluentPut("create_user", reporter == null ? "" : reporter.getString("UserName")));
                        degree = Math.min(degree, d.getIntValue("danger_degree"));
                    }
                    children.add(new JSONObject(true)
                            .fluentPut("item_id", itemId)
                            .fluentPut("item_title", ((JSONObject) c).getString("item_title"))
                            .fluentPut("status", passed.contains(itemId) ? "1" : "0")
                            .fluentPut("degree", degree > DEGREES.length ? "" : DEGREES[degree - 1])
                            .fluentPut("dangerarr", dangers));
                }
                items.add(new JSONObject(true).fluentPut("item_id", g.getString("item_id")).fluentPut("item_title", g.getString("item_title")).fluentPut("childitem", children));
            }
            JSONObject task = new JSONObject(true)
                    .fluentPut("supervision_record_id", x.getString("supervision_record_id"))
                    .fluentPut("account_id", x.getString("account_id"))
                    .fluentPut("task_status", x.getString("task_status"))
                    .fluentPut("is_overtime", overtime(t) ? "1" : "0")
                    .fluentPut("remark", x.getString("remark"))
                    .fluentPut("is_group_leader", in(t, "leader_pids", u) ? "1" : "0");
            return Reply.ok("获取成功", new JSONObject(true).fluentPut("taskdata", task).fluentPut("itemdata", items).fluentPut("flowdata", flow(x)));
        });

        // SupervisionCheckActivity.submit: the school submits its check (the passed items and a remark)
        s.on("/Api/SafetySupervision/save_check.html", r -> {
            JSONObject u = st.find("users", "PID", r.get("pid"));
            JSONObject x = st.find("supervision_records", "supervision_record_id", r.get("supervision_record_id"));
            if (u == null || x == null) return Reply.fail("督查记录不存在");
            JSONObject t = st.find("supervision_tasks", "supervision_task_id", x.getString("supervision_task_id"));
            if (!u.getString("AccountID").equals(x.getString("account_id"))) return Reply.fail("无权提交该学校的督查");
            if (!"0".equals(x.getString("task_status"))) return Reply.fail("该督查已提交");
            Reply bad = setPassed(t, x, r.get("pass_itemids"));
            if (bad != null) return bad;
            boolean late = overtime(t);
            x.put("remark", r.get("remark"));
            x.put("task_status", late ? "4" : "1");
            x.put("check_time", Store.now());
            addFlow(x, u, (late ? "逾期提交督查检查" : "提交督查检查") + "，合格" + count(x) + "项");
            return Reply.ok("提交成功", "");
        });

        // SupervisionCheckActivity.submitVerify: the group audits a submitted check (1/4 -> 2), a leader
        // gives the final audit (2 -> 3); the app sends the status it showed
        s.on("/Api/SafetySupervision/audit_task.html", r -> {
            JSONObject u = st.find("users", "PID", r.get("pid"));
            JSONObject x = st.find("supervision_records", "supervision_record_id", r.get("supervision_record_id"));
            if (u == null || x == null) return Reply.fail("督查记录不存在");
            JSONObject t = st.find("supervision_tasks", "supervision_task_id", x.getString("supervision_task_id"));
            String status = x.getString("task_status");
            if (!status.equals(r.get("task_status"))) return Reply.fail("督查状态已变化，请刷新后再审核");
            String next;
            if ("1".equals(status) || "4".equals(status)) {
                if (!in(t, "leader_pids", u)) return Reply.fail("您不是督查小组成员，无权审核");
                next = "2";
            } else if ("2".equals(status)) {
                if (!in(t, "edu_leader_pids", u)) return Reply.fail("无权审核");
                next = "3";
            } else {
                return Reply.fail("当前状态不能审核");
            }
            Reply bad = setPassed(t, x, r.get("pass_itemids"));
            if (bad != null) return bad;
            x.put("task_status", next);
            addFlow(x, u, ("2".equals(next) ? "小组审核通过" : "审核完成，督查结束") + "，合格" + count(x) + "项");
            return Reply.ok("审核成功", "");
        });

        // SafetySupervisionActivity (查看汇报): the task's report page in a web view
        s.on("/api/SafetySupervision/viewPresentation", r -> {
            JSONObject t = st.find("supervision_tasks", "supervision_task_id", r.get("supervision_task_id"));
            if (t == null) return Reply.html("督查任务不存在", "").code(404);
            StringBuilder b = new StringBuilder("<p>督查时间：" + Reply.esc(t.getString("begin_day")) + " 至 " + Reply.esc(t.getString("end_day"))
                    + "</p><p>负责人：" + Reply.esc(t.getString("charge_names")) + "</p><table border=\"1\"><tr><th>学校</th><th>状态</th><th>合格项</th></tr>");
            for (JSONObject x : st.where("supervision_records", x -> t.getString("supervision_task_id").equals(x.getString("supervision_task_id")))) {
                JSONObject school = st.find("schools", "AccountID", x.getString("account_id"));
                b.append("<tr><td>").append(Reply.esc(school.getString("AccountName"))).append("</td><td>").append(statusText(x.getString("task_status")))
                        .append("</td><td>").append(count(x)).append("/").append(childItems(t).size()).append("</td></tr>");
            }
            return Reply.html(t.getString("task_title") + " 督查汇报", b.append("</table>").toString());
        });

        // SupervisionCheckActivity (生成报表): the table of an audited check
        s.on("/Api/SafetySupervision/create_table.html", r -> {
            JSONObject x = st.find("supervision_records", "supervision_record_id", r.get("supervision_record_id"));
            if (x == null) return Reply.html("督查记录不存在", "").code(404);
            if (!"2".equals(x.getString("task_status")) && !"3".equals(x.getString("task_status"))) return Reply.html("督查未审核，不能生成报表", "");
            JSONObject t = st.find("supervision_tasks", "supervision_task_id", x.getString("supervision_task_id"));
            JSONObject school = st.find("schools", "AccountID", x.getString("account_id"));
            List<String> passed = Arrays.asList(x.getString("pass_itemids").split(","));
            StringBuilder b = new StringBuilder("<p>" + Reply.esc(school.getString("AccountName")) + "</p><table border=\"1\"><tr><th>检查项</th><th>结果</th></tr>");
            for (JSONObject c : childItems(t)) {
                b.append("<tr><td>").append(Reply.esc(c.getString("item_title"))).append("</td><td>")
                        .append(passed.contains(c.getString("item_id")) ? "合格" : "不合格").append("</td></tr>");
            }
            b.append("</table><p>备注：").append(Reply.esc(x.getString("remark"))).append("</p>");
            return Reply.html(t.getString("task_title") + " 督查报表", b.toString());
        });
    }

    private static JSONObject record(Store st, String taskId, String account) {
        for (JSONObject x : st.list("supervision_records")) {
            if (x.getString("supervision_task_id").equals(taskId) && x.getString("account_id").equals(account)) return x;
        }
        return null;
    }

    private static List<JSONObject> childItems(JSONObject t) {
        List<JSONObject> out = new ArrayList<>();
        for (Object g : t.getJSONArray("items")) {
            for (Object c : ((JSONObject) g).getJSONArray("childitem")) out.add((JSONObject) c);
        }
        return out;
    }

    /** Stores the comma list of passed item ids; every id must be one of the task's items. */
    private static Reply setPassed(JSONObject t, JSONObject x, String ids) {
        List<String> known = new ArrayList<>();
        for (JSONObject c : childItems(t)) known.add(c.getString("item_id"));
        for (String id : ids.split(",")) {
            if (!id.isEmpty() && !known.contains(id)) return Reply.fail("检查项不存在: " + id);
        }
        x.put("pass_itemids", ids);
        return null;
    }

    private static int count(JSONObject x) {
        int n = 0;
        for (String id : x.getString("pass_itemids").split(",")) if (!id.isEmpty()) n++;
        return n;
    }

    private static boolean in(JSONObject t, String key, JSONObject u) {
        JSONArray a = t.getJSONArray(key);
        return a != null && a.contains(u.getString("PID"));
    }

    /** Past the task's last day. */
    private static boolean overtime(JSONObject t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date()).compareTo(t.getString("end_day")) > 0;
    }

    private static JSONArray flow(JSONObject x) {
        JSONArray f = x.getJSONArray("flow");
        if (f == null) x.put("flow", f = new JSONArray());
        return f;
    }

    private static List<String> pids(JSONObject x) {
        List<String> out = new ArrayList<>();
        for (Object o : flow(x)) out.add(((JSONObject) o).getString("pid"));
        return out;
    }

    private static void addFlow(JSONObject x, JSONObject u, String msg) {
        flow(x).add(new JSONObject(true).fluentPut("status_msg", u.getString("UserName") + msg)
                .fluentPut("create_time", Store.now()).fluentPut("pid", u.getString("PID")));
    }

    private static String statusText(String status) {
        switch (status) {
            case "0":
                return "未检查";
            case "1":
                return "已检查，待审核";
            case "2":
                return "小组已审核";
            case "3":
                return "督查完成";
            default:
                return "逾期提交，待审核";
        }
    }
}
