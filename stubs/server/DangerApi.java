package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer.Reply;

import static server.Store.str;

/**
 * Hidden dangers (隐患): report, list, detail, assign, handle, accept, revoke, remind, plus the
 * schools per area of the report form and the short-video upload.
 * A danger's status: 0 reported (awaiting assignment), 1 assigned, 3 handled (awaiting acceptance),
 * 5 revoked, 6 accepted. Its "flow" keeps what happened to it, oldest first.
 */
class DangerApi {

    static void register(BackendServer s) {
        Store st = s.store();

        // DangerManageActivity.RequestData: tab "status" 1 all, 2 in rectification, 3 rectified, 4 overdue;
        // num_arr counts tabs 2-4. Bureau users see every school's dangers, school users their school's.
        s.on("/api/danger/getlist", r -> {
            JSONObject u = st.find("users", "PID", r.get("pid"));
            if (u == null) return Reply.fail("用户不存在，请重新登录");
            String account = r.get("account_id").isEmpty() ? u.getString("AccountID") : r.get("account_id");
            List<JSONObject> mine = st.where("dangers", d -> "1".equals(u.getString("type")) || account.equals(d.getString("account_id")));
            mine.sort((a, b) -> b.getString("reporttime").compareTo(a.getString("reporttime")));
            String tab = r.get("status").isEmpty() ? "1" : r.get("status");
            List<JSONObject> shown = new ArrayList<>();
            int[] count = new int[5];
            for (JSONObject d : mine) {
                String t = tab(d);
                if (t != null) count[Integer.parseInt(t)]++;
                if (tab.equals("1") || tab.equals(t)) shown.add(d);
            }
            JSONArray nums = new JSONArray();
            for (int i = 2; i <= 4; i++) nums.add(new JSONObject(true).fluentPut("status", String.valueOf(i)).fluentPut("number", String.valueOf(count[i])));
            JSONArray rows = new JSONArray();
            for (JSONObject d : Store.page(shown, r)) rows.add(listRow(st, d, u, r));
            return Reply.ok("获取成功", new JSONObject(true).fluentPut("num_arr", nums).fluentPut("data_arr", rows));
        });

        // DangerDetailActivity.BuildingData
        s.on("/api/danger/detail", r -> {
            JSONObject u = st.find("users", "PID", r.get("pid"));
            if (u == null) return Reply.fail("用户不存在，请重新登录");
            JSONObject d = st.find("dangers", "id", r.get("id"));
            if (d == null) return Reply.fail("隐患不存在");
            JSONObject info = new JSONObject(true);
            for (String k : new String[]{"title", "description", "position", "status", "danger_degree", "acceptpid", "acceptusername", "remark", "cancel_stat", "reporttime"}) {
                info.put(k, str(d, k));
            }
            info.put("id", d.getIntValue("id"));
            info.put("category_name", categoryName(st, str(d, "category")));
            info.put("do_time", str(d, "do_time").isEmpty() ? "0" : str(d, "do_time"));
            for (String k : new String[]{"img", "img2", "img3", "zgimg", "zgimg2", "zgimg3", "video_img", "video_url"}) info.put(k, r.url(str(d, k)));
            JSONArray team = new JSONArray();
            for (JSONObject p : st.where("users", p -> p.getString("AccountID").equals(d.getString("account_id")))) {
                team.add(new JSONObject(true).fluentPut("acceptpid", p.getString("PID")).fluentPut("acceptusername", p.getString("UserName")));
            }
            JSONArray flows = new JSONArray();
            for (Object o : flow(d)) flows.add(o);
            return Reply.ok("获取成功", new JSONObject(true)
                    .fluentPut("is_builder", canAccept(d, u) ? "1" : "0")
                    .fluentPut("dangerinfo", info)
                    .fluentPut("teamarr", team)
                    .fluentPut("categoryarr", st.list("danger_categories"))
                    .fluentPut("flowarr", flows));
        });

        // DangerUploadActivity.uploadHidden, tag 0: a school reports a danger; status "1" = already put right on the spot
        s.on("/api/danger/addinfo", r -> {
            Reply bad = checkReport(st, r);
            if (bad != null) return bad;
            JSONObject u = st.find("users", "PID", r.get("pid"));
            JSONObject d = newDanger(st, r, u);
            d.put("type", "0");
            addFlow(d, u.getString("UserName") + "上报隐患", "");
            if (r.get("status").equals("1")) {
                d.put("status", "6");
                d.put("done_time", "0");
                addFlow(d, u.getString("UserName") + "已现场处理", "");
            }
            return Reply.ok("上报成功", new JSONObject(true).fluentPut("id", d.getString("id")));
        });

        // DangerUploadActivity.uploadHidden (tag > 0) and SupervisionCheckActivity.submitDanger (type 5):
        // a danger found by an inspection, with the date by which it must be put right
        s.on("/api/danger/inspection_add", r -> {
            Reply bad = checkReport(st, r);
            if (bad != null) return bad;
            if (r.get("edu_do_time").isEmpty()) return Reply.fail("请选择完成时间");
            JSONObject u = st.find("users", "PID", r.get("pid"));
            JSONObject d = newDanger(st, r, u);
            d.put("type", r.get("type"));
            d.put("edu_do_time", r.get("edu_do_time"));
            d.put("deadline", r.get("edu_do_time").length() == 16 ? r.get("edu_do_time") + ":00" : r.get("edu_do_time"));
            d.put("task_id", r.get("task_id"));
            d.put("item_id", r.get("item_id"));
            addFlow(d, u.getString("UserName") + "检查发现隐患，要求" + r.get("edu_do_time") + "前完成整改", "");
            return Reply.ok("上报成功", new JSONObject(true).fluentPut("id", d.getString("id")));
        });

        // DangerDetailActivity.setsubmit1: the school's safety director assigns a handler, category and hours
        s.on("/api/danger/point", r -> {
            JSONObject u = st.find("users", "PID", r.get("pid"));
            JSONObject d = st.find("dangers", "id", r.get("id"));
            if (u == null || d == null) return Reply.fail("隐患不存在");
            if (!"0".equals(d.getString("status"))) return Reply.fail("该隐患已指派");
            if (!"5".equals(u.getString("job")) || !u.getString("AccountID").equals(d.getString("account_id"))) return Reply.fail("无权指派该隐患");
            JSONObject handler = st.find("users", "PID", r.get("acceptpid"));
            if (handler == null) return Reply.fail("请选择处理人");
            if (st.find("danger_categories", "id", r.get("category")) == null) return Reply.fail("请选择隐患种类");
            int hours = r.num("do_time", 0);
            if (hours < 1 || hours > 72) return Reply.fail("要求完成时间范围（1-72小时）");
            d.put("status", "1");
            d.put("acceptpid", handler.getString("PID"));
            d.put("acceptusername", handler.getString("UserName"));
            d.put("category", r.get("category"));
            d.put("do_time", String.valueOf(hours));
            d.put("point_time", Store.now());
            d.put("deadline", Store.time(System.currentTimeMillis() + hours * 3600_000L));
            d.put("remark", r.get("remark"));
            addFlow(d, u.getString("UserName") + "指派" + handler.getString("UserName") + "处理，要求" + hours + "小时内完成", r.get("remark"));
            return Reply.ok("指派成功", "");
        });

        // DangerDetailActivity.setsubmit2: the assigned handler reports it put right, with 1-3 photos
        s.on("/api/danger/handle", r -> {
            JSONObject u = st.find("users", "PID", r.get("pid"));
            JSONObject d = st.find("dangers", "id", r.get("id"));
            if (u == null || d == null) return Reply.fail("隐患不存在");
            if (!"1".equals(d.getString("status"))) return Reply.fail("该隐患当前不能处理");
            if (!u.getString("PID").equals(d.getString("acceptpid"))) return Reply.fail("您不是该隐患的处理人");
            if (r.get("zgimg").isEmpty()) return Reply.fail("处理请添加整改图片");
            for (String k : new String[]{"zgimg", "zgimg2", "zgimg3"}) d.put(k, image(st, r, k, d));
            d.put("status", "3");
            d.put("remark", r.get("remark"));
            d.put("handle_time", Store.now());
            d.put("process_time", String.valueOf(hoursSince(str(d, "point_time"))));
            addFlow(d, u.getString("UserName") + "已处理，待验收", r.get("remark"));
            return Reply.ok("处理成功", "");
        });

        // DangerDetailActivity.setsubmit3: flag 1 accepts, flag 0 sends it back to the handler
        s.on("/api/danger/accept_check", r -> {
            JSONObject u = st.find("users", "PID", r.get("pid"));
            JSONObject d = st.find("dangers", "id", r.get("id"));
            if (u == null || d == null) return Reply.fail("隐患不存在");
            if (!"3".equals(d.getString("status"))) return Reply.fail("该隐患当前不能验收");
            if (!canAccept(d, u)) return Reply.fail("您无权验收该隐患");
            d.put("accept_remark", r.get("remark"));
            if (r.get("flag").equals("1")) {
                d.put("status", "6");
                d.put("done_time", String.valueOf(hoursSince(str(d, "reporttime"))));
                addFlow(d, u.getString("UserName") + "验收通过", r.get("remark"));
                return Reply.ok("验收成功", "");
            } else if (r.get("flag").equals("0")) {
                d.put("status", "1");
                addFlow(d, u.getString("UserName") + "验收不通过，退回整改", r.get("remark"));
                return Reply.ok("已退回整改", "");
            }
            return Reply.fail("验收结果错误");
        });

        // DangerRevokeActivity: the school's safety director revokes a danger that is not closed yet
        s.on("/api/danger/cancel", r -> {
            JSONObject u = st.find("users", "PID", r.get("pid"));
            JSONObject d = st.find("dangers", "id", r.get("id"));
            if (u == null || d == null) return Reply.fail("隐患不存在");
            if (!"5".equals(u.getString("job"))) return Reply.fail("无权撤销隐患");
            if ("5".equals(d.getString("status")) || "6".equals(d.getString("status"))) return Reply.fail("该隐患已结束，不能撤销");
            if (!r.get("cancel_stat").matches("[0-4]")) return Reply.fail("撤销原因不能为空");
            d.put("status", "5");
            d.put("cancel_stat", r.get("cancel_stat"));
            d.put("remark", r.get("remark"));
            addFlow(d, u.getString("UserName") + "撤销隐患", r.get("remark"));
            return Reply.ok("撤销成功", "");
        });

        // DangerManageActivity.hiddenRemind: reminds whoever has to act next (the director or the handler)
        s.on("/api/danger/remind", r -> {
            JSONObject d = st.find("dangers", "id", r.get("id"));
            if (d == null) return Reply.fail("隐患不存在");
            String status = d.getString("status");
            if (!"0".equals(status) && !"1".equals(status)) return Reply.fail("该隐患无需提醒");
            d.put("remind_count", d.getIntValue("remind_count") + 1);
            d.put("remind_time", Store.now());
            addFlow(d, "0".equals(status) ? "提醒指派处理人" : "提醒" + str(d, "acceptusername") + "尽快处理", "");
            return Reply.ok("提醒成功", "");
        });

        // DangerUploadActivity.init1 (bureau reporting): each area with its schools
        s.on("/api/enterprise/get_school", r -> {
            if (st.find("users", "PID", r.get("pid")) == null) return Reply.fail("用户不存在，请重新登录");
            JSONArray out = new JSONArray();
            for (JSONObject a : st.list("areas")) {
                JSONArray schools = new JSONArray();
                for (JSONObject sc : st.where("schools", x -> a.getString("id").equals(x.getString("area_id")))) {
                    schools.add(new JSONObject(true).fluentPut("AccountID", sc.getString("AccountID")).fluentPut("AccountName", sc.getString("AccountName")));
                }
                out.add(new JSONObject(true).fluentPut("id", a.getString("id")).fluentPut("type", a.getString("area_codes")).fluentPut("school", schools));
            }
            return Reply.ok("获取成功", out);
        });

        // VideoInputDialog2.upload: the recorded short video; answers its link
        s.on("/api/danger/upload_video", r -> {
            Req.Upload v = r.files.get("video");
            if (v == null || v.size() == 0) return Reply.fail("请选择视频");
            return Reply.ok("上传成功", new JSONObject(true).fluentPut("url", r.url(st.saveFile("video_" + r.get("pid") + ".mp4", v.bytes))));
        });
    }

