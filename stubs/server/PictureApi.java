package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer.Reply;

/** "Take a picture" reports (随手拍): the bureau's list by status and dispatching one to its school with a deadline. */
class PictureApi {
    /** The fields TakePicturesModel reads. */
    private static final String[] FIELDS = {"pat_id", "pat_content", "create_time", "account_id", "account_name",
            "area_codes", "status", "pat_img1", "pat_img2", "pat_img3", "video_img", "video_url"};

    static void register(BackendServer s) {
        Store st = s.store();

        // TakePicturesActivity.initData: status 2 unassigned / 1 assigned, page from 1, newest first; bureau accounts only
        s.on("/api/pat/index", r -> {
            if (!st.bureau(r.get("account_id"))) return Reply.fail("非教育局账号");
            List<JSONObject> l = st.where("pat_reports", p -> Store.matches(p, "status", r.get("status")));
            l.sort((a, b) -> b.getString("create_time").compareTo(a.getString("create_time")));
            List<JSONObject> page = Store.page(l, r);
            if (page.isEmpty()) return Reply.fail("暂无随手拍记录");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject p : page) {
                JSONObject o = new JSONObject(true);
                for (String k : FIELDS) o.put(k, k.startsWith("pat_img") || k.startsWith("video") ? r.url(p.getString(k)) : p.getString(k));
                out.add(o);
            }
            return Reply.ok("获取成功", out);
        });

        // TakeDetailActivity.submit: an unassigned report goes to the school with the chosen completion time
        s.on("/api/pat/point", r -> {
            JSONObject p = st.find("pat_reports", "pat_id", r.get("id"));
            if (p == null) return Reply.fail("记录不存在");
            if (!"2".equals(p.getString("status"))) return Reply.fail("该记录已分派");
            JSONObject u = st.find("users", "PID", r.get("pid"));
            if (u == null || !"1".equals(u.getString("type"))) return Reply.fail("非教育局账号");
            JSONObject school = st.find("schools", "AccountID", r.get("account_id"));
            if (school == null) return Reply.fail("学校不存在");
            if (!r.get("edu_do_time").matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")) return Reply.fail("请选择完成处理时间");
            p.put("status", "1");
            p.put("account_id", school.getString("AccountID"));
            p.put("account_name", school.getString("AccountName"));
            p.put("area_codes", r.get("area_codes"));
            p.put("edu_do_time", r.get("edu_do_time"));
            p.put("point_pid", u.getString("PID"));
            p.put("point_time", Store.now());
            return Reply.ok("分派成功", "");
        });
    }
}
