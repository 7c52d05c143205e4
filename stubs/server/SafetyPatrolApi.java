package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;


import server.BackendServer.Reply;

/**
 * School safety patrol: a day's task counts, a patrol point (a "patrol_tasks" entry, its QR code
 * holds the task_id) looked up by scanning, and a patrol saved into "patrol_records" as PatrolApi
 * reads them. A point may be patrolled (type "1") while its instance of the current period is
 * pending, by a safety officer (job 6) only on their own points.
 */
class SafetyPatrolApi {

    static void register(BackendServer s) {
        Store st = s.store();

        // SafetyPatrolSchoolActivity: pending / done / expired counts of a day
        s.on("/Api/DailyInspection/index.html", r -> {
            String day = PatrolApi.day(r.get("static_date"));
            if (day == null) return Reply.fail("日期格式错误");
            int[] n = new int[3];
            boolean any = false;
            for (JSONObject i : PatrolApi.onDays(st, r.get("account_id"), day, day)) {
                if (r.get("job").equals("6") && !r.get("pid").equals(i.getString("pid"))) continue;
                n[i.getIntValue("status")]++;
                any = true;
            }
            if (!any) return Reply.fail("无巡查数据");
            return Reply.ok("获取成功", new JSONObject(true).fluentPut("unspected", String.valueOf(n[0]))
                    .fluentPut("inspected", String.valueOf(n[1])).fluentPut("leave", String.valueOf(n[2])));
        });

        // CaptureActivity: the scanned point with its items and whether it may be patrolled now
        s.on("/Api/DailyInspection/scan.html", r -> {
            JSONObject task = st.find("patrol_tasks", "task_id", r.get("code").trim());
            if (task == null) return Reply.fail("无效的巡查点二维码");
            if (!task.getString("account_id").equals(r.get("account_id"))) return Reply.fail("该巡查点不属于本校");
            String[] period = PatrolApi.period(task, PatrolApi.today());
            JSONObject rec = PatrolApi.record(st, task, period);
            JSONObject i = PatrolApi.instance(st, task, period);
            boolean open = i.getString("status").equals("0") && (!r.get("job").equals("6") || r.get("pid").equals(task.getString("pid")));
            JSONArray items = new JSONArray();
            for (Object o : task.getJSONArray("items")) {
                JSONObject it = (JSONObject) o;
                items.add(new JSONObject(true).fluentPut("item_id", it.getString("item_id")).fluentPut("name", it.getString("name")));
            }
            JSONObject detail = new JSONObject(true)
                    .fluentPut("task_id", task.getString("task_id"))
                    .fluentPut("insp_name", task.getString("task_title"))
                    .fluentPut("check_time", rec != null ? rec.getString("check_time") : task.getString("start_time") + " - " + task.getString("end_time"))
                    .fluentPut("check_usernames", i.getString("user_name"))
                    .fluentPut("items", items);
            return Reply.ok("获取成功", new JSONObject(true).fluentPut("type", open ? "1" : "0").fluentPut("safedetail", detail));
        });

        // SafetyPatrolActivity.submit: the patrol of the point's current period
        s.on("/Api/DailyInspection/saveinfo.html", r -> {
            JSONObject task = st.find("patrol_tasks", "task_id", r.get("task_id"));
            if (task == null || !task.getString("account_id").equals(r.get("account_id"))) return Reply.fail("巡查点不存在");
            JSONObject u = st.find("users", "PID", r.get("pid"));
            if (u == null) return Reply.fail("用户不存在");
            if (u.getString("job").equals("6") && !u.getString("PID").equals(task.getString("pid"))) return Reply.fail("不是您负责的巡查点");
            String[] period = PatrolApi.period(task, PatrolApi.today());
            String status = PatrolApi.instance(st, task, period).getString("status");
            if (status.equals("1")) return Reply.fail("该巡查点本周期已巡查");
            if (status.equals("2")) return Reply.fail("巡查时间已过，请补卡");
            JSONObject rec = new JSONObject(true).fluentPut("flow_id", st.nextId())
                    .fluentPut("task_id", task.getString("task_id"))
                    .fluentPut("account_id", task.getString("account_id"))
                    .fluentPut("pid", u.getString("PID"))
                    .fluentPut("user_name", u.getString("UserName"))
                    .fluentPut("check_time", Store.now());
            for (String k : new String[]{"itemids_arr", "remark", "position", "longitude", "latitude"}) rec.put(k, r.get(k));
            for (String k : new String[]{"img1", "img2", "img3"}) rec.put(k, image(st, r.bytes(k), rec.getString("flow_id") + "_" + k));
            rec.put("is_valid", "1");
            st.add("patrol_records", "flow_id", rec);
            return Reply.ok("提交成功", "");
        });
    }

    /** Saves a sent picture and gives its link path; "" when none was sent. */
    private static String image(Store st, byte[] b, String name) {
        return b == null ? "" : st.saveFile("patrol_" + name + ".jpg", b);
    }
}