    /** The list tab (2 in rectification, 3 rectified, 4 overdue) a danger counts in; null for revoked ones. */
    private static String tab(JSONObject d) {
        String status = d.getString("status");
        if ("6".equals(status)) return "3";
        if ("5".equals(status)) return null;
        if (("0".equals(status) || "1".equals(status)) && overdue(d)) return "4";
        return "2";
    }

    private static boolean overdue(JSONObject d) {
        String deadline = str(d, "deadline");
        return !deadline.isEmpty() && deadline.compareTo(Store.now()) < 0;
    }

    private static JSONObject listRow(Store st, JSONObject d, JSONObject viewer, Req r) {
        JSONObject reporter = st.find("users", "PID", d.getString("reportpid"));
        JSONObject school = st.find("schools", "AccountID", d.getString("account_id"));
        JSONObject row = new JSONObject(true);
        for (String k : new String[]{"id", "status", "description", "danger_degree", "reporttime", "reportpid", "acceptpid", "acceptusername", "do_time", "process_time", "done_time", "rate_score"}) {
            row.put(k, str(d, k));
        }
        row.put("reportusername", reporter == null ? "" : reporter.getString("UserName"));
        row.put("job", reporter == null ? "" : reporter.getString("job"));
        row.put("avatar", reporter == null ? "" : r.url(reporter.getString("avatar")));
        row.put("accountName", school == null ? "" : school.getString("AccountName"));
        row.put("street", school == null ? "" : school.getString("area_codes"));
        for (String k : new String[]{"img", "img2", "img3", "video_img", "video_url"}) row.put(k, r.url(str(d, k)));
        row.put("type_name", categoryName(st, str(d, "category")));
        String notice = str(d, "notice_id");
        row.put("is_notice", notice.isEmpty() ? "0" : "1");
        row.put("notice_url", notice.isEmpty() ? "" : r.base + "/api/notice/view?id=" + notice);
        boolean open = "0".equals(d.getString("status")) || "1".equals(d.getString("status"));
        row.put("need_remind", open && !viewer.getString("PID").equals(d.getString("acceptpid")) ? "1" : "0");
        return row;
    }

