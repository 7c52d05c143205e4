/*
 * Starts MyVideoPlayer with a "url" extra and inspects its VideoView through ShadowVideoView. A
 * given URL is set and started, and completion shows a toast; an empty string sets no URI and
 * shows a prompt toast instead.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Intent;

import com.velmevo.xyaq.xgbureau.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MyVideoPlayerTest extends AppTestCase {

    /** Opened as the list screens open it: skip(MyVideoPlayer.class, bundle with "url"). */
    private static MyVideoPlayer open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyVideoPlayer.class);
        intent.putExtra("url", url);
        // setup() runs the lifecycle through resume, so the player has already acted on the extra
        // when this returns.
        return Robolectric.buildActivity(MyVideoPlayer.class, intent).setup().get();
    }

    @Test
    public void playsTheGivenVideo() {
        String url = "http://login.sample-host.example/uploads/danger.mp4";
        MyVideoPlayer a = open(url);
        ShadowVideoView video = shadowOf(a.mVideoView);
        assertEquals(url, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // The listener is called directly with a null MediaPlayer, so this passes only while the
        // completion toast does not touch its argument.
        video.getOnCompletionListener().onCompletion(null);
        assertEquals("播放完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyPathIsNotPlayed() {
        MyVideoPlayer a = open("");
        assertEquals("请设置视频的URI地址", ShadowToast.getTextOfLatestToast());
        // With an empty path the VideoView never receives a URI, so its shadow reports null.
        assertNull(shadowOf(a.mVideoView).getVideoURIString());
    }
}
