/*
 * Drives the photo viewer through its two image sources: the static URL list and the static bitmap
 * list, which each test fills before launch. The helper open passes the first page index as ID and
 * the source as isUrl, builds the activity, and idles the main looper. Pages are read back as
 * TouchImageView children of the pager, and the indicator text is checked as position/count. The
 * bitmap test also covers the save dialog and the tap that closes the viewer.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.AppTestCase;
import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.TouchImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PhotoActivityTest extends AppTestCase {

    /**
     * ID is the zero-based page shown first, and isUrl picks the URL list over the bitmap list.
     * With ID 1 and two URLs, the pager opens on the second page and the indicator reads 2/2.
     */
    private static PhotoActivity open(int id, boolean isUrl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("isUrl", isUrl);
        PhotoActivity a = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        // Idling runs the messages posted during setup before the caller starts its assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** The pages the pager holds now (the shown one and its neighbours). */
    private static TouchImageView page(PhotoActivity a, int child) {
        // The index is the pager's child order, not the adapter position. With only two pages both
        // are attached, so children 0 and 1 together cover every page.
        return (TouchImageView) ((ViewPager) a.findViewById(R.id.viewpager)).getChildAt(child);
    }

    @Test
    public void showsTheLinkedImagesFromTheGivenOne() throws Exception {
        // Both lists are static and outlive a single test, so each test clears the list it uses
        // before adding its entries.
        PhotoActivity.bitmapUrl.clear();
        PhotoActivity.bitmapUrl.add("http://login.sample-host.example/uploads/avatar_default.png");
        PhotoActivity.bitmapUrl.add("http://login.sample-host.example/uploads/avatar_default.png");
        final PhotoActivity a = open(1, true);
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", a.mTvIndicator.getText().toString());
        assertEquals(2, pager.getChildCount());
        // URL images load asynchronously, so the test polls until both pages hold a drawable
        // before it changes page.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page(a, 0).getDrawable() != null && page(a, 1).getDrawable() != null;
            }
        });
        // Moving to the first page updates the indicator at once to 1/2.
        pager.setCurrentItem(0);
        assertEquals("1/2", a.mTvIndicator.getText().toString());
    }

    @Test
    public void savesTheShownBitmapAndClosesOnTap() {
        PhotoActivity.bitmap.clear();
        PhotoActivity.bitmap.add(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        PhotoActivity a = open(0, false);
        assertEquals("1/1", a.mTvIndicator.getText().toString());
        assertTrue(page(a, 0).getDrawable() != null);

        // Save opens an action sheet whose first entry is the confirm item; confirming writes the
        // shown bitmap to a file.
        a.mTvSave.performClick();
        LinearLayout items = (LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_content);
        assertEquals("确定", ((TextView) items.getChildAt(0)).getText().toString());
        items.getChildAt(0).performClick();
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("已保存到"));
        // The toast text after its prefix is the saved file's path, and a non-empty file shows the
        // bitmap was written.
        assertTrue(new File(toast.substring("已保存到".length())).length() > 0);

        // Tapping the image page finishes the viewer.
        page(a, 0).performClick();
        assertTrue(a.isFinishing());
    }
}
