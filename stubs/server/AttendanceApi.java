package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer.Reply;

/**
 * Performance (绩效考评) of the schools by area for a month, worked out from the month's records:
 * patrols done (PatrolApi), dangers put right, questionnaires answered, meeting sign-ins (MeetingApi).
 * A figure with nothing to count is 100%; the score is the mean of the four.
 */
class AttendanceApi {

    static void register(BackendServer s) {
        Store st = s.store();

        // LocationSourceActivity.initData: each area (area_code 44060400 + its id) with its score and
        // its schools' figures in statistics_month (yyyy-MM), place from school_places
        s.on("/Api/Attendance/index.html", r -> {
            String ym = r.get("statistics_month");
            String[] month = ym.matches("\\d{4}-\\d{2}") ? PatrolApi.month(ym + "-01") : null;
            if (month == null) return Reply.fail("月份格式错误");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject a : st.list("areas")) {
                List<JSONObject> schools = new ArrayList<>();
                int sum = 0;
                for (JSONObject sc : st.where("schools", x -> a.getString("id").equals(x.getString("area_id")))) {
                    String id = sc.getString("AccountID");
                    int[] insp = new int[2], danger = new int[2], delivery = new int[2];
                    for (JSONObject i : PatrolApi.onDays(st, id, month[0], month[1])) count(insp, "1".equals(i.getString("status")));
                    for (JSONObject d : st.where("dangers", d -> id.equals(d.getString("account_id")) && !"5".equals(d.getString("status"))
                            && String.valueOf(d.getString("reporttime")).startsWith(ym))) {
                        count(danger, "3".equals(d.getString("status")) || "6".equals(d.getString("status")));
                    }
                    for (JSONObject q : st.where("questions", q -> String.valueOf(q.getString("create_time")).startsWith(ym)
                            && (q.getJSONArray("account_ids") == null || q.getJSONArray("account_ids").contains(id)))) {
                        count(delivery, !st.where("question_submits", x -> q.getString("question_id").equals(x.getString("question_id"))
                                && id.equals(x.getString("account_id"))).isEmpty());
                    }
                    int[] meeting = MeetingApi.attendance(st, id, ym);
                    int score = Math.round((pct(insp) + pct(danger) + pct(delivery) + pct(meeting)) / 4f);
                    sum += score;
                    JSONObject place = st.find("school_places", "AccountID", id);
                    schools.add(new JSONObject(true).fluentPut("account_id", id).fluentPut("account_name", sc.getString("AccountName"))
                            .fluentPut("address", place == null ? "" : place.getString("address"))
                            .fluentPut("latitude", place == null ? "" : place.getString("latitude"))
                            .fluentPut("longitude", place == null ? "" : place.getString("longitude"))
                            .fluentPut("final_score", String.valueOf(score))
                            .fluentPut("insp_percent", pct(insp) + "%").fluentPut("danger_percent", pct(danger) + "%")
                            .fluentPut("delivery_percent", pct(delivery) + "%").fluentPut("meetting_percent", pct(meeting) + "%"));
                }
                out.add(new JSONObject(true).fluentPut("area_code", "44060400" + a.getString("id")).fluentPut("area_name", a.getString("area_codes"))
                        .fluentPut("score", String.valueOf(schools.isEmpty() ? 0 : Math.round(sum / (float) schools.size())))
                        .fluentPut("schoollist", schools));
            }
            return Reply.ok("获取成功", out);
        });
    }

    private static void count(int[] c, boolean done) {
        c[0]++;
        if (done) c[1]++;
    }

    private static int pct(int[] c) {
        return c[0] == 0 ? 100 : Math.round(100f * c[1] / c[0]);
    }
}