    /** The reporter, or the safety director (job "5") of the danger's school, accepts the work. */
    private static boolean canAccept(JSONObject d, JSONObject u) {
        return u.getString("PID").equals(d.getString("reportpid"))
                || ("5".equals(u.getString("job")) && u.getString("AccountID").equals(d.getString("account_id")));
    }

    /** The report form's checks, in the order the app checks them; null when the report is complete. */
    private static Reply checkReport(Store st, Req r) {
        if (st.find("users", "PID", r.get("pid")) == null) return Reply.fail("用户不存在，请重新登录");
        if (r.get("description").trim().isEmpty()) return Reply.fail("隐患描述不能为空");
        if (r.get("position").trim().isEmpty()) return Reply.fail("隐患位置不能为空");
        if (st.find("schools", "AccountID", r.get("account_id")) == null) return Reply.fail("学校ID不能为空");
        if (!r.get("danger_degree").matches("[1-4]")) return Reply.fail("严重程度不能为空");
        if (r.get("img").isEmpty() && r.get("video_url").isEmpty()) return Reply.fail("请至少上传一张图片或一段小视频");
        return null;
    }

    private static JSONObject newDanger(Store st, Req r, JSONObject u) {
        JSONObject d = st.add("dangers", "id", new JSONObject(true));
        d.put("title", r.get("title"));
        d.put("description", r.get("description").trim());
        d.put("position", r.get("position").trim());
        d.put("danger_degree", r.get("danger_degree"));
        d.put("status", "0");
        d.put("account_id", r.get("account_id"));
        d.put("reportpid", u.getString("PID"));
        d.put("reporttime", Store.now());
        for (String k : new String[]{"img", "img2", "img3", "video_img"}) d.put(k, image(st, r, k, d));
        d.put("video_url", r.get("video_url"));
        d.put("rate_score", "0");
        return d;
    }

    /** Saves a Base64 image parameter and gives its link path; "" when it was not sent. */
    private static String image(Store st, Req r, String key, JSONObject d) {
        byte[] b = r.bytes(key);
        return b == null ? "" : st.saveFile("danger_" + d.getString("id") + "_" + key + ".jpg", b);
    }

    private static JSONArray flow(JSONObject d) {
        JSONArray f = d.getJSONArray("flow");
        if (f == null) d.put("flow", f = new JSONArray());
        return f;
    }

    private static void addFlow(JSONObject d, String content, String remark) {
        flow(d).add(new JSONObject(true).fluentPut("content", content).fluentPut("create_time", Store.now()).fluentPut("remark", remark));
    }

    private static String categoryName(Store st, String id) {
        JSONObject c = st.find("danger_categories", "id", id);
        return c == null ? "" : c.getString("name");
    }

    private static long hoursSince(String time) {
        long t = Store.millis(time);
        return t < 0 ? 0 : Math.max(0, Math.round((System.currentTimeMillis() - t) / 3600_000.0));
    }
}
