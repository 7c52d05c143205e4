/*
 * Exercises MyDataActivity's profile editing: showing the stored user, renaming through an edit
 * dialog, picking sex from an action sheet, and replacing the avatar by camera or gallery followed
 * by a crop. login saves the values the screen reads on start into PrefsHelper. clickSheetItem
 * taps a sheet row by its text. picture writes a JPEG where the camera and crop output is
 * expected. MediaScanner is registered under the "media" authority so the camera step can run.
 * Outcomes are checked in PrefsHelper, the server store and the user object returned by loginAs,
 * which reflects server-side edits in these assertions.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.TIMFriendshipManager;
import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.utils.IntentUtils;
import com.velmevo.xyaq.xgbureau.utils.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyDataActivityTest extends AppTestCase {

    /**
     * The device's media provider as far as a camera intent needs it: Android hands a file:// output
     * of an image capture to MediaStore.scanFile, which Robolectric has no provider for.
     */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as created.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Taps the item with this text in the ActionSheetDialog on screen. */
    private static void clickSheetItem(String text) {
        // Looks only in the latest dialog, so call it right after the click that opened the sheet.
        // Texts must match exactly; if no row matches, an AssertionError names the missing item.
        LinearLayout items = (LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_content);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (text.equals(((TextView) items.getChildAt(i)).getText().toString())) {
                click(items.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no sheet item " + text);
    }

    /** The login as LoginActivity saves it, with the avatar, sex and job too. */
    private JSONObject login() {
        JSONObject u = loginAs("nz_safety");
        PrefsHelper p = PrefsHelper.getPrefsHelper();
        // The avatar preference is the host plus the user's relative avatar path. This is the same
        // form later compared after an upload.
        p.savePref("xg_avatar_url", "http://login.sample-host.example" + u.getString("avatar"));
        p.savePref("sex", u.getString("sex"));
        // The job is a fixed value here, not read from the user record.
        p.savePref("job", "安全主任");
        return u;
    }

    @Test
    public void showsTheUserAndSavesNameAndSex() throws Exception {
        final JSONObject u = login();
        final MyDataActivity a = Robolectric.setupActivity(MyDataActivity.class);
        assertEquals("周主任", a.tv_nickName.getText().toString());
        assertEquals("女", a.tv_sex.getText().toString());
        assertEquals("安全主任", a.tv_post.getText().toString());
        assertEquals("所属学校", a.tv_school_type.getText().toString());
        assertEquals("南庄镇中心小学", a.tv_school.getText().toString());
        assertEquals("13800000006", a.tv_phone.getText().toString());

        click(a.findViewById(R.id.layout_nickName));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_title)).setText("周老师");
        click(dialog.findViewById(R.id.txt_sure));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "周老师".equals(PrefsHelper.getPrefsHelper().getPref("user_name"));
            }
        });
        assertEquals("周老师", u.getString("UserName"));

        // Choosing the other sex updates PrefsHelper, the user object and the on-screen field.
        click(a.findViewById(R.id.layout_sex));
        clickSheetItem("男");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "男".equals(PrefsHelper.getPrefsHelper().getPref("sex"));
            }
        });
        assertEquals("男", u.getString("sex"));
        assertEquals("男", a.tv_sex.getText().toString());
    }

    @Test
    public void emptyNameIsRefusedByTheScreen() {
        login();
        MyDataActivity a = Robolectric.setupActivity(MyDataActivity.class);
        click(a.findViewById(R.id.layout_nickName));
        // Confirming with the field untouched gives the empty-name toast, and the stored UserName
        // keeps its old value.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_sure));
        assertEquals("昵称不能为空!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("周主任", server.store().user("nz_safety").getString("UserName"));
    }

    @Test
    public void newAvatarFromTheCameraIsUploaded() throws Exception {
        final JSONObject u = login();
        // The camera permission is granted before the head row is clicked, so choosing the camera
        // item leads straight to a capture request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Robolectric.setupContentProvider(MediaScanner.class, "media");
        MyDataActivity a = Robolectric.setupActivity(MyDataActivity.class);
        ShadowActivity sa = shadowOf(a);
        click(a.findViewById(R.id.layout_head));
        clickSheetItem("拍照");
        ShadowActivity.IntentForResult camera = sa.getNextStartedActivityForResult();
        // The camera uses request code 2 and the crop uses 3. Both results carry a null data
        // intent because the image is read from IntentUtils.filePath.
        assertEquals(2, camera.requestCode);

        // the camera writes its picture where it was asked to
        File photo = picture();
        sa.receiveResult(camera.intent, Activity.RESULT_OK, null);

        // the crop writes to the same file
        ShadowActivity.IntentForResult crop = sa.getNextStartedActivityForResult();
        assertEquals(3, crop.requestCode);
        sa.receiveResult(crop.intent, Activity.RESULT_OK, null);
        // After the success toast, the avatar path is no longer the default. The preference holds
        // the host plus that path, and the stored file is non-empty. Stripping "/uploads/" turns
        // "/uploads/name.jpg" into the store key "name.jpg".
        waitForToast("修改成功");

        String avatar = (String) PrefsHelper.getPrefsHelper().getPref("xg_avatar_url");
        assertNotEquals("/uploads/avatar_default.png", u.getString("avatar"));
        assertEquals("http://login.sample-host.example" + u.getString("avatar"), avatar);
        assertTrue(server.store().file(u.getString("avatar").substring("/uploads/".length())).length > 0);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The face URL is polled because it is updated after the upload rather than with
                // it.
                return avatar.equals(TIMFriendshipManager.getInstance().getFaceUrl());
            }
        });

        // a gallery pick is cropped to a file of its own and uploaded too
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyDataActivity b = Robolectric.setupActivity(MyDataActivity.class);
        ShadowActivity sb = shadowOf(b);
        click(b.findViewById(R.id.layout_head));
        clickSheetItem("从手机相册选取");
        sb.receiveResult(sb.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        crop = sb.getNextStartedActivityForResult();
        picture();
        sb.receiveResult(crop.intent, Activity.RESULT_OK, null);
        waitFor(() -> !avatar.equals(PrefsHelper.getPrefsHelper().getPref("xg_avatar_url")));
    }

    /** Writes a picture where the camera or the crop was asked to write (IntentUtils.filePath). */
    private static File picture() throws Exception {
        // Creates missing parent directories, then writes a 60×60 ARGB_8888 bitmap as JPEG at
        // quality 90, replacing any earlier file at that path.
        File f = new File(IntentUtils.filePath);
        f.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(f);
        Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return f;
    }
}
