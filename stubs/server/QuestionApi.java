package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer.Reply;

/**
 * Questionnaires (资料报送): the list, the per-school status, and the questionnaire pages the web
 * view opens. A school's safety director (job "5") fills a questionnaire in on its page; the form
 * posts to /api/question/answer, which records the submission.
 */
class QuestionApi {

    static void register(BackendServer s) {
        Store st = s.store();

        // DataDeliveryActivity.initData: questionnaires for the user, newest first, paged by "page"
        s.on("/api/question/index", r -> {
            JSONObject u = st.find("users", "PID", r.get("pid"));
            if (u == null) return Reply.fail("用户不存在，请重新登录");
            String account = r.get("account_id").isEmpty() ? u.getString("AccountID") : r.get("account_id");
            boolean bureau = "1".equals(u.getString("type"));
            List<JSONObject> all = st.where("questions", q -> bureau || forSchool(q, account));
            all.sort((a, b) -> b.getString("create_time").compareTo(a.getString("create_time")));
            JSONArray out = new JSONArray();
            for (JSONObject q : Store.page(all, r)) {
                String id = q.getString("question_id");
                out.add(new JSONObject(true)
                        .fluentPut("question_id", id)
                        .fluentPut("question_title", q.getString("question_title"))
                        .fluentPut("create_time", q.getString("create_time"))
                        .fluentPut("is_commit", submission(st, id, account) == null ? "0" : "1")
                        .fluentPut("question_url", r.base + "/api/question/page?question_id=" + id
                                + "&account_id=" + account + "&pid=" + u.getString("PID"))
                        .fluentPut("count_url", r.base + "/api/question/count?question_id=" + id));
            }
            return Reply.ok("获取成功", out);
        });

        // WebActivity.initDatas / WebNewActivity: every school the questionnaire goes to, with its area and whether it submitted
        s.on("/api/question/submit_status", r -> {
            JSONObject q = st.find("questions", "question_id", r.get("question_id"));
            if (q == null) return Reply.fail("问卷不存在");
            JSONArray out = new JSONArray();
            for (JSONObject school : st.list("schools")) {
                String account = school.getString("AccountID");
                if (!forSchool(q, account)) continue;
                JSONObject sub = submission(st, q.getString("question_id"), account);
                out.add(new JSONObject(true)
                        .fluentPut("AccountID", account)
                        .fluentPut("AccountName", school.getString("AccountName"))
                        .fluentPut("area_codes", school.getString("area_codes"))
                        .fluentPut("is_commit", sub == null ? "0" : "1"));
            }
            return Reply.ok("获取成功", out);
        });

        // WebActivity (question_url of DataDeliveryActivity): the questionnaire, a form while it can still be filled in
        s.on("/api/question/page", r -> {
            JSONObject q = st.find("questions", "question_id", r.get("question_id"));
            if (q == null) return Reply.html("问卷不存在", "").code(404);
            String account = r.get("account_id");
            JSONObject u = st.find("users", "PID", r.get("pid"));
            JSONObject sub = submission(st, q.getString("question_id"), account);
            JSONArray items = q.getJSONArray("items");
            StringBuilder b = new StringBuilder();
            boolean canFill = sub == null && u != null && "2".equals(u.getString("type")) && "5".equals(u.getString("job"))
                    && account.equals(u.getString("AccountID")) && forSchool(q, account);
            if (canFill) {
                b.append("<form method=\"post\" action=\"/api/question/answer\">")
                        .append(hidden("question_id", q.getString("question_id"))).append(hidden("account_id", account))
                        .append(hidden("pid", u.getString("PID")));
                for (int i = 0; i < items.size(); i++) b.append(field(items.getJSONObject(i), "q" + i));
                b.append("<p><button type=\"submit\" id=\"submit\">提交</button></p></form>");
            } else if (st.find("schools", "AccountID", account) == null) {
                // a bureau account (DataDeliveryActivity's first button): the questionnaire itself
                for (int i = 0; i < items.size(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    b.append("<p>").append(i + 1).append(". ").append(Reply.esc(item.getString("title")));
                    if (item.getJSONArray("options") != null) b.append(" (").append(Reply.esc(String.join(" / ", item.getJSONArray("options").toJavaList(String.class)))).append(")");
                    b.append("</p>");
                }
            } else {
                b.append(sub == null ? "<p id=\"state\">未报送</p>" : "<p id=\"state\">已报送 " + sub.getString("create_time") + "</p>");
                for (int i = 0; i < items.size(); i++) {
                    String title = items.getJSONObject(i).getString("title");
                    b.append("<p>").append(i + 1).append(". ").append(Reply.esc(title)).append("<br><b>")
                            .append(sub == null ? "" : Reply.esc(sub.getJSONObject("answers").getString(title))).append("</b></p>");
                }
            }
            return Reply.html(q.getString("question_title"), b.toString());
        });

        // the form on /api/question/page: records one school's answers
        s.on("/api/question/answer", r -> {
            JSONObject q = st.find("questions", "question_id", r.get("question_id"));
            JSONObject u = st.find("users", "PID", r.get("pid"));
            String account = r.get("account_id");
            if (q == null) return Reply.html("问卷不存在", "").code(404);
            if (u == null || !"5".equals(u.getString("job")) || !account.equals(u.getString("AccountID")) || !forSchool(q, account)) {
                return Reply.html("提交失败", "<p>只有本校安全主任可以填写问卷</p>").code(403);
            }
            if (submission(st, q.getString("question_id"), account) != null) return Reply.html("提交失败", "<p>本校已报送</p>");
            JSONArray items = q.getJSONArray("items");
            JSONObject answers = new JSONObject(true);
            for (int i = 0; i < items.size(); i++) {
                String v = r.get("q" + i).trim();
                if (v.isEmpty()) return Reply.html("提交失败", "<p>请填写第" + (i + 1) + "题</p>");
                answers.put(items.getJSONObject(i).getString("title"), v);
            }
            st.add("question_submits", "id", new JSONObject(true).fluentPut("question_id", q.getString("question_id"))
                    .fluentPut("account_id", account).fluentPut("pid", u.getString("PID"))
                    .fluentPut("answers", answers).fluentPut("create_time", Store.now()));
            return Reply.html("提交成功", "<p id=\"state\">已报送</p>");
        });

        // WebActivity (count_url of DataDeliveryActivity, bureau users): the schools' submissions
        s.on("/api/question/count", r -> {
            JSONObject q = st.find("questions", "question_id", r.get("question_id"));
            if (q == null) return Reply.html("问卷不存在", "").code(404);
            List<String> titles = new ArrayList<>();
            for (Object o : q.getJSONArray("items")) titles.add(((JSONObject) o).getString("title"));
            StringBuilder b = new StringBuilder("<table border=\"1\"><tr><th>学校</th><th>状态</th>");
            for (String t : titles) b.append("<th>").append(Reply.esc(t)).append("</th>");
            b.append("</tr>");
            int done = 0, total = 0;
            for (JSONObject school : st.list("schools")) {
                if (!forSchool(q, school.getString("AccountID"))) continue;
                JSONObject sub = submission(st, q.getString("question_id"), school.getString("AccountID"));
                total++;
                if (sub != null) done++;
                b.append("<tr><td>").append(Reply.esc(school.getString("AccountName"))).append("</td><td>")
                        .append(sub == null ? "未报送" : "已报送").append("</td>");
                for (String t : titles) b.append("<td>").append(sub == null ? "" : Reply.esc(sub.getJSONObject("answers").getString(t))).append("</td>");
                b.append("</tr>");
            }
            b.append("</table><p id=\"count\">已报送 ").append(done).append(" / ").append(total).append("</p>");
            return Reply.html(q.getString("question_title") + " 统计", b.toString());
        });
    }

    /** A questionnaire without an account_ids list goes to every school. */
    static boolean forSchool(JSONObject q, String account) {
        JSONArray to = q.getJSONArray("account_ids");
        return to == null || to.isEmpty() || to.contains(account);
    }

    static JSONObject submission(Store st, String questionId, String account) {
        for (JSONObject o : st.list("question_submits")) {
            if (o.getString("question_id").equals(questionId) && o.getString("account_id").equals(account)) return o;
        }
        return null;
    }

    private static String hidden(String name, String value) {
        return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + Reply.esc(value) + "\">";
    }

    private static String field(JSONObject item, String name) {
        StringBuilder b = new StringBuilder("<p>").append(Reply.esc(item.getString("title"))).append("<br>");
        JSONArray options = item.getJSONArray("options");
        if (options == null) {
            b.append("<input type=\"text\" name=\"").append(name).append("\">");
        } else {
            for (Object o : options) {
                b.append("<label><input type=\"radio\" name=\"").append(name).append("\" value=\"").append(Reply.esc(o.toString()))
                        .append("\">").append(Reply.esc(o.toString())).append("</label> ");
            }
        }
        return b.append("</p>").toString();
    }
}
