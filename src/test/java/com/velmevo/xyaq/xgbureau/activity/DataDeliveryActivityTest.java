/*
 * Tests the questionnaire list for school and bureau users, the `WebActivity` page each entry
 * opens, and the bureau's per-school status popup. The form is filled through plain HTTP in the
 * JVM: `submitForm` fetches the page a list entry links to, takes its form action and inputs, and
 * posts them the way the web view would. Lists and status pages opened afterwards are expected to
 * show the changed state. `openList` and `statusPage` wait for asynchronous data before they
 * return, so the asserts after them see loaded rows.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 资料报送: the questionnaire list, its pages in WebActivity, and the submit status. */
public class DataDeliveryActivityTest extends AppTestCase {

    @Test
    public void listShowsTheQuestionnairesOfTheUser() throws Exception {
        loginAs("zc_safety");
        DataDeliveryActivity a = openList();
        // The seed gives this school user three questionnaires.
        assertEquals(3, a.data.size());
        View first = row(a, 0);
        assertEquals("防溺水安全教育落实情况", text(first, R.id.tv_title));
        // The row button reads as fill-in for an open questionnaire and as view once the school
        // has submitted it.
        assertEquals("填写问卷", text(first, R.id.btn_submit3));
        // the seed has the 2024 spring fire questionnaire already submitted by this school
        assertEquals("查看问卷", text(row(a, 2), R.id.btn_submit3));

        loginAs("jy_leader");
        View bureauRow = row(openList(), 0);
        // Bureau rows show the `layout_1` button group and hide the school's single button.
        assertEquals(View.VISIBLE, bureauRow.findViewById(R.id.layout_1).getVisibility());
        assertEquals(View.GONE, bureauRow.findViewById(R.id.btn_submit3).getVisibility());
    }

    @Test
    public void openingOneLoadsItsPage() throws Exception {
        loginAs("zc_safety");
        DataDeliveryActivity a = openList();
        row(a, 1).findViewById(R.id.btn_submit3).performClick();
        WebActivity w = startNext(a);
        String link = a.data.get(1).getQuestion_url();
        // The web view is expected to load exactly the `question_url` of the chosen entry.
        assertEquals(link, shadowOf(w.info_web).getLastLoadedUrl());
        // Fetching the same link directly shows it serves the questionnaire's form.
        String page = http(link, null);
        assertTrue(page.contains("校园周边交通安全情况调查") && page.contains("<form"));
        // opened without a tag: no submit-status button
        assertEquals(View.GONE, w.findViewById(R.id.title_btn_right).getVisibility());
    }

    @Test
    public void submittingTheFormChangesTheStatus() throws Exception {
        loginAs("jy_leader");
        // Before any submit, the bureau sees this school as not yet reported.
        assertEquals("未报送", statusOf(statusPage("2"), "张槎中学"));

        loginAs("zc_safety");
        assertTrue(submitForm(openList().data.get(1).getQuestion_url()).contains("提交成功"));
        // After the post, a fresh list flips the school's button to the view label.
        assertEquals("查看问卷", text(row(openList(), 1), R.id.btn_submit3));

        loginAs("jy_leader");
        WebActivity w = statusPage("2");
        assertEquals("已报送", statusOf(w, "张槎中学"));
        // the 南庄镇 tab lists that area's two schools
        w.pop.getContentView().findViewById(R.id.rb_area_3).performClick();
        assertEquals(2, w.data.size());
        assertEquals("未报送", statusOf(w, "罗格小学"));
    }

    @Test
    public void noQuestionnairesShowsTheEmptyView() throws Exception {
        // Clearing the seeded questions before the screen starts leaves the server with nothing to
        // list.
        server.store().list("questions").clear();
        loginAs("nz_safety");
        final DataDeliveryActivity a = Robolectric.setupActivity(DataDeliveryActivity.class);
        final TextView head = (TextView) a.layout.findViewById(R.id.refresh_head_text);
        // With no rows to wait for, the wait is on the pull-to-refresh header reaching its success
        // text.
        waitFor(() -> a.getString(R.string.view_refresh_succeed).equals(head.getText().toString()));
        assertEquals(0, a.adapter.getCount());
        assertEquals(View.VISIBLE, a.emptyView.getVisibility());
    }

