/*
 * Runs the hidden-danger workflow under Robolectric against the `server`'s in-memory store. A
 * school guard files a report, the safety director assigns it, the guard records the
 * rectification, and the director accepts it. Each step is checked both on screen and in the
 * stored "dangers" record. The role switches through `loginAs` between screens, and each later
 * screen reads what the previous step wrote, so the first test's steps depend on running in order.
 * The other two tests cover the form's refusals and the recorded-video attachment. Static helpers
 * at the end open detail screens, reach the latest popup or action sheet, and write a small PNG
 * used as the picked photo.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSONObject;
import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.im.ui.VideoActivity;
import com.velmevo.xyaq.xgbureau.model.CallVO;
import com.velmevo.xyaq.xgbureau.model.LocalDangerModel;
import com.velmevo.xyaq.xgbureau.view.VideoInputDialog2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class DangerUploadActivityTest extends AppTestCase {

    @Test
    public void reportedDangerIsListedAssignedHandledAndAccepted() throws Exception {
        // a school's safety officer reports a danger with one photo
        loginAs("nz_guard");
        // The "tag" extra selects the form variant: 0 is used for school users here, while the
        // second test uses 6 for a bureau user, who must also pick an area and a school.
        DangerUploadActivity up = Robolectric.buildActivity(DangerUploadActivity.class, intent(DangerUploadActivity.class).putExtra("tag", 0)).setup().get();
        up.hidden_title.setText("灭火器过期");
        up.hidden_content.setText("实验楼三楼灭火器已过期");
        up.hidden_address.setText("实验楼三楼");
        up.tv_degree.performClick();
        ((ListView) latestPopup().getContentView().findViewById(R.id.base_listview)).performItemClick(null, 2, 2);
        assertEquals("一般", up.tv_degree.getText().toString());
        // Hands the generated PNG straight to `onActivityResult` as a picked-image result, so no
        // gallery activity has to run.
        up.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(photo()));
        click(up.btn_submit);
        // The upload is asynchronous; the screen finishes itself once it succeeds, and `waitFor`
        // polls until then.
        waitFor(up::isFinishing);
        // New reports are appended, so the last entry of the list is the one just sent.
        List<JSONObject> all = server.store().list("dangers");
        JSONObject d = all.get(all.size() - 1);
        assertEquals("实验楼三楼灭火器已过期", d.getString("description"));
        assertEquals("3", d.getString("danger_degree"));
        // The report carries the logged-in guard's account id, not anything typed into the form.
        assertEquals("101", d.getString("account_id"));
        // A non-empty `img` shows the photo was uploaded and its reference attached to the record.
        assertFalse(d.getString("img").isEmpty());
        // The id is kept to open this same record under the other roles below.
        String id = d.getString("id");

        // the school's safety director finds it first in the list, in rectification
        loginAs("nz_safety");
        DangerManageActivity list = Robolectric.setupActivity(DangerManageActivity.class);
        // The list fills asynchronously, so the asserts wait for the first response.
        waitFor(() -> !list.data.isEmpty());
        // The newest report is expected at the head of the list.
        assertEquals(id, list.data.get(0).getId());
        assertEquals("实验楼三楼灭火器已过期", list.data.get(0).getDescription());
        // The tab labels carry counts over the seeded dangers plus the new report.
        assertEquals("整改中(2)", list.tv2.getText().toString());
        assertEquals("逾期(1)", list.tv4.getText().toString());

        // ... opens it and assigns it to the officer for 24 hours
        DangerDetailActivity detail = openDetail(id);
        // The detail loads by id from the server, so the state text is empty until the reply
        // arrives.
        waitFor(() -> "已报告，待指派".equals(detail.tv_state.getText().toString()));
        assertEquals("隐患标题:\t灭火器过期", detail.hidden_title.getText().toString());
        // Submitting before a danger type is chosen is refused with a toast, so the type is the
        // first thing the assignment form checks.
        detail.btn_submit.performClick();
        assertEquals("请选择隐患种类", ShadowToast.getTextOfLatestToast());
        detail.tv_type.performClick();
        // Row 0 of the picker chooses the first danger type.
        popupRow(0).performClick();
        assertEquals("消防安全", detail.tv_type.getText().toString());
        detail.layout_appoint.performClick();
        ListView people = latestPopup().getContentView().findViewById(R.id.eme_deatil_list);
        // The officer's row is found by name rather than by position, so the order of people in
        // the picker does not matter.
        for (int i = 0; i < people.getAdapter().getCount(); i++) {
            if ("吴安全员".equals(((CallVO) people.getAdapter().getItem(i)).getName())) popupRow(i).performClick();
        }
        // The deadline in hours is typed straight into the field.
        detail.tv_time.setText("24");
        detail.btn_submit.performClick();
        waitFor(detail::isFinishing);
        // `d` is not fetched again, so these checks rely on the server updating the stored object
        // in place; status "1" marks the assignment and `acceptpid` "7" the chosen officer.
        assertEquals("1", d.getString("status"));
        assertEquals("7", d.getString("acceptpid"));

        // the officer puts it right and sends a photo of the result
        loginAs("nz_guard");
        DangerDetailActivity handle = openDetail(id);
        waitFor(() -> "已指派,待处理".equals(handle.tv_state.getText().toString()));
        // For the assignee, the same submit button reads as the handling action.
        assertEquals("我已处理", handle.btn_submit.getText().toString());
        // The same injected photo serves as the rectification picture.
        handle.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(photo()));
        handle.ed_remark.setText("已更换灭火器");
        handle.btn_submit.performClick();
        waitFor(handle::isFinishing);
        // Status "3" marks the danger as handled, and `zgimg` holds the rectification photo.
        assertEquals("3", d.getString("status"));
        assertFalse(d.getString("zgimg").isEmpty());

        // the director accepts the work
        loginAs("nz_safety");
        DangerDetailActivity accept = openDetail(id);
        waitFor(() -> "已处理，待验收".equals(accept.tv_state.getText().toString()));
        // the rectification photo opens itself, after the one photo of the danger
        accept.hidden_img1_zg.performClick();
        // The viewer's "ID" extra is 1 because index 0 is the one danger photo, so the first
        // rectification photo comes after it.
        assertEquals(1, shadowOf(accept).getNextStartedActivity().getIntExtra("ID", -1));
        accept.ed_remark_accept.setText("整改到位");
        // Submitting here opens an action sheet, and the accept choice is made from it; status "6"
        // then marks acceptance.
        accept.btn_submit.performClick();
        clickSheetItem("验收");
        waitFor(accept::isFinishing);
        assertEquals("6", d.getString("status"));

        // ... and now finds it under "rectified"
        DangerManageActivity done = Robolectric.setupActivity(DangerManageActivity.class);
        waitFor(() -> !done.data.isEmpty());
        // `tv3` is the tab for rectified dangers.
        done.tv3.performClick();
        // The wait checks both the size and every status, so data left from the first tab cannot
        // satisfy it; the two entries are this report and one already accepted in the seed.
        waitFor(() -> done.data.size() == 2 && "6".equals(done.data.get(0).getStatus()) && "6".equals(done.data.get(1).getStatus()));
        assertEquals(id, done.data.get(0).getId());
    }

    @Test
    public void reportFormRefusesMissingSchoolDegreeTimeAndPhoto() throws Exception {
        // a bureau user reports for a school: school, degree and the completion time are required
        loginAs("jy_staff");
        // Tag 6 gives the bureau form, whose validation starts with the school.
        DangerUploadActivity a = Robolectric.buildActivity(DangerUploadActivity.class, intent(DangerUploadActivity.class).putExtra("tag", 6)).setup().get();
        a.hidden_content.setText("校门口减速带损坏");
        a.hidden_address.setText("校门口");
        click(a.btn_submit);
        assertEquals("学校ID不能为空", ShadowToast.getTextOfLatestToast());
        // The click is repeated until it produces a popup, because the area picker does not appear
        // on the first try.
        waitFor(() -> {
            a.layout_3.performClick();
            return latestPopup() != null;
        });
        ((ListView) latestPopup().getContentView().findViewById(R.id.base_listview)).performItemClick(null, 3, 3);
        assertEquals("南庄镇", a.tv_area.getText().toString());
        a.layout_4.performClick();
        ((ListView) latestPopup().getContentView().findViewById(R.id.base_listview)).performItemClick(null, 1, 1);
        assertEquals("罗格小学", a.tv_school.getText().toString());
        click(a.btn_submit);
        // Each submit reports only the first field still missing, in the order school, degree,
        // completion time.
        assertEquals("严重程度不能为空", ShadowToast.getTextOfLatestToast());
        a.tv_degree.performClick();
        ((ListView) latestPopup().getContentView().findViewById(R.id.base_listview)).performItemClick(null, 0, 0);
        click(a.btn_submit);
        assertEquals("请选择完成时间", ShadowToast.getTextOfLatestToast());
        // a past completion time is refused and not sent
        a.layout_time.performClick();
        pickYear(2016);
        assertEquals("选择日期不能小于当前日期", ShadowToast.getTextOfLatestToast());
        click(a.btn_submit);
        // The refused date leaves the time unset, so submit still reports it as missing.
        assertEquals("请选择完成时间", ShadowToast.getTextOfLatestToast());

        // a school user's report needs a photo or a video
        loginAs("nz_guard");
        // A second screen is built while the first is still open; both are checked at the end.
        DangerUploadActivity b = Robolectric.buildActivity(DangerUploadActivity.class, intent(DangerUploadActivity.class).putExtra("tag", 0)).setup().get();
        // the uploading dialog is not up before anything is sent
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        b.hidden_content.setText("宿舍插座烧焦");
        b.hidden_address.setText("宿舍楼");
        b.tv_degree.performClick();
        ((ListView) latestPopup().getContentView().findViewById(R.id.base_listview)).performItemClick(null, 1, 1);
        click(b.btn_submit);
        assertEquals("请至少上传一张图片或一段小视频", ShadowToast.getTextOfLatestToast());
        // back asks before the typed report is dropped
        b.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        b.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing() || b.isFinishing());
        // None of the refused submits added a record: the store holds the six this test expects.
        assertEquals(6, server.store().list("dangers").size());
    }

    @Test
    public void recordedVideoIsUploadedSentWithTheReportAndPlayed() throws Exception {
        loginAs("nz_guard");
        DangerUploadActivity up = Robolectric.buildActivity(DangerUploadActivity.class, intent(DangerUploadActivity.class).putExtra("tag", 0)).setup().get();
        // The camera and audio permissions are granted before the click, so the recorder opens
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        up.addaudio.performClick();
        // Idling the main looper commits the fragment transaction that shows the recorder dialog.
        shadowOf(Looper.getMainLooper()).idle();
        VideoInputDialog2 rec = (VideoInputDialog2) up.getSupportFragmentManager().findFragmentByTag("VideoInputDialog2");
        SurfaceView surface = rec.getView().findViewById(R.id.surface_view);
        // Robolectric never creates the surface, so each registered callback is told by hand that
        // it exists, which lets the recorder set up.
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(surface.getHolder());
        View button = rec.getView().findViewById(R.id.btn_video_record);
        // Pressing the record button starts recording; the release below stops it.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Robolectric's MediaRecorder writes nothing: the test puts the recorded bytes in its output file
        Field out = VideoInputDialog2.class.getDeclaredField("fileName");
        out.setAccessible(true);
        Files.write(new File((String) out.get(rec)).toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The button stays pressed for over a second of wall time before the release.
        Thread.sleep(1100);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // On release the dialog starts the preview player for a result, which may arrive after a
        // delay.
        waitFor(() -> shadowOf(up).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult preview = shadowOf(up).getNextStartedActivityForResult();
        // The player is built from the very intent the upload screen started, so it plays the
        // recorded file.
        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, preview.intent).setup().get();
        // Firing the completion listener acts as if playback had ended, which produces the
        // player's result.
        shadowOf((VideoView) player.findViewById(R.id.video)).getOnCompletionListener().onCompletion(null);
        // The player's result is passed back to the upload screen, which then uploads the video
        // and shows the success toast.
        shadowOf(up).receiveResult(preview.intent, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
        assertEquals("上传小视频成功!", ShadowToast.getTextOfLatestToast());

        up.hidden_content.setText("围墙外电线下垂");
        up.hidden_address.setText("北门");
        up.tv_degree.performClick();
        ((ListView) latestPopup().getContentView().findViewById(R.id.base_listview)).performItemClick(null, 0, 0);
        click(up.btn_submit);
        waitFor(up::isFinishing);
        List<JSONObject> all = server.store().list("dangers");
        // The stored report links the uploaded video, whose name contains "video_".
        assertTrue(all.get(all.size() - 1).getString("video_url").contains("video_"));
        // Once a video is attached, the same button opens the player for the recorded file instead
        // of the recorder.
        up.addaudio.performClick();
        Intent play = shadowOf(up).getNextStartedActivity();
        assertEquals(out.get(rec), play.getStringExtra("path"));
        Robolectric.buildActivity(VideoActivity.class, play).setup();
    }

    /** Clicks a ButterKnife @OnClick button; its debouncing listener is enabled again on the next idle. */

    static Intent intent(Class<?> screen) {
        // Builds an explicit intent for a screen on the application context.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Only the id is set; the detail screen loads everything else from the server.
     * `Integer.parseInt` throws if the stored id is not numeric.
     */
    static DangerDetailActivity openDetail(String id) {
        LocalDangerModel m = new LocalDangerModel();
        m.setId(Integer.parseInt(id));
        return Robolectric.buildActivity(DangerDetailActivity.class, intent(DangerDetailActivity.class).putExtra("data", m)).setup().get();
    }

    static PopupWindow latestPopup() {
        // Returns null when no popup has been shown, which the retry loop in the second test
        // relies on.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Row i of the shared bottom picker (sercet_pop2), built by its adapter as the list would. */
    static android.view.View popupRow(int i) {
        ListView lv = latestPopup().getContentView().findViewById(R.id.eme_deatil_list);
        // The row is never attached to the list, so clicking it reaches the picker only through
        // listeners the adapter sets on the row itself.
        return lv.getAdapter().getView(i, null, lv);
    }

    /**
     * Scans the latest dialog's action sheet and clicks the first item whose text matches exactly;
     * every child is cast to `TextView`.
     */
    static void clickSheetItem(String text) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        LinearLayout items = sheet.findViewById(R.id.action_sheet_content);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (text.equals(((TextView) items.getChildAt(i)).getText().toString())) {
                items.getChildAt(i).performClick();
                return;
            }
        }
        // Reached only when no item matched, so a renamed option fails with its text.
        fail("no sheet item " + text);
    }

    /**
     * Writes a blank 64×48 RGB PNG to a temp file, deleted when the JVM exits, and returns its
     * file URI as a picked image.
     */
    static Uri photo() throws IOException {
        File f = File.createTempFile("danger", ".png");
        f.deleteOnExit();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", f);
        assertTrue(f.length() > 0);
        return Uri.fromFile(f);
    }
}
