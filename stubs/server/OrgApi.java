package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import server.BackendServer.Reply;

/** The contacts tree: the bureau, then each area's schools, each with its members. */
class OrgApi {

    static void register(BackendServer s) {
        Store st = s.store();

        // OrganizationalActivity.initData, SearchActivity.initData: PID is the asking user, who is left out
        s.on("/api/enterprise/getEnterpriseList", r -> {
            JSONObject me = st.find("users", "PID", r.get("PID"));
            if (me == null) return Reply.fail("用户不存在，请重新登录");
            JSONArray tree = new JSONArray();
            JSONArray bureaus = new JSONArray();
            for (JSONObject b : st.list("bureaus")) bureaus.add(unit(st, r, b, me));
            tree.add(new JSONObject(true).fluentPut("type", "教育局").fluentPut("school", bureaus));
            for (JSONObject area : st.list("areas")) {
                JSONArray schools = new JSONArray();
                for (JSONObject sc : st.where("schools", o -> area.getString("id").equals(o.getString("area_id")))) {
                    schools.add(unit(st, r, sc, me));
                }
                tree.add(new JSONObject(true).fluentPut("type", area.getString("area_codes")).fluentPut("school", schools));
            }
            return Reply.ok("获取成功", tree);
        });
    }

    private static JSONObject unit(Store st, Req r, JSONObject account, JSONObject me) {
        JSONArray members = new JSONArray();
        for (JSONObject u : st.where("users", u -> account.getString("AccountID").equals(u.getString("AccountID")) && u != me)) {
            JSONObject job = st.find("jobs", "id", u.getString("job"));
            members.add(new JSONObject(true).fluentPut("avatar", r.url(u.getString("avatar")))
                    .fluentPut("LoginName", u.getString("LoginName")).fluentPut("UserName", u.getString("UserName"))
                    .fluentPut("iphone", u.getString("iphone")).fluentPut("job", job == null ? "" : job.getString("name"))
                    .fluentPut("PID", u.getString("PID")).fluentPut("sex", u.getString("sex")));
        }
        return new JSONObject(true).fluentPut("name", account.getString("AccountName")).fluentPut("member", members);
    }
}