    @Test
    public void aStaleLoginIsToldToLogInAgain() throws Exception {
        // `loginAs` returns the stored user record, and removing it leaves the app signed in as a
        // user the server no longer has.
        server.store().list("users").remove(loginAs("nz_safety"));
        Robolectric.setupActivity(DataDeliveryActivity.class);
        waitForToast("用户不存在，请重新登录");
    }

    private DataDeliveryActivity openList() throws Exception {
        final DataDeliveryActivity a = Robolectric.setupActivity(DataDeliveryActivity.class);
        // Waits for non-empty data, so it suits only users who have questionnaires.
        waitFor(() -> !a.data.isEmpty());
        return a;
    }

    private static View row(DataDeliveryActivity a, int i) {
        // Builds a fresh row view through the adapter, as the list itself would.
        return a.adapter.getView(i, null, a.listView);
    }

    static WebActivity startNext(Activity from) {
        // Takes the intent the list started, checks it targets `WebActivity`, and builds that
        // screen from it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(WebActivity.class, next).setup().get();
    }

    /** The bureau's first button of that questionnaire: its page, with the status popup opened. */
    private WebActivity statusPage(String questionId) throws Exception {
        DataDeliveryActivity a = openList();
        int i = 0;
        while (!questionId.equals(a.data.get(i).getQuestion_id())) i++;
        row(a, i).findViewById(R.id.btn_submit1).performClick();
        final WebActivity w = startNext(a);
        assertEquals(a.data.get(i).getQuestion_url(), shadowOf(w.info_web).getLastLoadedUrl());
        // The school statuses load separately from the page, and the popup is opened only once
        // they have arrived.
        waitFor(() -> !w.data.isEmpty());
        w.findViewById(R.id.title_btn_right).performClick();
        assertTrue(w.pop.isShowing());
        return w;
    }

    static String statusOf(WebActivity w, String school) {
        // The popup's list serves only as the parent for building rows; each adapter row is
        // compared by school name.
        ViewGroup list = (ViewGroup) w.pop.getContentView().findViewById(R.id.base_listview);
        for (int i = 0; i < w.adapter.getCount(); i++) {
            View row = w.adapter.getView(i, null, list);
            if (school.equals(text(row, R.id.tv_1))) return text(row, R.id.tv_2);
        }
        // Reached when no row names the school.
        throw new AssertionError(school + " not listed");
    }

    /** Fills in the form the questionnaire page serves (first option / a number) and posts it as the web view would. */
    private static String submitForm(String pageUrl) throws IOException {
        String page = http(pageUrl, null);
        // Captures the form's action attribute, matched only in the exact `method`-then-`action`
        // order written here.
        Matcher form = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\"").matcher(page);
        assertTrue(form.find());
        Map<String, String> fields = new LinkedHashMap<>();
        // Each input needs `type` then `name`, with an optional `value`; only the first input of
        // each name is kept, so a radio group keeps its first option, and an input without a value
        // gets "2" (radios q1=a and q1=b give q1=a; a bare number input q2 gives q2=2).
        Matcher m = Pattern.compile("<input type=\"\\w+\" name=\"([^\"]+)\"(?: value=\"([^\"]*)\")?").matcher(page);
        while (m.find()) {
            if (!fields.containsKey(m.group(1))) fields.put(m.group(1), m.group(2) == null ? "2" : m.group(2));
        }
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            // Pairs are joined with "&"; values are URL-encoded as UTF-8 while names are sent as
            // they are.
            body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        // A relative form action is resolved against the page's URL before posting.
        return http(new URL(new URL(pageUrl), form.group(1)).toString(), body.toString());
    }

    /** GET, or POST of a url-encoded body, through the JVM's proxy (the stand-in). */
    static String http(String url, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (body != null) {
            // Enabling output makes `HttpURLConnection` send a POST; with no body the request
            // stays a GET.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Responses of 400 and above are read from the error stream, so their body is returned
        // instead of an exception being thrown.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            // Reads until `read` signals end of stream, then decodes the whole body as UTF-8.
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
