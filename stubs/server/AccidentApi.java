package server;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import server.BackendServer.Reply;

/** Accident records: a school's list (a bureau sees every school's), filtered and paged, and new reports. */
class AccidentApi {
    /** Fields AccidentUploadActivity.submit must send with a value. */
    private static final String[] REQUIRED = {"accident_name", "happen_time", "type", "nature", "grade", "status",
            "money_loss", "death", "injure", "place", "details"};

    static void register(BackendServer s) {
        Store st = s.store();

        // AccidentRecordActivity.initData: account_id, type, nature, grade (empty = any), page from 1, newest first
        s.on("/api/safeaccident/index", r -> {
            String account = r.get("account_id");
            boolean bureau = st.bureau(account);
            if (!bureau && st.find("schools", "AccountID", account) == null) return Reply.fail("单位不存在，请重新登录");
            List<JSONObject> l = st.where("accidents", a -> (bureau || account.equals(a.getString("account_id")))
                    && Store.matches(a, "type", r.get("type"))
                    && Store.matches(a, "nature", r.get("nature"))
                    && Store.matches(a, "grade", r.get("grade")));
            l.sort((a, b) -> b.getString("happen_time").compareTo(a.getString("happen_time")));
            List<JSONObject> page = Store.page(l, r);
            if (page.isEmpty()) return Reply.fail("暂无事故记录");
            return Reply.ok("获取成功", page);
        });

        // AccidentUploadActivity.submit: a new accident of the account, listed from then on
        s.on("/api/safeaccident/addinfo", r -> {
            JSONObject account = st.find("schools", "AccountID", r.get("account_id"));
            if (account == null) account = st.find("bureaus", "AccountID", r.get("account_id"));
            if (account == null) return Reply.fail("单位不存在，请重新登录");
            if (st.find("users", "PID", r.get("create_userid")) == null) return Reply.fail("用户不存在，请重新登录");
            for (String k : REQUIRED) {
                if (r.get(k).trim().isEmpty()) return Reply.fail("请填报完整事故内容");
            }
            if (!r.get("death").matches("\\d+") || !r.get("injure").matches("\\d+")) return Reply.fail("伤亡人数须为整数");
            if (!r.get("money_loss").matches("\\d+(\\.\\d+)?")) return Reply.fail("经济损失须为数字");
            JSONObject a = new JSONObject(true);
            a.put("account_id", account.getString("AccountID"));
            a.put("account_name", account.getString("AccountName"));
            for (String k : REQUIRED) a.put(k, r.get(k).trim());
            a.put("create_userid", r.get("create_userid"));
            a.put("created_at", Store.now());
            st.add("accidents", "id", a);
            return Reply.ok("上报成功", a);
        });
    }
}
